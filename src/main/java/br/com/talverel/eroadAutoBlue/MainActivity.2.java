package br.com.talverel.eroadAutoBlue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.talverel.dialog.DialogUtils;
import br.com.talverel.eroadAutoBlue.bean.StateFlags;
import br.com.talverel.eroadAutoBlue.sound.SoundCue;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.ui.OrientationHelper;
import br.com.talverel.eroadAutoBlue.ui.ScaleUtil;
import br.com.talverel.eroadAutoBlue.download.LookupUtil;
import br.com.talverel.eroadAutoBlue.util.StatusPanel;
import br.com.talverel.eroadAutoBlue.util.ViewAppender;
import br.com.talverel.eroadAutoBlue.options.DetailMarkType;
import br.com.talverel.eroadAutoBlue.options.ScreenMode;
import br.com.talverel.eroadAutoBlue.ui.UiHelper;
import br.com.talverel.hardware.device.DeviceController;
import br.com.talverel.layout.LayoutParamsUtil;
import br.com.talverel.model.BitmapLoader;
import br.com.talverel.model.RectHolder;
import br.com.talverel.model.RoadBookReader;
import br.com.talverel.p.ShapeFactory;
import br.com.talverel.p.Vtf;
import br.com.talverel.packUtilsTotem.DensityUtils;
import br.com.talverel.packUtilsTotem.StringUtils;
import br.com.talverel.sound.SoundManager;
import br.com.talverel.swipe.SwipeCallback;
import br.com.talverel.util.AppUtils;

public class MainActivity extends Activity implements SwipeCallback {

	public static Bitmap bitmapA;
	public static Bitmap bitmapB;
	public static Bitmap bitmapC;
	public static Bitmap bitmapD;
	public static Bitmap bitmapE;
	public static Bitmap bitmapF;
	public static Bitmap bitmapG;
	public static Bitmap bitmapH;
	public static Bitmap bitmapI;
	public static Bitmap bitmapJ;
	public static Bitmap bitmapK;
	public static Bitmap bitmapL;
	public static Bitmap bitmapM;
	public static Bitmap bitmapN;
	public static Bitmap bitmapO;
	public static Bitmap bitmapP;
	public static Bitmap bitmapY;
	public static Bitmap bitmapZ;

	static Activity activity;
	private static UiHelper uiHelper;
	static StateFlags accessControl;
	private static DisplayMetrics displayMetrics;
	private static LinearLayout kitLayout;

	private static LinearLayout referenceContainer;
	private static int firstRefIndex;
	static int currentIndex;
	private static int apontamentoIndex;
	private static final SoundCue defaultTool = SoundCue.BEEP;
	public static Vtf dataValueA;
	// busyCounter is used to reserve space for toolbar
	private static int busyCounter = 0;
	// busy is when tool bar is used
	private static boolean busy = false;
	private static int fullRefCount;
	private static RectHolder kitPilotoView;

	// currentScreen shows what screen is being displayed
	public static ScreenMode currentScreen;
	private static int mode = 0;

	/**
	 * Row i always shows reference firstRefIndex + i, for i from 0 to 9.
	 */
	private static OrientationHelper[] pageViews = new OrientationHelper[10];
	private static int layoutMode = 0;

	private static View.OnClickListener cancelClickListener = new ShortClickListener();
	private static View.OnLongClickListener longClickB = new LongClickListener();

	DeviceController deviceControl;

