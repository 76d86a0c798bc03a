/*
 * Lays out and configures the screen's field views for one of the ScreenLayout modes. Field
 * sources and sizes come from RoadBookConfig.getSettings(), and per-source TextItem settings come
 * from DisplayModeFactory.configFor. applyLayout first applies the shared typeface and per-field
 * text colours, then switches on the mode: one mode hides everything, one places up to four fields
 * side by side in a strip under a header, and one stacks them in rows inside a column
 * itemSlotWidth wide. Each arranging mode first hides every view, then shows the header, the
 * enabled fields and any button, speed-with-arrow or progress-bar source at the slot of the field
 * that selected it. The call also writes session.enabled and the two marcado flags on the passed
 * ColorScheme, so they match what the chosen layout shows. computeItemHeight and centeredOffset
 * size a value area and centre it within a row for the column mode.
 */
package br.com.talverel.eroadAutoBlue.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.talverel.eroadAutoBlue.MainActivity;
import br.com.talverel.eroadAutoBlue.R;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.util.DisplayModeFactory;
import br.com.talverel.eroadAutoBlue.bean.ColorScheme;
import br.com.talverel.eroadAutoBlue.bean.TextItem;
import br.com.talverel.eroadAutoBlue.options.DisplayField;
import br.com.talverel.eroadAutoBlue.options.ScreenLayout;
import br.com.talverel.layout.LayoutParamsUtil;
import br.com.talverel.p.ShapeFactory;
import br.com.talverel.p.Vtf;

/**
 * Positions, sizes and shows the configurable field views for the selected screen layout.
 */
public final class LayoutApplier {

	/**
	 * Applies the current layout configuration to every screen view.
	 */
	public static void applyLayout(
			Context context,
			ScreenLayout openingMode,
			DisplayMetrics displayMetrics,
			final int itemSlotWidth,
			final Vtf fieldButton,
			final Vtf playerProgBar, final Vtf totalProgBar,
			final Vtf fieldLabelA, final Vtf fieldLabelB,
			final Vtf fieldLabelC, final Vtf fieldLabelD,
			final ImageView fieldButtonBackground, final ImageView playerProgBarBackground,
			final ImageView totalProgBarBackground, final Vtf fieldValueA,
			Vtf fieldValueB, Vtf fieldValueC, Vtf fieldValueD,
			View fieldBackgroundA, View fieldBackgroundB, View fieldBackgroundC, View fieldBackgroundD,
			final TextView playerProgTextLeft, final TextView playerProgTextRight, final ImageView trendLine,
			final FrameLayout screenRoot, final ColorScheme session) {

		// Shared typeface for all the field values
		fieldValueA.setTypeface(MainActivity.typeface);
		fieldValueB.setTypeface(MainActivity.typeface);
		fieldValueC.setTypeface(MainActivity.typeface);
		fieldValueD.setTypeface(MainActivity.typeface);

		// Colours are read from the settings on every call and set before the switch, so they
		// apply in every mode, including the hidden one and the default case.
		fieldValueA.setTextColor((RoadBookConfig.getSettings().colorCampoA));
		fieldValueB.setTextColor((RoadBookConfig.getSettings().colorCampoB));
		fieldValueC.setTextColor((RoadBookConfig.getSettings().colorCampoC));
		fieldValueD.setTextColor((RoadBookConfig.getSettings().colorCampoD));

		// Each case leaves the views in a complete state by itself: the two arranging cases start
		// by hiding every view, so nothing a previous call made visible carries over. A mode
		// without a case here changes only the typeface and colours set above.
		switch (openingMode) {

		case OP_TELA_VAZIA:
			// Both progress-bar flags are cleared because no progress bar is shown in this mode;
			// the arranging cases set the same flags from the field sources further down.
			session.nextRefCountdown.marcado = false;
			session.trcEndCountdown.marcado = false;

	    	// all configurable elements hidden
			trendLine.setVisibility(View.GONE);
			fieldButton.setVisibility(View.GONE);
			playerProgBar.setVisibility(View.GONE);
			totalProgBar.setVisibility(View.GONE);
			fieldLabelA.setVisibility(View.GONE);
			fieldLabelB.setVisibility(View.GONE);
			fieldLabelC.setVisibility(View.GONE);
			fieldLabelD.setVisibility(View.GONE);
			fieldButtonBackground.setVisibility(View.GONE);
			playerProgBarBackground.setVisibility(View.GONE);
			totalProgBarBackground.setVisibility(View.GONE);
			fieldValueA.setVisibility(View.GONE);
			fieldValueB.setVisibility(View.GONE);
			fieldValueC.setVisibility(View.GONE);
			fieldValueD.setVisibility(View.GONE);
			playerProgTextLeft.setVisibility(View.GONE);  // header top
			playerProgTextRight.setVisibility(View.GONE);
			fieldBackgroundA.setVisibility(View.GONE);  // backgrounds
			fieldBackgroundB.setVisibility(View.GONE);
			fieldBackgroundC.setVisibility(View.GONE);
			fieldBackgroundD.setVisibility(View.GONE);
			break;

		// Fields sit side by side across the full display width: a 25 px header line at y 0, a 25
		// px label line at y 25, and a value row starting at y 50 whose height comes from the
		// extra-height setting.
		case OP_TELA_TOPO_CONFIGx: {

			// initially everything is hidden:
			trendLine.setVisibility(View.GONE);
			fieldButton.setVisibility(View.GONE);
			playerProgBar.setVisibility(View.GONE);
			totalProgBar.setVisibility(View.GONE);
			fieldLabelA.setVisibility(View.GONE);
			fieldLabelB.setVisibility(View.GONE);
			fieldLabelC.setVisibility(View.GONE);
			fieldLabelD.setVisibility(View.GONE);
			fieldButtonBackground.setVisibility(View.GONE);
			playerProgBarBackground.setVisibility(View.GONE);
			totalProgBarBackground.setVisibility(View.GONE);
			fieldValueA.setVisibility(View.GONE);
			fieldValueB.setVisibility(View.GONE);
			fieldValueC.setVisibility(View.GONE);
			fieldValueD.setVisibility(View.GONE);
			playerProgTextLeft.setVisibility(View.GONE);  // header top
			playerProgTextRight.setVisibility(View.GONE);
			fieldBackgroundA.setVisibility(View.GONE);  // backgrounds
			fieldBackgroundB.setVisibility(View.GONE);
			fieldBackgroundC.setVisibility(View.GONE);
			fieldBackgroundD.setVisibility(View.GONE);

			// Placeholder texts. Each enabled label is given its real title below, and the button
			// gets its text again when it is shown.
			fieldLabelA.setText("y-y");
			fieldLabelB.setText("y-y");
			fieldLabelC.setText("x-x");
			fieldLabelD.setText("x-x");
			fieldButton.setText("x-x");

			final int screenWidth = displayMetrics.widthPixels;
			final int screenHeight = displayMetrics.heightPixels;

			// numItems only decides which weights count towards the total below; all four widths
			// and offsets are still computed.
			final int numItems = RoadBookConfig.getSettings().fieldCount;

			// Defines the header size:
			FrameLayout.LayoutParams params = LayoutParamsUtil.createLayoutParams(0, 0, 25, displayMetrics.widthPixels/2);
			// The left header covers the left half of the width, 25 px high at the top. The right
			// header starts at params.width, the width just given to the left one, and takes the
			// remainder, so an odd display width leaves no pixel between the two.
			playerProgTextLeft.setLayoutParams(params);
			playerProgTextLeft.setVisibility(View.VISIBLE);
			playerProgTextLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);

			playerProgTextRight.setLayoutParams(LayoutParamsUtil.createLayoutParams(params.width, 0, 25, displayMetrics.widthPixels-params.width));
			playerProgTextRight.setVisibility(View.VISIBLE);
			playerProgTextRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);

			// top
			final TextItem fieldA = DisplayModeFactory.configFor(RoadBookConfig.getSettings().getSourceA());
			final TextItem fieldB = DisplayModeFactory.configFor(RoadBookConfig.getSettings().getSourceB());
			final TextItem fieldC = DisplayModeFactory.configFor(RoadBookConfig.getSettings().getSourceC());
			final TextItem fieldD = DisplayModeFactory.configFor(RoadBookConfig.getSettings().getSourceD());

			// computes the width of each configurable field based on its weight
			final int width = displayMetrics.widthPixels;   // full width
			// The TextItem gravity value is used here as the field's relative weight in the strip,
			// not as a Gravity constant.
			final int weightA = fieldA.gravity;
			final int weightB = fieldB.gravity;
			final int weightC = fieldC.gravity;
			final int weightD = fieldD.gravity;

			// A and B always count; C counts from three items on and D from four.
			int totalWeight = ((weightA + 0) + weightB);
			if (numItems >= 3) totalWeight += weightC;
			if (numItems >= 4) totalWeight += weightD;

			// Integer division rounds each width down. Example: width 800 with weights 2, 1, 1 and
			// three items gives a total of 4 and widths 400, 200 and 200; with weights 1, 1, 1
			// each gets 266, and the strip ends 2 px short of the edge.
			final int widthA = (displayMetrics.widthPixels * weightA) / totalWeight;
			final int widthB = (displayMetrics.widthPixels * weightB) / totalWeight;
			final int widthC = (displayMetrics.widthPixels * weightC) / totalWeight;
			final int widthD = (displayMetrics.widthPixels * weightD) / totalWeight;

			// progressive x position for the 4 fields:
			final int offsetX_A = 0;
			// Each field starts where the previous one ends, so offsetX_D equals widthA + widthB +
			// widthC whether or not D is counted in the total.
			final int offsetX_B = offsetX_A + widthA;
			final int offsetX_C = offsetX_B + widthB;
			final int offsetX_D = offsetX_C + widthC;

			// computes the vertical space allocated for each field
			final int fontsPaddingTop=25;  // height reserved for the line indicating the function
			// The label line uses fontsPaddingTop as its y and fontsPaddingBottom as its height,
			// and the value rows start at their sum, 25 + 25 = 50.
			final int fontsPaddingBottom=25;
			// Value row height is 30 % of the display height, scaled by the extra-height
			// percentage, with the fraction truncated by the cast. Example: height 1280 at 100 %
			// gives 384, and at 50 % gives 192.
			final int refltHeight=
					(int) (displayMetrics.heightPixels * 0.3f * RoadBookConfig.getSettings().getExtraHeightPerc() / 100.0f);

			LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) screenRoot.getLayoutParams();
			// The root is resized to hold the header, label line and value row plus 5 px; with a
			// 384 px row that is 439 px. getLayoutParams must return LinearLayout.LayoutParams
			// here, or the cast throws ClassCastException.
			param2.height = (refltHeight + fontsPaddingTop + fontsPaddingBottom + 5);
			screenRoot.setLayoutParams(param2);

