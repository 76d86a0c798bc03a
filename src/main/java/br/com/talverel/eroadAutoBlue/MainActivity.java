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
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.screenPositionOrdinals;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.setPopupColor;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.settings;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.timerOptionOrdinals;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.unitOrdinals;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.updateBotoeiraVisibility;
import static br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.updateExtraFieldsVisibility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.com.talverel.bluetooth.BluetoothLink;
import br.com.talverel.dialog.DialogUtils;
import br.com.talverel.editornum.EditorParams;
import br.com.talverel.editornum.NumericEditor;
import br.com.talverel.eroadAutoBlue.bean.ColorScheme;
import br.com.talverel.eroadAutoBlue.bean.CountdownData;
import br.com.talverel.eroadAutoBlue.bean.ProgramSettings;
import br.com.talverel.eroadAutoBlue.bean.StateFlags;
import br.com.talverel.eroadAutoBlue.bean.ViewPanel;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.datalog.DataLogAdapter;
import br.com.talverel.eroadAutoBlue.datalog.LogStore;
import br.com.talverel.eroadAutoBlue.download.DownloadThread;
import br.com.talverel.eroadAutoBlue.download.KmEntry;
import br.com.talverel.eroadAutoBlue.download.KmTable;
import br.com.talverel.eroadAutoBlue.download.LookupUtil;
import br.com.talverel.eroadAutoBlue.license.LicenseBlockBuilder;
import br.com.talverel.eroadAutoBlue.license.LicenseInfo;
import br.com.talverel.eroadAutoBlue.listeners.AcFalseListener;
import br.com.talverel.eroadAutoBlue.listeners.AcTrueListener;
import br.com.talverel.eroadAutoBlue.listeners.BlueToggleListener;
import br.com.talverel.eroadAutoBlue.listeners.BorderStyleSpinnerListener;
import br.com.talverel.eroadAutoBlue.listeners.ColorPreviewClickListener;
import br.com.talverel.eroadAutoBlue.listeners.CupMarkCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.ExtraFields2CheckListener;
import br.com.talverel.eroadAutoBlue.listeners.ExtraFields3CheckListener;
import br.com.talverel.eroadAutoBlue.listeners.FillStyleSpinnerListener;
import br.com.talverel.eroadAutoBlue.listeners.FlagCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.Font7SegCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.FontMatrixCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.FontPadraoCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.HeightSeekListener;
import br.com.talverel.eroadAutoBlue.listeners.LineStyleSpinnerListener;
import br.com.talverel.eroadAutoBlue.listeners.MarkPopupConfig;
import br.com.talverel.eroadAutoBlue.listeners.ModeOneListener;
import br.com.talverel.eroadAutoBlue.listeners.ModeTwoListener;
import br.com.talverel.eroadAutoBlue.listeners.ModeZeroListener;
import br.com.talverel.eroadAutoBlue.listeners.NormalMarkCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.NvgFiveSecListener;
import br.com.talverel.eroadAutoBlue.listeners.NvgNoUseListener;
import br.com.talverel.eroadAutoBlue.listeners.NvgTenSecListener;
import br.com.talverel.eroadAutoBlue.listeners.NvgThirtySecListener;
import br.com.talverel.eroadAutoBlue.listeners.NvgTwentySecListener;
import br.com.talverel.eroadAutoBlue.listeners.OrganizerPopup;
import br.com.talverel.eroadAutoBlue.listeners.PModeEightListener;
import br.com.talverel.eroadAutoBlue.listeners.PModeNineListener;
import br.com.talverel.eroadAutoBlue.listeners.PModeTwoListener;
import br.com.talverel.eroadAutoBlue.listeners.PModeZeroListener;
import br.com.talverel.eroadAutoBlue.listeners.PaletteClickListenerA;
import br.com.talverel.eroadAutoBlue.listeners.PaletteClickListenerB;
import br.com.talverel.eroadAutoBlue.listeners.PaletteClickListenerC;
import br.com.talverel.eroadAutoBlue.listeners.PaletteClickListenerD;
import br.com.talverel.eroadAutoBlue.listeners.PaletteOpC50Listener;
import br.com.talverel.eroadAutoBlue.listeners.PaletteOpD100Listener;
import br.com.talverel.eroadAutoBlue.listeners.PaletteOpE200Listener;
import br.com.talverel.eroadAutoBlue.listeners.PaletteOpF300Listener;
import br.com.talverel.eroadAutoBlue.listeners.PaletteOpG500Listener;
import br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper;
import br.com.talverel.eroadAutoBlue.listeners.ProgressTextListener;
import br.com.talverel.eroadAutoBlue.listeners.ProgressTextSecondListener;
import br.com.talverel.eroadAutoBlue.listeners.QConfigurarListener;
import br.com.talverel.eroadAutoBlue.listeners.QModoMarcacaoListener;
import br.com.talverel.eroadAutoBlue.listeners.QSemFuncaoListener;
import br.com.talverel.eroadAutoBlue.listeners.RRange20_10_5Listener;
import br.com.talverel.eroadAutoBlue.listeners.RRange30_20_10Listener;
import br.com.talverel.eroadAutoBlue.listeners.RefDaVezColorClickListener;
import br.com.talverel.eroadAutoBlue.listeners.RefFuturaColorClickListener;
import br.com.talverel.eroadAutoBlue.listeners.ScreenEmptyCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.ScreenRightCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.ScreenTopoCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.SecondaryUnit10mListener;
import br.com.talverel.eroadAutoBlue.listeners.SecondaryUnit1mListener;
import br.com.talverel.eroadAutoBlue.listeners.SingleFlagCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.StrokeStyleSpinnerListener;
import br.com.talverel.eroadAutoBlue.listeners.ToggleB3Listener;
import br.com.talverel.eroadAutoBlue.listeners.ToggleC3Listener;
import br.com.talverel.eroadAutoBlue.listeners.ToggleCListener;
import br.com.talverel.eroadAutoBlue.listeners.ToggleIListener;
import br.com.talverel.eroadAutoBlue.listeners.ToggleUListener;
import br.com.talverel.eroadAutoBlue.listeners.Unit10mCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.Unit1mCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.ViewRefreshCheckListener;
import br.com.talverel.eroadAutoBlue.listeners.WidthSeekListener;
import br.com.talverel.eroadAutoBlue.listeners.YFalseListener;
import br.com.talverel.eroadAutoBlue.listeners.YTrueListener;
import br.com.talverel.eroadAutoBlue.options.DetailMarkType;
import br.com.talverel.eroadAutoBlue.options.DetectorType;
import br.com.talverel.eroadAutoBlue.options.MarkType;
import br.com.talverel.eroadAutoBlue.options.OrganizerFunction;
import br.com.talverel.eroadAutoBlue.options.PartialGroupMark;
import br.com.talverel.eroadAutoBlue.options.ScreenLayout;
import br.com.talverel.eroadAutoBlue.options.ScreenMode;
import br.com.talverel.eroadAutoBlue.options.TouchAction;
import br.com.talverel.eroadAutoBlue.paint.PaintColor;
import br.com.talverel.eroadAutoBlue.paint.PaintManager;
import br.com.talverel.eroadAutoBlue.paint.PaintView;
import br.com.talverel.eroadAutoBlue.paint.PenType;
import br.com.talverel.eroadAutoBlue.progress.ProgressRanges;
import br.com.talverel.eroadAutoBlue.progress.VoiceAlert;
import br.com.talverel.eroadAutoBlue.screen.ScreenSizeCheck;
import br.com.talverel.eroadAutoBlue.sound.SoundCue;
import br.com.talverel.eroadAutoBlue.storage.BitmapFileStore;
import br.com.talverel.eroadAutoBlue.storage.BotStatusOps;
import br.com.talverel.eroadAutoBlue.options.ProgressTarget;
import br.com.talverel.eroadAutoBlue.ui.LayoutApplier;
import br.com.talverel.eroadAutoBlue.ui.LayoutHolderOne;
import br.com.talverel.eroadAutoBlue.ui.LayoutHolderThree;
import br.com.talverel.eroadAutoBlue.ui.LayoutHolderTwo;
import br.com.talverel.eroadAutoBlue.ui.OrientationHelper;
import br.com.talverel.eroadAutoBlue.ui.ScaleUtil;
import br.com.talverel.eroadAutoBlue.ui.ViewBinder;
import br.com.talverel.eroadAutoBlue.util.FileConstants;
import br.com.talverel.eroadAutoBlue.util.StatusPanel;
import br.com.talverel.eroadAutoBlue.util.ViewAppender;
import br.com.talverel.fileselector.FileDialog;
import br.com.talverel.inifile.IniFileIo;
import br.com.talverel.log.TotemLogger;
import br.com.talverel.layout.LayoutParamsUtil;
import br.com.talverel.licenca.AvisoListener;
import br.com.talverel.licenca.VerificadorLicenca;
import br.com.talverel.licence.expiry.LicenseCache;
import br.com.talverel.licence.expiry.LicenseRecord;
import br.com.talverel.licence.warning.LicenseWarner;
import br.com.talverel.licence.warning.LicenseWarningCallback;
import br.com.talverel.licence.warning.LicenseWarningReason;
import br.com.talverel.link.DeviceInfo;
import br.com.talverel.link.DeviceSelection;
import br.com.talverel.link.LinkType;
import br.com.talverel.model.BitmapLoader;
import br.com.talverel.model.DisplayState;
import br.com.talverel.model.ErrorCode;
import br.com.talverel.model.ProductType;
import br.com.talverel.model.RectHolder;
import br.com.talverel.model.RoadBookReader;
import br.com.talverel.model.TouchPoint;
import br.com.talverel.navigation.MovementClassifier;
import br.com.talverel.p.BorderDrawable;
import br.com.talverel.p.BorderStyle;
import br.com.talverel.p.ShapeFactory;
import br.com.talverel.p.Vtf;
import br.com.talverel.packUtilsTotem.AssetCopier;
import br.com.talverel.packUtilsTotem.DateUtils;
import br.com.talverel.packUtilsTotem.DensityUtils;
import br.com.talverel.packUtilsTotem.HexUtils;
import br.com.talverel.packUtilsTotem.Flags;
import br.com.talverel.packUtilsTotem.ImageViewPaint;
import br.com.talverel.packUtilsTotem.StringUtils;
import br.com.talverel.resource.FontManager;
import br.com.talverel.resource.ResourceFiles;
import br.com.talverel.resources.Outbox;
import br.com.talverel.sound.SoundManager;
import br.com.talverel.sound.BlueSoundAction;
import br.com.talverel.storage.StoragePaths;
import br.com.talverel.swipe.SwipeCallback;
import br.com.talverel.swipe.SwipeDirection;
import br.com.talverel.swipe.SwipeEvent;
import br.com.talverel.swipe.SwipeTouchListener;
import br.com.talverel.timer.TimerThread;
import br.com.talverel.time.TimeFormatter;
import br.com.talverel.timer2.SoundTimer;
import br.com.talverel.util.AppUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Map;

/**
 * This is the main screen: it handles the options menu, the paint editing buttons and the
 * per-position tool buttons. Most state is static, so it is shared by every instance and survives
 * activity recreation.
 * Almost all screen state lives in static fields, so there is a single set of reference rows, and
 * the synchronized static update methods all lock on this class.
 * Suppresses deprecation warnings for calls such as Display.getWidth() and getHeight() used to
 * size the configuration popup.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends Activity implements SwipeCallback {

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
  public static Bitmap bitmapQ;
  public static Bitmap bitmapR;
  /**
   * Static copy of the running activity, set first thing in onCreate; several static methods check
   * it for null before using it as the context for toasts, dialogs and the paint view.
   */
  static Activity activity;
  /**
   * Reset when the link reports a new connection and after a file is picked;
   * LicenseBlockBuilder.buildHeader reads it to build the block sent in the connection handshake.
   */
  private static LicenseInfo licenseInfo;
	/**
	 * Access state of the open road book, filled from its .udg file in openRoadBook. While isReady
	 * is false, rows past RoadBookReader.getInfo().count are covered by a notice and the password
	 * menu item stays visible.
	 */
	static StateFlags accessControl;
  /**
   * Display size filled in onCreate and read again in onConfigurationChanged; widthPixels is the
   * base for every row width and the right region, heightPixels for the km log height.
   */
  private static DisplayMetrics displayMetrics;
  /**
   * Same object as LayoutHolderTwo.container, since both are assigned from one findViewById in
   * onCreate, so the dashboard that showKitConfigView places there is what updateKitVisibility
   * shows or hides.
   */
  private static LinearLayout kitLayout;
  private static LinearLayout toolbarLayout;
  private static TextView infoText;
  private static LinearLayout referencePanel;
  /**
   * Holds the ten inflated reference rows in order, so child k is pageViews[k].rowView; its height
   * is the budget layoutReferences uses to count whole rows, and it carries the swipe listener.
   */
  private static LinearLayout referenceContainer;
  private static boolean layoutPending;
  private static int layoutWidth;
  private static int layoutHeight;
  private static int panelWidth;
  private static int panelHeight;
	/**
	 * Left null in onCreate; the hardware version packet runs checkLicense only while this is
	 * non-null, because checkLicense reads its rastreadorUso.
	 */
	static VerificadorLicenca dataLoader;
    /**
     * Auto-return timer posting to navReturnHandler; made in onResume, stopped in onPause, and
     * restarted or reset by updateAlarmTimer on touches, buttons and board commands, so
     * updateAlarmTimer relies on onResume having run.
     */
    private static TimerThread navReturnTimer;
    /**
     * Timer created after each file load that posts to afterOpenHandler; openRoadBook stops the
     * previous one before replacing it.
     */
    static TimerThread afterOpenTimer;
  /**
   * Reference index shown in row 0, so row k shows firstRefIndex + k. The value -1 is allowed and
   * leaves row 0 as an empty placeholder; clampPosition keeps it at most the page count minus
   * fullRefCount.
   */
  private static int firstRefIndex;
  /**
   * Reference the vehicle is at; change it through setCurrentIndex so the search range, segments
   * and refresh flags in activeSession follow it.
   */
  static int currentIndex;
    /**
     * Moved one step at a time by scrollPage and kept within 0 and the page count minus one;
     * startApontamento starts it at currentIndex and board key F2 makes it the current reference.
     */
    private static int apontamentoIndex; // usada em pontamento
  /**
   * Number of rows that fitted whole in referenceContainer in the last layoutReferences pass. It
   * is the page size for page scrolling and the window size clampPosition keeps inside the book;
   * it stays 0 until the container has a height.
   */
  private static int fullRefCount;
	// =============================	objetos do Layout
	private static RectHolder kitPilotoView;
    /**
     * Bound again by bindKitConfigViews after each applyScreenLayout, so they refer to the
     * dashboard view currently placed on screen.
     */
    private static TextView modeLabel, statusText, statusRightText;
    /**
     * Lock toggle image; btnTravarOnClick presses or releases it to match travado.
     */
    private static ImageViewPaint travarButton;
    /**
     * Debug text views from the main layout; processPacket writes hex dumps and decoded values of
     * incoming packets to them.
     */
    private static TextView debugText;
    private static TextView debugTextB;
    private static TextView debugTextA;
    private static TextView debugTextD;
    // debug lines go to Totem/Debug/DebugLog_<date>.txt
    private static final TotemLogger debugLog = new TotemLogger("DebugLog");
  /**
   * Drawing surface of the open paint editor, created by updateReferencePaint for the edited row
   * and cleared by removePaintView, so it is non-null only while a reference is being painted.
   */
  private static PaintView bitmapSource;
  /**
   * Row frame that holds bitmapSource; removePaintView uses it to detach the editor and treats
   * null as no editor open.
   */
  private static FrameLayout markerContainer;
  /**
   * Lazily built tables from enum ordinal to switch case number, one per enum;
   * getMarkerGroupOrdinals describes how they are filled.
   */
  private static int[] directionOrdinals;
  private static int[] markerGroupOrdinals;
  private static int[] markerTypeOrdinals;
  private static int[] clickOrdinals;
  private static int[] rowsG;

    /**
     * Dashboard fields and labels bound by bindKitConfigViews. dataValueA to D show the sources
     * chosen in the settings and are refreshed on each decoded kit frame; processPacket checks the
     * data fields for null in case no dashboard was bound.
     */
    public static Vtf dataValueA, dataValueB, dataValueC, dataValueD, buttonLabelText, progressProxRefLabel, progressProxTrcLabel, labelA, labelB, labelC, labelD;
    /**
     * Border views around the four data fields, handed to LayoutApplier for placement.
     */
    public static View borderA, borderB, borderC, borderD;
    /**
     * Countdown progress images, the configurable button image, and the arrow that processPacket
     * picks from the segment classification.
     */
    public static ImageView progressProxRefImage, progressProxTrcImage, configurableButtonImage, arrowImage;

	// currentScreen shows what screen is being displayed
  public static ScreenMode currentScreen;
  public static Bitmap bitmapA;
  /**
   * Image for the here button placed on each row in ONDE_ESTOU.
   */
  public static Bitmap hereBitmap;
	/**
	 * Tick drawn on past references; layoutReferences also uses it as the row bitmap when a bitmap
	 * is missing and no activity exists.
	 */
	public static Bitmap tickBitmap;
	/**
	 * Image for the pointer shown on the row of apontamentoIndex in APONTAMENTOx.
	 */
	public static Bitmap pointerBitmap;
	// countdown progress images 0..9 and the one for any other step (ViewBinder.showIndicatorImage)
	public static Bitmap valueBitmap0, valueBitmap1, valueBitmap2, valueBitmap3, valueBitmap4,
			valueBitmap5, valueBitmap6, valueBitmap7, valueBitmap8, valueBitmap9, fallbackBitmap;

	/**
	 * Numeric editor made in onCreate and shown for the road book password prompt.
	 */
	public static NumericEditor customEditor = null;

  /**
   * Played when a reference is confirmed from the here button or the pointer.
   */
  private static final SoundCue confirmSound = SoundCue.BEEP;
  /**
   * Played when board key F3 returns to navigation.
   */
  static final SoundCue beepMemeSound = SoundCue.NB_beep_MEME;
  /**
   * Played when board key F2 confirms the pointed reference.
   */
  private static final SoundCue beepSound = SoundCue.BEEP;

  /**
   * Set after a road book opens without an exception and cleared when opening throws.
   */
  private static boolean markingActive = false;
  /**
   * Counts decoded kit frames; updateDistanceAlarms runs on every fourth one and resets it, so a
   * direct call to that method also restarts the count.
   */
  private static byte refreshCounter = 0;
	/**
	 * Lock state toggled by btnTravarOnClick; on NAVEGACAO it makes left, right and down swipes
	 * play the cancel sound instead of entering find-me.
	 */
	private static boolean travado = false;
	// toolsHeight is used to reserve space for toolbar
  private static int toolsHeight = 0;
	// toolsVisible is when tool bar is used
  private static boolean toolsVisible = false;
    /**
     * Set in onResume and initScreen; the next decoded kit frame then replays voice alerts, the
     * arrow and the progress images as if the reference had changed, and clears it.
     */
    private static boolean forceRedraw;
    private static boolean isBusy = false;
    private static int pageSize;
    private static int currentPage;
	/**
	 * updateStatusText2 turns this value into the colored mode label.
	 */
	private static int mode = 0;  // 0 = erro; 1=manual; 2 = automatico

	/**
	 * Font for the LED-style readouts, taken from FontManager for the configured LED font;
	 * refreshConnection reloads it after the settings change.
	 */
	public static Typeface typeface = null;
    /**
     * Swipe detector attached to referenceContainer that reports to onSwipe.
     */
    static SwipeTouchListener swipeDetector;
    private static int screenState;

  public static FrameLayout mainFrame = null;
	/**
	 * Kit frame bound in bindKitConfigViews and handed to LayoutApplier.
	 */
	public static FrameLayout kitPilotoFrame = null;

	/**
	 * Pixel width of the right region while it is shown, 0 when hidden; layoutReferences subtracts
	 * it from the screen width so rows stay in the left region.
	 */
	private static int rightRegionWidth = 0;
    static ColorScheme activeSession = null; // obj que contem dados de trc e km
  /**
   * How many references were in alarm range in the previous updateDistanceAlarms pass; the alarm
   * sound plays only when this was 0, so it sounds once on entering range and not on each pass.
   */
  private static int alarmCount = 0;
  /**
   * Count of replies from the remote board, reset by the debug clear button and printed in the
   * connection log.
   */
  private static int rxFromEvoCount = 0;
  private static int scrollOffset = 0;
  private static byte pendingCommand = -1;
  private static int pageStart = 0;
  private static int pageEnd = 0;
  private static int markCount = 0;
  private static byte commandState = 0;
    private static int lastRefIndex;
    /**
     * Sequence byte of sendMarkerCommand packets, cycling from 1 to 100; all five copies of one
     * marker carry the same value.
     */
    private static byte sequenceCounter = 0;
    /**
     * Counts button box key presses; the debug clear button resets it.
     */
    private static int beepCount = 0;
    /**
     * Sequence byte of the last accepted button box command; a packet carrying the same byte is
     * ignored, so a repeated send acts once. It starts at -1, so the first command is taken unless
     * it also carries -1.
     */
    private static byte lastCmdByte = -1;
    /**
     * Counts every button box packet, accepted or not, for the connection log.
     */
    private static int botoeiraIconCount = 0;
    /**
     * Counts kit position frames, including those dropped for a wrong length.
     */
    private static int frameCount95 = 0;
    /**
     * Received byte count printed in the connection log and zeroed by the debug clear button.
     */
    private static int bytesRxCount = 0;
	private static int pushuperr = 0;
	private static int ppVoiceFlashsLeft = 0;
	private static int ppVoiceFlashsRight = 0;
	private static int nGPSfixNumber = -1;

	/**
	 * Mode label colors loaded from resources in onCreate and used by updateStatusText2.
	 */
	private static int colorRosaEscuro;
	private static int colorError;
	private static int colorAmarelo;
	private static int colorAuto;

	/**
	 * Always holds exactly 10 rows. Every update loop below hard-codes 10, so changing this length
	 * means changing those loops too.
	 * Row i always shows reference firstRefIndex + i, for i from 0 to 9.
	 * Ten entries, matching the fixed loop in refreshMarkViews; every slot must be filled before
	 * that runs.
	 */
	private static OrientationHelper[] pageViews = new OrientationHelper[10];

  private static int pageCount = 0;

    // Layout Log/Organizador
	static ListView kmLogList = null;
    /**
     * Adapter over LogStore.pending that feeds the km log list.
     */
    private static DataLogAdapter listaKmAdapter;
    /**
     * Container of the km log list; setupKmLogView binds it and resizeKmLogLayout sizes it, so
     * setupKmLogView has to run first.
     */
    private static LinearLayout kmLogLayout;

    static int currRefActive;

    private static int kitPilotoIconsQty = 0;

    // Botoeira
    private static int botoeiraIconsQty = 0;
    private static int boardCommand_Qty = 0;

  /**
   * One-shot flags. setCurrentIndex sets refreshCurrent when the reference moves to another
   * segment and refreshNext when the index changes; the next decoded kit frame uses them to replay
   * voice alerts and the arrow, then clears both.
   */
  private static boolean refreshCurrent = true;
  private static boolean refreshNext = true;

  /**
   * Last reference chosen through selectPaintIndex; enterMarkSelection puts it back to -1, so on a
   * fresh selection screen any reference counts as a new choice.
   */
  private static int lastMarkedRef = -1;
  /**
   * Reference whose drawing is being edited; saveOverlayBitmap, paintLimpar and paintQuadrado all
   * act on this index.
   */
  private static int currentMarkId = -1;
  /**
   * Reference whose row holds the live PaintView, or -1 when none does; updateReferencePaint
   * creates a view only while it is -1, which keeps to one editor at a time.
   */
  private static int frameRef = -1;

	/**
	 * Handler given to BluetoothLink.init in onCreate to receive link events.
	 */
	private static final Handler linkHandler = new MainActivityHandler();
	private static View.OnLongClickListener correctorLongClickListener = new LongClickCorrector();
	private static View.OnClickListener discardClickListener = new DiscardCommandClickListener();
	/**
	 * Shared listeners set on the pointer and here buttons; the reference to act on travels in
	 * each view's tag.
	 */
	private static View.OnClickListener shortClickListener = new ShortClickListener();
	private static View.OnLongClickListener longClickListener = new LongClickListener();
	/**
	 * Message target of afterOpenTimer.
	 */
	private static final Handler afterOpenHandler = new MainMessageHandler();
	/**
	 * Message target of navReturnTimer.
	 */
	private static final Handler navReturnHandler = new NavigationTimeoutHandler();

  /**
   * Sensor service; the debug finish menu item unregisters sensorListener from it.
   */
  private SensorManager sensorManager;
    private SensorNoOpListener sensorListener;
    /**
     * Start-up timer that runs RoadBookStartCallback, made and started in onCreate.
     */
    SoundTimer bluetoothLink;
    /**
     * LicencaAvisoListener made in onCreate.
     */
    AvisoListener btStatus;
    /**
     * Exit timer running ExitCallback; its thread starts in onCreate, but startScanner is what
     * starts the timer itself.
     */
    SoundTimer bluetoothScanner;
  private boolean resumed = false;
    private boolean cliqueLongo = false;
    /**
     * True once a SENHA entry exists in the bot settings or the registration screen returns result
     * 107; the about box reports it.
     */
    private boolean registered = false;

  /**
   * Per-instance handler that postMessage sends to; MainErrorHandler receives the messages.
   */
  final Handler uiHandler = new MainErrorHandler(this);

  /**
   * Shows or hides kitLayout. It shows only on NAVEGACAO or APONTAMENTOx
   * with BluetoothLink.optionEnabled set; any other screen, including one not listed, hides it.
   * currentScreen must be non-null.
   */
  private static void updateKitVisibility() {
      boolean showKit = false;

      if (currentScreen.equals(ScreenMode.NAVEGACAO)) {
          showKit = true;
      } else if (currentScreen.equals(ScreenMode.ME_ACHANDOx)) {
          showKit = false;
      } else if (currentScreen.equals(ScreenMode.ONDE_ESTOU)) {
          showKit = false;
      } else if (currentScreen.equals(ScreenMode.APONTAMENTOx)) {
          showKit = true;
      } else if (currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT)) {
          showKit = false;
      } else if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_NORMAL)) {
          showKit = false;
      } else if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_CUP)) {
          showKit = false;
      }

      if ((showKit) && (BluetoothLink.optionEnabled))
          kitLayout.setVisibility(View.VISIBLE);
      else
          kitLayout.setVisibility(View.GONE);
  }

	/**
	 * Inflates one referencia row per pageViews slot and adds them to referenceContainer in the
	 * same order, so slot k and child k match. The container is cleared first, so a second call
	 * replaces the rows instead of adding more. Every update method dereferences
	 * pageViews[k].rowView, so this must run before the first refreshDisplay; layoutReferences
	 * fills the layout params later.
	 */
	private void createReferenceViews() {
        LayoutInflater inflater;
        int i;

        View v;
        referenceContainer.removeAllViews();
        OrientationHelper page;
        for (i = 0; i < pageViews.length; i++) {

            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the row takes its layout params from
            // referenceContainer when it is added below.
            v = inflater.inflate(R.layout.referencia, null);

            page = new OrientationHelper();
            page.rowView = v;
            pageViews[i] = page;

            referenceContainer.addView(page.rowView);
        }
    }

	/**
	 * Returns the fixed row count, 10, matching the ten slots of pageViews that the update loops
	 * walk.
	 */
	private static synchronized int getReferenceCount() {
    int validCount = 10;

		return validCount;
	}


  /**
   * Per row, shows the free-hand paint button, the selection shade, the live paint editor and the
   * saved drawing according to the screen. It reads cellParams and padding from pageViews, so
   * layoutReferences must have run; it is called from there and directly when only the paint state
   * changes.
   */
  private static synchronized void updateReferencePaint() {
		getReferenceCount();

	  for (int k = 0; k < 10; k++) {
      int refIndex = firstRefIndex + k;
      View rowView = pageViews[k].rowView;
      ImageView btnPaint = (ImageView) rowView.findViewById(R.referencia.btn_paint_mao_livre);

			// Paint button shows on the normal selection screen for any real reference, and while
			// editing on each other reference when the mark kind is NORMAL, so another row can be
			// picked without leaving the editor. Its tag holds the index that
			// referenciaPaintMaoLivreClick reads; the placeholder row -1 never gets one.
			if ((refIndex >= 0) && ((currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT) && (currentMarkId != refIndex) && (RoadBookConfig.getSettings().getMarkKind() == MarkType.CTE_MARK_NORMAL)) || (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_NORMAL)))) {
				btnPaint.setTag(refIndex);
        btnPaint.setVisibility(View.VISIBLE);
			} else {

				btnPaint.setVisibility(View.GONE);
			}

      ImageView muro_selecao = (ImageView) rowView.findViewById(R.referencia.paint_sombra);

			// Selection shade over the rows that can be chosen; while editing it covers every row
			// except the edited one, which stays clear for drawing.
			if ((refIndex != -1) && (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_NORMAL) || (currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT) && (refIndex != currentMarkId)))) {
				muro_selecao.setLayoutParams(pageViews[k].cellParams);
        muro_selecao.setVisibility(View.VISIBLE);
      } else {
        muro_selecao.setVisibility(View.GONE);
			}

			// For the edited row an editor is built only if none exists yet; afterwards frameRef
			// holds this index, so later passes keep the existing editor instead of stacking
			// another.
			if ((currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT)) && (currentMarkId == refIndex)) {
        if (frameRef == -1) {
          FrameLayout.LayoutParams pva = pageViews[k].cellParams;

					// The PaintView needs a context; without activity no editor is made and
					// frameRef stays -1, so the next pass tries again.
					if (activity != null) {
						frameRef = refIndex;
            markerContainer = (FrameLayout) rowView.findViewById(R.referencia.main_frame);
						// The editor starts with the last color and pen type kept in the settings,
						// which paintColorSelected and paintPenSelected update.
						bitmapSource = new PaintView(activity, RoadBookConfig.getSettings().getPaintColor(), RoadBookConfig.getSettings().getPenType(), new NoOpCallback());
						markerContainer.addView(bitmapSource);
            bitmapSource.setLayoutParams(pva);
					}
				}
			}

			// Saved drawing for this reference; it is shown whether or not an editor sits on the
			// row.
			Bitmap paintBitmap = BitmapFileStore.loadBitmap(refIndex);
			ImageView imgPaint = (ImageView) rowView.findViewById(R.referencia.img_marcacao_paint);

			if ((paintBitmap != null) && (refIndex != -1)) {
        imgPaint.setDrawingCacheEnabled(false);
        // Padding equal to the row border width lines the drawing up with the reference image
        // inside its border.
        imgPaint.setPadding(pageViews[k].padding, pageViews[k].padding, pageViews[k].padding, pageViews[k].padding);
        imgPaint.setLayoutParams(pageViews[k].cellParams);
        imgPaint.setImageBitmap(paintBitmap);
        imgPaint.setVisibility(View.VISIBLE);
      } else {
        imgPaint.setVisibility(View.GONE);
      }
    }
  }


    /**
     * Recomputes every row's tool strip, CUP label and warning frame for the current screen. toolsVisible
     * ends as the state of the last row handled. toolsHeight keeps the last nonzero tool strip
     * height, because a row not yet laid out reports 0.
     */
    private static synchronized void updateCupTools() {
        String markText;
        boolean extraOdd;
        boolean leftFlag;
        boolean rightFlag;
        byte typeId;
        byte extraCount;
        FrameLayout.LayoutParams layoutParams2;
        Rect rect;
        getReferenceCount();
        final String noSideMark = "x";

        for (int k = 0; k < 10; k++) {
            int refIndex = firstRefIndex + k;
            View rowView = pageViews[k].rowView;
            LinearLayout toolsLayout = (LinearLayout) rowView.findViewById(R.referencia.layout_linear_ferramentas);

            // The tool strip appears only on the CUP selection screen and never on the placeholder
            // row.
            if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_CUP) && (refIndex != -1)) {
                toolsVisible = true;
                if (toolsLayout.getHeight() > 0) {
                    toolsHeight = toolsLayout.getHeight();
                }
                toolsLayout.setVisibility(View.VISIBLE);
                ((ImageView) rowView.findViewById(R.referencia.btn_tool_esquerda)).setTag(refIndex);
                ((ImageView) rowView.findViewById(R.referencia.btn_tool_direita)).setTag(refIndex);
                ((ImageView) rowView.findViewById(R.referencia.btn_tool_velo_hum)).setTag(refIndex);
                ((ImageView) rowView.findViewById(R.referencia.btn_tool_velo_dois)).setTag(refIndex);
                ((ImageView) rowView.findViewById(R.referencia.btn_tool_velo_tres)).setTag(refIndex);
                ((ImageView) rowView.findViewById(R.referencia.btn_tool_velo_quatro)).setTag(refIndex);
                ((ImageView) rowView.findViewById(R.referencia.btn_tool_velo_mais)).setTag(refIndex);
                ((ImageView) rowView.findViewById(R.referencia.btn_tool_velo_menos)).setTag(refIndex);
                ((ImageView) rowView.findViewById(R.referencia.btn_tool_mao_livre)).setTag(refIndex);
                ((ImageView) rowView.findViewById(R.referencia.btn_tool_quadrado)).setTag(refIndex);
                ((ImageView) rowView.findViewById(R.referencia.btn_tool_lixeira)).setTag(refIndex);
                ((ImageView) rowView.findViewById(R.referencia.btn_tool_som)).setTag(refIndex);
            } else {
                toolsVisible = false;
                toolsLayout.setVisibility(View.GONE);
            }

            Vtf cupLabel = (Vtf) rowView.findViewById(R.referencia.text_MarcacaoCUP);
            // Stored per-reference marks: flag 0 gives E and flag 1 gives D in the label, the type
            // gives a digit, field 7 is the number of extra signs and flag 6 chooses plus over
            // minus for them.
            leftFlag = BitmapFileStore.getFlag(refIndex, (byte) 0);
            rightFlag = BitmapFileStore.getFlag(refIndex, (byte) 1);
            typeId = BitmapFileStore.getType(refIndex);
            extraOdd = BitmapFileStore.getFlag(refIndex, (byte) 6);
            extraCount = BitmapFileStore.getField(refIndex, (byte) 7);

            markText = "";
            // The label is side, then type digit, then extra signs. For example flag 1 alone, type
            // 2, flag 6 set and field 7 equal to 2 give "D2++"; both sides give "??", and type 0
            // adds no digit.
            if (!leftFlag && !rightFlag) {
                markText = markText + noSideMark;
            } else if (leftFlag && rightFlag) {
                markText = markText + "??";
            } else if (rightFlag) {
                markText = markText + "D";
            } else if (leftFlag) {
                markText = markText + "E";
            }
            if (typeId > 0) {
                markText = markText + typeId;
            }
            String extraStr = (extraOdd ? "+" : "-");
            for (int j = 0; j < extraCount; j++) {
                markText = markText + extraStr;
            }

            // The label is drawn only when the mark kind is CUP, the row is real and at least one
            // side flag is set.
            if ((RoadBookConfig.getSettings().getMarkKind() == MarkType.CTE_MARK_CUP) && (refIndex != -1) && (leftFlag || rightFlag)) {

                // The label box is the visible bounds of kitPilotoView scaled from bitmap width to
                // cell width, then moved right by the row's side margin.
                rect = ScaleUtil.scaleRectOffset(pageViews[k].imageWidth, pageViews[k].cellWidth, kitPilotoView.getVisibleBounds());

                layoutParams2 = new FrameLayout.LayoutParams(rect.width(), rect.height());
                layoutParams2.gravity = Gravity.LEFT | Gravity.TOP;
                layoutParams2.leftMargin = pageViews[k].marginLeft + rect.left;
                layoutParams2.topMargin = rect.top;
                cupLabel.setLayoutParams(layoutParams2);
                cupLabel.setText(markText);
                cupLabel.setTextScaleX(1.2F);
                // Size is fitted to the sample "E2++" instead of the actual text, so labels of
                // that length or shorter share one size across rows.
                cupLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, cupLabel.fitText("E2++", rect.width(), rect.height()));
                cupLabel.setVisibility(View.VISIBLE);
            } else {
                cupLabel.setVisibility(View.GONE);
            }
            ImageView warnImage = (ImageView) rowView.findViewById(R.referencia.img_warning);
            // Warning frame: a red rounded border over the whole cell for references with flag 2
            // set, which paintQuadrado and markAllSquare write.
            if (refIndex != -1) {
                boolean warnFlag = BitmapFileStore.getFlag(refIndex, (byte) 2); // Warning Mark
                if (warnFlag) {
                    warnImage.setPadding(0, 0, 0, 0);
                    warnImage.setLayoutParams(pageViews[k].cellParams);
                    int warnBorderWidth;
                    // Border width comes from layoutReferences, already kept between 5 and 12
                    // pixels.
                    warnBorderWidth = pageViews[k].frameThickness;

                    warnImage.setBackgroundDrawable(new BorderDrawable(BorderStyle.opRectRound, 0xffff0000, warnBorderWidth, 18));
                    warnImage.setVisibility(View.VISIBLE);
                } else {
                    warnImage.setVisibility(View.GONE);
                }
            } else {
                warnImage.setVisibility(View.GONE);
            }
        }
    } // updateCupTools