	/**
	 * For each of the ten rows, a day or night mark is shown only when the record code is 1 or 2,
	 * marking is enabled, and the screen is NAVEGACAO, ME_ACHANDOx or ONDE_ESTOU. Any other case
	 * hides both views.
	 */
	private static synchronized void updateRefColors() {
		DetailMarkType tipoMarca = DetailMarkType.CTE_TIPOMRKNTDL_NAOMARCAR;
		boolean ehPreenchido;
		String simboloMarca;
		int corMarca;
		ImageView paintSombra;
		Vtf mText;
		FrameLayout.LayoutParams paint_sombra_dl_nt_LayoutParams;
		getReferenceCount();
		corMarca = 0xFFFF0000;
		simboloMarca = "?";

		// tipoMarca, corMarca and simboloMarca carry over between rows. They are read only when
		// ehPreenchido is true, and that happens only after they are set for the same row.
		for (int i2 = 0; i2 <= 9; i2++) {
			int refIndex = firstRefIndex + i2;
			View referenciaView = pageViews[i2].rootView;
			paintSombra = (ImageView) referenciaView.findViewById(R.referencia.paint_sombra_dl_nt);
			mText = (Vtf) referenciaView.findViewById(R.referencia.mText_marcadagua_deloc_neutro);

			ehPreenchido = false;
			switch (LookupUtil.getRecordCode(refIndex)) {
				case 1:
					// D
					tipoMarca = RoadBookConfig.getSettings().getDayMarkType();
					corMarca = RoadBookConfig.getSettings().dayColor;
					simboloMarca = "D";
					ehPreenchido = true;
					break;
				case 2:
					// N
					tipoMarca = RoadBookConfig.getSettings().getNightMarkType();
					corMarca = RoadBookConfig.getSettings().nightColor;
					simboloMarca = "N";
					ehPreenchido = true;
					break;
				default:
					break;
			}

			if ((refIndex == -1)
					|| (!ehPreenchido)
					|| (tipoMarca == DetailMarkType.CTE_TIPOMRKNTDL_NAOMARCAR)
					|| ((!currentScreen.equals(ScreenMode.NAVEGACAO))
					&& (!currentScreen.equals(ScreenMode.ME_ACHANDOx)) && (!currentScreen
					.equals(ScreenMode.ONDE_ESTOU)))) {
				paintSombra.setVisibility(View.GONE);
				mText.setVisibility(View.GONE);
			} else {
				paint_sombra_dl_nt_LayoutParams = pageViews[i2].cellParams;

				// A type with no listed case keeps cellParams.
				switch (getMarkerTypeOrdinals()[tipoMarca.ordinal()]) {
					case 2:
						paint_sombra_dl_nt_LayoutParams = pageViews[i2].visibleParams;
						break;

					case 3:
						paint_sombra_dl_nt_LayoutParams = pageViews[i2].cellParams;
						break;

					case 4:
						paint_sombra_dl_nt_LayoutParams = pageViews[i2].visibleParams;
						break;

					case 5:
						paint_sombra_dl_nt_LayoutParams = pageViews[i2].dotParams;
						break;

					case 6:
						paint_sombra_dl_nt_LayoutParams = pageViews[i2].textParams;
						break;

					default:
						break;

				}

				paintSombra.setBackgroundColor(corMarca);
				mText.setTextColor(corMarca);

				switch (getMarkerTypeOrdinals()[tipoMarca.ordinal()]) {
					case 2:
						paintSombra.setLayoutParams(paint_sombra_dl_nt_LayoutParams);
						paintSombra.setVisibility(View.VISIBLE);
						mText.setVisibility(View.GONE);
						break;

					case 3:
						paintSombra.setLayoutParams(paint_sombra_dl_nt_LayoutParams);
						paintSombra.setVisibility(View.VISIBLE);
						mText.setVisibility(View.GONE);
						break;

					case 4:
					case 5:

						paintSombra.setVisibility(View.GONE);
						mText.setVisibility(View.VISIBLE);

						mText.setLayoutParams(paint_sombra_dl_nt_LayoutParams);
						// The size is always fitted to "D", so it does not change with the symbol
						// shown.
						mText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								mText.fitText("D",
										paint_sombra_dl_nt_LayoutParams.width,
										paint_sombra_dl_nt_LayoutParams.height, 0.3F, 0.2F,
										300));
						mText.setAutoSize(true);
						mText.setText("");
						mText.setText(simboloMarca);
						mText.setBackgroundColor(Color.TRANSPARENT);

						break;

					case 6:

						paintSombra.setLayoutParams(paint_sombra_dl_nt_LayoutParams);
						paintSombra.setVisibility(View.VISIBLE);
						mText.setVisibility(View.GONE);
						break;

					default:
						break;

				}

			}

		}
	}

	/**
	 * The pointer is shown only on the APONTAMENTOx screen, and only on the row whose index equals
	 * apontamentoIndex.
	 */
	private static synchronized void updatePointer() {
		// update apontador
		ImageView img_Apontador;
		FrameLayout.LayoutParams llp;
		getReferenceCount();
		for (int i = 0; i < 10; i++) {
			int refIndex = firstRefIndex + i;
			img_Apontador = (ImageView) pageViews[i].rootView.findViewById(R.referencia.img_Apontador);

			if ((refIndex != apontamentoIndex)
					|| (apontamentoIndex == -1)
					|| (!currentScreen.equals(ScreenMode.APONTAMENTOx)) || (refIndex == -1))
			{
				img_Apontador.setVisibility(View.GONE);
			} else {
				// The pointer rect is scaled from image width to cell width. It is then moved
				// right by the row's side margin, because the cell is offset by that margin.
				Rect r = ScaleUtil.scaleRectOffset(
						pageViews[i].imageWidth, pageViews[i].cellWidth,
						kitPilotoView.getPointerRect());

				llp = LayoutParamsUtil.createLayoutParams(pageViews[i].marginLeft + r.left, r.top,
						r.height(), r.width());
				img_Apontador.setLayoutParams(llp);

				img_Apontador.setImageBitmap(bitmapZ);
				img_Apontador.setVisibility(View.VISIBLE);
				img_Apontador.setTag(refIndex);
				img_Apontador.setOnClickListener(cancelClickListener);
				img_Apontador.setOnLongClickListener(longClickB);

			}
		}
	}

	/**
	 * Any exception from the layout is swallowed, so the screen keeps its previous state.
	 */
	private static synchronized void refreshDisplay() {
		if (StatusPanel.isVisible()) {
			logConnectionStats();
		}

		try{
		layoutReferences();
		}catch (Exception e){
			// a failed layout is ignored
		}
	}

	// lays out the ten reference rows and their overlays, counting how many fit whole
	static synchronized void layoutReferences() {
		int freeHeight = referenceContainer.getHeight();
		fullRefCount = 0;
		StatusPanel.writeLayoutInfo("Tam KitPiloto="
				+ (kitLayout != null && kitLayout.getVisibility() == View.VISIBLE && kitLayout.getHeight() > 0
				? kitLayout.getHeight() : 0)
				+ " iTamLayoutRefs="
				+ (referenceContainer != null && referenceContainer.getVisibility() == View.VISIBLE
				&& referenceContainer.getHeight() > 0 ? referenceContainer.getHeight() : 0)
				+ " BoardUtil="
				+ (ViewAppender.boardView.getVisibility() == View.VISIBLE
				&& ViewAppender.boardView.getHeight() > 0
				? ViewAppender.boardView.getHeight() : 0) + " LayoutFerramentasVisivel=" + busy
				+ " / LayoutTools =" + busyCounter);
		int overflowCount = 0;
		for (int i = 0; i < 10; i++) {
			// Every row is hidden first, so rows not reached after a break stay INVISIBLE.
			// INVISIBLE rather than GONE keeps their space in the layout.
			pageViews[i].rootView.setVisibility(View.INVISIBLE);
		}
		for (int i = 0; i < 10; i++) {
			int refIndex = firstRefIndex + i;
			Bitmap bitmap;
			try {
				bitmap = BitmapLoader.loadBitmap(refIndex);
			} catch (Exception e) {
				// If a bitmap fails to load, the reference buffer is cleared and saved, a restart
				// message is shown, and the remaining rows stay hidden.
				RoadBookConfig.getSettings().refBuffer = null;
				RoadBookConfig.save();
				if (activity != null) {
					DialogUtils.showMessage(activity, "Falha interna (buffer). Reinicie programa", null);
				}
				break;
			}
			// A missing bitmap falls back to a bundled drawable, or to bitmapY when there is no
			// activity.
			if (bitmap == null) {
				if (activity != null) {
					int identifier = activity.getResources().getIdentifier("logototemgps", "drawable",
							activity.getPackageName());
					bitmap = BitmapFactory.decodeResource(activity.getResources(), identifier);
				} else {
					bitmap = bitmapY;
				}
			}
			int marginPercent = RoadBookConfig.getSettings().sideMarginPercent;
			// && binds tighter than ||. The extra margin applies to every row except the current
			// one on NAVEGACAO or ME_ACHANDOx, so only that row is drawn wider.
			if (refIndex != currentIndex
					|| !currentScreen.equals(ScreenMode.NAVEGACAO) && !currentScreen.equals(ScreenMode.ME_ACHANDOx)) {
				marginPercent += RoadBookConfig.getSettings().sideMarginExtra;
			}
			int availableWidth = displayMetrics.widthPixels - layoutMode;
			// Multiplying before dividing keeps integer precision. With widthPixels 1080,
			// layoutMode 0 and 10 percent, sideMargin = 54 and cellWidth = 972.
			int sideMargin = marginPercent * availableWidth / 100 / 2;
			int cellWidth = availableWidth - sideMargin * 2;
			int cellHeight = ScaleUtil.scaledHeight(bitmap, cellWidth);
			int rowHeight;
			// While the toolbar is shown, busyCounter is added to each row height, but only for
			// the fit count.
			if (busy) {
				rowHeight = busyCounter + cellHeight;
			} else {
				rowHeight = cellHeight;
			}
			int borderWidth;
			int borderColor;
			// The current row gets a 5-pixel blue border, except on the paint edit screen.
			if (refIndex == currentIndex && !currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT)) {
				borderWidth = 5;
				borderColor = 0xFF3333FF;
			} else {
				borderWidth = 1;
				borderColor = Color.BLACK;
			}
			pageViews[i].imageWidth = bitmap.getWidth();
			pageViews[i].imageHeight = bitmap.getHeight();
			pageViews[i].marginLeft = sideMargin;
			pageViews[i].cellWidth = cellWidth;
			pageViews[i].cellHeight = cellHeight;
			pageViews[i].padding = borderWidth;
			FrameLayout.LayoutParams cellParams = new FrameLayout.LayoutParams(cellWidth, cellHeight);
			cellParams.setMargins(sideMargin, 0, 0, 0);
			cellParams.gravity = Gravity.TOP | Gravity.LEFT;
			pageViews[i].cellParams = cellParams;
			int innerWidth = kitPilotoView.getInnerRect().right - kitPilotoView.getInnerRect().left;
			int overflow;
			// When the image height exceeds the inner rect width, both overlay rects are shifted
			// by the difference. Otherwise they are used unshifted.
			if (bitmap.getHeight() > innerWidth) {
				overflow = bitmap.getHeight() - innerWidth;
			} else {
				overflow = 0;
			}
			Rect outerRect = new Rect(0, 0, 0, 0);
			if (kitPilotoView != null) {
				outerRect = new Rect(kitPilotoView.getOuterRect());
				offsetRect(outerRect, overflow);
			}
			FrameLayout.LayoutParams outerParams = LayoutParamsUtil.fromRect(ScaleUtil.fitRectInCell(
					pageViews[i].imageWidth, pageViews[i].imageHeight, pageViews[i].cellWidth,
					pageViews[i].cellHeight, pageViews[i].padding, outerRect));
			outerParams.leftMargin += sideMargin;
			pageViews[i].outerParams = outerParams;
			Rect innerRect = new Rect(0, 0, 0, 0);
			if (kitPilotoView != null) {
				innerRect = new Rect(kitPilotoView.getInnerRect());
				offsetRect(innerRect, overflow);
			}
			FrameLayout.LayoutParams visibleParams = LayoutParamsUtil.fromRect(ScaleUtil.fitRectInCell(
					pageViews[i].imageWidth, pageViews[i].imageHeight, pageViews[i].cellWidth,
					pageViews[i].cellHeight, pageViews[i].padding, innerRect));
			visibleParams.leftMargin += sideMargin;
			pageViews[i].visibleParams = visibleParams;
			// Frame thickness is 4.5 percent of the visible height, clamped to 5..12 pixels.
			// Height 200 gives 9, height 80 gives 5, and height 400 gives 12.
			int frameThickness = (int) (visibleParams.height * 0.045);
			if (frameThickness < 5) {
				frameThickness = 5;
			}
			if (frameThickness > 12) {
				frameThickness = 12;
			}
			pageViews[i].frameThickness = frameThickness;
			FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
					(ViewGroup.MarginLayoutParams) visibleParams);
			int halfThickness = frameThickness / 2;
			// The frame grows by half the thickness on each side, so it stays centred. An odd
			// thickness loses a pixel: 9 gives 4 per side and width + 8.
			frameParams.width += halfThickness * 2;
			frameParams.leftMargin -= halfThickness;
			frameParams.gravity = Gravity.TOP | Gravity.LEFT;
			pageViews[i].frameParams = frameParams;
			FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(
					(ViewGroup.MarginLayoutParams) visibleParams);
			// The dot is a square, 28 percent of the visible width, placed in the bottom-right
			// corner. A width of 300 gives an 84-pixel dot, moved 216 pixels right.
			int dotSize = (int) (0.28F * dotParams.width);
			dotParams.leftMargin = dotParams.leftMargin + dotParams.width - dotSize;
			dotParams.topMargin = dotParams.topMargin + dotParams.height - dotSize;
			dotParams.width = dotSize;
			dotParams.height = dotSize;
			dotParams.gravity = Gravity.TOP | Gravity.LEFT;
			pageViews[i].dotParams = dotParams;
			int top = 0;
			int left = 0;
			int bottom = 0;
			if (kitPilotoView != null) {
				top = kitPilotoView.getInnerRect().top;
				left = kitPilotoView.getInnerRect().left;
				bottom = kitPilotoView.getInnerRect().bottom - 1;
			}
			int imageWidth = pageViews[i].imageWidth;
			int innerCellWidth = pageViews[i].cellWidth - pageViews[i].padding * 2;
			left += 0;
			// Text bounds are scaled from image pixels to the bordered cell by the same ratio as
			// the image itself.
			int textWidth = ScaleUtil.scaleDimension(imageWidth, innerCellWidth, left + 1 + 1);
			int textHeight = ScaleUtil.scaleDimension(pageViews[i].imageHeight,
					pageViews[i].cellHeight - pageViews[i].padding * 2, bottom - top + 1 + 1);
			int textLeft = pageViews[i].marginLeft + ScaleUtil.scaleDimension(pageViews[i].imageWidth,
					pageViews[i].cellWidth - pageViews[i].padding * 2, 0);
			int textTop = ScaleUtil.scaleDimension(pageViews[i].imageWidth,
					pageViews[i].cellWidth - pageViews[i].padding * 2, top);
			FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(textWidth, textHeight);
			textParams.gravity = Gravity.TOP | Gravity.LEFT;
			textParams.leftMargin = pageViews[i].padding + textLeft;
			textParams.topMargin = pageViews[i].padding + textTop;
			pageViews[i].textParams = textParams;
			View rootView = pageViews[i].rootView;
			rootView.setVisibility(View.VISIBLE);
			TextView hiddenText = (TextView) rootView.findViewById(R.referencia.text_OcultaRefPorSenha);
			// references past the free limit stay hidden until access is unlocked
			if (!accessControl.isUnlocked() && refIndex + 1 > RoadBookReader.getLicenseInfo().freeRefLimit) {
				hiddenText.setText(StringUtils.decode("5265662023")
						+ (refIndex + 1)
						+ StringUtils.decode("0A4F63756C746120706F722073656E68612E0A53656E686120666F726E656369646120706F72204F72672E"));
				hiddenText.setVisibility(View.VISIBLE);
				hiddenText.setLayoutParams(cellParams);
				hiddenText.setBackgroundDrawable(ShapeFactory.createRoundedBorder(0xFFFFFF00, 0xFFFF0000,
						(int) DensityUtils.dpToPx(4.0F, activity),
						(int) DensityUtils.dpToPx(10.0F, activity)));
			} else {
				hiddenText.setVisibility(View.GONE);
			}
			TextView dataText = (TextView) rootView.findViewById(R.referencia.text_DadosRef);
			TextView dataTextAux = (TextView) rootView.findViewById(R.referencia.text_DadosRefAux);
			dataText.setVisibility(View.GONE);
			dataTextAux.setVisibility(View.GONE);
			ImageView hereButton = (ImageView) rootView.findViewById(R.referencia.btn_estou_aqui);
			// The tag carries the row index, so the shared listeners can tell which row was
			// pressed.
			if (currentScreen.equals(ScreenMode.ONDE_ESTOU) && refIndex != -1) {
				Rect hereRect = ScaleUtil.scaleRectOffset(bitmap.getWidth(), cellWidth, kitPilotoView.getPointerRect());
				hereButton.setLayoutParams(LayoutParamsUtil.createLayoutParams(hereRect.left + sideMargin,
						hereRect.top, hereRect.height(), hereRect.width()));
				hereButton.setImageBitmap(bitmapB);
				hereButton.setVisibility(View.VISIBLE);
				hereButton.setOnClickListener(cancelClickListener);
				hereButton.setOnLongClickListener(longClickB);
				hereButton.setTag(refIndex);
			} else {
				hereButton.setVisibility(View.GONE);
			}
			ImageView rowShade = (ImageView) rootView.findViewById(R.referencia.paint_sombra_ref_passada_davez_futura);
			if (refIndex != -1 && (currentScreen.equals(ScreenMode.NAVEGACAO)
					|| currentScreen.equals(ScreenMode.ME_ACHANDOx) || currentScreen.equals(ScreenMode.ONDE_ESTOU))) {
				// Rows before the current one take the past colour, rows after it the future
				// colour, and the current row its own colour.
				rowShade.setBackgroundColor(refIndex < currentIndex ? RoadBookConfig.getSettings().pastRefColor
						: refIndex > currentIndex ? RoadBookConfig.getSettings().futureRefColor
						: RoadBookConfig.getSettings().currentRefColor);
				rowShade.setLayoutParams(cellParams);
				rowShade.setVisibility(View.VISIBLE);
			} else {
				rowShade.setVisibility(View.GONE);
			}
			ImageView tick = (ImageView) rootView.findViewById(R.referencia.img_tick);
			// The tick appears only on past rows with a real index, when the setting allows it, on
			// the two navigation screens. It sits in the lower-left quarter-width, half-height
			// area.
			if (refIndex < currentIndex && refIndex >= 0 && RoadBookConfig.getSettings().showTick
					&& (currentScreen.equals(ScreenMode.NAVEGACAO) || currentScreen.equals(ScreenMode.ME_ACHANDOx))) {
				FrameLayout.LayoutParams tickParams = new FrameLayout.LayoutParams(cellWidth / 4, cellHeight / 2);
				tickParams.gravity = Gravity.TOP | Gravity.LEFT;
				tickParams.leftMargin = sideMargin;
				tickParams.topMargin = cellHeight / 2;
				tick.setLayoutParams(tickParams);
				tick.setImageBitmap(bitmapY);
				tick.setVisibility(View.VISIBLE);
			} else {
				tick.setVisibility(View.GONE);
			}
			ImageView refImage = (ImageView) rootView.findViewById(R.referencia.img_referencia);
			refImage.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
			refImage.setBackgroundColor(borderColor);
			refImage.setLayoutParams(cellParams);
			refImage.setImageBitmap(bitmap);
			// Rows are counted as whole only while measured height is left. A row that does not
			// fit adds to overflowCount, and the second such row stops the loop. Once freeHeight
			// reaches exactly 0, counting stops, so no row overflows and all ten are laid out.
			if (freeHeight > 0) {
				if (rowHeight <= freeHeight) {
					freeHeight -= rowHeight;
					fullRefCount++;
				} else {
					overflowCount++;
					if (overflowCount == 2) {
						break;
					}
				}
			}
		}
		// These overlay updates read the per-row sizes and params stored above, so they must run
		// after the loop. They also run when the loop stopped early.
		updatePointer();
		refreshMarkViews();
		updateReferencePaint();
		updateCupTools();
		updateRefColors();
		updateGroupShadows();
		updateDistanceAlarms();
		if (activity != null) {
			StatusPanel.writeRefInfo("RefTopo: " + firstRefIndex + " RefAtual: " + currentIndex + " RefApontada: "
					+ apontamentoIndex + " Refs Inteiras: " + fullRefCount + " VerLib: "
					+ RoadBookReader.getLibVersion() + " VerMinimaApk: " + RoadBookReader.getMinApkVersion()
					+ " VerApk: " + AppUtils.getApkVersion(activity));
		}
	}

	/**
	 * Returns true only when no clamping was needed. The top row may be -1, and rows with index -1
	 * are drawn without marks or shade. With 50 pages, 6 whole rows and top 47, the top becomes
	 * 44.
	 */
	private static boolean clampPosition() {
		boolean emFimPlanilha = false;

		// check for last page
		if (firstRefIndex + fullRefCount > RoadBookReader.getPageCount()) {
			firstRefIndex = RoadBookReader.getPageCount() - fullRefCount;
			showToast("Fim da Planilha");
		} else {
			// check for before the beginning
			if (firstRefIndex < -1) {
				firstRefIndex = -1;
				showToast("Fim da Planilha");
			} else {
				emFimPlanilha = true;
			}
		}

		return emFimPlanilha;
	}

	private static void stepForward() {
		if (!shiftOffsetBack(1)) {
			showToast("Fim da Planilha");
		}
		refreshDisplay();
	}

	/**
	 * One page is the number of whole rows counted by the last layout.
	 */
	private static void scrollBackPage() {
		shiftOffset(fullRefCount);
		refreshDisplay();
	}

	private static void scrollForwardPage() {
		if (!shiftOffsetBack(fullRefCount)) {
			showToast("Fim da Planilha");
		}
		refreshDisplay();
	}

	/**
	 * This places the current reference refOffset rows below the top. With current 12 and offset
	 * 2, the top is 10.
	 */
	private static void alignToCurrent() {
		firstRefIndex = currentIndex
				- RoadBookConfig.getSettings().refOffset;
	}

	/**
	 * This does not call refreshDisplay, unlike startApontamento.
	 */
	private static void startFindMe() {
		currentScreen = ScreenMode.ME_ACHANDOx;
		updateDashBoard();
		mode = 1;
		updateStatusText2();
		updateToolbarVisibility();

	}

	private static void startApontamento() {
		currentScreen = ScreenMode.APONTAMENTOx;
		// The pointer starts on the current row, and the refresh then draws it.
		apontamentoIndex = currentIndex;
		mode = 1;
		updateStatusText2();
		updateDashBoard();
		updateToolbarVisibility();
		refreshDisplay();
	}


	/**
	 * The action is chosen through the ordinal map. Unmapped actions do nothing.
	 */
	private void handleCommand() {

		switch (getBotOpOrdinals()[RoadBookConfig.getSettings().getTouchAction().ordinal()]) {

			case 1:

				SoundManager.playSound(SoundCue.CANCELAR.getResId());
				break;

			case 2:

				enterMarkSelection(true);

				break;

			case 3:

				showConfigPopup();
				break;

			default:
				break;

		}


	}
}