			// Field label A
			int visibilityA = View.GONE;
			// A label gets its position, title and size only when its source reports isEnabled.
			// The same visibility value is reused later for that field's value view and
			// background.
			if (RoadBookConfig.getSettings().getSourceA().isEnabled()) {
				visibilityA = View.VISIBLE;
				fieldLabelA.setLayoutParams(LayoutParamsUtil
						.createLayoutParams(0, fontsPaddingTop,
								fontsPaddingBottom, widthA));
				fieldLabelA.setText("(A) " + fieldA.title);
				fieldLabelA.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
			}
			fieldLabelA.setVisibility(visibilityA);

			int visibilityB = View.GONE;
			if (RoadBookConfig.getSettings().getSourceB().isEnabled()) {
				visibilityB = View.VISIBLE;
				fieldLabelB.setLayoutParams(LayoutParamsUtil
						.createLayoutParams(offsetX_B, fontsPaddingTop,
								fontsPaddingBottom, widthB));
				fieldLabelB.setText("(B) " + fieldB.title);
				fieldLabelB.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
			}
			fieldLabelB.setVisibility(visibilityB);

			int visibilityC = View.GONE;
			if (RoadBookConfig.getSettings().getSourceC().isEnabled()) {
				visibilityC = View.VISIBLE;
				fieldLabelC.setLayoutParams(LayoutParamsUtil
						.createLayoutParams(offsetX_C, fontsPaddingTop,
								fontsPaddingBottom, widthC));
				fieldLabelC.setText("(C) " + fieldC.title);
				fieldLabelC.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
			}
			fieldLabelC.setVisibility(visibilityC);

			int visibilityD = View.GONE;
			if (RoadBookConfig.getSettings().getSourceD().isEnabled()) {
				visibilityD = View.VISIBLE;
				fieldLabelD.setLayoutParams(LayoutParamsUtil
						.createLayoutParams(offsetX_D, fontsPaddingTop,
								fontsPaddingBottom, widthD));
				fieldLabelD.setText("(D) " + fieldD.title);
				fieldLabelD.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
			}
			fieldLabelD.setVisibility(visibilityD);

			// Each field background gets a black shape drawable built by ShapeFactory; in this
			// mode the four backgrounds take the same params object as their value views.
			fieldBackgroundA.setBackgroundDrawable(ShapeFactory.createShape(
					Color.BLACK, Color.BLACK, 4, 10));

			fieldBackgroundB.setBackgroundDrawable(ShapeFactory.createShape(
					Color.BLACK, Color.BLACK, 4, 10));

