package br.com.talverel.eroadAutoBlue;

import static br.com.talverel.eroadAutoBlue.listeners.ColorRole.cteCor_CampoA;
import static br.com.talverel.eroadAutoBlue.listeners.ColorRole.cteCor_CampoB;
import static br.com.talverel.eroadAutoBlue.listeners.ColorRole.cteCor_CampoC;
import static br.com.talverel.eroadAutoBlue.listeners.ColorRole.cteCor_CampoD;
import static br.com.talverel.eroadAutoBlue.listeners.ColorRole.cteCor_RefDaVez;
import static br.com.talverel.eroadAutoBlue.listeners.ColorRole.cteCor_RefFutura;
import static br.com.talverel.eroadAutoBlue.listeners.ColorRole.cteCor_RefPassada;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.botoeiraFunctionOrdinals;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.cycleOptionOrdinals;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.extraHeightLabel;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.extraWidthLabel;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.fillFontSample;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.fontTypeOrdinals;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.generalMarginLabel;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.markTypeOrdinals;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.partialMarginLabel;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.ppset;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.screenPositionOrdinals;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.setPopupColor;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.timerOptionOrdinals;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.unitOrdinals;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.updateBotoeiraVisibility;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.updateExtraFieldsVisibility;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.talverel.eroadAutoBlue.bean.ProgramSettings;
import br.com.talverel.eroadAutoBlue.bean.StateFlags;
import br.com.talverel.eroadAutoBlue.listeners.RefDaVezColorClickListener;
import br.com.talverel.eroadAutoBlue.listeners.RefFuturaColorClickListener;
import br.com.talverel.eroadAutoBlue.listeners.FontPadraoCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.Font7SegCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.FontMatrixCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.ScreenEmptyCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.ScreenTopoCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.ScreenRightCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.Unit10mCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.Unit1mCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.BlueToggleListener;
import br.com.talverel.eroadAutoBlue.listeners.SecondaryUnit10mListener;
import br.com.talverel.eroadAutoBlue.listeners.SecondaryUnit1mListener;
import br.com.talverel.eroadAutoBlue.listeners.ExtraFields2CheckListener;
import br.com.talverel.eroadAutoBlue.listeners.ExtraFields3CheckListener;
import br.com.talverel.eroadAutoBlue.listeners.ViewRefreshCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.WidthSeekListener;
import br.com.talverel.eroadAutoBlue.listeners.HeightSeekListener;
import br.com.talverel.eroadAutoBlue.listeners.PaletteClickListenerD;
import br.com.talverel.eroadAutoBlue.listeners.PaletteClickListenerC;
import br.com.talverel.eroadAutoBlue.listeners.PaletteClickListenerB;
import br.com.talverel.eroadAutoBlue.listeners.FlagCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.PaletteClickListenerA;
import br.com.talverel.eroadAutoBlue.listeners.LineStyleSpinnerListener;
import br.com.talverel.eroadAutoBlue.listeners.FillStyleSpinnerListener;
import br.com.talverel.eroadAutoBlue.listeners.StrokeStyleSpinnerListener;
import br.com.talverel.eroadAutoBlue.listeners.BorderStyleSpinnerListener;
import br.com.talverel.eroadAutoBlue.listeners.NormalMarkCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.CupMarkCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.SingleFlagCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.PModeNineListener;
import br.com.talverel.eroadAutoBlue.listeners.PModeZeroListener;
import br.com.talverel.eroadAutoBlue.listeners.AcTrueListener;
import br.com.talverel.eroadAutoBlue.listeners.PModeEightListener;
import br.com.talverel.eroadAutoBlue.listeners.PModeTwoListener;
import br.com.talverel.eroadAutoBlue.listeners.NvgNoUseListener;
import br.com.talverel.eroadAutoBlue.listeners.NvgFiveSecListener;
import br.com.talverel.eroadAutoBlue.listeners.NvgTenSecListener;
import br.com.talverel.eroadAutoBlue.listeners.NvgTwentySecListener;
import br.com.talverel.eroadAutoBlue.listeners.NvgThirtySecListener;
import br.com.talverel.eroadAutoBlue.listeners.YFalseListener;
import br.com.talverel.eroadAutoBlue.listeners.YTrueListener;
import br.com.talverel.eroadAutoBlue.listeners.QSemFuncaoListener;
import br.com.talverel.eroadAutoBlue.listeners.AcFalseListener;
import br.com.talverel.eroadAutoBlue.listeners.QConfigurarListener;
import br.com.talverel.eroadAutoBlue.listeners.QModoMarcacaoListener;
import br.com.talverel.eroadAutoBlue.listeners.RRange20_10_5Listener;
import br.com.talverel.eroadAutoBlue.listeners.RRange30_20_10Listener;
import br.com.talverel.eroadAutoBlue.listeners.PaletteOpC50Listener;
import br.com.talverel.eroadAutoBlue.listeners.PaletteOpD100Listener;
import br.com.talverel.eroadAutoBlue.listeners.PaletteOpE200Listener;
import br.com.talverel.eroadAutoBlue.listeners.PaletteOpF300Listener;
import br.com.talverel.eroadAutoBlue.listeners.PaletteOpG500Listener;
import br.com.talverel.eroadAutoBlue.listeners.ToggleB3Listener;
import br.com.talverel.eroadAutoBlue.listeners.ModeZeroListener;
import br.com.talverel.eroadAutoBlue.listeners.ToggleC3Listener;
import br.com.talverel.eroadAutoBlue.listeners.ToggleUListener;
import br.com.talverel.eroadAutoBlue.listeners.ToggleCListener;
import br.com.talverel.eroadAutoBlue.listeners.ProgressTextListener;
import br.com.talverel.eroadAutoBlue.listeners.ProgressTextSecondListener;
import br.com.talverel.eroadAutoBlue.listeners.ToggleIListener;
import br.com.talverel.eroadAutoBlue.listeners.ModeOneListener;
import br.com.talverel.eroadAutoBlue.listeners.ModeTwoListener;
import br.com.talverel.eroadAutoBlue.listeners.ColorPreviewClickListener;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.paint.PaintView;
import br.com.talverel.eroadAutoBlue.sound.SoundCue;
import br.com.talverel.swipe.SwipeCallback;