/**
 * Draws the alarm border on rows whose reference lies ahead of the accumulated odometer by less
 * than detectorMetros, and plays one alarm sound when the first reference enters range.
 * layoutReferences calls it on each repaint and processPacket on every fourth kit frame.
 */
private static synchronized void updateDistanceAlarms() {
		// Reset here so the frame counter in processPacket restarts no matter who called.
		refreshCounter = 0;
  getReferenceCount();
    boolean inAlarmRange;
	int alarmFlag = 0;

    int alarmColor = RoadBookConfig.getSettings().colorDetector; // cor de borda

    int alarmDistance = RoadBookConfig.getSettings().detectorMetros;

	int alarmCounter = 0;
	for (int j = 0; j < 10; j++) {
    int refIndex = firstRefIndex + j;
    // Adjusta borda de alarme
    View rowView = pageViews[j].rowView;
		inAlarmRange = false;
		try {
      // A null activeSession or any exception from the lookup lands in the catch. inAlarmRange then
      // keeps the value it had when the exception hit, so the border below still follows it.
      int distFromCurrent = KmTable.getTotal(refIndex) - activeSession.odomAcumulado;
      // In range means the remaining distance is above 0 and below the detector distance, with
      // detection not switched off. With detectorMetros 300, a reference total of 1500 and
      // odomAcumulado 1300, the distance 200 is in range; once odomAcumulado reaches 1500 the
      // distance is 0 and the border goes.
      if ((RoadBookConfig.getSettings().detectorType != DetectorType.CTE_TIPODETECTOR_NAOMARCAR) && (refIndex >= 0) && (distFromCurrent > 0) && (distFromCurrent < alarmDistance)) {

        alarmCounter++;
        inAlarmRange = true;

        // only the first reference in range beeps, and only when none was in range before
        if (alarmCount == 0) {
					// alarmFlag limits a pass to one sound even when several rows enter range at
					// once.
					if (alarmFlag == 0) {
						alarmFlag = 1;
            SoundManager.playSound(SoundCue.ALARME_D_2G.getResId());
          }
        }
      }

			((TextView) rowView.findViewById(R.referencia.text_DadosRefAux)).setVisibility(View.GONE);
		} catch (Exception E) {
      // the row keeps whatever state was reached before the failure
    }

      ImageView borderImage = (ImageView) rowView.findViewById(R.referencia.img_borda_km);
      // Border only on the navigation, find-me and where-am-I screens, sized by frameParams so it
      // straddles the edge of the visible area.
      if ((refIndex >= 0) && inAlarmRange && (currentScreen.equals(ScreenMode.NAVEGACAO) || currentScreen.equals(ScreenMode.ME_ACHANDOx) || currentScreen.equals(ScreenMode.ONDE_ESTOU))) {
        borderImage.setLayoutParams(pageViews[j].frameParams);
        int w = pageViews[j].frameThickness;

        BorderDrawable borderDrawable = new BorderDrawable(BorderStyle.opRectRound, alarmColor, w, 9);
        borderImage.setBackgroundDrawable(borderDrawable);
        borderImage.setVisibility(View.VISIBLE);
      } else {
        borderImage.setVisibility(View.GONE);
      }
    }
    // Kept for the next pass, which beeps only if this count is 0.
    alarmCount = alarmCounter;
  }

  /**
   * Marks rows that belong to a partial group (field 9 above 0) on the navigation-like screens, in
   * the style from getMarkGroupType. Fill styles place a colored shade, and the LINHAS style draws
   * a border whose shape depends on the group value.
   */
  private static synchronized void updateGroupShadows() {
    getReferenceCount();

    for (int viewIndex2 = 0; viewIndex2 < 10; viewIndex2++) {
      int refIndex = firstRefIndex + viewIndex2;
      View rowView = pageViews[viewIndex2].rowView;

      byte groupType = BitmapFileStore.getField(refIndex, (byte) 9);

			ImageView grupoParcial = (ImageView) rowView.findViewById(R.referencia.paint_sombra_grupoparcial);
			ImageView agrupaRefs = (ImageView) rowView.findViewById(R.referencia.img_agrupa_refs);

            if ((refIndex != -1) && (groupType > 0) && (RoadBookConfig.getSettings().getMarkGroupType() != PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_NAOMARCAR) && (currentScreen.equals(ScreenMode.NAVEGACAO) || currentScreen.equals(ScreenMode.ME_ACHANDOx) || currentScreen.equals(ScreenMode.ONDE_ESTOU))) {

				FrameLayout.LayoutParams groupParams = new FrameLayout.LayoutParams(0, 0);

        // Case numbers come from getMarkerGroupOrdinals: 2 TULIPA uses the visible area, 3
        // REGIAOKM the text area, 4 MARCARREFERENCIA and 5 LINHAS the whole cell; any other case
        // keeps zero-size params.
        switch (getMarkerGroupOrdinals()[RoadBookConfig.getSettings().getMarkGroupType().ordinal()]) {
          case 2:
					groupParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) pageViews[viewIndex2].visibleParams);
            break;
          case 3:
					groupParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) pageViews[viewIndex2].textParams);
            break;
          case 4:
					groupParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) pageViews[viewIndex2].cellParams);
            break;
          case 5:
					groupParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) pageViews[viewIndex2].cellParams);
            break;
          default:
            break;
        }

        int color = RoadBookConfig.getSettings().colorGrupoParcial;
        grupoParcial.setBackgroundColor(color);

        // Cases 2 to 4 show the filled shade and hide the border view; case 5 does the opposite.
        switch (getMarkerGroupOrdinals()[RoadBookConfig.getSettings().getMarkGroupType().ordinal()]) {
          case 2:
          case 3:
          case 4:
						grupoParcial.setLayoutParams(groupParams);
            grupoParcial.setVisibility(View.VISIBLE);
            agrupaRefs.setVisibility(View.GONE);
            break;
          case 5:
						agrupaRefs.setLayoutParams(groupParams);
            agrupaRefs.setVisibility(View.VISIBLE);
            grupoParcial.setVisibility(View.GONE);
            int borderWidth = pageViews[viewIndex2].frameThickness;
            BorderDrawable borderDrawable = null;
            // Group value 1 gives a downward U, 2 vertical lines and 3 an upward U; other values
            // leave the border view's previous background in place.
            switch (groupType) {
              case 1:
                borderDrawable = new BorderDrawable(BorderStyle.opU_ParaBaixo, color, borderWidth, 18);
                agrupaRefs.setBackgroundDrawable(borderDrawable);
                break;
              case 2:
                borderDrawable = new BorderDrawable(BorderStyle.opLinhasVerticais, color, borderWidth, 18);
                agrupaRefs.setBackgroundDrawable(borderDrawable);
                break;
              case 3:
                borderDrawable = new BorderDrawable(BorderStyle.opU_ParaCima, color, borderWidth, 18);
                agrupaRefs.setBackgroundDrawable(borderDrawable);
                break;
              default:
                break;
            }
            break;
          default:
            break;
          }
      } else {
        grupoParcial.setVisibility(View.GONE);
        agrupaRefs.setVisibility(View.GONE);
      }
    }
  }

	/**
	 * Draws record marks on the navigation-like screens: record code 1 uses the D style and color,
	 * code 2 the N style and color, and any other code draws no mark. The style chooses the target
	 * area and whether a shade or a letter is shown.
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

		for (int i2 = 0; i2 <= 9; i2++) {
			int refIndex = firstRefIndex + i2;
			View referenciaView = pageViews[i2].rowView;
			paintSombra = (ImageView) referenciaView.findViewById(R.referencia.paint_sombra_dl_nt);
			mText = (Vtf) referenciaView.findViewById(R.referencia.mText_marcadagua_deloc_neutro);

			// Reset per row; the style, color and symbol variables carry over from earlier rows,
			// but a false ehPreenchido hides the row before they are read.
			ehPreenchido = false;
			switch (LookupUtil.getRecordCode(refIndex)) {
				case 1:
					// D
					tipoMarca = RoadBookConfig.getSettings().getNtdlTypeA();
					corMarca = RoadBookConfig.getSettings().colorMarkDesloc;
					simboloMarca = "D";
					ehPreenchido = true;
					break;
				case 2:
					// N
					tipoMarca = RoadBookConfig.getSettings().getNtdlTypeB();
					corMarca = RoadBookConfig.getSettings().colorMarkNeutro;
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

				// Case numbers come from getMarkerTypeOrdinals: 2 TULIPA and 4 TULIPA_INTEIRA use
				// the visible area, 3 MARCARREFERENCIA the cell, 5 CANTO_DIREITO the corner dot
				// and 6 REGIAOKM the text area.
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

				// Cases 2, 3 and 6 fill a colored shade; 4 and 5 hide it and draw the letter D or
				// N as a watermark instead.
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
						// Text size is fitted to the target box using "D" as the sample, so D and
						// N marks come out the same size.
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
	 * Shows the pointer image only on the row of apontamentoIndex on the APONTAMENTOx screen and
	 * hides it elsewhere. Its box is the pointer rectangle of kitPilotoView scaled to the row, and
	 * its tag plus the shared click listeners let a tap confirm that reference.
	 */
	private static synchronized void updatePointer() {
		// update apontador
		ImageView img_Apontador;
		FrameLayout.LayoutParams llp;
		getReferenceCount();
		for (int i = 0; i < 10; i++) {
			int refIndex = firstRefIndex + i;
			img_Apontador = (ImageView) pageViews[i].rowView.findViewById(R.referencia.img_Apontador);

			if ((refIndex != apontamentoIndex)
					|| (apontamentoIndex == -1)
					|| (!currentScreen.equals(ScreenMode.APONTAMENTOx)) || (refIndex == -1))
			{
				img_Apontador.setVisibility(View.GONE);
			} else {
				Rect r = ScaleUtil.scaleRectOffset(
						pageViews[i].imageWidth, pageViews[i].cellWidth,
						kitPilotoView.getPointerRect());

				// Passes height before width, in the same order as the here button call in
				// layoutReferences.
				llp = LayoutParamsUtil.createLayoutParams(pageViews[i].marginLeft + r.left, r.top,
						r.height(), r.width());
				img_Apontador.setLayoutParams(llp);

				img_Apontador.setImageBitmap(pointerBitmap);
				img_Apontador.setVisibility(View.VISIBLE);
				img_Apontador.setTag(refIndex);
				img_Apontador.setOnClickListener(shortClickListener);
				img_Apontador.setOnLongClickListener(longClickListener);

			}
		}
	}

	/**
	 * Full repaint: logs link statistics when the status panel is visible, then runs
	 * layoutReferences. A failure inside the layout is swallowed so callers on the packet path and
	 * in button handlers carry on.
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
		// Height budget for counting whole rows; it is 0 before the container is laid out, which
		// skips the counting and leaves fullRefCount at 0.
		int freeHeight = referenceContainer.getHeight();
		fullRefCount = 0;
		StatusPanel.writeLayoutInfo("Tam KitPiloto="
				+ (kitLayout != null && kitLayout.getVisibility() == View.VISIBLE && kitLayout.getHeight() > 0
				? kitLayout.getHeight() : 0)
				+ " iTamLayoutRefs="
				+ (referenceContainer != null && referenceContainer.getVisibility() == View.VISIBLE
				&& referenceContainer.getHeight() > 0 ? referenceContainer.getHeight() : 0)
				+ " BoardUtil="
				+ (ViewAppender.container.getVisibility() == View.VISIBLE
				&& ViewAppender.container.getHeight() > 0
				? ViewAppender.container.getHeight() : 0) + " LayoutFerramentasVisivel=" + toolsVisible
				+ " / LayoutTools =" + toolsHeight);
		int overflowCount = 0;
		// All rows are hidden first and each is shown again once laid out, so rows after an early
		// break stay hidden.
		for (int i = 0; i < 10; i++) {
			pageViews[i].rowView.setVisibility(View.INVISIBLE);
		}
		for (int i = 0; i < 10; i++) {
			int refIndex = firstRefIndex + i;
			Bitmap bitmap;
			try {
				// On a load failure the saved path is cleared, so the next start asks for a file
				// instead of reopening this one, and no further rows are laid out in this pass.
				bitmap = BitmapLoader.loadBitmap(refIndex);
			} catch (Exception e) {
				RoadBookConfig.getSettings().filePath = null;
				RoadBookConfig.save();
				if (activity != null) {
					DialogUtils.showDialogDefaultColor(activity, "Falha interna (buffer). Reinicie programa", null);
				}
				break;
			}
			// A missing bitmap falls back to a bundled drawable, or to tickBitmap when there is no
			// activity.
			if (bitmap == null) {
				if (activity != null) {
					int identifier = activity.getResources().getIdentifier("logototemgps", "drawable",
							activity.getPackageName());
					bitmap = BitmapFactory.decodeResource(activity.getResources(), identifier);
				} else {
					bitmap = tickBitmap;
				}
			}
			int marginPercent = RoadBookConfig.getSettings().generalMarginPerc;
			// The partial margin is added for each row except the current reference on NAVEGACAO
			// and ME_ACHANDOx, which makes that row wider. With a general margin of 10 and a
			// partial one of 20 percent, the current row uses 10 and the others 30.
			if (refIndex != currentIndex
					|| !currentScreen.equals(ScreenMode.NAVEGACAO) && !currentScreen.equals(ScreenMode.ME_ACHANDOx)) {
				marginPercent += RoadBookConfig.getSettings().partialMarginPerc;
			}
			int availableWidth = displayMetrics.widthPixels - rightRegionWidth;
			// Multiplying before dividing keeps integer precision. With widthPixels 1080,
			// rightRegionWidth 0 and 10 percent, sideMargin = 54 and cellWidth = 972.
			int sideMargin = marginPercent * availableWidth / 100 / 2;
			int cellWidth = availableWidth - sideMargin * 2;
			// Row height keeps the bitmap's aspect ratio at cellWidth.
			int cellHeight = ScaleUtil.scaleBitmapHeight(bitmap, cellWidth);
			int rowHeight;
			// While the toolbar is shown, toolsHeight is added to each row height, but only for
			// the fit count.
			if (toolsVisible) {
				rowHeight = toolsHeight + cellHeight;
			} else {
				rowHeight = cellHeight;
			}
			int borderWidth;
			int borderColor;
			// The current reference gets a 5 pixel blue border except while painting, others 1
			// pixel black; the border is the image padding showing the background color set
			// further down.
			if (refIndex == currentIndex && !currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT)) {
				borderWidth = 5;
				borderColor = 0xFF3333FF;
			} else {
				borderWidth = 1;
				borderColor = Color.BLACK;
			}
			// Per-row geometry stored in pageViews for the overlay updaters called at the end.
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
			int innerWidth = 0;
			if (kitPilotoView != null) {
				innerWidth = kitPilotoView.getInnerRect().right - kitPilotoView.getInnerRect().left;
			}
			int overflow;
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
			// Outer rectangle scaled from bitmap pixels into the padded cell, then shifted right
			// by the side margin like the cell itself.
			FrameLayout.LayoutParams outerParams = LayoutParamsUtil.createLayoutParams(ScaleUtil.scaleRect(
					pageViews[i].imageWidth, pageViews[i].imageHeight, pageViews[i].cellWidth,
					pageViews[i].cellHeight, pageViews[i].padding, outerRect));
			outerParams.leftMargin += sideMargin;
			pageViews[i].outerParams = outerParams;
			Rect innerRect = new Rect(0, 0, 0, 0);
			if (kitPilotoView != null) {
				innerRect = new Rect(kitPilotoView.getInnerRect());
				offsetRect(innerRect, overflow);
			}
			// visibleParams is the inner rectangle mapped the same way; shades, alarm frames,
			// group marks and record marks are sized from it.
			FrameLayout.LayoutParams visibleParams = LayoutParamsUtil.createLayoutParams(ScaleUtil.scaleRect(
					pageViews[i].imageWidth, pageViews[i].imageHeight, pageViews[i].cellWidth,
					pageViews[i].cellHeight, pageViews[i].padding, innerRect));
			visibleParams.leftMargin += sideMargin;
			pageViews[i].visibleParams = visibleParams;
			// Frame thickness is 4.5 percent of the visible height, kept between 5 and 12: a
			// height of 200 gives 9, 80 gives 3 raised to 5, and 400 gives 18 cut to 12.
			int frameThickness = (int) (visibleParams.height * 0.045);
			if (frameThickness < 5) {
				frameThickness = 5;
			}
			if (frameThickness > 12) {
				frameThickness = 12;
			}
			pageViews[i].frameThickness = frameThickness;
			// Copy of the visible area widened by half the thickness on each side so the border
			// line is centered on the edge: thickness 9 gives half 4, so the width grows by 8 and
			// the left margin moves 4 left; height and top stay.
			FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
					(ViewGroup.MarginLayoutParams) visibleParams);
			int halfThickness = frameThickness / 2;
			frameParams.width += halfThickness * 2;
			frameParams.leftMargin -= halfThickness;
			frameParams.gravity = Gravity.TOP | Gravity.LEFT;
			pageViews[i].frameParams = frameParams;
			// Square dot in the bottom-right corner of the visible area, 28 percent of its width:
			// for a width of 300 the dot is 84 and its left edge moves in by 216.
			FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(
					(ViewGroup.MarginLayoutParams) visibleParams);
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
			// Text area built from the inner rectangle's left, top and bottom, scaled from bitmap
			// pixels to the cell without padding and then offset by the padding.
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
			View rootView = pageViews[i].rowView;
			rootView.setVisibility(View.VISIBLE);
			TextView hiddenText = (TextView) rootView.findViewById(R.referencia.text_OcultaRefPorSenha);
			// references past the free limit stay hidden until access is unlocked
			if (!accessControl.isReady() && refIndex + 1 > RoadBookReader.getInfo().count) {
				hiddenText.setText(StringUtils.hexToBytes("5265662023")
						+ (refIndex + 1)
						+ StringUtils.hexToBytes("0A4F63756C746120706F722073656E68612E0A53656E686120666F726E656369646120706F72204F72672E"));
				hiddenText.setVisibility(View.VISIBLE);
				hiddenText.setLayoutParams(cellParams);
				hiddenText.setBackgroundDrawable(ShapeFactory.createShape(0xFFFFFF00, 0xFFFF0000,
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
			// Here button only on ONDE_ESTOU, placed at the scaled pointer rectangle; its tag
			// gives the reference that a tap or long tap confirms.
			if (currentScreen.equals(ScreenMode.ONDE_ESTOU) && refIndex != -1) {
				Rect hereRect = ScaleUtil.scaleRectOffset(bitmap.getWidth(), cellWidth, kitPilotoView.getPointerRect());
				hereButton.setLayoutParams(LayoutParamsUtil.createLayoutParams(hereRect.left + sideMargin,
						hereRect.top, hereRect.height(), hereRect.width()));
				hereButton.setImageBitmap(hereBitmap);
				hereButton.setVisibility(View.VISIBLE);
				hereButton.setOnClickListener(shortClickListener);
				hereButton.setOnLongClickListener(longClickListener);
				hereButton.setTag(refIndex);
			} else {
				hereButton.setVisibility(View.GONE);
			}
			ImageView rowShade = (ImageView) rootView.findViewById(R.referencia.paint_sombra_ref_passada_davez_futura);
			// Row tint on the navigation-like screens: past, current and future references each
			// use their own configured color.
			if (refIndex != -1 && (currentScreen.equals(ScreenMode.NAVEGACAO)
					|| currentScreen.equals(ScreenMode.ME_ACHANDOx) || currentScreen.equals(ScreenMode.ONDE_ESTOU))) {
				rowShade.setBackgroundColor(refIndex < currentIndex ? RoadBookConfig.getSettings().colorRefPassada
						: refIndex > currentIndex ? RoadBookConfig.getSettings().colorRefFutura
						: RoadBookConfig.getSettings().colorRefDaVez);
				rowShade.setLayoutParams(cellParams);
				rowShade.setVisibility(View.VISIBLE);
			} else {
				rowShade.setVisibility(View.GONE);
			}
			ImageView tick = (ImageView) rootView.findViewById(R.referencia.img_tick);
			// Tick over the lower half of the left quarter of past references when tickPastRefs is
			// on, and only on NAVEGACAO and ME_ACHANDOx.
			if (refIndex < currentIndex && refIndex >= 0 && RoadBookConfig.getSettings().tickPastRefs
					&& (currentScreen.equals(ScreenMode.NAVEGACAO) || currentScreen.equals(ScreenMode.ME_ACHANDOx))) {
				FrameLayout.LayoutParams tickParams = new FrameLayout.LayoutParams(cellWidth / 4, cellHeight / 2);
				tickParams.gravity = Gravity.TOP | Gravity.LEFT;
				tickParams.leftMargin = sideMargin;
				tickParams.topMargin = cellHeight / 2;
				tick.setLayoutParams(tickParams);
				tick.setImageBitmap(tickBitmap);
				tick.setVisibility(View.VISIBLE);
			} else {
				tick.setVisibility(View.GONE);
			}
			ImageView refImage = (ImageView) rootView.findViewById(R.referencia.img_referencia);
			refImage.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
			refImage.setBackgroundColor(borderColor);
			refImage.setLayoutParams(cellParams);
			refImage.setImageBitmap(bitmap);
			// Whole-row count: a row that fits subtracts its height and counts; a row that does
			// not counts as overflow, and the second overflow ends the loop. With 1000 pixels free
			// and 400 pixel rows, rows 0 and 1 fit, rows 2 and 3 overflow, so four rows are shown,
			// fullRefCount is 2 and rows 4 to 9 stay hidden. A smaller row after one overflow can
			// still fit and count.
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
		// The overlays run after the loop because they read the params just stored; slots the loop
		// did not reach keep the values of an earlier pass.
		updatePointer();
		refreshMarkViews();
		updateReferencePaint();
		updateCupTools();
		updateRefColors();
		updateGroupShadows();
		updateDistanceAlarms();
		if (activity != null) {
			// Debug line with the window start, current and pointed references, whole-row count
			// and the version numbers.
			StatusPanel.writeRefInfo("RefTopo: " + firstRefIndex + " RefAtual: " + currentIndex + " RefApontada: "
					+ apontamentoIndex + " Refs Inteiras: " + fullRefCount + " VerLib: "
					+ RoadBookReader.getLayoutVersion() + " VerMinimaApk: " + RoadBookReader.getMinApkVersion()
					+ " VerApk: " + AppUtils.getVersionCode(activity));
		}
	}

	/**
	 * Keeps the row window inside the road book and returns true only when no clamping was needed.
	 * Past the end, with 50 references and 4 whole rows, a firstRefIndex of 48 becomes 46; before
	 * the start, anything below -1 becomes -1. Each clamp shows the end-of-sheet toast.
	 */
	private static boolean clampPosition() {
		boolean dentroDaPlanilha = false;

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
				dentroDaPlanilha = true;
			}
		}

		return dentroDaPlanilha;
	}

	/**
	 * Moves the window one reference toward the start (firstRefIndex minus 1), clamps it and
	 * repaints.
	 */
	private static void stepForward() {
		shiftOffsetBack(1);
		refreshDisplay();
	}

	/**
	 * Moves the window toward the end by the whole-row count and repaints; with fullRefCount 0 the
	 * window does not move.
	 */
	private static void scrollBackPage() {
		shiftOffset(fullRefCount);
		refreshDisplay();
	}

	/**
	 * Moves the window toward the start by the whole-row count and repaints.
	 */
	private static void scrollForwardPage() {
		shiftOffsetBack(fullRefCount);
		refreshDisplay();
	}

	/**
	 * Puts the current reference on the configured row selected: current 10 with selected 1 gives
	 * firstRefIndex 9, showing it on the second row. No clamping happens here.
	 */
	private static void alignToCurrent() {
		firstRefIndex = currentIndex
				- RoadBookConfig.getSettings().selected;
	}

	/**
	 * Enters ME_ACHANDOx in manual mode: swaps the dashboard bar and updates the mode label and
	 * kit visibility, without repainting the rows.
	 */
	private static void startFindMe() {
		currentScreen = ScreenMode.ME_ACHANDOx;
		updateDashBoard();
		mode = 1;
		updateStatusText2();
		updateKitVisibility();

	}

	/**
	 * Enters APONTAMENTOx with the pointer on the current reference, in manual mode, and repaints
	 * so the pointer appears.
	 */
	private static void startApontamento() {
		currentScreen = ScreenMode.APONTAMENTOx;
		apontamentoIndex = currentIndex;
		mode = 1;
		updateStatusText2();
		updateDashBoard();
		updateKitVisibility();
		refreshDisplay();
	}


	/**
	 * Runs the configurable button's function from the settings: case 1 (no function) plays the
	 * cancel sound, case 2 opens mark selection with a full repaint, case 3 opens the
	 * configuration popup.
	 */
	private void handleCommand() {

		switch (botoeiraFunctionOrdinals()[RoadBookConfig.getSettings().getOperation().ordinal()]) {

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

		dm = displayMetrics;

		try {
			// Listeners edit this copy held in PopupConfigHelper.settings; onPopupClosed copies it
			// back and saves only when the save button is used.
			settings = new ProgramSettings();
			RoadBookConfig.getSettings().copyTo(settings);

			inflater = (LayoutInflater) MainActivity.this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			layout = inflater.inflate(R.layout.popup_configuracao,
					(ViewGroup) findViewById(R.popup.popup_root));

			Display display = getWindowManager().getDefaultDisplay();
			int width = (int) (display.getWidth() * 1.0);
			int height = (int) (display.getHeight() * 1.0);

			// Full-display, focusable popup.
			pwindoC = new PopupWindow(layout, width, height, true);
			pwindoC.showAtLocation(layout, Gravity.CENTER, 0, 0);

			boolean locked = RoadBookConfig.getSettings().evoLinkEnabled;
			// Shows or hides the button box options for the stored link type.
			updateBotoeiraVisibility(RoadBookConfig.getSettings().getEvoLink(), RoadBookConfig.getSettings(), layout);

			ImageView btconfig_salvar = (ImageView) layout
					.findViewById(R.popup.btn_config_sair_salvar);
			// Save and cancel carry the popup in their tag, which onPopupClosed reads to dismiss
			// it.
			btconfig_salvar.setTag(pwindoC);

			ImageView btconfig_cancelar = (ImageView) layout
					.findViewById(R.popup.btn_config_sair_cancelar);
			btconfig_cancelar.setTag(pwindoC);

			ckbox1 = (CheckBox) layout.findViewById(R.popup.checkTemBT);
			ckbox1.setChecked(settings.evoLinkEnabled);
			ckbox1.setOnCheckedChangeListener(new BlueToggleListener(layout));

			ckbox1 = (CheckBox) layout
					.findViewById(R.popup.checkAceitaComandoBotoeira);
			ckbox1.setChecked(settings.acceptButtonBox);
			ckbox1.setOnCheckedChangeListener(new FlagCheckListener(layout));

			RadioButton radio1 = (RadioButton) layout.findViewById(R.popup.rbSentidoCima);
			RadioButton radio2 = (RadioButton) layout.findViewById(R.popup.rbSentidoDesce);
			// visibleA picks the scroll direction option; board keys F0 and F1 scroll by it.
			if (settings.visibleA) {
				radio1.setChecked(true);
			} else {
				radio2.setChecked(true);
			}
			radio1.setOnCheckedChangeListener(new AcTrueListener());
			radio2.setOnCheckedChangeListener(new AcFalseListener());

			RadioButton rg1 = (RadioButton) layout.findViewById(R.popup.rbLinha1);
			RadioButton rg2 = (RadioButton) layout.findViewById(R.popup.rbLinha2);
			RadioButton rg3 = (RadioButton) layout.findViewById(R.popup.rbLinha3);
			// Row that alignToCurrent puts the current reference on; an unknown value checks the
			// middle option.
			switch (settings.selected) {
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
			// Each color button is previewed through setPopupColor with its stored colour and the
			// color role for that button.
			setPopupColor(settings.colorRefPassada, cteCor_RefPassada, layout);
			btcfg.setOnClickListener(new ColorPreviewClickListener(MainActivity.this, dm, layout));

			btcfg = (Button) layout.findViewById(R.popup.btn_CorRefDaVez);
			setPopupColor(settings.colorRefDaVez, cteCor_RefDaVez, layout);
			btcfg.setOnClickListener(new RefDaVezColorClickListener(MainActivity.this, dm, layout));

			btcfg = (Button) layout.findViewById(R.popup.btn_CorRefFutura);
			setPopupColor(settings.colorRefFutura, cteCor_RefFutura, layout);
			btcfg.setOnClickListener(new RefFuturaColorClickListener(MainActivity.this, dm, layout));

			fillFontSample(settings, layout);

			RadioButton rbFontKmAndroid = (RadioButton) layout
					.findViewById(R.popup.rbFontKm_Android);
			RadioButton rbFontKmLed7Seg = (RadioButton) layout
					.findViewById(R.popup.rbFontKm_Led7Seg);
			RadioButton rbFontKmLedMatrix = (RadioButton) layout
					.findViewById(R.popup.rbFontKm_LedMatrix);

			// Case numbers come from fontTypeOrdinals; an unknown value falls back to the standard
			// font option.
			switch (fontTypeOrdinals()[settings.getLedFont().ordinal()]) {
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
			// Screen layout choice, falling back to the top option.
			switch (screenPositionOrdinals()[settings.getScreenTop().ordinal()]) {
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
			// Countdown format: case 2 checks the first option, case 3 the second, anything else
			// the first.
			switch (unitOrdinals()[settings.getCountdownKmFormat().ordinal()]) {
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
			switch (unitOrdinals()[settings.getOdometerKmFormat().ordinal()]) {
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

			// Field-count visibility is applied before the radio is checked; an unexpected count
			// checks the four-field option.
			updateExtraFieldsVisibility(settings, layout);
			switch (settings.fieldCount) {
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
			// For example 55 percent sets the bar to 45.
			skb1.setProgress(settings.getExtraHeightPerc() - 10);

			txv1.setText(extraHeightLabel(settings.getExtraHeightPerc()));
			skb1.setOnSeekBarChangeListener(new WidthSeekListener(txv1));

			txv2 = (TextView) layout
					.findViewById(R.popup.textLarguraDadosExtras);

			skb2 = (SeekBar) layout
					.findViewById(R.popup.seekLarguraDadosExtras);
			// the bar covers 20..100, stored as an offset from 20
			skb2.setMax(80);
			// For example 60 percent sets the bar to 40.
			skb2.setProgress(settings.getExtraWidthPerc() - 20);
			txv2.setText(extraWidthLabel(settings.getExtraWidthPerc()));

			skb2.setOnSeekBarChangeListener(new HeightSeekListener(txv2));

			btcfg = (Button) layout.findViewById(R.popup.btn_CorCampoD);
			// The four field color buttons use the same pattern as the reference colors above:
			// preview the stored colour, then attach the palette listener for that field.
			setPopupColor(settings.colorCampoD, cteCor_CampoD, layout);
			btcfg.setOnClickListener(new PaletteClickListenerD(MainActivity.this, dm, layout));

			btcfg = (Button) layout.findViewById(R.popup.btn_CorCampoC);
			setPopupColor(settings.colorCampoC, cteCor_CampoC, layout);
			btcfg.setOnClickListener(new PaletteClickListenerC(MainActivity.this, dm, layout));

			btcfg = (Button) layout.findViewById(R.popup.btn_CorCampoB);
			setPopupColor(settings.colorCampoB, cteCor_CampoB, layout);
			btcfg.setOnClickListener(new PaletteClickListenerB(MainActivity.this, dm, layout));

			btcfg = (Button) layout.findViewById(R.popup.btn_CorCampoA);
			setPopupColor(settings.colorCampoA, cteCor_CampoA, layout);
			btcfg.setOnClickListener(new PaletteClickListenerA(MainActivity.this, dm, layout));

			Spinner sp1 = (Spinner) layout.findViewById(R.popup.spinnerCampo1);
			// Spinner positions are enum ordinals, so the spinner entries have to stay in enum
			// order.
			sp1.setSelection(settings.getSourceA().ordinal());
			sp1.setOnItemSelectedListener(new LineStyleSpinnerListener());

			Spinner sp2 = (Spinner) layout.findViewById(R.popup.spinnerCampo2);
			sp2.setSelection(settings.getSourceB().ordinal());
			sp2.setOnItemSelectedListener(new FillStyleSpinnerListener());

			Spinner sp3 = (Spinner) layout.findViewById(R.popup.spinnerCampo3);
			sp3.setSelection(settings.getSourceC().ordinal());
			sp3.setOnItemSelectedListener(new StrokeStyleSpinnerListener());

			Spinner sp4 = (Spinner) layout.findViewById(R.popup.spinnerCampo4);
			sp4.setSelection(settings.getSourceD().ordinal());
			sp4.setOnItemSelectedListener(new BorderStyleSpinnerListener());

			rb1 = (RadioButton) layout
					.findViewById(R.popup.rbTipoMarcacaoNormal);
			rb2 = (RadioButton) layout
					.findViewById(R.popup.rbTipoMarcacaoCup);
			// Mark kind: NORMAL or CUP, falling back to NORMAL.
			switch (markTypeOrdinals()[settings.getMarkKind().ordinal()]) {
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

			// The values are the platform's screen orientation constants that initScreen passes to
			// setRequestedOrientation: 0 landscape, 1 portrait, 2 user, 8 reverse landscape and 9
			// reverse portrait; others check the user option.
			switch (settings.screenOrientation) {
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

			// Auto-return delay option; updateAlarmTimer reads the same case numbers to pick the
			// timer length.
			switch (timerOptionOrdinals()[settings.navTimeout.ordinal()]) {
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

			// showTotal set checks the long-click option for the here button.
			if (settings.showTotal) {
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

			// Configurable button function, in the same case numbers that handleCommand uses.
			switch (botoeiraFunctionOrdinals()[settings.getOperation().ordinal()]) {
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

			// Voice countdown scale, falling back to the 50-30-10 option.
			switch (cycleOptionOrdinals()[settings.getScaleMode().ordinal()]) {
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
				rbRegopC_50_30_10.setChecked(true);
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
			ckbox1.setChecked(settings.tickPastRefs);
			ckbox1.setOnCheckedChangeListener(new ToggleB3Listener());

			ckbox2 = (CheckBox) layout.findViewById(R.popup.checkSom);
			ckbox2.setChecked(settings.generalSound);
			ckbox2.setOnCheckedChangeListener(new ToggleC3Listener());

			ckbox3 = (CheckBox) layout
					.findViewById(R.popup.checkSomRegCantadoProxRef);
			ckbox3.setChecked(settings.speakNextRefCountdown);
			ckbox3.setOnCheckedChangeListener(new ToggleUListener());

			ckbox3 = (CheckBox) layout
					.findViewById(R.popup.checkSomRegCantadoProxTRC);
			ckbox3.setChecked(settings.speakNextTrcCountdown);
			ckbox3.setOnCheckedChangeListener(new ToggleCListener());

			txv2 = (TextView) layout.findViewById(R.popup.textMargemParcial);
			skb2 = (SeekBar) layout.findViewById(R.popup.seekMargemDireta);
			// Both margins are percentages of the available width that layoutReferences applies to
			// each row.
			skb2.setProgress(settings.partialMarginPerc);
			txv2.setText(partialMarginLabel(settings.partialMarginPerc));
			skb2.setOnSeekBarChangeListener(new ProgressTextListener(txv2));

			txv2 = (TextView) layout.findViewById(R.popup.textMargemGeral);

			skb2 = (SeekBar) layout.findViewById(R.popup.seekMargemGeral);

			skb2.setProgress(settings.generalMarginPerc);
			txv2.setText(generalMarginLabel(settings.generalMarginPerc));
			skb2.setOnSeekBarChangeListener(new ProgressTextSecondListener(txv2));

			ckbox3 = (CheckBox) layout
					.findViewById(R.popup.checkDebugSilencioso);
			ckbox3.setChecked(settings.silentDebug);
			ckbox3.setOnCheckedChangeListener(new ToggleIListener());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    // Restarts or stops the auto-return timer according to the configured delay
    static void updateAlarmTimer() {
        int durationMs = 0;
        boolean shouldRestart = true;

        // Cases 2 to 5 give 5, 10, 20 and 30 seconds; the off option and any unknown value stop
        // the timer. navReturnTimer is created in onResume and is dereferenced here.
        switch (timerOptionOrdinals()[RoadBookConfig.getSettings().navTimeout.ordinal()]) {
            case 2:
                durationMs = 5000;
                break;
            case 3:
                durationMs = 10000;
                break;
            case 4:
                durationMs = 20000;
                break;
            case 5:
                durationMs = 30000;
                break;
            default:
                shouldRestart = false;
                break;
        }

        if (shouldRestart) {
            navReturnTimer.restart(durationMs);
            navReturnTimer.start();
        } else {
            navReturnTimer.reset();
        }
    }

    /**
     * Saves and removes the editor only when on the paint editing screen and reports whether it
     * did; currentScreen is left alone, so callers choose the next screen.
     */
    private static boolean closePaintEditor() {
        boolean closed = false;
        if (currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT)) {
            saveOverlayBitmap();
            removePaintView();
            closed = true;
        }
        return closed;
    }

    /**
     * Detaches and releases the editor view and drops the references; frameRef goes back to -1 so
     * updateReferencePaint can build a new editor later. Does nothing when no editor is attached.
     */
    private static void removePaintView() {
        if (markerContainer != null) {
            markerContainer.removeView(bitmapSource);
            bitmapSource.release();
            bitmapSource.setVisibility(View.INVISIBLE);
            markerContainer = null;
            bitmapSource = null;
            frameRef = -1;
        }
    }

    /**
     * Copies the current reference's drawing to each later reference, replacing whatever they
     * held; without a drawing it stops with a failure toast.
     */
    private void replicateMarkingToEnd() {
        Bitmap src = BitmapFileStore.loadBitmap(currentIndex);
        if (src == null) {
            Toast.makeText(this, "Falha bitmap", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this, "Replica marca\u00e7\u00e3o at\u00e9 o Fim", Toast.LENGTH_LONG).show();
        for (int k = currentIndex + 1; k < RoadBookReader.getPageCount(); k++) {
            BitmapFileStore.saveBitmap(k, src);
            Log.v("UTIL", "Replica\u00e7\u00e3o: " + k + " / " + RoadBookReader.getPageCount());
        }
        Toast.makeText(this, getString(R.string.marcacao_salvo_ok), Toast.LENGTH_LONG).show();
    }

    /**
     * Sets and writes warning flag 2 on every reference, then redraws the row marks so the red
     * frames appear.
     */
    private void markAllSquare() {
        Toast.makeText(this, "Todos Marca\u00e7\u00e3o quadrado", Toast.LENGTH_LONG).show();
        for (int k = 0; k < RoadBookReader.getPageCount(); k++) {
            BitmapFileStore.setFlag(k, (byte) 2, true);
            BitmapFileStore.writeFlag(k);
        }
        updateCupTools();
        Toast.makeText(this, getString(R.string.marcacao_salvo_ok), Toast.LENGTH_LONG).show();
    }

    /**
     * Closes any open editor and goes back to the selection screen without a full layout,
     * returning whether an editor had been open.
     */
    private static boolean cancelPaintAndRefresh() {
        boolean wasEditing = closePaintEditor();
        enterMarkSelection(false);
        return wasEditing;
    }

    // =====================================================================================
    // Atualiza a referência atual e os trechos associados
    // =====================================================================================
    public static void setCurrentIndex(int currentIndex) {
        // Captured before reference is replaced, so the check further down can tell whether the
        // segment changed. activeSession and its reference must already be set.
        int previousTrcIndex = activeSession.reference.trc - 1;
        // refreshNext makes the next decoded kit frame replay the next-reference voice alert and
        // the arrow.
        if (MainActivity.currentIndex != currentIndex) {
            refreshNext = true;
        }
        MainActivity.currentIndex = currentIndex;

        // With a negative index or an empty road book, only the index is stored. The search range
        // and segments keep their old values, and the status line below still prints the old
        // search range.
        if (currentIndex >= 0 && RoadBookReader.getPageCount() > 0) {
            int intRef = MainActivity.currentIndex;
            // Search range of the new reference; processPacket compares the kit position against
            // it to decide whether to jump.
            activeSession.searchRange = ProgressRanges.rangeAt(intRef);
            activeSession.reference = RoadBookReader.getEntry(intRef);
            // Segment numbers are 1-based, so trc 3 becomes index 2.
            int iIndexTrcDaRef = activeSession.reference.trc - 1;

            // Com a referência selecionada, usa o trecho anterior
            int iIndexTrcCorrigido;
            if (activeSession.reference.selected) {
                // A selected reference uses the segment before its own. For example, trc 3
                // gives iIndexTrcDaRef 2 and a corrected index of 1, so trcSegment is segment 1 and
                // nextTrcSegment is segment 2.
                iIndexTrcCorrigido = iIndexTrcDaRef - 1;
            } else {
                iIndexTrcCorrigido = iIndexTrcDaRef;
            }

            activeSession.trcSegment = RoadBookReader.getSegment(iIndexTrcCorrigido);
            activeSession.nextTrcSegment = RoadBookReader.getSegment(iIndexTrcCorrigido + 1);

            // The background falls back to 0x00ffffff unless a selected reference or a present
            // trcSegment supplies a value.
            activeSession.trcEndKm = 0x00ffffff;
            if (activeSession.reference.selected) {
                if (activeSession.reference != null) {
                    activeSession.trcEndKm = activeSession.reference.km;
                }
            } else if (activeSession.trcSegment != null) {
                activeSession.trcEndKm = activeSession.trcSegment.getEndKm();
            }

            StringBuilder current = new StringBuilder("Dados atual=");
            // A missing segment is replaced by a placeholder with state -1, so trcSegment and nextTrcSegment
            // are never null after this block.
            if (activeSession.trcSegment == null) {
                activeSession.trcSegment = new TouchPoint();
                activeSession.trcSegment.state = -1;
            }
            current.append(activeSession.trcSegment.toString()).toString();

            StringBuilder next = new StringBuilder("Dados prox=");
            if (activeSession.nextTrcSegment == null) {
                activeSession.nextTrcSegment = new TouchPoint();
                activeSession.nextTrcSegment.state = -1;
            }
            next.append(activeSession.nextTrcSegment.toString()).toString();

            if (previousTrcIndex != activeSession.reference.trc - 1) {
                refreshCurrent = true;
            }
        }

        // Runs even when the index was invalid, so activeSession.searchRange must already be non-null.
        StatusPanel.setLine5(" INI= Trc=" + activeSession.searchRange.startTrc + " Km=" + activeSession.searchRange.startKm + " iB=0x"
                + Integer.toHexString(activeSession.searchRange.startIndex) + " FIM= Trc=" + activeSession.searchRange.endTrc + " Km="
                + activeSession.searchRange.endKm + " iB=0x" + Integer.toHexString(activeSession.searchRange.endIndex));
    }

    /**
     * Used by the CUP tool buttons: beeps, closes any editor and returns to the selection screen,
     * then opens the editor on index only when openEditor is true.
     */
    private static void selectPaintIndex(int index, boolean openEditor) {
        SoundManager.playSound(SoundCue.BEEP.getResId());
        boolean wasEditing = cancelPaintAndRefresh();
        // When an editor was just closed and none is being opened, the drawings are repainted so
        // the saved strokes show.
        if (!openEditor && wasEditing) {
            updateReferencePaint();
        }
        // Choosing the already marked index does not reopen the editor, but lastMarkedRef is
        // stored either way.
        if (index != lastMarkedRef && openEditor) {
            enterPaintMode(index);
        }
        lastMarkedRef = index;
    }

    /**
     * Moves rect down by dy in place; 0 leaves it unchanged.
     */
    private static void offsetRect(Rect rect, int dy) {
        if (dy != 0) {
            rect.top += dy;
            rect.bottom += dy;
        }
    }

    // =====================================================================================
    // Tratamento de mensagens Handler
    // =====================================================================================
    public static void handleMessage(Message msg) {
        // Link events by message code: status codes refresh labels, lost or reset links clear the
        // data fields, code 6 processes the queued packets and code 8 runs the connection
        // handshake.
        switch (msg.what) {
            case 2: {
                byte[] commandBytes = (byte[]) msg.obj;
                String command = new String(commandBytes);
                break;
            }
            case 3:
                updateStatusText2();
                break;
            case 4:
                logConnectionStats();
                resetDataFields();
                break;
            // ---- Alarme de perda de conexão --------------------------------------------------
            case 5:
                SoundManager.playSound(SoundCue.ALARMEWELWEL.getResId());
                resetDataFields();
                logConnectionStats();
                updateStatusText2();
                break;
            case 6: {
                try {
                    // Queue failures are ignored so the statistics line is still logged.
                    drainPendingMessages();
                } catch (Exception ignored) {
                }
                logConnectionStats();
                break;
            }
            // ---- Conexão Bluetooth estabelecida --------------------------------------------
            case 8: {
                updateStatusText();
                SoundManager.playSound(SoundCue.ALARMESININHOS.getResId());
                BluetoothLink.parseTotemInfo(BluetoothLink.connection.getDeviceName());
                updateStatusText2();
                BluetoothLink.restartAliveTimer();
                // The connected device's name is stored and saved with the settings.
                RoadBookConfig.getSettings().deviceName = BluetoothLink.connection.getDeviceName();
                RoadBookConfig.save();
                // Handshake: link info, then version query, then licence header, with 100 ms
                // pauses between sends on the handler's thread.
                BluetoothLink.requestLinkInfo();
                SystemClock.sleep(100L);
                BluetoothLink.sendVersionQuery();
                SystemClock.sleep(100L);
                licenseInfo.reset();
                BluetoothLink.sendCommand(LicenseBlockBuilder.buildHeader(licenseInfo));
                resizeKmLogLayout();
                break;
            }
            case 9:
                resetDataFields();
                logConnectionStats();
                updateStatusText2();
                break;
            case 10:
                updateStatusText();
                break;
            case 12:
                updateStatusText();
                break;
            case 13:
                logConnectionStats();
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses the configuration popup kept in the button's tag. Saving copies the edited
     * settings back, persists them, drops the copy and reapplies everything through
     * refreshConnection; cancelling only shows a toast.
     */
    private void onPopupClosed(View inflatedView, boolean hasChanges) {
        ((PopupWindow) inflatedView.getTag()).dismiss();
        if (hasChanges) {
            if (PopupConfigHelper.settings != null) {
                RoadBookConfig.getSettings().copyFrom(PopupConfigHelper.settings);
                RoadBookConfig.save();
                PopupConfigHelper.settings = null;
            }
            refreshConnection();
        } else {
            Toast.makeText(this, "Altera\u00e7\u00f5es na config descartadas", Toast.LENGTH_LONG).show();
        }
    }

    // Lays the reference rows and their buttons out again once the opened file's password
    // warning is out (MainMessageHandler).
    static void configureButtons() {
        refreshDisplay();
    }

    // The licence check ended in a blocking notice (LicencaAvisoListener.onPronto): the program
    // ends once the notice has been up for 5 s (bluetoothScanner, ExitCallback).
    final void finalizaListaVerificando() {
        startScanner(this);
    }

    /**
     * Starts owner's exit timer.
     */
    static void startScanner(MainActivity owner) {
        owner.bluetoothScanner.start();
    }

    /**
     * Asks whether to go to label; yes hands index to ModeChoiceListener, no goes to
     * CancelOnlyListener, and the dialog cannot be dismissed any other way.
     */
    static void confirmGoTo(MainActivity owner, int index, CharSequence label) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner);
        builder.setMessage(new StringBuilder(String.valueOf(owner.getString(R.string.ir_para_confirmacao)))
                .append(" ").append((Object) label).toString()).setCancelable(false)
                .setPositiveButton(owner.getString(R.string.sim), new ModeChoiceListener(owner, index))
                .setNegativeButton(owner.getString(R.string.nao), new CancelOnlyListener(owner));
        builder.create().show();
    }

    /**
     * Sends a message with what and obj to owner's uiHandler.
     */
    static void postMessage(MainActivity owner, int what, Object obj) {
        owner.uiHandler.obtainMessage(what, obj).sendToTarget();
    }

    // =====================================================================================
    // Envia o pacote da marcação ao Totem, repetido cinco vezes
    // =====================================================================================
    public static void sendMarkerCommand(ColorScheme rb, int index) {
        // Without a connection nothing is sent; the failure toast appears only when the link
        // option is on.
        if (!BluetoothLink.isConnected()) {
            if (BluetoothLink.optionEnabled) {
                showToast("Falha conex\u00e3o Bluetooth");
            }
        } else {
            DisplayState display = RoadBookReader.getEntry(index);
            // Inactive entries send nothing.
            if (display.active) {
                // Distance is the entry's km, or 0 when the entry is visible.
                int iDistance = display.km;
                if (display.visible) {
                    iDistance = 0;
                }
                int offset = display.trc;
                // Layout: bytes 0 and 1 hold K and S, 2 the sequence, 3 and 4 the segment, 5 to 7
                // the distance, 8 and 9 the mark segment, 10 to 12 the mark odometer and 13 and 14
                // the index, each least significant byte first.
                byte[] bufferPacket = new byte[15];
                // Pre-increment from 0 gives 1 on the first packet; after 100 it wraps back to 1.
                if (++sequenceCounter > 100) {
                    sequenceCounter = 1;
                }
                bufferPacket[0] = 'K';
                bufferPacket[1] = 'S';
                bufferPacket[2] = sequenceCounter;
                bufferPacket[3] = (byte) (offset >> 0);
                bufferPacket[4] = (byte) (offset >> 8);
                bufferPacket[5] = (byte) (iDistance >> 0);
                bufferPacket[6] = (byte) (iDistance >> 8);
                bufferPacket[7] = (byte) (iDistance >> 16);
                // Without a session the mark fields are all ones: 0xFFFF and 0xFFFFFF.
                int markCode = 65535;
                int markOdometro = 16777215;
                if (rb != null) {
                    markCode = rb.trc;
                    markOdometro = rb.odometer;
                }
                bufferPacket[8] = (byte) (markCode >> 0);
                bufferPacket[9] = (byte) (markCode >> 8);
                bufferPacket[10] = (byte) (markOdometro >> 0);
                bufferPacket[11] = (byte) (markOdometro >> 8);
                bufferPacket[12] = (byte) (markOdometro >> 16);
                bufferPacket[13] = (byte) (index >> 0);
                bufferPacket[14] = (byte) (index >> 8);
                // Obfuscate
                for (int y = 1; y < bufferPacket.length; y++) {
                    bufferPacket[y] ^= 0x4b;
                }
                // Gap after the first send, then between the others: 150 and 40 ms, or 200 and 30
                // ms when totemType is 1.
                int delay = 150;
                int delay2 = 40;
                if (BluetoothLink.totemType == 1) {
                    delay = 200;
                    delay2 = 30;
                }
                BluetoothLink.sendPacket(bufferPacket);
                SystemClock.sleep(delay);
                BluetoothLink.sendPacket(bufferPacket);
                SystemClock.sleep(delay2);
                BluetoothLink.sendPacket(bufferPacket);
                SystemClock.sleep(delay2);
                BluetoothLink.sendPacket(bufferPacket);
                SystemClock.sleep(delay2);
                BluetoothLink.sendPacket(bufferPacket);
                // processPacket skips the position search while this counts down, so the next two
                // decoded kit frames do not move the reference.
                BluetoothLink.connectState = 2;
                return;
            }
        }
    }

    /**
     * Places the dashboard view for the layout: case 3 shows the right region and inflates it
     * there, every other case uses the kit container with the right region hidden. Both containers
     * are cleared first so one copy exists and bindKitConfigViews finds it.
     */
    private void applyScreenLayout(ScreenLayout layout) {
        switch (screenPositionOrdinals()[layout.ordinal()]) {
            case 1:
                showKitConfigView();
                break;
            case 2:
                showKitConfigView();
                break;
            case 3: {
                setRightRegionVisible(true);
                LayoutHolderTwo.container.removeAllViews();
                LayoutHolderOne.container.removeAllViews();
                View kitConfigView = LayoutHolderOne.inflater.inflate(R.layout.dash_kit_config, null);
                LayoutHolderOne.container.addView(kitConfigView);
                bindKitConfigViews();
                break;
            }
            default:
                showKitConfigView();
                break;
        }
    }

    // --- Botão -------------------------------------------------------------------------------
    private static void handleButton(TouchAction button) {
        // Any input restarts the auto-return timer.
        updateAlarmTimer();

        // Buttons 1..4 move through pages or entries and button 5 leaves the current mode. In
        // NAVEGACAO with travado set, buttons 1, 2 and 4 only play the cancel sound.
        switch (getClickOrdinals()[button.ordinal()]) {
            case 1:
                if (currentScreen.equals(ScreenMode.NAVEGACAO)) {
                    if (travado) {
                        SoundManager.playSound(SoundCue.CANCELAR.getResId());
                    } else {
                        SoundManager.playSound(SoundCue.BEEP.getResId());
                        startFindMe();
                    }
                } else if (currentScreen.equals(ScreenMode.ME_ACHANDOx)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    scrollBackPage();
                } else if (currentScreen.equals(ScreenMode.ONDE_ESTOU) || currentScreen.equals(ScreenMode.APONTAMENTOx)) {
                    // nada a fazer nesses modos
                } else if (currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    cancelPaintAndRefresh();
                    scrollBackPage();
                } else if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_NORMAL)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    scrollBackPage();
                } else if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_CUP)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    scrollBackPage();
                }
                break;
            case 2:
                if (currentScreen.equals(ScreenMode.NAVEGACAO)) {
                    if (travado) {
                        SoundManager.playSound(SoundCue.CANCELAR.getResId());
                    } else {
                        SoundManager.playSound(SoundCue.BEEP.getResId());
                        startFindMe();
                    }
                } else if (currentScreen.equals(ScreenMode.ME_ACHANDOx)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    scrollForwardPage();
                } else if (currentScreen.equals(ScreenMode.ONDE_ESTOU) || currentScreen.equals(ScreenMode.APONTAMENTOx)) {
                    // nada a fazer nesses modos
                } else if (currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    cancelPaintAndRefresh();
                    scrollForwardPage();
                } else if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_NORMAL)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    scrollForwardPage();
                } else if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_CUP)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    scrollForwardPage();
                }
                break;
            case 3:
                if (currentScreen.equals(ScreenMode.NAVEGACAO)) {
                    // Up swipe on NAVEGACAO enters find-me while the link is connected; without a
                    // connection it steps the current reference forward by one by hand.
                    if (BluetoothLink.isConnected()) {
                        SoundManager.playSound(SoundCue.BEEP.getResId());
                        startFindMe();
                    } else {
                        SoundManager.playSound(SoundCue.BEEP.getResId());
                        advanceIndex(true);
                    }
                } else if (currentScreen.equals(ScreenMode.ME_ACHANDOx)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    // On the other screens an up swipe moves the window by one without changing
                    // the current reference.
                    advanceIndex(false);
                } else if (currentScreen.equals(ScreenMode.ONDE_ESTOU) || currentScreen.equals(ScreenMode.APONTAMENTOx)) {
                    // nada a fazer nesses modos
                } else if (currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    cancelPaintAndRefresh();
                    advanceIndex(false);
                } else if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_NORMAL)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    advanceIndex(false);
                } else if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_CUP)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    advanceIndex(false);
                }
                break;
            case 4:
                if (currentScreen.equals(ScreenMode.NAVEGACAO)) {
                    if (travado) {
                        SoundManager.playSound(SoundCue.CANCELAR.getResId());
                    } else {
                        SoundManager.playSound(SoundCue.BEEP.getResId());
                        startFindMe();
                    }
                } else if (currentScreen.equals(ScreenMode.ME_ACHANDOx)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    stepForward();
                } else if (currentScreen.equals(ScreenMode.ONDE_ESTOU) || currentScreen.equals(ScreenMode.APONTAMENTOx)) {
                    // nada a fazer nesses modos
                } else if (currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    cancelPaintAndRefresh();
                    stepForward();
                } else if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_NORMAL)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    stepForward();
                } else if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_CUP)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    stepForward();
                }
                break;
            case 5:
                // Back on NAVEGACAO asks before quitting; from the other screens it returns to
                // navigation, and from ONDE_ESTOU it then goes on into find-me.
                if (currentScreen.equals(ScreenMode.NAVEGACAO)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    // Exit
                    if (activity != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("Deseja sair?")
                                .setTitle("Aten\u00e7\u00e3o")
                                .setCancelable(false)
                                .setPositiveButton("Sim", new QuitClickListener())
                                .setNegativeButton("N\u00e3o", new CancelClickListener());
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                } else if (currentScreen.equals(ScreenMode.ME_ACHANDOx)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    enterNavigation();
                } else if (currentScreen.equals(ScreenMode.ONDE_ESTOU)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    enterNavigation();
                    startFindMe();
                } else if (currentScreen.equals(ScreenMode.APONTAMENTOx)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    enterNavigation();
                } else if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_NORMAL)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    enterNavigation();
                } else if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_CUP)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    enterNavigation();
                } else if (currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
                    enterNavigation();
                }
                break;
            default:
                break;
        }
        // Debug line with the action and the resulting screen.
        StatusPanel.setLine2(button.toString() + " - " + currentScreen.toString());
    }

    /**
     * Short toast on the static activity; nothing happens before onCreate has set it.
     */
    public static void showToast(String text) {
        if (activity != null) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts a DownloadThread that reports to StatusListener, passing performBootstrap through;
     * errors while starting it are ignored.
     */
    private synchronized void startWorker(boolean performBootstrap) {
        try {
            new DownloadThread(new StatusListener(this, performBootstrap)).start();
        } catch (Exception e) {
        }
    }

    /*
        private static void processPacket(byte[] packet, int length) - entra aqui quando chega dados de fora
    * */

    private static synchronized void processPacket(byte[] packet, int length) {
        // Handles one received packet by its first byte: -95 kit position frames, -94 button box
        // commands, -93 hardware version, -92 debug text, -91 replies from the remote board, -90
        // and -89 link status. It decodes packet in place, so callers pass a copy, and it locks on
        // the class like the display updaters it calls.
        int iAlarmeAcionado = 0, lOcomAcumuladoRefAnterior = 0, lOdomiDeltaOdomKitComRefAnterior = 0,
                lOdomAcumulado = 0, lOdomComparavel = 0;

        switch (packet[0]) {
            case -95:
                try {
                    // Only 21-byte frames are decoded; others are counted and dropped.
                    if (length != 21) {
                        frameCount95++;
                        break;
                    }
                    // bytes a partir do 3 vem cifrados com a chave do byte 1
                    int key = packet[1];
                    // Variant in byte 2 selects offsets subtracted from bytes 18 and 14 after the
                    // XOR, and variants above 3 subtract nothing; for variant 1 a byte 18 of 25
                    // becomes 5.
                    int variant = packet[2];
                    for (int i = 3; i < packet.length; i++) packet[i] ^= (byte) key;
                    switch (variant) {
                        case 0:
                            packet[18] = (byte) (packet[18] - 10);
                            packet[14] = (byte) (packet[14] - 15);
                            break;
                        case 1:
                            packet[18] = (byte) (packet[18] - 20);
                            packet[14] = (byte) (packet[14] - 14);
                            break;
                        case 2:
                            packet[18] = (byte) (packet[18] - 30);
                            packet[14] = (byte) (packet[14] - 13);
                            break;
                        case 3:
                            packet[18] = (byte) (packet[18] - 40);
                            packet[14] = (byte) (packet[14] - 11);
                            break;
                    }
                    debugTextA.setText("Kit=" + HexUtils.toHex(packet, length, " "));
                    // Segment number: byte 18 is the high byte and byte 5 the low one, kept to 12
                    // bits, so 0x01 and 0x2C give 300.
                    int lTrcRet = (((packet[18] & 0xFF) << 8) + (packet[5] & 0xFF)) & 0x0FFF; // mascara de 12b
                    activeSession.trc = lTrcRet;
                    // Odometer from bytes 16, 14 and 12, high to low: 0x01, 0x86 and 0xA0 give
                    // 100000.
                    int lOdom = (((packet[16] & 0xFF) << 16) + ((packet[14] & 0xFF) << 8) + (packet[12] & 0xFF)) & 0x0FFFFFFF; // mascara de 28b
                    activeSession.odometer = lOdom;
                    try {
                        // Accumulated odometer: the previous reference's total plus how far the
                        // kit odometer is past that reference's km, or past 0 when it is visible.
                        // A total of 12000, a km of 5000 and an odometer of 5300 give 12300. It is
                        // computed only from currentIndex 2 up, and any failure zeroes all three
                        // values.
                        if (currentIndex > 1) {
                            lOcomAcumuladoRefAnterior = KmTable.getTotal(currentIndex - 1);
                            DisplayState dsTmp = RoadBookReader.getEntry(currentIndex - 1);
                            if (dsTmp.active) {
                                lOdomComparavel = dsTmp.visible ? 0 : dsTmp.km;
                                lOdomiDeltaOdomKitComRefAnterior = lOdom - lOdomComparavel;
                                lOdomAcumulado = lOcomAcumuladoRefAnterior + lOdomiDeltaOdomKitComRefAnterior;
                            }
                        }
                    } catch (Exception ex) {
                        lOdomComparavel = 0;
                        lOdomAcumulado = 0;
                        lOdomiDeltaOdomKitComRefAnterior = 0;
                    }
                    debugText.setText("lOcomAcumuladoRefAnterior=" + lOcomAcumuladoRefAnterior + " odom=" + lOdom
                            + " iKmComparavel=" + lOdomComparavel + " lOdomiDeltaOdomKitComRefAnterior=" + lOdomiDeltaOdomKitComRefAnterior
                            + " lOdomAcumulado=" + lOdomAcumulado);
                    // Every fourth frame redraws the alarm borders; they read odomAcumulado before
                    // it is assigned below, so they use the previous frame's value.
                    if (++refreshCounter > 3) {
                        refreshCounter = 0;
                        updateDistanceAlarms();
                    }
                    activeSession.odomAcumulado = lOdomAcumulado;

                    int lMarcador = ((packet[11] & 0xFF));
                    activeSession.marker = lMarcador;
                    int lFlagsEvo = ((packet[10] & 0xFF));
                    activeSession.flags = lFlagsEvo;
                    // Automatic repositioning needs the link option on, Bluetooth supported and a
                    // loaded book.
                    if ((BluetoothLink.optionEnabled && BluetoothLink.bluetoothSupported) &&
                            RoadBookReader.getPageCount() > 0) {
                        // aguarda alguns pacotes antes de retomar a busca
                        if (BluetoothLink.connectState > 0) BluetoothLink.connectState--;
                        else {
                            int lPonteiroReset;
                            try {
                                ColorScheme lSessao = activeSession;
                                int lIndRef = currentIndex;
                                int lTrc = lSessao.trc;
                                int lKm = lSessao.odometer;
                                // The kit position becomes a search key that is compared with the
                                // current reference's search range.
                                int lBusca = ProgressRanges.toBlueIndex(lTrc, lKm);
                                int lBuscaIni = lSessao.searchRange.startIndex;
                                int lBuscaFim = lSessao.searchRange.endIndex;
                                debugLog.logInBackground("Trc=" + lTrc + " Km=" + lKm + " indRef=" + lIndRef + " iBusca="
                                        + Integer.toHexString(lBusca) + " / iBIni=" + Integer.toHexString(lBuscaIni)
                                        + " / iBFim=" + Integer.toHexString(lBuscaFim));
                                // Key 0 plays an alarm and moves nothing. Above the range the
                                // search goes forward and below it backward; a found reference
                                // other than the current one plays that direction's alarm and is
                                // taken, otherwise nothing moves. Inside the range nothing moves.
                                if (lBusca == 0) {
                                    lPonteiroReset = -1;
                                    SoundManager.playSound(SoundCue.ALARME_C_2MR.getResId());
                                } else if (lBusca > lBuscaFim) {
                                    lPonteiroReset = ProgressRanges.searchForward(lBusca, lIndRef);
                                    if (lPonteiroReset >= 0 && lPonteiroReset != lIndRef) {
                                        SoundManager.playSound(SoundCue.ALARME_A_1G_2F.getResId());
                                    } else {
                                        lPonteiroReset = -1;
                                    }
                                } else if (lBusca < lBuscaIni) {
                                    lPonteiroReset = ProgressRanges.searchBackward(lBusca, lIndRef);
                                    if (lPonteiroReset >= 0 && lPonteiroReset != lIndRef) {
                                        SoundManager.playSound(SoundCue.ALARME_B_3F.getResId());
                                    } else {
                                        lPonteiroReset = -1;
                                    }
                                } else {
                                    lPonteiroReset = -1;
                                }
                            } catch (Exception ex) {
                                // Any failure during the search sends the current reference to
                                // index 0.
                                lPonteiroReset = 0;
                            }
                            // The new reference is applied; only NAVEGACAO realigns the window,
                            // and the full repaint waits until after the dashboard update.
                            if (lPonteiroReset >= 0) {
                                setCurrentIndex(lPonteiroReset);
                                boolean lReajustaPavio = false;
                                if (currentScreen.equals(ScreenMode.NAVEGACAO)) lReajustaPavio = true;
                                else if (currentScreen.equals(ScreenMode.ME_ACHANDOx)) lReajustaPavio = false;
                                else if (currentScreen.equals(ScreenMode.ONDE_ESTOU)) lReajustaPavio = false;
                                else if (currentScreen.equals(ScreenMode.APONTAMENTOx)) lReajustaPavio = false;
                                else if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_NORMAL)) lReajustaPavio = false;
                                else if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_CUP)) lReajustaPavio = false;
                                if (lReajustaPavio) {
                                    alignToCurrent();
                                }
                                iAlarmeAcionado = 1;
                            }
                        }
                    }
                    // Refresh flags are read before they are cleared below; setCurrentIndex above
                    // may have set them during this frame.
                    boolean RefNext = refreshNext;
                    boolean RefCurrent = refreshCurrent;
                    boolean lSomForaDoRangePrevisto = false, lSomForaDoRangePrevisto0 = false;
                    try {
                        // Progress of both countdowns is updated; each result decides whether its
                        // progress image is redrawn, and a failure leaves it false.
                        lSomForaDoRangePrevisto = VoiceAlert.updateProgress(ProgressTarget.CTE_PROGRESS_PROX_REF, activeSession.nextRefCountdown, activeSession);
                    } catch (Exception ex) {                    }
                    try {
                        lSomForaDoRangePrevisto0 = VoiceAlert.updateProgress(ProgressTarget.CTE_PROGRESS_PROX_TRC, activeSession.trcEndCountdown, activeSession);
                    } catch (Exception ex) {                    }
                    // Voice alerts for the next reference and the segment end, each only when
                    // enabled; the last argument is true after a reference or segment change or a
                    // forced redraw.
                    VoiceAlert.playVoiceAlert(RoadBookConfig.getSettings().speakNextRefCountdown, activeSession.nextRefCountdown, RefNext || forceRedraw);
                    VoiceAlert.playVoiceAlert(RoadBookConfig.getSettings().speakNextTrcCountdown, activeSession.trcEndCountdown, RefCurrent || forceRedraw);

                    ScreenLayout eLay = RoadBookConfig.getSettings().getScreenTop();

                    ColorScheme lTimeSession = activeSession;

                    Vtf lE, lF, lB1, lB2, lB3, lB4;
                    lE = progressProxRefLabel;
                    lF = progressProxTrcLabel;

                    lB1 = dataValueA;
                    lB2 = dataValueB;
                    lB3 = dataValueC;
                    lB4 = dataValueD;

                    ImageView lC, lD;

                    boolean lChegandoNaProxREF, lChegandoNaProxTRC, lIncremetouRefAtual, lSomAoIncrementoRefAtual;
                    lChegandoNaProxREF = lSomForaDoRangePrevisto || forceRedraw;
                    lC = progressProxRefImage;
                    lChegandoNaProxTRC = lSomForaDoRangePrevisto0 || forceRedraw;
                    lD = progressProxTrcImage;
                    lSomAoIncrementoRefAtual = RefCurrent || forceRedraw;
                    lIncremetouRefAtual = RefNext || forceRedraw;
                    // Fields are updated only for the top and right layouts; any other layout
                    // skips them.
                    switch (eLay) {
                        case OP_TELA_TOPO_CONFIGx:
                            if (lB1 != null)
                                ViewBinder.updateDisplayValue(RoadBookConfig.getSettings().getSourceA(), lB1, lTimeSession);
                            if (lB2 != null)
                                ViewBinder.updateDisplayValue(RoadBookConfig.getSettings().getSourceB(), lB2, lTimeSession);
                            if (lB3 != null)
                                ViewBinder.updateDisplayValue(RoadBookConfig.getSettings().getSourceC(), lB3, lTimeSession);
                            if (lB4 != null)
                                ViewBinder.updateDisplayValue(RoadBookConfig.getSettings().getSourceD(), lB4, lTimeSession);
                            // The arrow is picked again only when the reference changed or a
                            // redraw is forced, from the classification of the current and next
                            // segments.
                            if (lTimeSession.enabled) {
                                if (lIncremetouRefAtual) {
                                    switch (MovementClassifier.classify(lTimeSession.trcSegment, lTimeSession.nextTrcSegment)) {
                                        case opPMM_Sobe:
                                            arrowImage.setImageResource(R.drawable.img_seta_cima_verde);
                                            break;
                                        case opPMM_Desce:
                                            arrowImage.setImageResource(R.drawable.img_seta_baixo_vermelha);
                                            break;
                                        case opPMM_Prox_Neutro:
                                            arrowImage.setImageResource(R.drawable.placa_hexagono_vermelho_com_letra);
                                            break;
                                        case opPMM_Prox_Desloc:
                                            arrowImage.setImageResource(R.drawable.placa_quadrado_amarelo_com_letra);
                                            break;
                                        case opPMM_Outrox:
                                            arrowImage.setImageResource(R.drawable.placa_invalido);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            // A progress image is redrawn only for a marked countdown, and only
                            // when its progress result or forceRedraw asks for it.
                            if (lTimeSession.nextRefCountdown.marcado) { // se marcado
                                if (lChegandoNaProxREF)
                                    ViewBinder.showIndicatorImage(lTimeSession.nextRefCountdown.progressStep, lC);
                            }
                            if (lTimeSession.trcEndCountdown.marcado) {
                                if (lChegandoNaProxTRC)
                                    ViewBinder.showIndicatorImage(lTimeSession.trcEndCountdown.progressStep, lD);
                            }
                            break;
                        case OP_TELA_DIREITA_CONFIGx:
                            if (lB1 != null)
                                ViewBinder.updateDisplayValue(RoadBookConfig.getSettings().getSourceA(), lB1, lTimeSession);
                            if (lB2 != null)
                                ViewBinder.updateDisplayValue(RoadBookConfig.getSettings().getSourceB(), lB2, lTimeSession);
                            if (lB3 != null)
                                ViewBinder.updateDisplayValue(RoadBookConfig.getSettings().getSourceC(), lB3, lTimeSession);
                            if (lB4 != null)
                                ViewBinder.updateDisplayValue(RoadBookConfig.getSettings().getSourceD(), lB4, lTimeSession);
                            if (lTimeSession.enabled) {
                                if (lIncremetouRefAtual) {
                                    switch (MovementClassifier.classify(lTimeSession.trcSegment, lTimeSession.nextTrcSegment)) {
                                        case opPMM_Sobe:
                                            arrowImage.setImageResource(R.drawable.img_seta_cima_verde);
                                            break;
                                        case opPMM_Desce:
                                            arrowImage.setImageResource(R.drawable.img_seta_baixo_vermelha);
                                            break;
                                        case opPMM_Prox_Neutro:
                                            arrowImage.setImageResource(R.drawable.placa_hexagono_vermelho_com_letra);
                                            break;
                                        case opPMM_Prox_Desloc:
                                            arrowImage.setImageResource(R.drawable.placa_quadrado_amarelo_com_letra);
                                            break;
                                        case opPMM_Outrox:
                                            arrowImage.setImageResource(R.drawable.placa_invalido);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            if (lTimeSession.nextRefCountdown.marcado) { // se marcado
                                if (lChegandoNaProxREF)
                                    ViewBinder.showIndicatorImage(lTimeSession.nextRefCountdown.progressStep, lC);
                            }
                            if (lTimeSession.trcEndCountdown.marcado) {
                                if (lChegandoNaProxTRC)
                                    ViewBinder.showIndicatorImage(lTimeSession.trcEndCountdown.progressStep, lD);
                            }
                            break;
                        default:
                            break;
                    }
                    // One-shot flags cleared once used.
                    forceRedraw = false;
                    refreshCurrent = false;
                    refreshNext = false;
                    // Past 30 segments or an odometer of 30000, a marker for reference 0 is sent
                    // without a session, searches pause for 10 frames and an alert explains the
                    // limit.
                    if (BluetoothLink.proModeOne) { // EvoLink em modo demonstração
                        if (activeSession.trc > 30) {
                            sendMarkerCommand((ColorScheme) null, 0);
                            BluetoothLink.connectState = 10; // esperar 10 ciclos antes de retomar
                            if (activity != null) {
                                DialogUtils.showAlert(activity, "EVOLink em modo demonstração ( limitado à 30 trcs)\nReinicia na referência 1 !");
                            }
                        }

                        if (activeSession.odometer > 30000) {
                            sendMarkerCommand((ColorScheme) null, 0);
                            BluetoothLink.connectState = 10; // esperar 10 ciclos antes de retomar
                            if (activity != null) {
                                DialogUtils.showAlert(activity, "EVOLink em modo demonstração ( limitado à 30Km)\nReinicia na referência 1 !");
                            }
                        }
                    }
                    // After a jump the rows are repainted only on NAVEGACAO and APONTAMENTOx.
                    if (iAlarmeAcionado == 1) {
                        {
                            boolean lReajustaPavio=false;
                            if ( currentScreen.equals( ScreenMode.NAVEGACAO ) ) lReajustaPavio = true;
                            else if ( currentScreen.equals(ScreenMode.ME_ACHANDOx)) lReajustaPavio=false;
                            else if ( currentScreen.equals(ScreenMode.ONDE_ESTOU)) lReajustaPavio=false;
                            else if ( currentScreen.equals(ScreenMode.APONTAMENTOx)) lReajustaPavio = true;
                            else if ( currentScreen.equals(ScreenMode.MARCACAO_SELECAO_NORMAL)) lReajustaPavio=false;
                            else if ( currentScreen.equals(ScreenMode.MARCACAO_SELECAO_CUP)) lReajustaPavio=false;
                            if( lReajustaPavio ) refreshDisplay();
                        }
                    }
                    frameCount95++;
                } catch (Exception ex) {
                }
                break;
            case -94: // comando de botoeira
                // Counted before the acceptance check, so ignored commands also show in the log.
                botoeiraIconCount++;
                if (RoadBookConfig.getSettings().acceptButtonBox) {
                    try { // comando repetido e ignorado
                        // Byte 2 works as a command sequence; the same value as the last accepted
                        // command is treated as a repeat.
                        if (lastCmdByte != packet[2]) {
                            lastCmdByte = packet[2]; // salva novo comando
                            // Bytes 3 and 4 must match one of two accepted header pairs before
                            // byte 1 is read as the key.
                            if (packet[3] == '"' || packet[3] == (byte) 0xB1) { // " ou B1
                                if (packet[4] == '3' || packet[4] == (byte) 0xB2) { // 3 ou B2
                                    switch (packet[1]) {
                                        // F0 and F1 differ only in scroll direction, since F1
                                        // inverts visibleA. Outside APONTAMENTOx and
                                        // NAVEGACAO, both fall back to a swipe-up action.
                                        case (byte) 0xF0: // F0
                                            SoundManager.playSound(SoundCue.BEEP.getResId());
                                            updateAlarmTimer();
                                            beepCount++;
                                            if (currentScreen.equals(ScreenMode.APONTAMENTOx)) {
                                                // scrollPage returns true when the window moved,
                                                // which calls for a full repaint; otherwise only the
                                                // pointer is redrawn.
                                                if (scrollPage(RoadBookConfig.getSettings().visibleA)) refreshDisplay();
                                                else updatePointer();
                                            } else if (currentScreen.equals(ScreenMode.NAVEGACAO)) {
                                                startApontamento();
                                            } else handleButton(TouchAction.DESLIZAR_PARA_CIMA);
                                            break;
                                        case (byte) 0xF1: // F1
                                            SoundManager.playSound(SoundCue.BEEP.getResId());
                                            updateAlarmTimer();
                                            beepCount++;
                                            if (currentScreen.equals(ScreenMode.APONTAMENTOx)) {
                                                if (scrollPage(!RoadBookConfig.getSettings().visibleA)) refreshDisplay();
                                                else updatePointer();
                                            } else if (currentScreen.equals(ScreenMode.NAVEGACAO)) {
                                                startApontamento();
                                            } else handleButton(TouchAction.DESLIZAR_PARA_CIMA);
                                            break;
                                        case (byte) 0xF2: // F2
                                            // F2 on APONTAMENTOx confirms the pointed reference:
                                            // it becomes current, a marker is sent and navigation
                                            // resumes; elsewhere it has no function.
                                            beepCount++;
                                            updateAlarmTimer();
                                            if (currentScreen.equals(ScreenMode.APONTAMENTOx)) {
                                                SoundManager.playSound(beepSound.getResId());
                                                setCurrentIndex(apontamentoIndex);
                                                sendMarkerCommand(activeSession, currentIndex);
                                                enterNavigation();
                                            } else {
                                                SoundManager.playSound(SoundCue.NB_beep_MEME.getResId());
                                                showToast("SEM FUNCAO");
                                            }
                                            break;
                                        case (byte) 0xF3: // F3
                                            // F3 returns to navigation from any other screen; on
                                            // NAVEGACAO it has no function.
                                            beepCount++;
                                            SoundManager.playSound(SoundCue.BEEP.getResId());
                                            updateAlarmTimer();
                                            if (currentScreen.equals(ScreenMode.NAVEGACAO)) {
                                                SoundManager.playSound(SoundCue.NB_beep_MEME.getResId());
                                                showToast("SEM FUNCAO");
                                            } else {
                                                SoundManager.playSound(beepMemeSound.getResId());
                                                enterNavigation();
                                            }
                                            break;
                                    }
                                    logConnectionStats();
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
                break;
            case -93:
                debugText.setText("Hard_Ver=" + HexUtils.toHex(packet, length, " "));
                // Link type from the version packet is stored, the CUP mark setting is converted
                // for it and the settings are saved.
                LinkType tmpTLA = BluetoothLink.parseLinkType(packet);
                RoadBookConfig.getSettings().evoLink = tmpTLA;
                RoadBookConfig.getSettings().convertCupMark();
                RoadBookConfig.save();
                if (BluetoothLink.proModeOne) { // EvoLink em modo demonstração
                    DialogUtils.showAlert(activity, "EVOLink em modo demonstração ( limitado à 30 trcs )");
                }
                byte iVersaoMejor = BluetoothLink.versionMajor;
                byte iVersaoMenor = BluetoothLink.versionMinor;
                // before the start's check has made the checker, the device is checked by the
                // link query RoadBookStartCallback sends right after making it
                if (dataLoader != null) checkLicense(BluetoothLink.parsedValue);
                break;
            case -92:
                String serialMsg2 = "Debug=" + HexUtils.toHex(packet, length, " ");
                // Bytes after byte 0 are shown as text in the debug view and in data field C.
                byte[] data = new byte[length - 1];
                for (int i = 0; i < length - 1; i++) data[i] = packet[i + 1];
                String dataString = new String(data);
                debugText.setText(serialMsg2 + " /// " + dataString);
                dataValueC.setText(dataString);
                break;
            case -91:
                debugTextB.setText("RxFromEvo=" + HexUtils.toHex(packet, length, " "));
                // trata recepcao de PING
                try {
                    // Byte 1 selects the kind of reply.
                    switch (packet[1]) {
                        case (byte) 0x3A: // ':'
                            debugText.setText("PING_A=" + HexUtils.toHex(packet, length, " "));
                            // A ':' ping is answered only when totemType is 1, and a ';' ping only
                            // when it is 2.
                            if (packet[1] == ':' && BluetoothLink.totemType == 1) {
                                showToast("Recebeu Ping via BlueTooth");
                                BluetoothLink.sendHeartbeat();
                            }
                            break;
                        case (byte) 0x3B: // ';'
                            debugText.setText("PING_B=" + HexUtils.toHex(packet, length, " "));
                            if (packet[1] == ';' && BluetoothLink.totemType == 2) {
                                showToast("Recebeu Ping via BlueTooth");
                                BluetoothLink.sendHeartbeat();
                            }
                            break;
                        case (byte) 0x3C:
                            debugText.setText("teste=" + HexUtils.toHex(packet, length, " "));
                            showToast("Command Teste");
                            break;
                        case (byte) '=': // 0x3D
                            debugText.setText("KM RET=" + HexUtils.toHex(packet, length, " "));
                            // Km reply, least significant byte first: id in bytes 13 and 14,
                            // segment in 15 and 16, odometer in 17 to 19, shown with the odometer
                            // kept to 28 bits.
                            int msgID = ((packet[13] & 0xFF) << 0) + ((packet[14] & 0xFF) << 8);
                            int Odom1 = ((packet[17] & 0xFF) << 0) + ((packet[18] & 0xFF) << 8) + ((packet[19] & 0xFF) << 16);
                            int Trc1 = ((packet[15] & 0xFF) << 0) + ((packet[16] & 0xFF) << 8);
                            String strTmp = "Ret Km=" + (Odom1 & 0x0FFFFFFF) + " TrcEvo=" + Trc1 + " Ind=" + msgID;
                            debugTextD.setText(strTmp);
                            break;
                        // 0x3E and 0x3F are accepted without action; any other kind shows an
                        // invalid-command toast.
                        case (byte) 0x3E:
                        case (byte) 0x3F:
                            break;
                        default:
                            showToast("Comando EVO invalido");
                    }
                    rxFromEvoCount++;

                } catch (Exception ex0) {
                }
                break;
            case -90: // 0xA6
                // Counts loopback replies, printed as iCntLoopBack.
                BluetoothLink.lastStatus++;
                break;
            case -89: // 0xA7
                BluetoothLink.logLinkStatus(packet);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the table lazily on first use and caches it in markerGroupOrdinals. Each constant's ordinal
     * maps to a case number from 1 to 5. A constant that is missing at runtime raises
     * NoSuchFieldError, is skipped, and leaves its slot at 0. The other ordinal getters below
     * follow the same pattern with their own cache fields.
     */
    private static int[] getMarkerGroupOrdinals(){int[]o=markerGroupOrdinals;if(o==null){o=new int[PartialGroupMark.values().length];try{o[PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_LINHAS.ordinal()]=5;}catch(NoSuchFieldError e){}try{o[PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_MARCARREFERENCIA.ordinal()]=4;}catch(NoSuchFieldError e){}try{o[PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_MARCARREGIAOKM.ordinal()]=3;}catch(NoSuchFieldError e){}try{o[PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_MARCARTULIPA.ordinal()]=2;}catch(NoSuchFieldError e){}try{o[PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_NAOMARCAR.ordinal()]=1;}catch(NoSuchFieldError e){}markerGroupOrdinals=o;}return o;}
    /**
     * Cached in markerTypeOrdinals. REGIAOKM maps to 6 even though it is listed last.
     */
    private static int[] getMarkerTypeOrdinals(){int[]o=markerTypeOrdinals;if(o==null){o=new int[DetailMarkType.values().length];try{o[DetailMarkType.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_DIREITO.ordinal()]=5;}catch(NoSuchFieldError e){}try{o[DetailMarkType.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_INTEIRA.ordinal()]=4;}catch(NoSuchFieldError e){}try{o[DetailMarkType.CTE_TIPOMRKNTDL_MARCARREFERENCIA.ordinal()]=3;}catch(NoSuchFieldError e){}try{o[DetailMarkType.CTE_TIPOMRKNTDL_MARCARTULIPA.ordinal()]=2;}catch(NoSuchFieldError e){}try{o[DetailMarkType.CTE_TIPOMRKNTDL_NAOMARCAR.ordinal()]=1;}catch(NoSuchFieldError e){}try{o[DetailMarkType.CTE_TIPOMRKNTDL_REGIAOKM.ordinal()]=6;}catch(NoSuchFieldError e){}markerTypeOrdinals=o;}return o;}
    /**
     * Cached in clickOrdinals: left swipe 1, right 2, up 3, down 4 and back 5, the case numbers
     * handleButton switches on.
     */
    private static int[] getClickOrdinals(){int[]o=clickOrdinals;if(o==null){o=new int[TouchAction.values().length];try{o[TouchAction.CLIQUE_BOTAO_VOLTAR.ordinal()]=5;}catch(NoSuchFieldError e){}try{o[TouchAction.DESLIZAR_PARA_BAIXO.ordinal()]=4;}catch(NoSuchFieldError e){}try{o[TouchAction.DESLIZAR_PARA_CIMA.ordinal()]=3;}catch(NoSuchFieldError e){}try{o[TouchAction.DESLIZAR_PARA_DIREITA.ordinal()]=2;}catch(NoSuchFieldError e){}try{o[TouchAction.DESLIZAR_PARA_ESQUERDA.ordinal()]=1;}catch(NoSuchFieldError e){}clickOrdinals=o;}return o;}
    /**
     * Cached in directionOrdinals: right-to-left 1, left-to-right 2, top-to-bottom 3 and
     * bottom-to-top 4, the case numbers onSwipe switches on.
     */
    private static int[] getDirectionOrdinals(){int[]o=directionOrdinals;if(o==null){o=new int[SwipeDirection.values().length];try{o[SwipeDirection.BOTTOM_TO_TOP.ordinal()]=4;}catch(NoSuchFieldError e){}try{o[SwipeDirection.LEFT_TO_RIGHT.ordinal()]=2;}catch(NoSuchFieldError e){}try{o[SwipeDirection.RIGHT_TO_LEFT.ordinal()]=1;}catch(NoSuchFieldError e){}try{o[SwipeDirection.TOP_TO_BOTTOM.ordinal()]=3;}catch(NoSuchFieldError e){}directionOrdinals=o;}return o;}

    /**
     * Colors and fills the right-hand status text from the link state for the saved device
     * address.
     */
    private static void updateStatusText() {
        DeviceInfo statusInfo = BluetoothLink.getStatusText(RoadBookConfig.getSettings().deviceAddress);
        statusRightText.setTextColor(statusInfo.color);
        // Two trailing spaces are appended to the status text.
        statusRightText.setText(statusInfo.statusText + "  ");
    }

    /**
     * Writes the link counters and the local packet counters as one line to the debug log in the
     * background, or "sem BT" while there is no connection.
     */
    private static void logConnectionStats() {
        debugLog.logInBackground(BluetoothLink.connection != null
                ? " / Lost =" + BluetoothLink.connection.getDisconnectCount() + " / Failed =" + BluetoothLink.connection.getFailCount()
                + " / PackOk =" + BluetoothLink.connection.getPacketCount() + " / Atualizado =" + BluetoothLink.connection.isReceiving()
                + " / iCntLoopBack =" + BluetoothLink.lastStatus + "\n / iCnt_Botoeira =" + botoeiraIconsQty + " / iCnt_KitPiloto ="
                + kitPilotoIconsQty + " / iCnt_EvoCommand =" + boardCommand_Qty + "\n / QtdeRetry =" + BluetoothLink.connection.getRetryCount()
                + " / TimeOutByteRx =" + BluetoothLink.connection.getTimeoutCount() + "\n / name =" + BluetoothLink.connection.getDeviceName()
                + " / Bytes Rx Cnt =" + bytesRxCount + " / Botoeira Cnt =" + botoeiraIconCount : "sem BT");
    }


    /**
     * Saves the editor's canvas for currentMarkId, merged with the drawing already stored so
     * earlier strokes are kept; does nothing without an editor.
     */
    private static void saveOverlayBitmap() {
        if (bitmapSource == null) return;
        Bitmap canvas = bitmapSource.getBitmap();
        Bitmap overlay = BitmapFileStore.loadBitmap(currentMarkId);
        if (overlay != null) {
            canvas = PaintManager.mergeBitmaps(canvas, overlay);
        }
        BitmapFileStore.saveBitmap(currentMarkId, canvas);
    }


    /**
     * Puts placeholder text in all four data fields while no live data is shown.
     */
    private static void resetDataFields() {
        dataValueA.setText("x-x");
        dataValueB.setText("x-x");
        dataValueC.setText("x-x");
        dataValueD.setText("x-x");
    }

    /**
     * Processes only the packets queued when it starts, so packets added meanwhile wait for the
     * next drain. Each one is cloned first because processPacket decodes the bytes in place.
     */
    private static synchronized void drainPendingMessages() {
        int capacity = Outbox.queue.size();
        if (capacity > 0) {
            for (int i = 0; i < capacity; i++) {
                byte[] msg = (byte[]) Outbox.dequeue().clone();
                if (msg != null) {
                    processPacket(msg, msg.length);
                }
            }
        }
    }

    /**
     * Sends the segment table to the remote board: a header with the count, one 30-byte packet per
     * segment 90 ms apart, then an end packet. Each packet leaves byte 0 as is and XORs the rest
     * with its type byte, 2 for the header and 3 for the others.
     */
    private static void sendInitCommands() {
        BluetoothLink.packetCounter = 0;
        int bufferSize = 6;
        byte[] barr = new byte[bufferSize];

        // header: type, command, number of waypoints
        int headerCount = RoadBookReader.getSegmentCount() / 3;
        barr[0] = 0x02;
        barr[1] = 'a';
        barr[2] = (byte) (headerCount >> 0);
        barr[3] = (byte) (headerCount >> 8);
        barr[4] = 0;
        barr[5] = 0;

        // every byte after the first is masked with the packet type
        for (int i = 1; i < barr.length; i++)
            barr[i] = (byte) (barr[i] ^ 2);

        BluetoothLink.sendPacket(barr);

        // one packet per waypoint
        int segmentCount = RoadBookReader.getSegmentCount() / 3;
        // Packet indexes start at 1 while segments are read from slot 0.
        for (int i = 0; i < segmentCount; i++) {
            int index = i + 1;
            TouchPoint waypoint = RoadBookReader.getSegment(index - 1);

            int bufferSize1 = 30;
            byte[] barr1 = new byte[bufferSize1];

            barr1[0] = 0x03;
            barr1[1] = 'b';
            barr1[2] = (byte) (index >> 0); // index, starting at 1

            barr1[3] = (byte) (index >> 8);

            int status = 0x55;
            int RefOuTrc = 0;

            // State 0 sends status 0x0F with the speed; states 1 and 2 send 0xAA and 0x55 with the
            // time divided by 100, so 12345 becomes 123. Any other state sends 0x55 with 0.
            switch (waypoint.state) {
                case 0:
                    status = 0x0F;
                    RefOuTrc = waypoint.speed;
                    break;

                case 1:
                    status = 0xAA;
                    RefOuTrc = waypoint.time / 100;
                    break;

                case 2:
                    status = 0x55;
                    RefOuTrc = waypoint.time / 100;
                    break;
            }

            barr1[4] = (byte) status; // Status
            barr1[5] = (byte) (RefOuTrc >> 0);
            barr1[6] = (byte) (RefOuTrc >> 8);

            // Start and end km take three bytes each, least significant first; bytes 13 to 27 stay
            // 0.
            barr1[7] = (byte) (waypoint.getStartKm() >> 0); // start km

            barr1[8] = (byte) (waypoint.getStartKm() >> 8); // start km
            barr1[9] = (byte) (waypoint.getStartKm() >> 16); // start km

            barr1[10] = (byte) (waypoint.getEndKm() >> 0); // end km
            barr1[11] = (byte) (waypoint.getEndKm() >> 8); // end km
            barr1[12] = (byte) (waypoint.getEndKm() >> 16); // end km

            // Fixed closing bytes, masked with the rest.
            barr1[28] = 0x1F;
            barr1[29] = (byte) 0x20;

            for (int k = 1; k < barr1.length; k++)
                barr1[k] = (byte) (barr1[k] ^ 3);

            BluetoothLink.sendPacket(barr1);
            SystemClock.sleep(90);
        }

        //---------------------------------------------------------------

        // Termination---------------------------------------------------

        int bufferSize2 = 2;
        byte[] barr2 = new byte[bufferSize2];

        // End packet: type 3 and 'c', with 'c' XORed by 3.
        barr2[0] = 0x03;
        barr2[1] = 'c';

        for (int j = 1; j < barr2.length; j++) {
            barr2[j] = (byte) (barr2[j] ^ 3);
        }

        BluetoothLink.sendPacket(barr2);

        //---------------------------------------------------------------
    }

    /**
     * Inflates the organizer view into its container and binds the km log list to
     * LogStore.pending, with item taps going to RegAuxItemClickListener; it has to run before
     * resizeKmLogLayout, which uses kmLogLayout.
     */
    private void setupKmLogView() {
        LayoutHolderThree.container.removeAllViews();
        View view = LayoutHolderThree.inflater.inflate(R.layout.dash_extra_organizador, null);
        LayoutHolderThree.container.addView(view);
        kmLogList = (ListView) findViewById(R.dashorg.listViewKmLog);
        kmLogList.setOnItemClickListener(new RegAuxItemClickListener(this));
        listaKmAdapter = new DataLogAdapter(this, LogStore.pending);
        kmLogList.setAdapter(listaKmAdapter);
        kmLogLayout = (LinearLayout) findViewById(R.dashorg.layout_ListKmLog);
    }

    /**
     * Height is countB percent of the screen height: 1920 pixels at 25 percent gives 480.
     */
    private static void resizeKmLogLayout() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) kmLogLayout.getLayoutParams();
        lp.height = (displayMetrics.heightPixels * RoadBookConfig.getSettings().countB) / 100;
        kmLogLayout.setLayoutParams(lp);
        OrganizerFunction organizer = RoadBookConfig.getSettings().trackType;
        // The log list stays hidden while the organizer is off.
        kmLogLayout.setVisibility(organizer == OrganizerFunction.CTEORG_NAOATIVAR ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the dashboard in the kit container with the right region hidden, clearing both
     * containers so only one copy exists.
     */
    private void showKitConfigView() {
        setRightRegionVisible(false);
        LayoutHolderOne.container.removeAllViews();
        LayoutHolderTwo.container.removeAllViews();
        View view = LayoutHolderTwo.inflater.inflate(R.layout.dash_kit_config, null);
        LayoutHolderTwo.container.addView(view);
        bindKitConfigViews();
    }

    /**
     * Looks the dashboard views up in the whole activity, so it must run after the view is added;
     * the static fields it sets are the ones processPacket, LayoutApplier and the status methods
     * write to.
     */
    private void bindKitConfigViews() {
        modeLabel = (TextView) findViewById(R.kit_dir_config.TextViewStatusEsq);
        statusRightText = (TextView) findViewById(R.kit_dir_config.TextViewStatusDir);
        borderA = findViewById(R.kit_dir_config.mView_BordaA);
        borderB = findViewById(R.kit_dir_config.mView_BordaB);
        borderC = findViewById(R.kit_dir_config.mView_BordaC);
        borderD = findViewById(R.kit_dir_config.mView_BordaD);
        dataValueA = (Vtf) findViewById(R.kit_dir_config.TextViewDadoA);
        dataValueB = (Vtf) findViewById(R.kit_dir_config.TextViewDadoB);
        dataValueC = (Vtf) findViewById(R.kit_dir_config.TextViewDadoC);
        dataValueD = (Vtf) findViewById(R.kit_dir_config.TextViewDadoD);
        configurableButtonImage = (ImageView) findViewById(R.kit_dir_config.btn_configuravel_dash_kit);
        progressProxRefImage = (ImageView) findViewById(R.kit_dir_config.img_progress_prox_ref);
        arrowImage = (ImageView) findViewById(R.kit_dir_config.img_configuravel_seta_vel);
        progressProxTrcImage = (ImageView) findViewById(R.kit_dir_config.img_progress_prox_trc);
        buttonLabelText = (Vtf) findViewById(R.kit_dir_config.TextViewLabelBotao);
        progressProxRefLabel = (Vtf) findViewById(R.kit_dir_config.TextViewLabelProgressProxRef);
        progressProxTrcLabel = (Vtf) findViewById(R.kit_dir_config.TextViewLabelProgressProxTRC);
        labelA = (Vtf) findViewById(R.kit_dir_config.TextViewLabelA);
        labelB = (Vtf) findViewById(R.kit_dir_config.TextViewLabelB);
        labelC = (Vtf) findViewById(R.kit_dir_config.TextViewLabelC);
        labelD = (Vtf) findViewById(R.kit_dir_config.TextViewLabelD);
        kitPilotoFrame = (FrameLayout) findViewById(R.kit_dir_config.mainLayoutKitPiloto);
        statusText = (TextView) findViewById(R.idDashManual.TextViewStatusTravado);
        travarButton = (ImageViewPaint) findViewById(R.idDashManual.btn_inverte_travado);
    }

    /**
     * The order matters. The km log view must exist before it is resized, and forceRedraw is set
     * before applyScreenLayout and the layout pass run.
     */
    private void initScreen() {
        // The configured orientation is applied before the views are built.
        setRequestedOrientation(RoadBookConfig.getSettings().screenOrientation);
        setupKmLogView();
        resizeKmLogLayout();
        forceRedraw = true;
        applyScreenLayout(RoadBookConfig.getSettings().getScreenTop());
        LayoutApplier.applyLayout(this, RoadBookConfig.getSettings().getScreenTop(), displayMetrics, rightRegionWidth, buttonLabelText, progressProxRefLabel, progressProxTrcLabel, labelA, labelB, labelC, labelD, configurableButtonImage, progressProxRefImage, progressProxTrcImage, dataValueA, dataValueB, dataValueC, dataValueD, borderA, borderB, borderC, borderD, modeLabel, statusRightText, arrowImage, kitPilotoFrame, activeSession);
        updateStatusText2();
        updateStatusText();
        ViewBinder.updateScreenText(RoadBookConfig.getSettings().getScreenTop(), buttonLabelText);
        // The window is aligned on the current reference before the repaint.
        alignToCurrent();
        refreshDisplay();
    }

/**
 * Polls the link status and opens a loopback dialog; its neutral button goes to
 * ActivityCallbackListener and the close button to CloseLoopDialogListener.
 */
private void showLoopBackTest() {
	BluetoothLink.sendStatusPoll();
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	String str = "Teste Loop Back";
	TextView localTextView = new TextView(this);
	SpannableString localSpannableString = new SpannableString(str);
	Linkify.addLinks(localSpannableString, Linkify.WEB_URLS);
	localTextView.setText(localSpannableString);
	localTextView.setMovementMethod(LinkMovementMethod.getInstance());
	builder.setView(localTextView).setCancelable(false).setPositiveButton("Fechar", new CloseLoopDialogListener(this)).setNeutralButton("Loop Back", new ActivityCallbackListener(this));
	builder.create().show();
}

/**
 * Sends 100 three-byte packets, 85 followed by the counter high byte first, 30 ms apart (about 3
 * seconds), then a ping after 100 ms. It sleeps on the calling thread; without a connection it
 * shows a dialog instead and still pings.
 */
public final void sendLoopBackPackets() {
	byte[] arrayOfByte = new byte[3];
	if (BluetoothLink.isConnected()) {
		for (int i = 0;i < 100;i++) {
			arrayOfByte[0] = 85;
			arrayOfByte[1] = (byte) (i >> 8);
			arrayOfByte[2] = (byte) (i >> 0);
			BluetoothLink.sendPacket(arrayOfByte);
			SystemClock.sleep(30L);
		}
	} else {
		showMessageDialog(null, " BLUE NAO CONECTADO", getResources().getColor(R.color.amarelo_1));
	}
	SystemClock.sleep(100L);
	BluetoothLink.sendPing();
}

/**
 * Opens a road book: resets the reader, derives the side file names, loads the file, reads the
 * access flags, warns about outdated files, opens the drawing store, restarts the after-open
 * timer, rebuilds the km table and starts the worker. An exception clears the saved path and
 * returns early; a load error code shows a dialog; success enters navigation.
 */
private void openRoadBook(String fileName) {
	setCurrentIndex(0);
	// The window starts at -1, so row 0 is the empty placeholder above the first reference.
	firstRefIndex = -1;
	ErrorCode errorCode = ErrorCode.CTE_ERROR_INDEFINIDO;
	RoadBookReader.init(AppUtils.getVersionCode(this), ProductType.CTE_ROADBOOK);
	
	try {
		int iPosition;
		// The file name is the last path segment and the folder the rest; the side files share the
		// base name, so "rally.bin" gives "rally.mra", "rally.udg" and so on.
		String[] fileParts = fileName.split("/");
		iPosition = fileParts.length;
		FileConstants.fileName = fileParts[iPosition - 1];
		FileConstants.folder = fileName.replace(FileConstants.fileName, "");

		FileConstants.baseName = FileConstants.fileName.replace(".bin","");
		FileConstants.mraName = FileConstants.baseName +".mra";
		FileConstants.udgName = FileConstants.baseName +".udg";
		FileConstants.lcfName = FileConstants.baseName +".lcf";
		FileConstants.txtName = FileConstants.baseName +".txt";
		FileConstants.lokName = FileConstants.baseName +".lok";

		errorCode =  RoadBookReader.load(fileName);
		// calc versao APK mais alta para atualizar no config
		iPosition = RoadBookReader.getMinApkVersion();
		// Keeps the highest minimum app version seen in the bot settings.
		if (iPosition > RoadBookConfig.getBotSettings().getInt("VERSAO_MINIMA_APK")) {
			RoadBookConfig.getBotSettings().putInt("VERSAO_MINIMA_APK", Integer.valueOf(iPosition));
		}
		
		///////////////////////////////////////////////////////////////////////////////////////// 
		// le dados de controle de acesso
		///////////////////////////////////////////////////////////////////////////////////////// 
		StateFlags flags = accessControl;
		String udgName = FileConstants.udgName;
		File udgFile = new File(StoragePaths.TOTEM_DIR, udgName);
		// Access flags come from the .udg file in StoragePaths.TOTEM_DIR; a missing file or a
		// stored version of -1 resets them.
		if (!udgFile.exists()) {
			flags.reset();
		} else {
			Map values = IniFileIo.readIniFile(udgFile.getAbsolutePath()).values;
			flags.mode = (Integer) IniFileIo.getValueOr("iVersaoDesteArquivoLido", values, Integer.valueOf(-1));
			flags.index = (Integer) IniFileIo.getValueOr("iSenhaDigitada", values, Integer.valueOf(-1));
			if (flags.mode == -1) {
				flags.reset();
			}
		}
		
		iPosition = 0;
		// iPosition is reused as a flag: when the screen check fails its warning shows and the
		// older-version warning below is skipped.
		if (!ScreenSizeCheck.isScreenNonEmpty()) {
			iPosition = 1;
			String mensagem = "O programa EditorRoteiro que gerou o arquivo digital deve ser atualizado !!\n";
			mensagem = mensagem+"Favor avisar o organizador!!\n";
			mensagem = mensagem+"Road Book funciona normalmente, sem problemas, mas\n";
			mensagem = mensagem+"Marcação [ Detetor de Referências ] não está disponível.";
			DialogUtils.showDialogFull(this, "Atualização de Programa", mensagem, -256, null);
		}

		if (iPosition == 0 && RoadBookReader.getVersion() < 10) {
			String mensagem = "O programa EditorRoteiro que gerou o arquivo digital deve ser atualizado !!\n";
			mensagem += "Favor avisar o organizador!!\n";
			mensagem += "Road Book funciona normalmente, sem problemas, mas\n";
			mensagem += "é interessante que o organizador atualiza seu programa!!";
			DialogUtils.showDialogFull(this, "Atualização de Programa", mensagem, -256, null);
		}
		
		// Drawing store sized to the page count of the new book.
		BitmapFileStore.open(RoadBookReader.getPageCount());
		
		// Stops the previous timer before making a new one, so reopening does not leave an older
		// timer posting to afterOpenHandler.
		if (afterOpenTimer != null) {
			afterOpenTimer.stop();
			afterOpenTimer = null;
		}
		afterOpenTimer = new TimerThread(true, "tst", 500, afterOpenHandler, 2000, false);
		new Thread(afterOpenTimer).start();
		afterOpenTimer.start();
		
		// data-base 01/06/2014 deslocada pela semente do arquivo
		Calendar a = Calendar.getInstance();
		iPosition = RoadBookReader.getInfo().length;
        iPosition = 0x5957 ^ iPosition; 
        a.set(2014, 5, 1, 00, 00, 00);
        a.add(Calendar.DAY_OF_MONTH, iPosition);

        // One KmTable entry per page, rebuilt from the new book before the worker starts.
        KmTable.entries = new KmEntry[RoadBookReader.getPageCount()];
        KmTable.rebuild();
        
		startWorker(false);

		kitPilotoView = new RectHolder();
		// Rectangles of the new book for the row overlays.
		kitPilotoView = RoadBookReader.getRects();

		markingActive = true;
	} catch (Exception e) {
		markingActive = false;
		e.printStackTrace();
		RoadBookConfig.getSettings().filePath = null;
		RoadBookConfig.save();
		String mensagem = "Falha (exceção) na abertura do arquivo!\n" + fileName+"\nErro="+e.getMessage();
		DialogUtils.showDialogDefaultColor(this, mensagem, new RefreshCallback(this));
		return;
	}
	// A load error code shows a dialog instead of entering navigation.
	if (!errorCode.equals(ErrorCode.CTE_ERROR_NONE_OK)) {
		String mensagem = "Falha grave na abertura do arquivo!\n" + FileConstants.fileName + "\n" + "Erro=" + errorCode.getText();
		DialogUtils.showDialogDefaultColor(this, mensagem, new LayoutErrorCallback(this, errorCode));
	} else {
		enterNavigation();
	}
	String fileInfo = "Recado =" + RoadBookReader.getTitle(); 
	fileInfo += " MinAPK=" + RoadBookReader.getMinApkVersion() + " LibVer="+ RoadBookReader.getLayoutVersion();
	fileInfo += " APKVer=" + AppUtils.getVersionCode(this)+" SoftAtualizado=" + errorCode.getText();
	StatusPanel.setLine1(fileInfo);
}

private static void advanceIndex(boolean aboveCurrent) {
	// The window always shifts by one. The current index moves only when aboveCurrent is true,
	// up to the last reference.
	if (currentIndex < RoadBookReader.getPageCount() - 1) {
		// With 20 references and currentIndex 19 the check above fails and nothing moves; at 5
		// with aboveCurrent set, the window moves one forward and the current reference becomes 6.
		shiftOffset(1);
		if (aboveCurrent == true) {
			setCurrentIndex(currentIndex + 1);
		}
		refreshDisplay();
	}
}

/**
 * Moves the window toward the end by steps and clamps it, returning true when no clamping was
 * needed.
 */
private static boolean shiftOffset(int steps) {
	firstRefIndex += steps;
	return clampPosition();
}

/**
 * Hides the auxiliary km text on each of the ten rows.
 */
public static synchronized void refreshMarkViews() {
	getReferenceCount();

	for (int k = 0;k < 10;k++) {
		Vtf kmMarkAux = (Vtf) pageViews[k].rowView.findViewById(R.referencia.txtKmMarkAux);

		if (!currentScreen.equals(ScreenMode.NAVEGACAO)) {
			currentScreen.equals(ScreenMode.ME_ACHANDOx);
		}

		kmMarkAux.setVisibility(View.GONE);
	}
}

/**
 * Enters the selection screen for the configured mark kind in manual mode, with lastMarkedRef
 * reset. A full repaint is optional; otherwise only that screen's overlay, the paint buttons or
 * the CUP tools, is updated.
 */
private static void enterMarkSelection(boolean fullRepaint) {
	lastMarkedRef = -1;
	if (RoadBookConfig.getSettings().getMarkKind() == MarkType.CTE_MARK_CUP ) {
		currentScreen = ScreenMode.MARCACAO_SELECAO_CUP;
	} else {
		currentScreen = ScreenMode.MARCACAO_SELECAO_NORMAL;
	}
	
	updateDashBoard();
	mode = 1;
	updateStatusText2();
	if (fullRepaint) {
		refreshDisplay();
	} else if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_NORMAL)) {
		updateReferencePaint();
	} else {
		updateCupTools();
	}
	updateKitVisibility();
	
}

/**
 * Moves the window toward the start by f and clamps it, returning true when no clamping was
 * needed.
 */
private static boolean shiftOffsetBack(int f) {
	firstRefIndex -= f;
	return clampPosition();
}

/**
 * Returns to NAVEGACAO in automatic mode: aligns the window on the current reference, clears the
 * dashboard bar and repaints.
 */
public static void enterNavigation() {
	currentScreen = ScreenMode.NAVEGACAO;
	alignToCurrent();
	updateDashBoard();
	refreshDisplay();
	mode = 2;
	updateStatusText2();
	updateKitVisibility();
}

/**
 * Opens the editor on markId. If an editor was open on the editing screen, it is saved and closed,
 * the screen stays, and the repaint below builds a new editor on the new row; otherwise the screen
 * switches to editing first.
 */
private static void enterPaintMode(int markId) {
	boolean cancelled;
	
	cancelled = closePaintEditor();
		
	currentMarkId = markId;
	if (!cancelled) {
		currentScreen = ScreenMode.MARCACAO_EDICAO_PAINT;
		updateDashBoard();
		PaintManager.refreshSelection();
		mode = 1;
		updateStatusText2();
		updateReferencePaint();
	} 

	updateReferencePaint();
}

/**
 * Moves the pointer one reference in APONTAMENTOx, kept inside the book, and moves the window by
 * half a page plus one when the pointer leaves the whole rows. With fullRefCount 4 and
 * firstRefIndex 10, pointer 13 to 14 shifts the window to 13 and pointer 10 to 9 shifts it to 7.
 * Returns true when the window moved.
 */
private static boolean scrollPage(boolean forward) {
	boolean handled = true;

	if (forward) {
		apontamentoIndex++;
		if (apontamentoIndex > RoadBookReader.getPageCount() - 1) {
			apontamentoIndex = RoadBookReader.getPageCount() - 1;
		}
		if ((firstRefIndex + fullRefCount - 1)  - apontamentoIndex < 0) {
			int k = fullRefCount / 2 + 1;
			if (k <= 0) {
				k = 1;
			}
			shiftOffset(k);
		} else {
			handled = false;
		}
	} else {
		apontamentoIndex--;
		if (apontamentoIndex < 0) {
			apontamentoIndex = 0;
		}
		if (apontamentoIndex - firstRefIndex < 0) {
			int k = fullRefCount / 2 + 1;
			if (k <= 0) {
				k = 1;
			}
			shiftOffsetBack(k);
		} else {
			handled = false;
		}
	}
	

	return handled;
	
}

public static void resetNavigation() {
	enterNavigation();
}

/**
 * Checks the licence record cached for currentHash and tells dataLoader's warner. With no record,
 * or an expired one, a pending warning is cleared, otherwise the warning is recorded and reported;
 * a valid record reports the days left and clears any pending warning state.
 */
private static void checkLicense(int currentHash) {
	LicenseRecord localDummy = LicenseCache.getRecord(currentHash);
	if (localDummy == null) {
		LicenseWarner warner = dataLoader.rastreadorUso;
		if (warner.usage.pendingWarnings != 0) {
			warner.clearWarning();
		} else {
			warner.callback.onWarning(LicenseWarningReason.CTE_MOTIVO_GRAVA_AVISO_PANE_LICENCA_NULL, null, warner.loadCount);
			warner.recordWarning(LicenseWarningReason.CTE_MOTIVO_GRAVA_AVISO_PANE_LICENCA_NULL);
		}
	} else {
		VerificadorLicenca verificador = dataLoader;
		Calendar recordDate = LicenseRecord.toCalendar(localDummy.expiry);
		// The hash is stored as the load count, both statically and on the warner.
		VerificadorLicenca.contagemCarga = currentHash;
		
		LicenseWarner warner = verificador.rastreadorUso;
		warner.loadCount = currentHash;
		Calendar todayDate = Calendar.getInstance();
		// Times are cleared so the expiry is compared by day; a record expiring today still counts
		// as valid.
		DateUtils.clearTime(todayDate);
		DateUtils.clearTime(recordDate);
		warner.usage.expiryDate = recordDate;
		if (recordDate.compareTo(todayDate) < 0) {
			// licenca expirada
			if (warner.usage.pendingWarnings != 0) {
				warner.clearWarning();
			} else {
				warner.recordWarning(LicenseWarningReason.CTE_MOTIVO_GRAVA_AVISO_PANE_LICENCA_EXPIRADA);
				warner.callback.onWarning(LicenseWarningReason.CTE_MOTIVO_GRAVA_AVISO_PANE_LICENCA_EXPIRADA, recordDate, warner.loadCount);
			}
		} else {
			int daysLeft = DateUtils.daysBetween(todayDate, recordDate);
			warner.usage.daysRemaining = daysLeft;
			LicenseWarningCallback callback = warner.callback;
			int loadCount = warner.loadCount;
			callback.onDaysRemaining(daysLeft);
			if (warner.usage.pendingWarnings != 0) {
				warner.usage.pendingWarnings = 0;
				warner.usage.warningTicks = 0;
				warner.usage.warningStage = 0;
			}
		}
	}
}

/**
 * Splits the screen between left and right regions. On the right layout the right width is
 * getExtraWidthPerc percent, otherwise 30 percent; 1920 pixels at 40 percent gives 768, leaving
 * 1152 on the left. layoutReferences subtracts rightRegionWidth from the row width.
 */
private void setRightRegionVisible(boolean visible) {
	if (visible) {
		// largura da regiao direita em % da largura da tela
		rightRegionWidth = (RoadBookConfig.getSettings().getScreenTop() == ScreenLayout.OP_TELA_DIREITA_CONFIGx
				? RoadBookConfig.getSettings().getExtraWidthPerc() : 30) * displayMetrics.widthPixels / 100;
		((LinearLayout) findViewById(R.main.layoutRegiaoEsquerda))
				.setLayoutParams(new LinearLayout.LayoutParams(displayMetrics.widthPixels - rightRegionWidth, LinearLayout.LayoutParams.MATCH_PARENT));
		((LinearLayout) findViewById(R.main.layoutRegiaoDireita))
				.setLayoutParams(new LinearLayout.LayoutParams(rightRegionWidth, LinearLayout.LayoutParams.MATCH_PARENT));
	} else {
		// When hidden, the left region matches the parent and the right wraps its content.
		rightRegionWidth = 0;
		((LinearLayout) findViewById(R.main.layoutRegiaoEsquerda))
				.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		((LinearLayout) findViewById(R.main.layoutRegiaoDireita))
				.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}
}

/**
 * Makes the first reference current, sends it to the device as a marker and returns to navigation.
 */
public static void goToFirst() {
	setCurrentIndex(0);
	sendMarkerCommand(activeSession, currentIndex);
	enterNavigation();
}

/**
 * Makes the last reference current, sends it as a marker and returns to navigation.
 */
public static void goToLast() {
	setCurrentIndex(RoadBookReader.getPageCount() - 1);
	sendMarkerCommand(activeSession, currentIndex);
	enterNavigation();
}

public static void restoreNavigation() {
	enterNavigation();
}

/**
 * After a link option change: with the option off the mode becomes manual; the label and kit
 * visibility are refreshed either way.
 */
private static void resetMode() {
	if (!BluetoothLink.optionEnabled) {
		mode = 1;
		updateStatusText2();
	}
	updateStatusText2();
	updateKitVisibility();
}

/**
 * Sets the mode label: 0 shows ??? in the error color, 1 Manual, and 2 Auto Ok unless the link
 * option is off, the link is not connected or commands are not ready, checked in that order.
 * Unknown modes show an empty label.
 */
private static void updateStatusText2() {
	String label = "";
	int color = colorRosaEscuro;
	switch (mode) {
	case 0:
		label = "???";
		color = colorError;
		break;
	case 1:
		label = "Manual";
		color = colorAmarelo;
		break;
	case 2:
		color = colorAuto;
		label = "Auto Ok";
		if (!BluetoothLink.optionEnabled) {
			label = "Cng EvoLink OFF";
			color = colorError;
			break;
		}
		if (!BluetoothLink.isConnected()) {
			label = "Falha Blue";
			color = colorError;
			break;
		}
		if (!BluetoothLink.isCommandReady()) {
			label = "Falha Link";
			color = colorError;
		}
		break;
	default:
		break;
	}
	modeLabel.setText(label);
	modeLabel.setTextColor(color);
}

/**
 * Replaces the bottom dashboard bar for the current screen; NAVEGACAO has none, ONDE_ESTOU and
 * APONTAMENTOx share one, and both selection screens share one.
 */
private static void updateDashBoard() {
	ViewAppender.container.removeAllViews();
	if (!currentScreen.equals(ScreenMode.NAVEGACAO)) {
		if (currentScreen.equals(ScreenMode.ME_ACHANDOx)) {
			ViewAppender.inflate(R.layout.dash_board_me_achando);
		} else if (currentScreen.equals(ScreenMode.ONDE_ESTOU)) {
			ViewAppender.inflate(R.layout.dash_board_onde_estou);
		} else if (currentScreen.equals(ScreenMode.APONTAMENTOx)) {
			ViewAppender.inflate(R.layout.dash_board_onde_estou);
		} else if (currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT)) {
			ViewAppender.inflate(R.layout.dash_board_paint);
		} else if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_NORMAL)) {
			ViewAppender.inflate(R.layout.dash_board_marcacao_selecao);
		} else if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_CUP)) {
			ViewAppender.inflate(R.layout.dash_board_marcacao_selecao);
		}
	}
}

/**
 * Confirms the reference in the tapped view's tag: it becomes current, the device gets a marker
 * and navigation resumes.
 */
public static void finalizarOndeEstouOK_ApontadorOk(View p1) {
	SoundManager.playSound(confirmSound.getResId());
	int index = (Integer) p1.getTag();
	setCurrentIndex(index);
	sendMarkerCommand(activeSession, currentIndex);
	enterNavigation();
}

/**
 * Page button that moves the window toward the start by a page.
 */
public void Handler_btn_marcacao_selecao_pagina_dec(View p1) {
	SoundManager.playSound(SoundCue.BEEP.getResId());
	scrollForwardPage();
}

/**
 * Page button that moves the window toward the end by a page.
 */
public void Handler_btn_marcacao_selecao_pagina_inc(View p1) {
	SoundManager.playSound(SoundCue.BEEP.getResId());
	scrollBackPage();
}

/**
 * Stops the alive timer, zeroes the loopback count and runs ActivityRunnable on a new thread.
 */
public final void startBluetoothTest() {
	BluetoothLink.stopAliveTimer();
	BluetoothLink.lastStatus = 0;
	if (BluetoothLink.connection != null)
		debugTextA.setText(" Ini =" + BluetoothLink.connection.getState());
	Runnable loopBack = new ActivityRunnable(this);
	new Thread(loopBack).start();
}

/**
 * Posts the dialog to the UI thread, so it can be called from other threads.
 */
public final void showMessageDialog(String title, String message, int color) {
	runOnUiThread(new ToastRunnable(this, title, message, color));
}

/**
 * Result of the organizer popup: on accept its model is copied into the settings, saved and
 * dropped, then everything is reapplied.
 */
public final void onAjusteDialogResult(PopupWindow p, boolean accept) {
    p.dismiss();
    if (accept) {
		if (OrganizerPopup.model != null) {
			RoadBookConfig.getSettings().copyFrom(OrganizerPopup.model);
			RoadBookConfig.save();
			OrganizerPopup.model = null;
		}
		refreshConnection();
    }
}

/**
 * Result of the mark popup: on accept its settings are saved and dropped, the worker starts with
 * bootstrap and everything is reapplied.
 */
public final void onConfirmDialogResult(PopupWindow p,boolean accept) {
    p.dismiss();
    if (accept) {
		if (MarkPopupConfig.settings != null) {
			RoadBookConfig.getSettings().copyFrom(MarkPopupConfig.settings);
			RoadBookConfig.save();
			MarkPopupConfig.settings = null;
		}
		startWorker(true);
		refreshConnection();
    }
}

/**
 * Turns a swipe into the matching TouchAction for handleButton; unknown directions are ignored.
 */
@Override
public final void onSwipe(SwipeEvent event) {
    switch (getDirectionOrdinals()[event.direction.ordinal()]) {
    case 1:
		handleButton(TouchAction.DESLIZAR_PARA_ESQUERDA);
		return;
    case 2:
		handleButton(TouchAction.DESLIZAR_PARA_DIREITA);
		return;
    case 3:
		handleButton(TouchAction.DESLIZAR_PARA_BAIXO);
		return;
    case 4:
		handleButton(TouchAction.DESLIZAR_PARA_CIMA);
		return;
    default:
		return;
    }
}

    /**
     * The configurable button in each layout leads to handleCommand.
     */
    public void clickBotaoConfiguravelKitDirConfiguravel(View v) {
        handleCommand();
    }


    public void clickBotaoConfiguravelKitTop(View v) {
        handleCommand();
    }

    public void clickBotaoConfiguravelKitDir(View v) {
        handleCommand();
    }


    /**
     * Debug panel buttons, dispatched by view id.
     */
    public void btnDebugOnClick(View v) {
        switch (v.getId()) {

            case R.idDebug.btn_LimparTela:
                if (BluetoothLink.connection != null)
                    BluetoothLink.connection.resetCounters();
                // Local counters are zeroed along with the link's own.
                bytesRxCount     = 0;
                beepCount        = 0;
                botoeiraIconCount        = 0;
                frameCount95      = 0;
                rxFromEvoCount = 0;
                logConnectionStats();
                break;



            case R.idDebug.btn_PlaySound:
                SoundManager.playSound(SoundCue.EXPLOSAO.getResId());
                SystemClock.sleep(300);
                SoundManager.playSound(SoundCue.BEEP.getResId());
                break;

            case R.idDebug.btn_LoopBack:
                showLoopBackTest();
                break;

            case R.idDebug.btn_DesconectaBT:
                if (BluetoothLink.connection != null)
                    BluetoothLink.connection.disconnect(true);
                Toast.makeText(getApplicationContext(), "DESCONECTADO BT_Stop ", Toast.LENGTH_LONG).show();
                break;

            case R.idDebug.btn_ResetErro:
                if (BluetoothLink.connection != null)
                    BluetoothLink.connection.resetCounters();
                logConnectionStats();
                break;

            case R.idDebug.btn_Conectar:
                BluetoothLink.connectDevice(RoadBookConfig.getSettings().deviceAddress);
                Toast.makeText(getApplicationContext(), "Cria Star Conecta", Toast.LENGTH_LONG).show();
                break;

            case R.idDebug.btn_TESTE_A:
                if (BluetoothLink.connection != null)
                    BluetoothLink.connection.disconnect(true);
                // The connection is also dropped, so later null checks treat the link as absent.
                BluetoothLink.connection=null;
                Toast.makeText(getApplicationContext(), "DESCONECTADO BT_Stop NULL ", Toast.LENGTH_LONG).show();

                break;

            default:
                break;
        }
    }

    /**
     * Shared onClick entry for the popup, paint bar, dashboards and row tool buttons, dispatched
     * by view id.
     */
    public void btnOnClick(View v) {

        switch (v.getId()) {
            case R.popup.btn_config_sair_cancelar:
                finalizarConfiguracaoCancelar(v);
                break;

            case R.popup.btn_config_sair_salvar:
                finalizarConfiguracaoSalvar(v);
                break;

            case R.paint.btn_paint_voltar_navegacao:
                paintVoltar(v);
                break;

            case R.paint.btn_paint_ok:
                paintOK(v);
                break;

            case R.paint.btn_paint_cancelar:
                paintCancelar(v);
                break;

            case R.paint.btn_paint_quadrado:
                paintQuadrado(v);
                break;

            case R.paint.btn_paint_lixeira_apagar:
                paintLimpar(v);
                break;

            case R.me_achando.btn_me_achei:
                updateAlarmTimer();
                iniciarOndeEstou(v);
                break;

            case R.me_achando.btn_me_achando_cancelar:
                enterNavigation();
                break;

            case R.me_achando.btn_configuravel_me_achando:
                updateAlarmTimer();
                clickBotaoConfiguravelModoMeAchando( v);
                break;

            case R.onde_estou.btn_onde_estou_cancelar:
                enterNavigation();
                break;

            case R.kit_dir_config.btn_configuravel_dash_kit:
                updateAlarmTimer();
                clickBotaoConfiguravelKitDirConfiguravel(v);
                break;

            case R.paint_voltar.btn_marcacao_selecao_pagina_dec:
                Handler_btn_marcacao_selecao_pagina_dec(v);
                break;

            case R.paint_voltar.btn_marcacao_selecao_pagina_inc:
                Handler_btn_marcacao_selecao_pagina_inc(v);
                break;


            case R.paint_voltar.btn_marcacao_selecao_Voltar_Navegacao:
                finalizarModomarcacaoSelecao(v);
                break;

            case R.referencia.btn_paint_mao_livre:
                referenciaPaintMaoLivreClick(v);
                break;

            case R.referencia.btn_tool_esquerda:
                rotina_btn_tool_esquerda(v);
                break;
            case R.referencia.btn_tool_direita:
                rotina_btn_tool_direita(v);
                break;
            case R.referencia.btn_tool_velo_hum:
                rotina_btn_tool_velo_hum(v);
                break;
            case R.referencia.btn_tool_velo_dois:
                rotina_btn_tool_velo_dois(v);
                break;
            case R.referencia.btn_tool_velo_tres:
                rotina_btn_tool_velo_tres(v);
                break;
            case R.referencia.btn_tool_velo_quatro:
                rotina_btn_tool_velo_quatro(v);
                break;
            case R.referencia.btn_tool_velo_mais:
                rotina_btn_tool_velo_mais(v);
                break;
            case R.referencia.btn_tool_velo_menos:
                rotina_btn_tool_velo_menos(v);
                break;
            case R.referencia.btn_tool_lixeira:
                rotina_btn_tool_lixeira(v);
                break;
            case R.referencia.btn_tool_quadrado:
                rotina_btn_tool_quadrado(v);
                break;
            case R.referencia.btn_tool_mao_livre:
                rotina_btn_tool_mao_livre(v);
                break;

            default:
                break;
        }
    }//onclick

    /**
     * Toggles travado and, when the views are bound, the status text and the button's pressed
     * state.
     */
    public void btnTravarOnClick(View v) { //alterna o estado de travamento
        Toast.makeText(this, "botão de travar/destravar", Toast.LENGTH_SHORT).show();
        travado = !travado;
        if (statusText != null && travarButton!=null) {
            if (travado) {
                statusText.setText("Travado");
                travarButton.press();
            } else {
                statusText.setText("Destravado");
                travarButton.release();
            }
            travarButton.invalidate();
        }
    }

    public void finalizarConfiguracaoSalvar(View v) {
        onPopupClosed(v, true);
    }

    public void finalizarModomarcacaoSelecao(View v) {
        enterNavigation();
    }

    public void finalizarConfiguracaoCancelar(View v) {
        onPopupClosed(v, false);
    }

    /**
     * Switches to ONDE_ESTOU, where each row gets a here button, and repaints.
     */
    public void iniciarOndeEstou(View v) {

        currentScreen = ScreenMode.ONDE_ESTOU;
        updateDashBoard();

        updateKitVisibility();
        refreshDisplay();
    }

    public void clickBotaoConfiguravelModoMeAchando(View v) {
        handleCommand();
    }

    /**
     * Reapplies all settings: connects or disconnects when the link option changed, restarts the
     * auto-return timer, updates the debug flag and LED font, rebuilds the screen and sets the
     * voice thresholds.
     */
    public final void   refreshConnection() {
        if (BluetoothLink.optionEnabled  != RoadBookConfig.getSettings().evoLinkEnabled)
        {
            BluetoothLink.optionEnabled =  RoadBookConfig.getSettings().evoLinkEnabled;
            if  (BluetoothLink.optionEnabled ==false) {
                if (BluetoothLink.connection != null)
                    BluetoothLink.connection.disconnect(true);
            }
            else //--- se BT ON seta nova conexao
            {
                BluetoothLink.connectDevice(RoadBookConfig.getSettings().deviceAddress);
            }
            resetMode();
        }
        updateAlarmTimer();
        Flags.enabled = RoadBookConfig.getSettings().silentDebug;
        typeface = FontManager.getTypeface(RoadBookConfig.getSettings().getLedFont());
        initScreen();
        // Reads activeSession, so a session must be set before this runs. The voice thresholds are
        // set on both the top and the bottom countdown.
        VoiceAlert.configureThresholds(RoadBookConfig.getSettings().getScaleMode(), activeSession.nextRefCountdown);
        VoiceAlert.configureThresholds(RoadBookConfig.getSettings().getScaleMode(), activeSession.trcEndCountdown);
    }


    /**
     * Opens the file selector in StoragePaths.TOTEM_DIR for .bin files only, with the configured
     * orientation; the result comes back as request 102.
     */
    public final void openFilePicker() {
        Intent i = new Intent(getBaseContext(), FileDialog.class);
        i.putExtra("START_PATH", StoragePaths.TOTEM_DIR);
        i.putExtra("SELECTION_MODE", 1);
        i.putExtra("CAN_SELECT_DIR", false);
        i.putExtra("START_ORIENTATION", RoadBookConfig.getSettings().screenOrientation);

        String[] formats = new String[] {".bin"};
        i.putExtra("FORMAT_FILTER", formats);

        startActivityForResult(i, 102);
    }


    /**
     * The layout id doubles as the dialog id; onCreateDialog inflates it.
     */
    public final void showIrParaRefDialog() {
        showDialog(br.com.talverel.eroadAutoBlue.R.layout.dialog_ir_para_ref);
    }


    /**
     * Handles registration (106), file choice (102), Bluetooth enable (103) and device choice
     * (104).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 106:
                // Only result code 107 marks the registration; any other result leaves registered
                // as it was.
                if (resultCode == 107)
                    registered=true;

                break;

            case 102:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The chosen file is opened and saved as the path for the next start, then
                        // the licence info is reset and the link reconnects.
                        String filePath  = data.getStringExtra("RESULT_PATH");
                        openRoadBook(filePath);
                        RoadBookConfig.getSettings().filePath = filePath;
                        RoadBookConfig.save();

                        licenseInfo.reset();
                        BluetoothLink.connectDevice(RoadBookConfig.getSettings().deviceAddress);

                        break;

                    case Activity.RESULT_CANCELED:
                        Toast.makeText(this, getString(R.string.acao_cancelada), Toast.LENGTH_SHORT).show();
                        // Cancelling when no file was ever saved closes the activity.
                        if (RoadBookConfig.getSettings().getFilePath() == null)
                            this.finish();
                        break;
                }
                break;

            case 103:
                BluetoothLink.suppressEnable = true; // NUNCA LIGA AUTOMATICO se cancelar ou OK
                switch (resultCode) {
                    case RESULT_OK:
                        Toast.makeText(this, "OK na resposta", Toast.LENGTH_SHORT).show();
                        break;

                    default:
                }
                break;

            case 104: // configuração de dispositivo Bluetooth

                DeviceSelection ds = new DeviceSelection();
                ds.deviceAddress = RoadBookConfig.getSettings().deviceAddress;
                ds.deviceName    = RoadBookConfig.getSettings().deviceName;

                // When BluetoothLink.handleResult accepts the result, the chosen device is saved;
                // if the link option is off the user is also asked whether to connect now.
                if (BluetoothLink.handleResult(resultCode, data, ds)) {
                    // --- opção ainda desligada: pergunta se deve conectar
                    if (!RoadBookConfig.getSettings().evoLinkEnabled) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                        SpannableString s = new SpannableString("\nOp\u00e7\u00e3o [ Planilha Anda Sozinha] desligada.\n\nDeseja conectar ao EVO LINK agora?\n");
                        Linkify.addLinks(s, Linkify.WEB_URLS);
                        TextView textView = new TextView(this);
                        textView.setText(s);
                        textView.setMovementMethod(LinkMovementMethod.getInstance());

                        alertDialog.setView(textView)
                                .setCancelable(false)
                                .setPositiveButton("Conectar Agora", new SwitchConfirmListener(this))
                                .setNeutralButton("Cancelar", new CancelOnlyListener(this));
                        AlertDialog alert = alertDialog.create();
                        alert.show();
                    }
                    RoadBookConfig.getSettings().deviceAddress  = ds.deviceAddress;
                    RoadBookConfig.getSettings().deviceName     = ds.deviceName;
                    RoadBookConfig.save();
                }

                updateStatusText2();
                break;

            default:
                break;
        }

    }

    /**
     * Back goes through handleButton as the back action, which asks before quitting on NAVEGACAO.
     */
    @Override
    public void onBackPressed() {
        handleButton(TouchAction.CLIQUE_BOTAO_VOLTAR);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Metrics are read again so row widths follow the new size before the screen is rebuilt.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        initScreen();
    }

    /**
     * Menu actions; unknown items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        boolean result = true;

        switch (item.getItemId()) {
            
            case R.menu.itemMenu_marcacao:
                enterMarkSelection(true);
                break;

            case R.menu.itemMenu_ir_para: {
                // Go-to choices of start, end or a reference number, handled by ChoiceListener.
                final CharSequence[] t = {"Início", "Fim", "Referência"};

                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.ir_para_ir_para));
                builder.setItems(t, new ChoiceListener(this, t)).setNeutralButton(R.string.cancel, null);
                builder.create().show();

                break;
            }

            case R.menu.itemMenu_abrir_arquivo:
                openFilePicker();
                break;

            case R.menu.itemMenu_configuracao: {
                showConfigPopup();
                break;
            }

            case R.menu.itemMenu_about_box:

                try {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    String internalBto = "";
                    if (BluetoothLink.connection == null)
                        internalBto = "Falha BT\n";
                    else
                        internalBto = "Versão (interna) do BT: " + BluetoothLink.connection.getInternalVersion() + "\n";

                    String typeAlive = "";

                    typeAlive += "Le HD Direto";
                    typeAlive += " / ";
                    typeAlive += "Com FIFO";


                    String registyOn = "SEM cadastro";
                    if (registered) registyOn = "Ok e cadastrada";
                    // About text with versions, file, link state, access, device and memory; any
                    // failure while building it shows a toast instead.
                    String s = "" +
                            "--- Versões ----------\n" +
                            "Versão Aplicativo Acme: " + br.com.talverel.util.AppUtils.getVersionCode(this) + " (2017+)\n" +
                            "Versão (interna) Lib: " + RoadBookReader.getLayoutVersion() + "\n" +
                            internalBto +
                            "--- Planilha --------\n" +
                            "Arquivo: " + FileConstants.fileName + "\n" +
                            "Versão Arquivo: " + (int) RoadBookReader.getVersion() + "\n" +
                            "Versao Acme Planilha: " + RoadBookReader.getRouteCount() + "\n" +
                            "Qtde Trechos: " + RoadBookReader.getSegmentCount() + "\n" +
                            "Panilha: " + RoadBookReader.getTitle() + "\n" +
                            "";

                    String evoLinkType = "";
                    if (BluetoothLink.optionEnabled) {
                        String standardType = "none";

                        if (RoadBookConfig.getSettings().getEvoLink() == LinkType.CTE_EVO_LINK_STANDARD_HUM)
                            standardType = "(Standard [simples])";
                        else
                        if (RoadBookConfig.getSettings().getEvoLink() == LinkType.CTE_EVO_LINK_PRO_DOIS)
                            standardType = "(Pro [duplo])";

                        String demo = "";
                        if (BluetoothLink.proModeOne)
                            demo = " / DEMO";

                        // " / ORG" replaces " / DEMO" when both are set
                        String org = demo;
                        if (BluetoothLink.proModeTwo)
                            org = " / ORG";

                        evoLinkType = "--- Evo Link ---------\n" +
                                "Trc=" + activeSession.trc +
                                " / Km=" + TimeFormatter.formatThousandths(activeSession.odometer) +
                                "\nVersão EvoLink: " +
                                (int) BluetoothLink.versionMajor + "." + (int) BluetoothLink.versionMinor +
                                " / " + standardType +
                                org +
                                " (" + BluetoothLink.parsedValue + ")" +
                                "\nNome da Antena: " + BluetoothLink.connection.getDeviceName() +
                                "\n";
                    }

                    s += evoLinkType;
                    s += "";

                    String access = "--- Senha Acesso --\n";
                    if (accessControl.isReady())
                        access += "Acesso : Liberado\n" +
                                "Senha Digitada : " + accessControl.index + "\n";
                    else
                        access += "Acesso : BLOQUEADO\n" +
                                "Visivel até Ref : " + RoadBookReader.getInfo().count + "\n";

                    s += access;

                    String information = "--- Infos -----------\n" +
                            "Modelo: " +
                            (Build.MODEL.startsWith(Build.MANUFACTURER) ? AppUtils.capitalize(Build.MODEL)
                                    : AppUtils.capitalize(Build.MANUFACTURER) + " " + Build.MODEL)
                            + " Android " + Build.VERSION.RELEASE + "\n" +
                            "scaled: " + displayMetrics.scaledDensity + " / dpi: " + displayMetrics.densityDpi + "\n" +
                            "Larg x Alt: " + displayMetrics.widthPixels + " x " + displayMetrics.heightPixels + "\n";
                    s += information;

                    String out = "--- Outros ----------\n" +
                            "Memoria: ";
                    Double jvm_max = Double.valueOf(0.0);
                    Double jvm_total = Double.valueOf(0.0);
                    Double jvm_free = Double.valueOf(0.0);
                    // Memory in megabytes (bytes divided by 1048576), shown with two decimals.
                    jvm_total = Runtime.getRuntime().totalMemory() / Double.valueOf(1048576);
                    jvm_max = Runtime.getRuntime().maxMemory() / Double.valueOf(1048576);
                    jvm_free = Runtime.getRuntime().freeMemory() / Double.valueOf(1048576);
                    DecimalFormat decimalFormat = new DecimalFormat();
                    decimalFormat.setMaximumFractionDigits(2);
                    decimalFormat.setMinimumFractionDigits(2);
                    out += decimalFormat.format(jvm_total) + "MB de " + decimalFormat.format(jvm_max) + "MB (" + decimalFormat.format(jvm_free) + "MB free)";

                    out += "\n" +
                            "Cadastro: " + registyOn +
                            "\n\nwww.acme.example";

                    s += out;

                    final TextView message = new TextView(this);
                    final SpannableString sss = new SpannableString(s);
                    Linkify.addLinks(sss, Linkify.WEB_URLS);

                    message.setText(sss);
                    message.setMovementMethod(LinkMovementMethod.getInstance());

                    builder.setView(message).setCancelable(false).setPositiveButton("Fechar", new CancelDialogListener(this));
                    builder.create().show();

                } catch (final Exception e) {
                    Toast.makeText(this, "Erro Sobre=" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.menu.itemMenu_digitar_senha_arquivo:

                EditorParams ep = new EditorParams(this, displayMetrics);

                // Password prompt; PasswordEnteredCallback receives what is typed.
                customEditor.show(
                        "Senha divulgada pelo organizador",
                        "99999", ep, new PasswordEnteredCallback(this));
                break;


            case R.menu.itemMenu_config_mark_estatica:

                MarkPopupConfig.show(this, displayMetrics,
                        new PopupShowHideListener(this));
                break;


            case R.menu.itemMenu_finalizar_debug:
                StatusPanel.clear();
                // Finishing debug also stops sensor updates.
                sensorManager.unregisterListener(sensorListener);
                refreshDisplay();
                break;

            case R.menu.itemMenu_DeviceListToConect: {
                resetDataFields();
                BluetoothLink.startDeviceList(RoadBookConfig.getSettings().screenOrientation);
            }
            break;

            case R.menu.itemMenu_ConfigOrg: {
                OrganizerPopup.show(this, new PopupAnimListener(this));
            }
            break;

            case R.menu.itemMenu_ListaTrechos:
                startActivityForResult(new Intent(this, ListaTrechoActivity.class), 105);
                break;

            case R.menu.itemMenu_TxTrcEvo:
                sendInitCommands();
                break;

            case R.menu.itemMenu_ReplicarMarcacaoPaint:
                replicateMarkingToEnd();
                break;

            case R.menu.itemMenu_MarcacaoQuadradoTodos:
                markAllSquare();
                break;

            case R.menu.itemMenu_LoopBack:
                showLoopBackTest();
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public synchronized void onPause() {
        super.onPause();
        // Sounds, the alive link and the idle timer are stopped whenever the activity leaves the
        // foreground; onResume starts a new timer.
        SoundManager.stopAll();
        BluetoothLink.stopAliveIfEnabled();
        if (navReturnTimer != null)
            navReturnTimer.stop();
    }


    /**
     * Item 0 shows only with the status panel, the password item only while access is locked, and
     * the other tool items are hidden.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {


        menu.getItem(0).setVisible(StatusPanel.isVisible());

        menu.findItem(R.menu.itemMenu_ReplicarMarcacaoPaint).setVisible(false);
        menu.findItem(R.menu.itemMenu_MarcacaoQuadradoTodos).setVisible(false);

        menu.findItem(R.menu.itemMenu_digitar_senha_arquivo).setVisible(!accessControl.isReady());

        menu.findItem(R.menu.itemMenu_TxTrcEvo).setVisible(false);


        menu.findItem(R.menu.itemMenu_LoopBack).setVisible(false);

        menu.findItem(R.menu.itemMenu_DeviceListToConect).setVisible(true);
        menu.findItem(R.menu.itemMenu_ConfigOrg).setVisible(false);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public synchronized void onResume() {
        super.onResume();
        // Sounds left from before are stopped, then the sound manager restarts with the do-nothing
        // link action.
        SoundManager.stopAll();

        SoundManager.start2(this, BlueSoundAction.CTE_SOM_BLUE_FAZ_NADA);

        // The next decoded kit frame redraws every dashboard item after the pause.
        forceRedraw = true;

        // Any timer from an earlier resume is stopped first, so only one TimerThread ever posts to
        // navReturnHandler. Without this, each resume would add another one.
        if (navReturnTimer != null) {
            navReturnTimer.stop();
            navReturnTimer = null;
        }
        navReturnTimer = new TimerThread(true, "TmrVoltaNaveg", 500, navReturnHandler, 2000, false);
        Thread thread = new Thread(navReturnTimer);
        thread.start();
        navReturnTimer.start();

        // Bluetooth is checked for the saved device on each resume.
        BluetoothLink.checkBluetooth(RoadBookConfig.getSettings().deviceAddress);

        updateStatusText();
    }

    /**
     * Start-up order: settings load before anything reads them, the session objects exist before
     * setCurrentIndex or the layout use them, the containers are bound before the rows and
     * dashboard are built, and the last road book opens, or the picker appears, only after the
     * screen exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        activity = this;
        // Settings directory created before RoadBookConfig.load reads from it.
        new File(StoragePaths.INI_FILE_DIR).mkdirs();
        RoadBookConfig.load();
        ProgramSettings ps = RoadBookConfig.getSettings();
        // bJahCriouArquivosAmostraR2: the sample road books are copied on the first start only
        if (!ps.sampleFilesCreated) {
            AssetCopier.copyTotemAssets(this, StoragePaths.TOTEM_DIR);
            ps.sampleFilesCreated = true;
            RoadBookConfig.save();
        }
        // Metrics that initScreen and the row widths need.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        accessControl = new StateFlags();
        // Session with empty parts, so setCurrentIndex and the dashboards can read them before any
        // book is open.
        activeSession = new ColorScheme();
        activeSession.reference = new DisplayState();
        activeSession.searchRange = new ViewPanel();
        activeSession.nextRefCountdown = new CountdownData();
        activeSession.trcEndCountdown = new CountdownData();
        licenseInfo = new LicenseInfo();
        customEditor = new NumericEditor(this, "");
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorListener = new SensorNoOpListener();
        // Link set up with linkHandler for its events, and its option copied from the settings.
        BluetoothLink.init(this, linkHandler);
        BluetoothLink.optionEnabled = ps.evoLinkEnabled;
        Flags.enabled = ps.silentDebug;
        PaintManager.init(this);
        ResourceFiles.init(this);
        FontManager.loadLed7SegFont();
        FontManager.loadLedMatrixFont();
        typeface = FontManager.getTypeface(ps.getLedFont());
        LogStore.init();
        // no road book open yet: navigation over empty rows
        RoadBookReader.init(AppUtils.getVersionCode(this), ProductType.CTE_ROADBOOK);
        currentScreen = ScreenMode.NAVEGACAO;
        colorRosaEscuro = getResources().getColor(R.color.rosa_escuro);
        colorError = getResources().getColor(R.color.vermelho);
        colorAmarelo = getResources().getColor(R.color.amarelo);
        colorAuto = getResources().getColor(R.color.verde_claro);
        referenceContainer = (LinearLayout) findViewById(R.main.layoutReferencias);
        // The kit container is both kitLayout and the LayoutHolderTwo target.
        kitLayout = LayoutHolderTwo.container = (LinearLayout) findViewById(R.main.layoutKitPiloto);
        LayoutHolderOne.container = (LinearLayout) findViewById(R.main.layoutRegiaoDireita);
        LayoutHolderThree.container = (LinearLayout) findViewById(R.main.layoutOrganizador);
        ViewAppender.container = (ViewGroup) findViewById(R.main.layoutBoardUtil);
        LayoutHolderOne.inflater = LayoutHolderTwo.inflater = LayoutHolderThree.inflater = getLayoutInflater();
        debugText = (TextView) findViewById(R.main.debugText);
        debugTextA = (TextView) findViewById(R.main.debugTextA);
        debugTextB = (TextView) findViewById(R.main.debugTextB);
        debugTextD = (TextView) findViewById(R.main.debugTextD);
        // Bitmaps decoded once and kept in static fields for the row overlays and progress images.
        hereBitmap = decodeDrawable(R.drawable.img_estou_aqui);
        tickBitmap = decodeDrawable(R.drawable.img_tick);
        pointerBitmap = decodeDrawable(R.drawable.img_apontador);
        valueBitmap0 = decodeDrawable(R.drawable.img_pg_0);
        valueBitmap1 = decodeDrawable(R.drawable.img_pg_1);
        valueBitmap2 = decodeDrawable(R.drawable.img_pg_2);
        valueBitmap3 = decodeDrawable(R.drawable.img_pg_3);
        valueBitmap4 = decodeDrawable(R.drawable.img_pg_4);
        valueBitmap5 = decodeDrawable(R.drawable.img_pg_5);
        valueBitmap6 = decodeDrawable(R.drawable.img_pg_6);
        valueBitmap7 = decodeDrawable(R.drawable.img_pg_7);
        valueBitmap8 = decodeDrawable(R.drawable.img_pg_8);
        valueBitmap9 = decodeDrawable(R.drawable.img_pg_9);
        fallbackBitmap = decodeDrawable(R.drawable.placa_invalido);
        // Rows created before initScreen repaints them.
        createReferenceViews();
        initScreen();
        VoiceAlert.configureThresholds(ps.getScaleMode(), activeSession.nextRefCountdown);
        VoiceAlert.configureThresholds(ps.getScaleMode(), activeSession.trcEndCountdown);
        swipeDetector = new SwipeTouchListener(this, this);
        // Swipes are caught only over the reference rows.
        referenceContainer.setOnTouchListener(swipeDetector);
        btStatus = new LicencaAvisoListener(this);
        // the licence check and the link query 5 s after the start; the exit timer waits for
        // finalizaListaVerificando; each start makes its own check
        dataLoader = null;
        bluetoothLink = new SoundTimer("TmrIniciaVerificacao", 1000, 5000, false, new RoadBookStartCallback(this));
        bluetoothScanner = new SoundTimer("TmrFinaliza", 1000, 5000, false, new ExitCallback(this));
        // Both timer threads start now, but only the start-up timer is started; the exit timer
        // waits for startScanner.
        new Thread(bluetoothLink).start();
        new Thread(bluetoothScanner).start();
        bluetoothLink.start();
        String lastRoadBook = ps.getFilePath();
        if (lastRoadBook != null) {
            openRoadBook(lastRoadBook);
        } else {
            openFilePicker();
        }
        // The registration screen opens when no password is stored.
        registered = RoadBookConfig.getBotSettings().getString("SENHA") != null;
        if (!registered) {
            startActivityForResult(new Intent(this, CadastroActivity.class), 106);
        }
    }

    private Bitmap decodeDrawable(int id) {
        return BitmapFactory.decodeResource(getResources(), id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(id);
        dialog.setTitle(R.string.ir_para_ir_para);
        dialog.findViewById(R.id.idIrParaRef_btnOk).setOnClickListener(
                new ReferenceConfirmListener(this, (EditText) dialog.findViewById(R.id.idIrParaRef_editRef), dialog));
        dialog.findViewById(R.id.idIrParaRef_btnCancel).setOnClickListener(new DismissDialogListener(this, dialog));
        return dialog;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Saves the drawing, closes the editor and returns to navigation.
     */
    public void paintCancelar(View v) {
        saveOverlayBitmap();
        removePaintView();
        enterNavigation();
        Toast.makeText(this, "Cancelado", Toast.LENGTH_LONG).show();
    }

    /**
     * Only on the editing screen: marks the tapped color button, applies the color to the pen and
     * saves it as the default.
     */
    public void paintColorSelected(View v) {
        if (!currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT)) {
            Toast.makeText(this, "Nada realizado.", Toast.LENGTH_SHORT).show();
            return;
        }

        Log.v("Paint", "" + v.getId());
        ImageViewPaint imageViewPaint = (ImageViewPaint) v;

        PaintManager.refreshColorViews();

        imageViewPaint.press();
        imageViewPaint.invalidate();

        switch (v.getId()) {
            case R.paint.btn_paint_cor_verde:
                PaintManager.applyColor(PaintColor.PAINT_COR_VERDE);
                RoadBookConfig.getSettings().paintColor = PaintColor.PAINT_COR_VERDE;
                break;

            case R.paint.btn_paint_cor_amarela:
                PaintManager.applyColor(PaintColor.PAINT_COR_AMARELO);
                RoadBookConfig.getSettings().paintColor = PaintColor.PAINT_COR_AMARELO;
                break;

            case R.paint.btn_paint_cor_vermelha:
                PaintManager.applyColor(PaintColor.PAINT_COR_VERMELHO);
                RoadBookConfig.getSettings().paintColor = PaintColor.PAINT_COR_VERMELHO;
                break;

            case R.paint.btn_paint_cor_azul:
                PaintManager.applyColor(PaintColor.PAINT_COR_AZUL);
                RoadBookConfig.getSettings().paintColor = PaintColor.PAINT_COR_AZUL;
                break;

            default:
                break;
        }

        RoadBookConfig.save();
    }

    /**
     * Clears both the canvas and the stored drawing of the edited reference, then repaints the
     * drawings.
     */
    public void paintLimpar(View v) {
        if (!currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT)) {
            Toast.makeText(this, "Nada realizado.", Toast.LENGTH_SHORT).show();
            return;
        }

        bitmapSource.clearCanvas();
        BitmapFileStore.clearBitmap(currentMarkId);
        Toast.makeText(this, "Marcação Apagada", Toast.LENGTH_LONG).show();

        updateReferencePaint();
    }


    /**
     * Closes the editor with its drawing saved and returns to the selection screen.
     */
    public void paintOK(View v) {
        cancelPaintAndRefresh();
    }


    /**
     * Only on the editing screen: marks the tapped pen, applies it and saves it as the default.
     */
    public void paintPenSelected(View v) {

        if (!currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT)) {
            Toast.makeText(this, "Nada realizado.", Toast.LENGTH_SHORT).show();
            return;
        }

        ImageViewPaint imageViewPaint = (ImageViewPaint) v;

        PaintManager.refreshPenViews();

        imageViewPaint.press();
        imageViewPaint.invalidate();

        Log.v("Paint", "" + v.getId());


        switch (v.getId()) {

            case R.paint.btn_paint_caneta_marcador:
                bitmapSource.setPaintPen(PaintManager.getMarkerPaint());
                RoadBookConfig.getSettings().penType = PenType.PAINT_PEN_MARCADORx;
                break;
            case R.paint.btn_paint_caneta_media:
                bitmapSource.setPaintPen(PaintManager.getMediumPaint());
                RoadBookConfig.getSettings().penType = PenType.PAINT_PEN_CANETA_MEDIAx;
                break;

            case R.paint.btn_paint_caneta_fina:
                bitmapSource.setPaintPen(PaintManager.getFinePaint());
                RoadBookConfig.getSettings().penType = PenType.PAINT_PEN_CANETA_FINAx;
                break;

            default:
                break;
        }

        RoadBookConfig.save();
    }

    /**
     * Toggles and writes warning flag 2 of the edited reference, then redraws the frames.
     */
    public void paintQuadrado(View v) {
        boolean quad = BitmapFileStore.getFlag(currentMarkId, (byte) 2);
        quad = !quad;
        BitmapFileStore.setFlag(currentMarkId, (byte) 2, quad);
        BitmapFileStore.writeFlag(currentMarkId);

        updateCupTools();
    }


    /**
     * Saves the drawing, closes the editor and returns to navigation.
     */
    public void paintVoltar(View v) {
        saveOverlayBitmap();
        removePaintView();

        enterNavigation();
    }


    /**
     * Opens the editor on the reference in the paint button's tag.
     */
    public void referenciaPaintMaoLivreClick(View v) {
        enterPaintMode((Integer) v.getTag());
    }

    /**
     * Calls BotStatusOps.setStatus with false and true for the tagged reference, then redraws the
     * CUP labels.
     */
    public void rotina_btn_tool_direita(View v) {
        int position = (Integer) v.getTag();
        // selectPaintIndex always runs before the status change. Only the free-hand button passes
        // true.
        selectPaintIndex(position, false);

        BotStatusOps.setStatus(position, false, true);

        updateCupTools();
    }

    /**
     * Calls BotStatusOps.setStatus with true and false for the tagged reference, then redraws the
     * CUP labels.
     */
    public void rotina_btn_tool_esquerda(View v) {
        int position = (Integer) v.getTag();
        selectPaintIndex(position, false);

        BotStatusOps.setStatus(position, true, false);

        updateCupTools();
    }

    /**
     * Calls BotStatusOps.setStatus with both arguments false, then redraws the CUP labels.
     */
    public void rotina_btn_tool_lixeira(View v) {
        int position = (Integer) v.getTag();
        selectPaintIndex(position, false);

        BotStatusOps.setStatus(position, false, false);

        updateCupTools();
    }

    /**
     * The free-hand tool is the one that opens the editor on the tagged reference.
     */
    public void rotina_btn_tool_mao_livre(View v) {
        int position = (Integer) v.getTag();
        selectPaintIndex(position, true);
    }

    /**
     * Toggles the reference's stored flag through BitmapFileStore.toggleFlag, writes it and
     * redraws.
     */
    public void rotina_btn_tool_quadrado(View v) {
        int position = (Integer) v.getTag();
        selectPaintIndex(position, false);

        BitmapFileStore.toggleFlag(position);
        BitmapFileStore.writeFlag(position);

        updateCupTools();
    }

    /**
     * Type tools pass their number, here 2, to BotStatusOps.resetType; the CUP label shows the
     * stored type as its digit.
     */
    public void rotina_btn_tool_velo_dois(View v) {
        int position = (Integer) v.getTag();
        selectPaintIndex(position, false);

        BotStatusOps.resetType(position, (byte) 2);

        updateCupTools();
    }

    /**
     * Passes type 1 to BotStatusOps.resetType and redraws.
     */
    public void rotina_btn_tool_velo_hum(View v) {
        int position = (Integer) v.getTag();
        selectPaintIndex(position, false);

        BotStatusOps.resetType(position, (byte) 1);

        updateCupTools();
    }

    /**
     * Steps the counter up through BotStatusOps.advanceCounter and redraws the signs.
     */
    public void rotina_btn_tool_velo_mais(View v) {
        int position = (Integer) v.getTag();
        selectPaintIndex(position, false);

        BotStatusOps.advanceCounter(true, position);

        updateCupTools();
    }

    /**
     * Steps the counter down through BotStatusOps.advanceCounter and redraws the signs.
     */
    public void rotina_btn_tool_velo_menos(View v) {
        int position = (Integer) v.getTag();
        selectPaintIndex(position, false);

        BotStatusOps.advanceCounter(false, position);

        updateCupTools();
    }

    /**
     * Passes type 4 to BotStatusOps.resetType and redraws.
     */
    public void rotina_btn_tool_velo_quatro(View v) {
        int position = (Integer) v.getTag();
        selectPaintIndex(position, false);

        BotStatusOps.resetType(position, (byte) 4);

        updateCupTools();
    }

    /**
     * Passes type 3 to BotStatusOps.resetType and redraws.
     */
    public void rotina_btn_tool_velo_tres(View v) {
        int position = (Integer) v.getTag();
        selectPaintIndex(position, false);

        BotStatusOps.resetType(position, (byte) 3);

        updateCupTools();
    }
}