			fieldBackgroundC.setBackgroundDrawable(ShapeFactory.createShape(
					Color.BLACK, Color.BLACK, 4, 10));

			fieldBackgroundD.setBackgroundDrawable(ShapeFactory.createShape(
					Color.BLACK, Color.BLACK, 4, 10));

			// Value fields below their labels
			FrameLayout.LayoutParams rowLayoutParamsA = LayoutParamsUtil
					.createLayoutParams(0, fontsPaddingTop + fontsPaddingBottom,
							refltHeight, widthA);
			// Each value row starts at y 50 with its field's x offset and width and refltHeight as
			// height, and goes through insetParams before use. The same params object is then
			// handed to both the value view and its background, so a later change to its fields
			// affects both views.
			LayoutParamsUtil.insetParams(rowLayoutParamsA);
			fieldValueA.setLayoutParams(rowLayoutParamsA);
			fieldValueA.setTextScaleX(fieldA.scaleX);
			// The pixel size passed to setTextSize is what fitText returns for the field's
			// subtitle at the row's width and height; the displayed text itself is emptied right
			// after.
			fieldValueA.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					fieldValueA.fitText(fieldA.subtitle, rowLayoutParamsA.width,
							rowLayoutParamsA.height, 0.25f, 0.1f, 300));
			fieldValueA.setVisibility(visibilityA);
			fieldValueA.setText("");
			fieldValueA.setAutoSize(true);
			fieldValueA.setBackgroundColor(Color.TRANSPARENT);

			fieldBackgroundA.setVisibility(visibilityA);
			fieldBackgroundA.setLayoutParams((android.view.ViewGroup.LayoutParams) rowLayoutParamsA);

			// B's left edge uses widthA directly, which equals offsetX_B because A starts at 0.
			FrameLayout.LayoutParams rowLayoutParamsB = LayoutParamsUtil.createLayoutParams(widthA,
					fontsPaddingTop + fontsPaddingBottom, refltHeight, widthB);
			LayoutParamsUtil.insetParams(rowLayoutParamsB);
			fieldValueB.setLayoutParams(rowLayoutParamsB);
			fieldValueB.setTextScaleX(fieldB.scaleX);
			fieldValueB.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					fieldValueB.fitText(fieldB.subtitle, rowLayoutParamsB.width,
							rowLayoutParamsB.height, 0.25f, 0.1f, 300));
			fieldValueB.setVisibility(visibilityB);
			fieldValueB.setText("");
			fieldValueB.setAutoSize(true);
			fieldValueB.setBackgroundColor(Color.TRANSPARENT);

			fieldBackgroundB.setVisibility(visibilityB);
			fieldBackgroundB.setLayoutParams((android.view.ViewGroup.LayoutParams) rowLayoutParamsB);

			FrameLayout.LayoutParams rowLayoutParamsC = LayoutParamsUtil.createLayoutParams(offsetX_C,
					fontsPaddingTop + fontsPaddingBottom, refltHeight, widthC);
			LayoutParamsUtil.insetParams(rowLayoutParamsC);
			fieldValueC.setLayoutParams(rowLayoutParamsC);
			fieldValueC.setTextScaleX(fieldC.scaleX);
			fieldValueC.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					fieldValueC.fitText(fieldC.subtitle, rowLayoutParamsC.width,
							rowLayoutParamsC.height, 0.25f, 0.1f, 300));
			fieldValueC.setVisibility(visibilityC);
			fieldValueC.setText("");
			fieldValueC.setAutoSize(true);
			fieldValueC.setBackgroundColor(Color.TRANSPARENT);

			fieldBackgroundC.setVisibility(visibilityC);
			fieldBackgroundC.setLayoutParams((android.view.ViewGroup.LayoutParams) rowLayoutParamsC);

			FrameLayout.LayoutParams rowLayoutParamsD = LayoutParamsUtil.createLayoutParams(offsetX_D,
					fontsPaddingTop + fontsPaddingBottom, refltHeight, widthD);
			LayoutParamsUtil.insetParams(rowLayoutParamsD);
			fieldValueD.setLayoutParams(rowLayoutParamsD);
			fieldValueD.setTextScaleX(fieldD.scaleX);
			fieldValueD.setTextSize(TypedValue.COMPLEX_UNIT_PX, fieldValueD.fitText(fieldD.subtitle, rowLayoutParamsD.width,
					rowLayoutParamsD.height, 0.25f, 0.1f, 300));
			fieldValueD.setVisibility(visibilityD);
			fieldValueD.setText("");
			fieldValueD.setAutoSize(true);
			fieldValueD.setBackgroundColor(Color.TRANSPARENT);

			fieldBackgroundD.setVisibility(visibilityD);
			fieldBackgroundD.setLayoutParams((android.view.ViewGroup.LayoutParams) rowLayoutParamsD);

			// If more than one source is op_BotaoConfig, the checks run from A to D and each match
			// overwrites the position, so the last matching field decides where the button goes.
			boolean isDisplaying = false;
			int controlLeft = 0;
			int controlWidth = 0;

			if (RoadBookConfig.getSettings().getSourceA() == DisplayField.op_BotaoConfig) {
				isDisplaying = true;
				controlLeft = offsetX_A;
				controlWidth = widthA;
			}
			if (RoadBookConfig.getSettings().getSourceB() == DisplayField.op_BotaoConfig) {
				isDisplaying = true;
				controlLeft = widthA;
				controlWidth = widthB;
			}
			if (RoadBookConfig.getSettings().getSourceC() == DisplayField.op_BotaoConfig) {
				isDisplaying = true;
				 controlLeft = offsetX_C;
				 controlWidth = widthC;
			}
			if (RoadBookConfig.getSettings().getSourceD() == DisplayField.op_BotaoConfig) {
				isDisplaying = true;
				controlLeft = offsetX_D;
				controlWidth = widthD;
			}
			// Button configuration line
			if (isDisplaying) {
				// The button covers the label line and fieldButtonBackground covers the inset
				// value row over the same x range, the same rectangles as that field's own label
				// and value views.
				fieldButton.setLayoutParams(LayoutParamsUtil.createLayoutParams(
										controlLeft, fontsPaddingTop, fontsPaddingBottom, controlWidth));
				fieldButton.setText("x-x");
				fieldButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);

				FrameLayout.LayoutParams params_comprido = LayoutParamsUtil.createLayoutParams(
								controlLeft, fontsPaddingTop + fontsPaddingBottom, refltHeight, controlWidth);

				LayoutParamsUtil.insetParams(params_comprido);

				fieldButtonBackground.setLayoutParams(params_comprido);
				fieldButtonBackground.setVisibility(View.VISIBLE);
				fieldButton.setVisibility(View.VISIBLE);

			} else { // currently not in display

				// configurable button and image hidden
				fieldButtonBackground.setVisibility(View.GONE);
				fieldButton.setVisibility(View.GONE);
			}

			// The speed-with-arrow field keeps 70% of its slot for the value, the rest shows the arrow image.
			isDisplaying = false;
			// rowMvL and arrowParams start from field A's row. Each later op_VelTrcProxComSeta
			// match replaces them, so the last matching field is the one that gets split.
			FrameLayout.LayoutParams arrowParams = rowLayoutParamsA;
			FrameLayout.LayoutParams rowMvL = rowLayoutParamsA;

			// The else branches chain the view variables forward: a slot that does not match takes
			// the previous slot's views, so after D, fieldValueD and fieldBackgroundD refer to the
			// last matching slot's views. Example: if only B matches, C and D both take B's views.
			// With no match the background chain carries null, but those variables are then not
			// used.
			if (RoadBookConfig.getSettings().getSourceA() == DisplayField.op_VelTrcProxComSeta) {
				isDisplaying = true;
				arrowParams = new FrameLayout.LayoutParams(
						(ViewGroup.MarginLayoutParams) rowLayoutParamsA);
			} else {
				fieldBackgroundA = null;
			}

			if (RoadBookConfig.getSettings().getSourceB() == DisplayField.op_VelTrcProxComSeta) {
				isDisplaying = true;
				arrowParams = new FrameLayout.LayoutParams(
						(ViewGroup.MarginLayoutParams) rowLayoutParamsB);
				rowMvL = rowLayoutParamsB;
			} else {
				fieldBackgroundB = fieldBackgroundA;
				fieldValueB = fieldValueA;
			}

			if (RoadBookConfig.getSettings().getSourceC() == DisplayField.op_VelTrcProxComSeta) {
				isDisplaying = true;
				arrowParams = new FrameLayout.LayoutParams(
						(ViewGroup.MarginLayoutParams) rowLayoutParamsC);
				rowMvL = rowLayoutParamsC;
			} else {
				fieldBackgroundC = fieldBackgroundB;
				fieldValueC = fieldValueB;
			}

			if (RoadBookConfig.getSettings().getSourceD() == DisplayField.op_VelTrcProxComSeta) {
				arrowParams = new FrameLayout.LayoutParams(
						(ViewGroup.MarginLayoutParams) rowLayoutParamsD);
				isDisplaying = true;
				rowMvL = rowLayoutParamsD;

			} else {

				fieldBackgroundD = fieldBackgroundC;
				fieldValueD = fieldValueC;
			}

			// session.enabled records whether any field in this layout uses op_VelTrcProxComSeta.
			session.enabled = isDisplaying;

			// The background params are copied from the row before it is narrowed below, so the
			// background keeps the full slot width while the value view gets 70 % of it.
			FrameLayout.LayoutParams arrowBackgroundParams = new FrameLayout.LayoutParams(
					(ViewGroup.MarginLayoutParams) rowMvL);
			if (isDisplaying) {
				// Example: a 200 px row gives 140 px for the value and 60 px for the arrow, whose
				// left margin moves 140 px to the right so it starts where the value ends.
				final int radius = (int) (0.7f * rowMvL.width);
				arrowParams.width = rowMvL.width - radius;
				arrowParams.leftMargin += radius;

				trendLine.setLayoutParams(arrowParams);
				trendLine.setVisibility(View.VISIBLE);
				trendLine.setPadding(3, 3, 8, 3);

				// rowMvL is the same object already set on this slot's value view and background,
				// so narrowing it in place changes the shared params. setLayoutParams is called
				// again on fieldValueD, which now points at that slot's value view, so the new
				// width takes effect.
				rowMvL.width = radius;
				fieldValueD.setLayoutParams(rowMvL);
				fieldValueD
						.setTextScaleX(DisplayModeFactory
								.configFor(DisplayField.op_VelTrcProxComSeta).scaleX);
				// Scale and text size come from the arrow source's own TextItem rather than the
				// slot's field variables, and the size is fitted to the narrowed 70 % width.
				fieldValueD
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								fieldValueD
										.fitText(DisplayModeFactory
														.configFor(DisplayField.op_VelTrcProxComSeta).subtitle,
												rowMvL.width,
												rowMvL.height, 0.25f, 0.1f, 300));
				fieldValueD.setVisibility(View.VISIBLE);
				fieldValueD.setText("");
				fieldValueD.setAutoSize(true);
				fieldValueD.setBackgroundColor(Color.TRANSPARENT);

				trendLine.setBackgroundColor(Color.TRANSPARENT);

				// fieldBackgroundD is the matching slot's background. It gets the full-width copy
				// made before the split, so it spans both the value and the arrow.
				fieldBackgroundD.setVisibility(View.VISIBLE);
				fieldBackgroundD.setBackgroundDrawable(ShapeFactory
						.createShape(Color.BLACK, Color.BLACK, 4, 10));
				fieldBackgroundD.setLayoutParams(arrowBackgroundParams);
			}

			// Progress bar to the end of the trend
			isDisplaying = false;
			// The progress bars follow the same pattern as the button: the last matching field
			// wins, the title goes on the label line and the background on the inset value row.
			int offsetX = 0;
			int fieldWidth = 0;
			if (RoadBookConfig.getSettings().getSourceA() == DisplayField.op_RegressivoProgressBarFimTrc) {
				isDisplaying = true;
				offsetX = offsetX_A;
				fieldWidth = widthA;
			}

			if (RoadBookConfig.getSettings().getSourceB() == DisplayField.op_RegressivoProgressBarFimTrc) {
				isDisplaying = true;
				offsetX = offsetX_B;
				fieldWidth = widthB;
			}

			if (RoadBookConfig.getSettings().getSourceC() == DisplayField.op_RegressivoProgressBarFimTrc) {
				isDisplaying = true;
				offsetX = offsetX_C;
				fieldWidth = widthC;
			}
			if (RoadBookConfig.getSettings().getSourceD() == DisplayField.op_RegressivoProgressBarFimTrc) {
				isDisplaying = true;
				offsetX = offsetX_D;
				fieldWidth = widthD;
			}

			// trcEndCountdown.marcado is set to whether any field uses
			// op_RegressivoProgressBarFimTrc.
			session.trcEndCountdown.marcado = isDisplaying;

			if (isDisplaying) {
				TextItem auxItem = DisplayModeFactory
						.configFor(DisplayField.op_RegressivoProgressBarFimTrc);
				// The label line shows "(P) " followed by the source's title, and
				// totalProgBarBackground gets the inset value row of the same field.
				totalProgBar.setLayoutParams(LayoutParamsUtil.createLayoutParams(
						offsetX, fontsPaddingTop, fontsPaddingBottom, fieldWidth));
				totalProgBar.setText("(P) " + auxItem.title);
				totalProgBar.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);

				FrameLayout.LayoutParams params_longo = LayoutParamsUtil.createLayoutParams(
						offsetX, fontsPaddingTop + fontsPaddingBottom, refltHeight, fieldWidth);

				LayoutParamsUtil.insetParams(params_longo);
				totalProgBarBackground.setLayoutParams(params_longo);
				totalProgBar.setVisibility(View.VISIBLE);
			} else {
				totalProgBarBackground.setVisibility(View.GONE);
				totalProgBar.setVisibility(View.GONE);
			}

			// Progress bar to the next reference
			isDisplaying = false;
			offsetX = 0;
			fieldWidth = 0;
			if (RoadBookConfig.getSettings().getSourceA() == DisplayField.op_RegressivoProgressBarRef) {
				isDisplaying = true;
				offsetX = offsetX_A;
				fieldWidth = widthA;
			}

			if (RoadBookConfig.getSettings().getSourceB() == DisplayField.op_RegressivoProgressBarRef) {
				isDisplaying = true;
				offsetX = offsetX_B;
				fieldWidth = widthB;
			}

			if (RoadBookConfig.getSettings().getSourceC() == DisplayField.op_RegressivoProgressBarRef) {
				isDisplaying = true;
				offsetX = offsetX_C;
				fieldWidth = widthC;
			}

			if (RoadBookConfig.getSettings().getSourceD() == DisplayField.op_RegressivoProgressBarRef) {
				isDisplaying = true;
				offsetX = offsetX_D;
				fieldWidth = widthD;
			}

			// Same search for op_RegressivoProgressBarRef; the result sets
			// nextRefCountdown.marcado and decides whether playerProgBar and its background are
			// placed.
			session.nextRefCountdown.marcado = isDisplaying;


			if (isDisplaying) {

				TextItem auxItem = DisplayModeFactory
						.configFor(DisplayField.op_RegressivoProgressBarRef);
				playerProgBar.setLayoutParams(LayoutParamsUtil.createLayoutParams(
								offsetX, fontsPaddingTop, fontsPaddingBottom, fieldWidth));
				playerProgBar.setText("(P) " + auxItem.title);
				playerProgBar.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);

				FrameLayout.LayoutParams params_longo = LayoutParamsUtil.createLayoutParams(
						offsetX, fontsPaddingTop + fontsPaddingBottom, refltHeight, fieldWidth);

				LayoutParamsUtil.insetParams(params_longo);
				playerProgBarBackground.setLayoutParams(params_longo);
				playerProgBar.setVisibility(View.VISIBLE);
			} else {
				playerProgBarBackground.setVisibility(View.GONE);
				playerProgBar.setVisibility(View.GONE);
			}

			break;
		  }

		// Fields are stacked in a column itemSlotWidth wide that fills the display height: a 25 px
		// header at the top, then one equal row per item, each holding a 25 px label and a value
		// area centred together in the row.
		case OP_TELA_DIREITA_CONFIGx: {

			// initially all views are hidden.
			trendLine.setVisibility(View.GONE);
			fieldButton.setVisibility(View.GONE);
			playerProgBar.setVisibility(View.GONE);
			totalProgBar.setVisibility(View.GONE);
			fieldLabelA.setVisibility(View.GONE);
			fieldLabelB.setVisibility(View.GONE);
			fieldLabelC.setVisibility(View.GONE);
			fieldLabelD.setVisibility(View.GONE);
			fieldButtonBackground.setVisibility(View.GONE);
			playerProgBarBackground.setVisibility(View.GONE); // progress bar
			totalProgBarBackground.setVisibility(View.GONE);
			fieldValueA.setVisibility(View.GONE);
			fieldValueB.setVisibility(View.GONE);
			fieldValueC.setVisibility(View.GONE);
			fieldValueD.setVisibility(View.GONE);
			fieldBackgroundA.setVisibility(View.GONE);   // backgrounds
			fieldBackgroundB.setVisibility(View.GONE);
			fieldBackgroundC.setVisibility(View.GONE);
			fieldBackgroundD.setVisibility(View.GONE);
			playerProgTextLeft.setVisibility(View.GONE);  // header top
			playerProgTextRight.setVisibility(View.GONE);

			fieldLabelA.setText("y-y");
			fieldLabelB.setText("y-y");
			fieldButton.setText("x-x");
			fieldLabelC.setText("x-x");
			fieldLabelD.setText("x-x");

			final int itemsCount = RoadBookConfig.getSettings().fieldCount;

			LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) screenRoot.getLayoutParams();
			// Here the root takes the full display height; the same LinearLayout.LayoutParams cast
			// requirement applies.
			param2.height = displayMetrics.heightPixels;
			screenRoot.setLayoutParams(param2);

			// Header lines
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(1, 1);
			params.topMargin = 0;
			params.leftMargin = 0;
			params.height = 25;
			params.width= itemSlotWidth;
			params.gravity=Gravity.TOP| Gravity.LEFT;

			playerProgTextLeft.setLayoutParams(params);
			playerProgTextLeft.setVisibility(View.VISIBLE);
			playerProgTextLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);

			params = new FrameLayout.LayoutParams(1, 1);
			params.topMargin = 25;
			params.leftMargin = 0;
			params.height = 25;
			params.width = itemSlotWidth;
			params.gravity = Gravity.TOP | Gravity.LEFT;

			// The second header line is placed just under the first but kept hidden in this mode.
			playerProgTextRight.setLayoutParams(params);  // segunda label
			playerProgTextRight.setVisibility(View.GONE);
			playerProgTextRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);

			// height of each row below the header
			final int axisHeight = (displayMetrics.heightPixels + 0 - 25) / itemsCount;

			// field config
			TextItem fieldA = DisplayModeFactory
					.configFor(RoadBookConfig.getSettings().getSourceA());
			// axisHeight splits the height below the 25 px header into itemsCount equal rows,
			// rounded down. Example: height 1057 with 4 items gives 258 per row, and with 3 items
			// gives 344. Each value height is the TextItem's scaleY times the slot width, capped
			// by computeItemHeight to the row minus its label line.
			final int itemHeightA = computeItemHeight(fieldA, itemSlotWidth, axisHeight);

			TextItem fieldB = DisplayModeFactory
					.configFor(RoadBookConfig.getSettings().getSourceB());
			final int itemHeightB = computeItemHeight(fieldB, itemSlotWidth, axisHeight);

			TextItem fieldC = DisplayModeFactory
					.configFor(RoadBookConfig.getSettings().getSourceC());
			final int itemHeightC = computeItemHeight(fieldC, itemSlotWidth, axisHeight);

			TextItem fieldD = DisplayModeFactory
					.configFor(RoadBookConfig.getSettings().getSourceD());
			final int itemHeightD = computeItemHeight(fieldD, itemSlotWidth, axisHeight);

			// Field name A
			int visibilityState = View.GONE;
			if (RoadBookConfig.getSettings().getSourceA().isEnabled()) {
				visibilityState = View.VISIBLE;

			}
			// Row i starts at axisHeight * i + 25. The label and the value, together 25 +
			// itemHeight high, are centred in that row by centeredOffset, and the value sits 25 px
			// under the label.
			int y = axisHeight * 0 + 25;
			int yFinal = centeredOffset(y, axisHeight, itemHeightA + 25);
			params = new FrameLayout.LayoutParams(1, 1);
			params.topMargin = yFinal;
			params.leftMargin = 0;
			params.height = 25;
			params.width = itemSlotWidth;
			params.gravity = Gravity.TOP| Gravity.LEFT;

			fieldLabelA.setLayoutParams(params);
			fieldLabelA.setText("(A) " + fieldA.title);
			fieldLabelA.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);

			fieldLabelA.setVisibility(visibilityState);

			// The value area is inset 5 px from each side, so its width is itemSlotWidth - 10; for
			// example, a 200 px slot gives 190 px.
			FrameLayout.LayoutParams valueParamsA = new FrameLayout.LayoutParams(1, 1);
			valueParamsA.topMargin = yFinal + 25;
			valueParamsA.leftMargin = 5;
			valueParamsA.height = itemHeightA;
			valueParamsA.width = itemSlotWidth - (2 * valueParamsA.leftMargin);
			valueParamsA.gravity = Gravity.TOP | Gravity.LEFT;

			fieldValueA.setLayoutParams(valueParamsA);
			fieldValueA.setTextScaleX(fieldA.scaleX);
			// The second setTextScaleX call replaces the first, so the value view ends with scale
			// 1.1, and that is the scale in effect when fitText measures.
			fieldValueA.setTextScaleX(1.1f);
			fieldValueA.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					fieldValueA.fitText(fieldA.subtitle, valueParamsA.width,
							valueParamsA.height, 0.20f, 0.1f, 300));
			fieldValueA.setVisibility(visibilityState);
			fieldValueA.setAutoSize(true);

			// Field name B
			visibilityState = View.GONE;
			if (RoadBookConfig.getSettings().getSourceB().isEnabled()) {
				visibilityState = View.VISIBLE;
			}

			y = axisHeight * 1 + 25;
			yFinal = centeredOffset(y, axisHeight, itemHeightB + 25);
			params = new FrameLayout.LayoutParams(1, 1);
			params.topMargin = yFinal;
			params.leftMargin = 0;
			params.height = 25;
			params.width = itemSlotWidth;
			params.gravity = Gravity.TOP| Gravity.LEFT;

			fieldLabelB.setLayoutParams(params);
			fieldLabelB.setText("(B) " + fieldB.title);
			fieldLabelB.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
			fieldLabelB.setVisibility(visibilityState);

			FrameLayout.LayoutParams valueParamsB = new FrameLayout.LayoutParams(1, 1);
			valueParamsB.topMargin = yFinal + 25;
			valueParamsB.leftMargin = 5;
			valueParamsB.height = itemHeightB;
			valueParamsB.width = itemSlotWidth - (2 * valueParamsB.leftMargin);
			valueParamsB.gravity = Gravity.TOP| Gravity.LEFT;

			fieldValueB.setLayoutParams(valueParamsB);
			fieldValueB.setTextScaleX(fieldB.scaleX);
			fieldValueB.setTextScaleX(1.1f);
			fieldValueB.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					fieldValueB.fitText(fieldB.subtitle, valueParamsB.width,
							valueParamsB.height, 0.20f, 0.1f, 300));
			fieldValueB.setVisibility(visibilityState);
			fieldValueB.setAutoSize(true);

			// Field name C
			visibilityState = View.GONE;
			if (RoadBookConfig.getSettings().getSourceC().isEnabled()) {
				visibilityState = View.VISIBLE;
			}
			// Unlike A and B, C and D are also hidden when fieldCount is below their position, so
			// in a two-item layout their sources do not affect visibility; all four are still
			// positioned.
			if (itemsCount < 3) {
				visibilityState = View.GONE;
			}
			y = axisHeight * 2 + 25;
			yFinal = centeredOffset(y, axisHeight, itemHeightC + 25);
			params = new FrameLayout.LayoutParams(1, 1);
			params.topMargin = yFinal;
			params.leftMargin = 0;
			params.height = 25;
			params.width = itemSlotWidth;
			params.gravity = Gravity.TOP| Gravity.LEFT;

			fieldLabelC.setLayoutParams(params);
			fieldLabelC.setText("(C) " + fieldC.title);
			fieldLabelC.setVisibility(visibilityState);
			fieldLabelC.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);

			FrameLayout.LayoutParams valueParamsC = new FrameLayout.LayoutParams(1, 1);
			valueParamsC.topMargin = yFinal + 25;
			valueParamsC.leftMargin = 5;
			valueParamsC.height = itemHeightC;
			valueParamsC.width = itemSlotWidth - (2 * valueParamsC.leftMargin);
			valueParamsC.gravity = Gravity.TOP| Gravity.LEFT;

			fieldValueC.setLayoutParams(valueParamsC);
			fieldValueC.setTextScaleX(fieldC.scaleX);
			fieldValueC.setTextScaleX(1.1f);
			fieldValueC.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					fieldValueC.fitText(fieldC.subtitle, valueParamsC.width,
							valueParamsC.height, 0.20f, 0.1f, 300));
			fieldValueC.setVisibility(visibilityState);
			fieldValueC.setAutoSize(true);

			// Field name D
			visibilityState = View.GONE;
			if (RoadBookConfig.getSettings().getSourceD().isEnabled()) {
				visibilityState = View.VISIBLE;
			}
			if (itemsCount < 4) {
				visibilityState = View.GONE;
			}

			y = axisHeight * 3 + 25;
			yFinal = centeredOffset(y, axisHeight, itemHeightD + 25);
			params = new FrameLayout.LayoutParams(1, 1);
			params.topMargin = yFinal;
			params.leftMargin = 0;
			params.height = 25;
			params.width = itemSlotWidth;
			params.gravity = Gravity.TOP| Gravity.LEFT;

			fieldLabelD.setLayoutParams(params);
			fieldLabelD.setText("(D) " + fieldD.title);
			fieldLabelD.setVisibility(visibilityState);
			fieldLabelD.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);

			FrameLayout.LayoutParams valueParamsD = new FrameLayout.LayoutParams(1, 1);
			valueParamsD.topMargin = yFinal + 25;
			valueParamsD.leftMargin = 5;
			valueParamsD.height = itemHeightD;
			valueParamsD.width = itemSlotWidth - (2 * valueParamsD.leftMargin);
			valueParamsD.gravity = Gravity.TOP | Gravity.LEFT;

			fieldValueD.setLayoutParams(valueParamsD);
			fieldValueD.setTextScaleX(fieldD.scaleX);
			fieldValueD.setTextScaleX(1.10f);
			fieldValueD.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					fieldValueD.fitText(fieldD.subtitle, valueParamsD.width,
							valueParamsD.height, 0.20f, 0.1f, 300));

			fieldValueD.setVisibility(visibilityState);
			fieldValueD.setAutoSize(true);

			// Button check
			boolean isDisplaying = false;
			// In this mode offsetX holds the top y of the matching field's row, not an x value; as
			// before, the last match from A to D wins.
			int offsetX = 0;

			if (RoadBookConfig.getSettings().getSourceA() == DisplayField.op_BotaoConfig) {
				isDisplaying = true;
				offsetX = 0 * axisHeight + 25;
			}

			if (RoadBookConfig.getSettings().getSourceB() == DisplayField.op_BotaoConfig) {
				isDisplaying = true;
				offsetX = 1 * axisHeight + 25;

			}
			if (RoadBookConfig.getSettings().getSourceC() == DisplayField.op_BotaoConfig) {
				isDisplaying = true;
				offsetX = 2 * axisHeight + 25;
			}

			if (RoadBookConfig.getSettings().getSourceD() == DisplayField.op_BotaoConfig) {
				isDisplaying = true;
				offsetX = 3 * axisHeight + 25;
			}

			if (isDisplaying) {
				// Button height follows the proportions of its image
				Bitmap bfa = BitmapFactory.decodeResource(
						((Activity) context).getResources(),
						R.drawable.btn_configuravel_comprido);

				// context must be an Activity, or this cast throws ClassCastException. The image
				// height is scaled to the value width, which is 10 px narrower than the slot, then
				// capped at axisHeight - 25 so the label and the image fit in one row.
				int itemHeight = ScaleUtil.scaleBitmapHeight(bfa, itemSlotWidth - 10);

				itemHeight = Math.min(itemHeight, axisHeight - 25);
				// configurable button
				y = offsetX;
				// The button label and background are centred in the row as one 25 + itemHeight
				// block. Example: row top 283, row height 258 and itemHeight 100 put the label at
				// 283 + (258 - 125) / 2 = 349 and the image at 374.
				yFinal = centeredOffset(y, axisHeight, itemHeight + 25);

				params = new FrameLayout.LayoutParams(1, 1);
				params.topMargin = yFinal;
				params.leftMargin = 0;
				params.height = 25;
				params.width = itemSlotWidth;
				params.gravity = Gravity.TOP| Gravity.LEFT;

				fieldButton.setLayoutParams(params);
				fieldButton.setText("uu-uu");
				fieldButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);

				// backgroundImage
				int bgImgHeight = itemHeight;

				params = new FrameLayout.LayoutParams(1, 1);
				params.topMargin = yFinal + 25;
				params.leftMargin =5;
				params.height = bgImgHeight;
				params.width =itemSlotWidth-2*params.leftMargin;
				params.gravity=Gravity.TOP| Gravity.LEFT;

				fieldButtonBackground.setLayoutParams(params);
				fieldButtonBackground.setVisibility(View.VISIBLE);
				fieldButton.setVisibility(View.VISIBLE);
			} else {
				fieldButtonBackground.setVisibility(View.GONE);
				fieldButton.setVisibility(View.GONE);
			}

			// The speed-with-arrow field keeps 70% of its slot for the value, the rest shows the arrow image.
			isDisplaying = false;
			// As in the strip mode, the last arrow field wins, and the chained else branches leave
			// fieldValueD pointing at that slot's value view; no field background is changed in
			// this mode.
			FrameLayout.LayoutParams arrowParams = valueParamsA;
			FrameLayout.LayoutParams rowMvL = valueParamsA;
			if (RoadBookConfig.getSettings().getSourceA() == DisplayField.op_VelTrcProxComSeta) {
				isDisplaying = true;
				arrowParams = new FrameLayout.LayoutParams(
						(ViewGroup.MarginLayoutParams) valueParamsA);
			}
			if (RoadBookConfig.getSettings().getSourceB() == DisplayField.op_VelTrcProxComSeta) {
				isDisplaying = true;
				arrowParams = new FrameLayout.LayoutParams(
						(ViewGroup.MarginLayoutParams) valueParamsB);
				rowMvL = valueParamsB;
			} else {
				fieldValueB = fieldValueA;
			}
			if (RoadBookConfig.getSettings().getSourceC() == DisplayField.op_VelTrcProxComSeta) {
				isDisplaying = true;
				arrowParams = new FrameLayout.LayoutParams(
						(ViewGroup.MarginLayoutParams) valueParamsC);
				rowMvL = valueParamsC;
			} else {
				fieldValueC = fieldValueB;
			}
			if (RoadBookConfig.getSettings().getSourceD() == DisplayField.op_VelTrcProxComSeta) {
				isDisplaying = true;
				arrowParams = new FrameLayout.LayoutParams(
						(ViewGroup.MarginLayoutParams) valueParamsD);
				rowMvL = valueParamsD;
			} else {
				fieldValueD = fieldValueC;
			}
			session.enabled = isDisplaying;

			if (isDisplaying) {
				// Same 70/30 split of the slot's value area: a 190 px area leaves 133 px for the
				// value, and the arrow starts 133 px further right and is 57 px wide. rowMvL is
				// the params object already on that slot's value view, so it is narrowed in place
				// and set again.
				final int premiumSize = (int) (0.7f * rowMvL.width);
				final int arrowWidth = rowMvL.width - premiumSize;
				rowMvL.width = premiumSize;
				fieldValueD.setLayoutParams(rowMvL);

				arrowParams.width = arrowWidth;
				arrowParams.leftMargin += premiumSize;

				trendLine.setLayoutParams(arrowParams);
				trendLine.setVisibility(View.VISIBLE);
				trendLine.setPadding(3, 3, 3, 3);

				fieldValueD.setText("");
			}

			// Progress bar to the end of the trend
			isDisplaying = false;

			// The progress bars reuse the button's row search and centring; their height follows
			// the img_pg_0 drawable instead of the button image.
			offsetX = 0;

			if (RoadBookConfig.getSettings().getSourceA() == DisplayField.op_RegressivoProgressBarFimTrc) {
				isDisplaying = true;
				offsetX = 0 * axisHeight + 25;
			}
			if (RoadBookConfig.getSettings().getSourceB() == DisplayField.op_RegressivoProgressBarFimTrc) {
				isDisplaying = true;
				offsetX = 1 * axisHeight + 25;
			}

			if (RoadBookConfig.getSettings().getSourceC() == DisplayField.op_RegressivoProgressBarFimTrc) {
				isDisplaying = true;
				offsetX = 2 * axisHeight + 25;
			}
			if (RoadBookConfig.getSettings().getSourceD() == DisplayField.op_RegressivoProgressBarFimTrc) {
				isDisplaying = true;
				offsetX = 3 * axisHeight + 25;
			}
			session.trcEndCountdown.marcado = isDisplaying;

			if (isDisplaying) {
				// Bar height follows the proportions of the progress image
				Bitmap bfa = BitmapFactory.decodeResource(
						((Activity) context).getResources(), R.drawable.img_pg_0);

				// The bar height is scaled to the slot width minus 10 and capped at axisHeight -
				// 25, exactly as for the button, so label and bar fit in one row.
				int itemHeight = ScaleUtil.scaleBitmapHeight(bfa, itemSlotWidth - 10);
				itemHeight = Math.min(itemHeight, axisHeight - 25);
				// Top-down
				y = offsetX;
				yFinal = centeredOffset(y, axisHeight, itemHeight + 25);
				TextItem auxItem = DisplayModeFactory
						.configFor(DisplayField.op_RegressivoProgressBarFimTrc);

				params = new FrameLayout.LayoutParams(1, 1);
				params.topMargin = yFinal;
				params.leftMargin = 0;
				params.height = 25;
				params.width =itemSlotWidth;
				params.gravity=Gravity.TOP| Gravity.LEFT;

				totalProgBar.setLayoutParams(params);
				totalProgBar.setText("(P) " + auxItem.title);
				totalProgBar.setTextSize(
						TypedValue.COMPLEX_UNIT_PX, 12);

				// border Top-down
				final int deo = itemHeight;

				params = new FrameLayout.LayoutParams(1, 1);
				params.topMargin = yFinal + 25;
				params.leftMargin = 5;
				// The bar background uses the capped image height and the same 5 px side insets as
				// the value areas.
				params.height =deo;
				params.width = itemSlotWidth - (2*params.leftMargin);
				params.gravity=Gravity.TOP| Gravity.LEFT;

				totalProgBarBackground.setLayoutParams(params);
				totalProgBar.setVisibility(View.VISIBLE);
			} else {

				totalProgBarBackground.setVisibility(View.GONE);
				totalProgBar.setVisibility(View.GONE);
			}

			// Progress bar to the next reference
			isDisplaying = false;

			offsetX = 0;

			if (RoadBookConfig.getSettings().getSourceA() == DisplayField.op_RegressivoProgressBarRef) {
				isDisplaying = true;
				offsetX = 0 * axisHeight + 25;
			}
			if (RoadBookConfig.getSettings().getSourceB() == DisplayField.op_RegressivoProgressBarRef) {
				isDisplaying = true;
				offsetX = 1 * axisHeight + 25;
			}
			if (RoadBookConfig.getSettings().getSourceC() == DisplayField.op_RegressivoProgressBarRef) {
				isDisplaying = true;
				offsetX = 2 * axisHeight + 25;
			}
			if (RoadBookConfig.getSettings().getSourceD() == DisplayField.op_RegressivoProgressBarRef) {
				isDisplaying = true;
				offsetX = 3 * axisHeight + 25;
			}

			// nextRefCountdown.marcado is set to whether any field in this column layout uses
			// op_RegressivoProgressBarRef.
			session.nextRefCountdown.marcado = isDisplaying;

			if (isDisplaying) {
				// Bar height follows the proportions of the progress image
				Bitmap bfa = BitmapFactory
						.decodeResource(((Activity) context).getResources(),
								R.drawable.img_pg_0);

				int itemHeight = ScaleUtil.scaleBitmapHeight(bfa, itemSlotWidth - 10);

				itemHeight = Math.min(itemHeight, axisHeight - 25);

				// Top-down
				y = offsetX;
				yFinal = centeredOffset(y, axisHeight, itemHeight + 25);

				TextItem auxItem = DisplayModeFactory
						.configFor(DisplayField.op_RegressivoProgressBarRef);

				params = new FrameLayout.LayoutParams(1, 1);
				params.topMargin = yFinal;
				params.leftMargin = 0;
				 params.height = 25;
				params.width =itemSlotWidth;
				params.gravity=Gravity.TOP| Gravity.LEFT;

				playerProgBar.setLayoutParams(params);
				playerProgBar.setText("(P) " + auxItem.title);
				playerProgBar.setTextSize(
						TypedValue.COMPLEX_UNIT_PX, 12);

				// border Top-down
				final int deo = itemHeight;

				params = new FrameLayout.LayoutParams(1, 1);
				params.topMargin = yFinal + 25;
				params.leftMargin = 5;
				params.height = deo;
				params.width = itemSlotWidth -(2 * params.leftMargin);
				params.gravity=Gravity.TOP| Gravity.LEFT;

				playerProgBarBackground.setLayoutParams(params);
				playerProgBar.setVisibility(View.VISIBLE);
			} else {

				playerProgBarBackground.setVisibility(View.GONE);
				playerProgBar.setVisibility(View.GONE);
			}

			break;
		}
		// Any other ScreenLayout value leaves visibility, positions and session flags as they
		// were.
		default:
			break;
		}
	}

	/**
	 * Returns the smaller of rc.scaleY times laticationX and rt minus the 25 px label line.
	 * Example: ratio 0.5, width 200 and row 258 give min(100, 233) = 100.
	 */
	private static int computeItemHeight(final TextItem rc,
			final int laticationX, final int rt) {
		// scaleY acts as a height-to-width ratio for the value area, and the cast truncates.
		// Example: scaleY 1.5 with width 200 gives 300, which the row cap of 258 - 25 = 233
		// reduces to 233.
		final int rk = (int) (rc.scaleY * laticationX);
		int itemHeight = rt - 25;

		itemHeight = Math.min(rk, itemHeight);
		return itemHeight;
	}

	/**
	 * Top offset that centres an element of the given size within the row starting at {@code sceneY}.
	 */
	private static int centeredOffset(final int sceneY, final int axisHeight, final int elementHeight) {
		// When the element is as tall as the row or taller, it is pinned to the row top rather
		// than given a negative offset. Otherwise the spare space is halved, rounding down: a 258
		// px row with a 125 px element gives a 66 px offset.
		if (elementHeight < axisHeight) {
			return sceneY + (axisHeight - elementHeight) / 2;
		}
		return sceneY;
	}

}