/**
 * Suppresses deprecation warnings for calls such as Display.getWidth() and getHeight() used to
 * size the configuration popup.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends Activity implements SwipeCallback
{
	private static DisplayMetrics displayinfo;
	private static PaintView templineard;
	private static FrameLayout progressdummyv;
	private static int[] modeOrdinals;
	private static int[] stateOrdinals;
	private static int[] typeOrdinals;
	private static int[] kindOrdinals;
	private static int[] actionOrdinals;
	private static int[] statusOrdinals;
	private static final SoundCue DEFAULT_SOUND_CUE = SoundCue.BEEP;
	private static int pushuperr = 0;
	static StateFlags stateFlags = null;
	private static int ppVoiceFlashsLeft = 0;
	private static int ppVoiceFlashsRight = 0;
	private static int nGPSfixNumber = -1;
	private static final Handler hanfa = new MessageHandler();
	private static View.OnLongClickListener o1_longClickListenerA = new LongClickCorrector();
	private static View.OnClickListener o2_ClickListenerA = new DiscardCommandClickListener();
	private static View.OnClickListener onCancelClickListener = new ShortClickListener();
	private static View.OnLongClickListener o1_longClickListenerB = new LongClickListener();
	private static final Handler tickerha = new TickerHandler();
	private static final Handler penta = new PentaHandler();
	final Handler activityHandler = new ActivityHandler(this);

	/**
	 * Opens the full-screen configuration popup, working on a copy of the
	 * current settings.
	 */
	private void showConfigPopup()
	{
		PopupWindow pwindoC;
		DisplayMetrics dm;
		View layout;

		LayoutInflater inflater;
		Button btcfg;
		CheckBox ckbox1;
		CheckBox ckbox2;
		CheckBox ckbox3;
		SeekBar skb1;
		SeekBar skb2;
		TextView txv1;
		TextView txv2;

		// The color buttons below get these shared static display metrics rather than metrics read
		// from this window.
		dm = displayinfo;

		// The popup is shown before any control is wired, so an exception thrown after
		// showAtLocation leaves it open with only the earlier controls set up. The catch below
		// prints the trace and returns normally.
		try {
			// Every control in the popup reads from and writes to this fresh copy, so the live
			// settings returned by RoadBookConfig.getSettings() are never changed by this method.
			ppset = new ProgramSettings();
			RoadBookConfig.getSettings().copyTo(ppset);

			inflater = (LayoutInflater) MainActivity.this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			layout = inflater.inflate(R.layout.popup_configuracao,
					(ViewGroup) findViewById(R.popup.popup_root));

			Display display = getWindowManager().getDefaultDisplay();
			// The 1.0 factor keeps the popup at the full display size; a smaller factor would
			// shrink both dimensions by the same ratio.
			int width = (int) (display.getWidth() * 1.0);
			int height = (int) (display.getHeight() * 1.0);

			// The last argument makes the popup focusable, so it takes touch and key input,
			// including Back, away from the activity while it is shown.
			pwindoC = new PopupWindow(layout, width, height, true);
			pwindoC.showAtLocation(layout, Gravity.CENTER, 0, 0);

			boolean locked = RoadBookConfig.getSettings().locked;
			// This reads the live settings, not the copy, so the initial visibility follows what
			// was in force when the popup opened.
			updateBotoeiraVisibility(RoadBookConfig.getSettings().getEvoLink(), RoadBookConfig.getSettings(), layout);

			ImageView btconfig_salvar = (ImageView) layout
					.findViewById(R.popup.btn_config_sair_salvar);
			// The popup window is stored as the button's tag, so a handler holding only the
			// clicked view can get the window back from it.
			btconfig_salvar.setTag(pwindoC);

			ImageView btconfig_cancelar = (ImageView) layout
					.findViewById(R.popup.btn_config_sair_cancelar);
			btconfig_cancelar.setTag(pwindoC);

			ckbox1 = (CheckBox) layout.findViewById(R.popup.checkTemBT);
			// Throughout this method the checked state is set before the listener is attached.
			// Android fires OnCheckedChangeListener from setChecked, so attaching first would run
			// every listener once during setup.
			ckbox1.setChecked(ppset.locked);
			ckbox1.setOnCheckedChangeListener(new BlueToggleListener(layout));

			// ckbox1 is reused for a second checkbox; the first one keeps its own listener.
			ckbox1 = (CheckBox) layout
					.findViewById(R.popup.checkAceitaComandoBotoeira);
			ckbox1.setChecked(ppset.active);
			ckbox1.setOnCheckedChangeListener(new FlagCheckListener(layout));

			RadioButton radio1 = (RadioButton) layout.findViewById(R.popup.rbSentidoCima);
			RadioButton radio2 = (RadioButton) layout.findViewById(R.popup.rbSentidoDesce);
			// The two radio buttons mirror one boolean: true checks "Cima" and false checks
			// "Desce".
			if (ppset.visibleA) {
				radio1.setChecked(true);
			} else {
				radio2.setChecked(true);
			}
			radio1.setOnCheckedChangeListener(new AcTrueListener());
			radio2.setOnCheckedChangeListener(new AcFalseListener());

			RadioButton rg1 = (RadioButton) layout.findViewById(R.popup.rbLinha1);
			RadioButton rg2 = (RadioButton) layout.findViewById(R.popup.rbLinha2);
			RadioButton rg3 = (RadioButton) layout.findViewById(R.popup.rbLinha3);
			// Only 0, 1 and 2 are expected; any other stored value shows the middle option.
			switch (ppset.selected) {
			case 0:
				rg1.setChecked(true);
				break;
			case 1:
				rg2.setChecked(true);
				break;
			case 2:
				rg3.setChecked(true);
				break;
			default:
				rg2.setChecked(true);
				break;
			}
			rg1.setOnCheckedChangeListener(new ModeZeroListener());
			rg2.setOnCheckedChangeListener(new ModeOneListener());
			rg3.setOnCheckedChangeListener(new ModeTwoListener());

			btcfg = (Button) layout.findViewById(R.popup.btn_CorRefPassada);
			// Each color button is previewed through setPopupColor with its stored index and the
			// color role for that button.
			setPopupColor(ppset.offsetB, cteCor_RefPassada, layout);
			btcfg.setOnClickListener(new ColorPreviewClickListener(MainActivity.this, dm, layout));

			btcfg = (Button) layout.findViewById(R.popup.btn_CorRefDaVez);
			setPopupColor(ppset.offsetC, cteCor_RefDaVez, layout);
			btcfg.setOnClickListener(new RefDaVezColorClickListener(MainActivity.this, dm, layout));

			btcfg = (Button) layout.findViewById(R.popup.btn_CorRefFutura);
			setPopupColor(ppset.offsetA, cteCor_RefFutura, layout);
			btcfg.setOnClickListener(new RefFuturaColorClickListener(MainActivity.this, dm, layout));

			fillFontSample(ppset, layout);

			RadioButton rbFontKmAndroid = (RadioButton) layout
					.findViewById(R.popup.rbFontKm_Android);
			RadioButton rbFontKmLed7Seg = (RadioButton) layout
					.findViewById(R.popup.rbFontKm_Led7Seg);
			RadioButton rbFontKmLedMatrix = (RadioButton) layout
					.findViewById(R.popup.rbFontKm_LedMatrix);

			// The helper table turns the enum's ordinal into the case number used here. Any value
			// that the table does not map to 1, 2 or 3 shows the Android font.
			switch (fontTypeOrdinals()[ppset.getLedFont().ordinal()]) {
			case 1:
				rbFontKmAndroid.setChecked(true);
				break;
			case 2:
				rbFontKmLed7Seg.setChecked(true);
				break;
			case 3:
				rbFontKmLedMatrix.setChecked(true);
				break;
			default:
				rbFontKmAndroid.setChecked(true);
				break;
			}

			rbFontKmAndroid.setOnCheckedChangeListener(new FontPadraoCheckListener(layout));
			rbFontKmLed7Seg.setOnCheckedChangeListener(new Font7SegCheckListener(layout));
			rbFontKmLedMatrix.setOnCheckedChangeListener(new FontMatrixCheckListener(layout));

			RadioButton rb1 = (RadioButton) layout.findViewById(R.popup.rbTipoTelaVazia);
			RadioButton rb2 = (RadioButton) layout.findViewById(R.popup.rbTipoExtrasTopo);
			RadioButton rb3 = (RadioButton) layout.findViewById(R.popup.rbTipoExtrasDireita);
			// Values that don't map to 1, 2 or 3 show the "top" layout, not the empty screen.
			switch (screenPositionOrdinals()[ppset.getScreenTop().ordinal()]) {
			case 1:
				rb1.setChecked(true);
				break;
			case 2:
				rb2.setChecked(true);
				break;
			case 3:
				rb3.setChecked(true);
				break;
			default:
				rb2.setChecked(true);
				break;
			}
			rb1.setOnCheckedChangeListener(new ScreenEmptyCheckListener(layout));
			rb2.setOnCheckedChangeListener(new ScreenTopoCheckListener(layout));
			rb3.setOnCheckedChangeListener(new ScreenRightCheckListener(layout));

			rb1 = (RadioButton) layout
					.findViewById(R.popup.rbKmRegressivo_2Casa);
			rb2 = (RadioButton) layout
					.findViewById(R.popup.rbKmRegressivo_3Casa);
			// Only cases 2 and 3 are distinguished. Case 1 and any unmapped value fall back to the
			// first option, as in the block below.
			switch (unitOrdinals()[ppset.getFontTop().ordinal()]) {
			case 2:
				rb1.setChecked(true);
				break;
			case 3:
				rb2.setChecked(true);
				break;
			default:
				rb1.setChecked(true);
				break;
			}
			rb1.setOnCheckedChangeListener(new Unit10mCheckListener());
			rb2.setOnCheckedChangeListener(new Unit1mCheckListener());

			rb1 = (RadioButton) layout.findViewById(R.popup.rbKmHodom_2Casa);
			rb2 = (RadioButton) layout.findViewById(R.popup.rbKmHodom_3Casa);
			switch (unitOrdinals()[ppset.getFontBottom().ordinal()]) {
			case 2:
				rb1.setChecked(true);
				break;
			case 3:
				rb2.setChecked(true);
				break;
			default:
				rb1.setChecked(true);
				break;
			}
			rb1.setOnCheckedChangeListener(new SecondaryUnit10mListener());
			rb2.setOnCheckedChangeListener(new SecondaryUnit1mListener());

			RadioButton rgTelas2 = (RadioButton) layout
					.findViewById(R.popup.rbQtdeCampoTelaDir2);
			RadioButton rgTelas3 = (RadioButton) layout
					.findViewById(R.popup.rbQtdeCampoTelaDir3);
			RadioButton rgTelas4 = (RadioButton) layout
					.findViewById(R.popup.rbQtdeCampoTelaDir4);

			// Visibility of the extra-field controls is set from the copy before the count radio
			// is chosen.
			updateExtraFieldsVisibility(ppset, layout);
			// Counts of 2, 3 and 4 are expected; anything else shows 4.
			switch (ppset.heightLimit) {
			case 2:
				rgTelas2.setChecked(true);
				break;
			case 3:
				rgTelas3.setChecked(true);
				break;
			case 4:
				rgTelas4.setChecked(true);
				break;
			default:
				rgTelas4.setChecked(true);
				break;
			}

			rgTelas2.setOnCheckedChangeListener(new ExtraFields2CheckListener(layout));
			rgTelas3.setOnCheckedChangeListener(new ExtraFields3CheckListener(layout));
			rgTelas4.setOnCheckedChangeListener(new ViewRefreshCheckListener(layout));

			txv1 = (TextView) layout
					.findViewById(R.popup.textAlturaDadosExtras);
			skb1 = (SeekBar) layout
					.findViewById(R.popup.seekAlturaDadosExtras);
			// the bar covers 10..100, stored as an offset from 10
			skb1.setMax(90);
			// Offset example: a stored value of 45 gives progress 35. Android clamps progress to
			// 0..90, so stored values below 10 show as 10 and values above 100 show as 100. The
			// label still shows the raw value.
			skb1.setProgress(ppset.getMinWidth() - 10);

			// The label is filled once here from the stored value; after that the seek listener
			// keeps it up to date.
			txv1.setText(extraHeightLabel(ppset.getMinWidth()));
			skb1.setOnSeekBarChangeListener(new WidthSeekListener(txv1));

			txv2 = (TextView) layout
					.findViewById(R.popup.textLarguraDadosExtras);

			skb2 = (SeekBar) layout
					.findViewById(R.popup.seekLarguraDadosExtras);
			// the bar covers 20..100, stored as an offset from 20
			skb2.setMax(80);
			// Offset example: a stored value of 60 gives progress 40. Values outside 20..100 are
			// clamped on the bar but not in the label.
			skb2.setProgress(ppset.getMinHeight() - 20);
			txv2.setText(extraWidthLabel(ppset.getMinHeight()));

			skb2.setOnSeekBarChangeListener(new HeightSeekListener(txv2));

			btcfg = (Button) layout.findViewById(R.popup.btn_CorCampoD);
			// The four field color buttons use the same pattern as the reference colors above:
			// preview the stored index, then attach the palette listener for that field.
			setPopupColor(ppset.itemIndex, cteCor_CampoD, layout);
			btcfg.setOnClickListener(new PaletteClickListenerD(MainActivity.this, dm, layout));

			btcfg = (Button) layout.findViewById(R.popup.btn_CorCampoC);
			setPopupColor(ppset.lineIndex, cteCor_CampoC, layout);
			btcfg.setOnClickListener(new PaletteClickListenerC(MainActivity.this, dm, layout));

			btcfg = (Button) layout.findViewById(R.popup.btn_CorCampoB);
			setPopupColor(ppset.colIndex, cteCor_CampoB, layout);
			btcfg.setOnClickListener(new PaletteClickListenerB(MainActivity.this, dm, layout));

			btcfg = (Button) layout.findViewById(R.popup.btn_CorCampoA);
			setPopupColor(ppset.rowIndex, cteCor_CampoA, layout);
			btcfg.setOnClickListener(new PaletteClickListenerA(MainActivity.this, dm, layout));

			Spinner sp1 = (Spinner) layout.findViewById(R.popup.spinnerCampo1);
			// The spinner position is the enum ordinal, so each spinner's item list must stay in
			// the same order as the enum's constants.
			sp1.setSelection(ppset.getSourceA().ordinal());
			sp1.setOnItemSelectedListener(new LineStyleSpinnerListener());

			Spinner sp2 = (Spinner) layout.findViewById(R.popup.spinnerCampo2);
			sp2.setSelection(ppset.getSourceB().ordinal());
			sp2.setOnItemSelectedListener(new FillStyleSpinnerListener());

			Spinner sp3 = (Spinner) layout.findViewById(R.popup.spinnerCampo3);
			sp3.setSelection(ppset.getSourceC().ordinal());
			sp3.setOnItemSelectedListener(new StrokeStyleSpinnerListener());

			Spinner sp4 = (Spinner) layout.findViewById(R.popup.spinnerCampo4);
			sp4.setSelection(ppset.getSourceD().ordinal());
			sp4.setOnItemSelectedListener(new BorderStyleSpinnerListener());

			rb1 = (RadioButton) layout
					.findViewById(R.popup.rbTipoMarcacaoNormal);
			rb2 = (RadioButton) layout
					.findViewById(R.popup.rbTipoMarcacaoCup);
			switch (markTypeOrdinals()[ppset.getMarkKind().ordinal()]) {
			case 1:
				rb1.setChecked(true);
				break;
			case 2:
				rb2.setChecked(true);
				break;
			default:
				rb1.setChecked(true);
				break;
			}

			rb1.setOnCheckedChangeListener(new NormalMarkCheckListener());
			rb2.setOnCheckedChangeListener(new CupMarkCheckListener());

			RadioButton rbOriLandscape = (RadioButton) layout
					.findViewById(R.popup.rbOriLandscape);
			RadioButton rbOriLandscapeReverso = (RadioButton) layout
					.findViewById(R.popup.rbOriLandscapeReverso);

			RadioButton rbOriPortrait = (RadioButton) layout
					.findViewById(R.popup.rbOriPortrait);
			RadioButton rbOriPortraitReverso = (RadioButton) layout
					.findViewById(R.popup.rbOriPortraitReverso);

			RadioButton rbOriOrientacaoUser = (RadioButton) layout
					.findViewById(R.popup.rbOriOrientacaoUser);

			// The accepted values are 0, 1, 2, 8 and 9, matching the numbering of Android's
			// landscape, portrait, user, reverse-landscape and reverse-portrait screen
			// orientations. Any other value shows the user option.
			switch (ppset.modeIndex) {
			case 0:
				rbOriLandscape.setChecked(true);
				break;
			case 1:
				rbOriPortrait.setChecked(true);
				break;
			case 2:
				rbOriOrientacaoUser.setChecked(true);
				break;
			case 8:
				rbOriLandscapeReverso.setChecked(true);
				break;
			case 9:
				rbOriPortraitReverso.setChecked(true);
				break;
			default:
				rbOriOrientacaoUser.setChecked(true);
				break;
			}

			// Each orientation button has its own listener, one per stored value.
			rbOriPortrait.setOnCheckedChangeListener(new SingleFlagCheckListener());
			rbOriPortraitReverso
					.setOnCheckedChangeListener(new PModeNineListener());

			rbOriLandscape.setOnCheckedChangeListener(new PModeZeroListener());
			rbOriLandscapeReverso.setOnCheckedChangeListener(new PModeEightListener());

			rbOriOrientacaoUser.setOnCheckedChangeListener(new PModeTwoListener());

			RadioButton rbTmrNvgNaoUsar = (RadioButton) layout
					.findViewById(R.popup.rbTmrNvg_NaoUsar);
			RadioButton rbTmrNvg05Seg = (RadioButton) layout
					.findViewById(R.popup.rbTmrNvg_5seg);
			RadioButton rbTmrNvg10Seg = (RadioButton) layout
					.findViewById(R.popup.rbTmrNvg_10seg);
			RadioButton rbTmrNvg20Seg = (RadioButton) layout
					.findViewById(R.popup.rbTmrNvg_20seg);
			RadioButton rbTmrNvg30Seg = (RadioButton) layout
					.findViewById(R.popup.rbTmrNvg_30seg);

			// The helper table maps the timer enum to cases 1..5. Unmapped values show "não usar".
			switch (timerOptionOrdinals()[ppset.displayMode.ordinal()]) {
			case 1:
				rbTmrNvgNaoUsar.setChecked(true);
				break;
			case 2:
				rbTmrNvg05Seg.setChecked(true);
				break;
			case 3:
				rbTmrNvg10Seg.setChecked(true);
				break;
			case 4:
				rbTmrNvg20Seg.setChecked(true);
				break;
			case 5:
				rbTmrNvg30Seg.setChecked(true);
				break;
			default:
				rbTmrNvgNaoUsar.setChecked(true);
				break;
			}

			rbTmrNvgNaoUsar.setOnCheckedChangeListener(new NvgNoUseListener());
			rbTmrNvg05Seg.setOnCheckedChangeListener(new NvgFiveSecListener());
			rbTmrNvg10Seg.setOnCheckedChangeListener(new NvgTenSecListener());
			rbTmrNvg20Seg.setOnCheckedChangeListener(new NvgTwentySecListener());
			rbTmrNvg30Seg.setOnCheckedChangeListener(new NvgThirtySecListener());

			RadioButton rbBtnEstouClickSimples = (RadioButton) layout
					.findViewById(R.popup.rbBtnEstou_ClickSimples);
			RadioButton rbBtnEstouClickLongo = (RadioButton) layout
					.findViewById(R.popup.rbBtnEstou_ClickLongo);

			// true selects the long-click option and false selects the single click.
			if (ppset.showTotal) {
				rbBtnEstouClickLongo.setChecked(true);
			} else {
				rbBtnEstouClickSimples.setChecked(true);
			}

			rbBtnEstouClickSimples.setOnCheckedChangeListener(new YFalseListener());
			rbBtnEstouClickLongo.setOnCheckedChangeListener(new YTrueListener());

			RadioButton rbBotConfig = (RadioButton) layout
					.findViewById(R.popup.rbBotConfig);
			RadioButton rbBotModoMarcacao = (RadioButton) layout
					.findViewById(R.popup.rbBotModoMarcacao);
			RadioButton rbBotSemFuncao = (RadioButton) layout
					.findViewById(R.popup.rbBotSemFuncao);

			// Note the order of the cases: 1 is "sem função", 2 is "modo marcação" and 3 is
			// "config". Unmapped values show "sem função".
			switch (botoeiraFunctionOrdinals()[ppset.getOperation().ordinal()]) {
			case 1:
				rbBotSemFuncao.setChecked(true);
				break;
			case 2:
				rbBotModoMarcacao.setChecked(true);
				break;
			case 3:
				rbBotConfig.setChecked(true);
				break;
			default:
				rbBotSemFuncao.setChecked(true);
				break;
			}

			rbBotSemFuncao.setOnCheckedChangeListener(new QSemFuncaoListener());
			rbBotConfig.setOnCheckedChangeListener(new QConfigurarListener());
			rbBotModoMarcacao.setOnCheckedChangeListener(new QModoMarcacaoListener());

			RadioButton rbRegopA_20_10_5 = (RadioButton) layout
					.findViewById(R.popup.rbRegopA_20_10_5);
			RadioButton rbRegopB_30_20_10 = (RadioButton) layout
					.findViewById(R.popup.rbRegopB_30_20_10);
			RadioButton rbRegopC_50_30_10 = (RadioButton) layout
					.findViewById(R.popup.rbRegopC_50_30_10);
			RadioButton rbRegopD_100_50_20 = (RadioButton) layout
					.findViewById(R.popup.rbRegopD_100_50_20);
			RadioButton rbRegopE_200_100_50_20 = (RadioButton) layout
					.findViewById(R.popup.rbRegopE_200_100_50_20);
			RadioButton rbRegopF_300_200_100_50 = (RadioButton) layout
					.findViewById(R.popup.rbRegopF_300_200_100_50);
			RadioButton rbRegopG_500_300_100_50 = (RadioButton) layout
					.findViewById(R.popup.rbRegopG_500_300_100_50);

			// Cases 1..7 select the range options in the order declared above, A through G.
			switch (cycleOptionOrdinals()[ppset.getScaleMode().ordinal()]) {
			case 1:
				rbRegopA_20_10_5.setChecked(true);
				break;
			case 2:
				rbRegopB_30_20_10.setChecked(true);
				break;
			case 3:
				rbRegopC_50_30_10.setChecked(true);
				break;
			case 4:
				rbRegopD_100_50_20.setChecked(true);
				break;
			case 5:
				rbRegopE_200_100_50_20.setChecked(true);
				break;
			case 6:
				rbRegopF_300_200_100_50.setChecked(true);
				break;
			case 7:
				rbRegopG_500_300_100_50.setChecked(true);
				break;
			default:
				rbBotSemFuncao.setChecked(true);
				break;
			}

			rbRegopA_20_10_5.setOnCheckedChangeListener(new RRange20_10_5Listener());
			rbRegopB_30_20_10.setOnCheckedChangeListener(new RRange30_20_10Listener());
			rbRegopC_50_30_10.setOnCheckedChangeListener(new PaletteOpC50Listener());
			rbRegopD_100_50_20.setOnCheckedChangeListener(new PaletteOpD100Listener());
			rbRegopE_200_100_50_20.setOnCheckedChangeListener(new PaletteOpE200Listener());
			rbRegopF_300_200_100_50.setOnCheckedChangeListener(new PaletteOpF300Listener());
			rbRegopG_500_300_100_50.setOnCheckedChangeListener(new PaletteOpG500Listener());

			ckbox1 = (CheckBox) layout
					.findViewById(R.popup.checkTick);
			// Each of these checkboxes mirrors one boolean of the copy and writes it back through
			// its own listener.
			ckbox1.setChecked(ppset.autoSave);
			ckbox1.setOnCheckedChangeListener(new ToggleB3Listener());

			ckbox2 = (CheckBox) layout.findViewById(R.popup.checkSom);
			ckbox2.setChecked(ppset.showBorder);
			ckbox2.setOnCheckedChangeListener(new ToggleC3Listener());

			ckbox3 = (CheckBox) layout
					.findViewById(R.popup.checkSomRegCantadoProxRef);
			ckbox3.setChecked(ppset.visible);
			ckbox3.setOnCheckedChangeListener(new ToggleUListener());

			ckbox3 = (CheckBox) layout
					.findViewById(R.popup.checkSomRegCantadoProxTRC);
			ckbox3.setChecked(ppset.enabledC);
			ckbox3.setOnCheckedChangeListener(new ToggleCListener());

			txv2 = (TextView) layout.findViewById(R.popup.textMargemParcial);
			skb2 = (SeekBar) layout.findViewById(R.popup.seekMargemDireta);
			// No setMax is called for this bar or the next one, so their range comes from the
			// layout, and the stored value is used as the progress with no offset.
			skb2.setProgress(ppset.retries);
			txv2.setText(partialMarginLabel(ppset.retries));
			skb2.setOnSeekBarChangeListener(new ProgressTextListener(txv2));

			txv2 = (TextView) layout.findViewById(R.popup.textMargemGeral);

			skb2 = (SeekBar) layout.findViewById(R.popup.seekMargemGeral);

			skb2.setProgress(ppset.lastIndex);
			// Like the other labels, this one is set from the stored value at open time; the
			// listener updates it on later changes.
			txv2.setText(generalMarginLabel(ppset.lastIndex));
			skb2.setOnSeekBarChangeListener(new ProgressTextSecondListener(txv2));

			ckbox3 = (CheckBox) layout
					.findViewById(R.popup.checkDebugSilencioso);
			ckbox3.setChecked(ppset.enabledHead);
			ckbox3.setOnCheckedChangeListener(new ToggleIListener());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
