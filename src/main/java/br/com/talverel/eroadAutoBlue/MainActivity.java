package br.com.talverel.eroadAutoBlue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.talverel.bluetooth.BluetoothLink;
import br.com.talverel.clock.StopWatch;
import br.com.talverel.comm.CommChannel;
import br.com.talverel.editornum.NumericEditor;
import br.com.talverel.eroadAutoBlue.sound.SoundCue;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.ui.OrientationHelper;
import br.com.talverel.eroadAutoBlue.ui.ScaleUtil;
import br.com.talverel.eroadAutoBlue.license.LicenseInfo;
import br.com.talverel.eroadAutoBlue.paint.PaintView;
import br.com.talverel.eroadAutoBlue.panel.PanelController;
import br.com.talverel.eroadAutoBlue.bean.StateFlags;
import br.com.talverel.eroadAutoBlue.state.TripSession;
import br.com.talverel.eroadAutoBlue.storage.BitmapFileStore;
import br.com.talverel.eroadAutoBlue.download.KmTable;
import br.com.talverel.eroadAutoBlue.options.DetectorType;
import br.com.talverel.eroadAutoBlue.options.MarkType;
import br.com.talverel.eroadAutoBlue.options.PartialGroupMark;
import br.com.talverel.eroadAutoBlue.options.ScreenMode;
import br.com.talverel.hardware.device.DeviceConnection;
import br.com.talverel.hardware.device.DeviceManager;
import br.com.talverel.kit.KitView;
import br.com.talverel.packUtilsTotem.ImageViewPaint;
import br.com.talverel.sound.SoundManager;
import br.com.talverel.swipe.SwipeCallback;
import br.com.talverel.p.BorderDrawable;
import br.com.talverel.p.BorderStyle;
import br.com.talverel.widgets.Vtf;

/**
 * Almost all screen state lives in static fields, so there is a single set of reference rows, and
 * the synchronized static update methods all lock on this class.
 */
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
  static Activity activity;
  private static LicenseInfo licenseInfo;
	static StateFlags accessControl;
  private static DisplayMetrics displayMetrics;
  private static LinearLayout kitLayout;
  private static LinearLayout toolbarLayout;
  private static TextView infoText;
  private static PanelController panelController;
  private static LinearLayout referencePanel;
  private static LinearLayout referenceContainer;
  private static boolean layoutPending;
  private static int layoutWidth;
  private static int layoutHeight;
  private static int panelWidth;
  private static int panelHeight;
  static DeviceManager deviceManager;
  private static StopWatch stopWatch;
  static StopWatch lapStopWatch;
  private static int firstRefIndex;
  static int currentIndex;
  private static int apontamentoIndex;
  private static int fullRefCount;
  private static KitView kitPilotoView;
  private static TextView labelA;
  private static ImageViewPaint paintImageView;
  private static TextView labelB;
  private static TextView labelC;
  private static TextView labelD;
  private static TextView labelE;
  private static TextView labelF;
  private static TextView labelG;
  private static PaintView bitmapSource;
  private static FrameLayout markerContainer;
  private static int[] directionOrdinals;
  private static int[] cellWidths;
  private static int[] cellHeights;
  private static int[] clickOrdinals;
  private static int[] botOpOrdinals;
  private static int[] colSpans;
  private static int[] rowsG;

	public static Vtf dataValueA;
	public static Vtf dataValueB;
	public static Vtf dataValueC;
	public static Vtf dataValueD;

	public static View borderA;
	public static View borderB;
	public static View borderC;
	public static View borderD;

	public static Vtf dataValueE;
	public static Vtf dataValueF;
	public static Vtf dataValueG;
	public static Vtf dataValueH;
	public static Vtf dataValueI;
	public static Vtf dataValueJ;
	public static Vtf dataValueK;

  public static ImageView imageA;
  public static ImageView imageB;
  public static ImageView imageC;
  public static ImageView imageD;
  public static ScreenMode currentScreen;
  public static Bitmap bitmapA;
  public static Bitmap bitmapB;

	public static NumericEditor customEditor = null;

  private static final SoundCue defaultTool = SoundCue.BEEP;
  static final SoundCue beepMemeSound = SoundCue.NB_beep_MEME;
  private static final SoundCue beepSound = SoundCue.BEEP;

  private static boolean markingActive = false;
  private static byte refreshCounter = 0;
	private static boolean cancelFlag = false;
  private static int busyCounter = 0;
  private static boolean busy = false;

  public static Typeface customTypeface = null;

  public static FrameLayout mainFrame = null;
	public static FrameLayout frameB = null;

	private static int  layoutMode = 0;
  static TripSession activeSession = null;
  private static int alarmCount = 0;
  private static int selectionIndex = 0;
  private static int scrollOffset = 0;
  private static byte pendingCommand = -1;
  private static int pageStart = 0;
  private static int pageEnd = 0;
  private static int markCount = 0;
  private static byte commandState = 0;

	/**
	 * Always holds exactly 10 rows. Every update loop below hard-codes 10, so changing this length
	 * means changing those loops too.
	 */
	private static OrientationHelper[] pageViews = new OrientationHelper[10];

  private static int pageCount = 0;

	static ListView kmLogList = null;

  private static boolean refreshCurrent = true;
  private static boolean refreshNext = true;

  /**
   * -1 means "none" for these three indices.
   */
  private static int lastMarkedRef = -1;
  private static int currentMarkId = -1;
  private static int frameRef = -1;

	private static final Handler delayHandler = new MainActivityHandler();
	private static View.OnLongClickListener longClickA = new LongClickCorrector();
	private static View.OnClickListener clickA = new ReferenceClickListener();
	private static View.OnClickListener clickB = new ToolClickListener();
	private static View.OnLongClickListener longClickB = new ReferenceLongClickListener();
	private static final Handler handlerB = new MainMessageHandler();
	private static final Handler handlerA = new NavigationTimeoutHandler();

  private SensorManager sensorManager;
  private SensorHandler sensorHandler;
  CommChannel primaryChannel;
  DeviceConnection deviceConnection;
  CommChannel secondaryChannel;
  private boolean resumed = false;

  final Handler uiHandler = new MainErrorHandler(this);

  /**
   * Despite its name, this shows or hides kitLayout. It shows only on NAVEGACAO or APONTAMENTOx
   * with BluetoothLink.optionEnabled set; any other screen, including one not listed, hides it.
   * currentScreen must be non-null.
   */
  private static void updateToolbarVisibility() {
      boolean hide = false;

      if (currentScreen.equals(ScreenMode.NAVEGACAO)) {
          hide = true;
      } else if (currentScreen.equals(ScreenMode.ME_ACHANDOx)) {
          hide = false;
      } else if (currentScreen.equals(ScreenMode.ONDE_ESTOU)) {
          hide = false;
      } else if (currentScreen.equals(ScreenMode.APONTAMENTOx)) {
          hide = true;
      } else if (currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT)) {
          hide = false;
      } else if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_NORMAL)) {
          hide = false;
      } else if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_CUP)) {
          hide = false;
      }

      if ((hide) && (BluetoothLink.optionEnabled))
          kitLayout.setVisibility(View.VISIBLE);
      else
          kitLayout.setVisibility(View.GONE);
  }

	/**
	 * Clears the container first so rows are never duplicated. Rows are added in index order, so
	 * child k of referenceContainer is pageViews[k].rowView. This must run before any update
	 * method, which read pageViews[k] without null checks.
	 */
	private void createReferenceViews() {
        LayoutInflater inflater;
        int i;

        View v;
        referenceContainer.removeAllViews();
        OrientationHelper page;
        for (i = 0; i < pageViews.length; i++) {

            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.referencia, null);

            page = new OrientationHelper();
            page.rowView = v;
            pageViews[i] = page;

            referenceContainer.addView(page.rowView);
        }
    }

	/**
	 * Always returns 10, and callers ignore the result.
	 */
	private static synchronized int getReferenceCount() {
    int validCount = 10;

		return validCount;
	}


  private static synchronized void updateReferencePaint() {
		getReferenceCount();

	  for (int k = 0; k < 10; k++) {
      // Row k shows reference firstRefIndex + k; for example, firstRefIndex 35 fills rows with
      // 35..44.
      int refIndex = firstRefIndex + k;
      View rowView = pageViews[k].rowView;
      ImageView btnPaint = (ImageView) rowView.findViewById(R.referencia.btn_paint_mao_livre);

			// Precedence matters: refIndex >= 0 guards both modes. The tag carries the reference
			// index so the shared click listener knows which row was pressed.
			if ((refIndex >= 0) && ((currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT) && (currentMarkId != refIndex) && (RoadBookConfig.getSettings().getMarkType() == MarkType.CTE_MARK_NORMAL)) || (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_NORMAL)))) {
				btnPaint.setTag(refIndex);
        btnPaint.setVisibility(View.VISIBLE);
			} else {

				btnPaint.setVisibility(View.GONE);
			}

      ImageView muro_selecao = (ImageView) rowView.findViewById(R.referencia.paint_sombra);

			if ((refIndex != -1) && (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_NORMAL) || (currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT) && (refIndex != currentMarkId)))) {
				muro_selecao.setLayoutParams(pageViews[k].paintParams);
        muro_selecao.setVisibility(View.VISIBLE);
      } else {
        muro_selecao.setVisibility(View.GONE);
			}

			if ((currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT)) && (currentMarkId == refIndex)) {
        // Only the first row matching currentMarkId gets a PaintView; frameRef stops later calls
        // from adding another. If activity is null, frameRef stays -1 and a later call tries
        // again.
        if (frameRef == -1) {
          FrameLayout.LayoutParams pva = pageViews[k].paintParams;

					if (activity != null) {
						frameRef = refIndex;
            markerContainer = (FrameLayout) rowView.findViewById(R.referencia.main_frame);
						bitmapSource = new PaintView(activity, RoadBookConfig.getSettings().getPaintColor(), RoadBookConfig.getSettings().getPaintWidth(), new NoOpCallback());
						markerContainer.addView(bitmapSource);
            bitmapSource.setLayoutParams(pva);
					}
				}
			}

			// Loaded for every row, but only shown when refIndex is not -1.
			Bitmap paintBitmap = BitmapFileStore.loadBitmap(refIndex);
			ImageView imgPaint = (ImageView) rowView.findViewById(R.referencia.img_marcacao_paint);

			if ((paintBitmap != null) && (refIndex != -1)) {
        imgPaint.setDrawingCacheEnabled(false);
        imgPaint.setPadding(pageViews[k].paintPadding, pageViews[k].paintPadding, pageViews[k].paintPadding, pageViews[k].paintPadding);
        imgPaint.setLayoutParams(pageViews[k].paintParams);
        imgPaint.setImageBitmap(paintBitmap);
        imgPaint.setVisibility(View.VISIBLE);
      } else {
        imgPaint.setVisibility(View.GONE);
      }
    }
  }


    /**
     * Recomputes every row's tool strip, CUP label and warning frame for the current screen. busy
     * ends as the state of the last row handled. busyCounter keeps the last nonzero tool strip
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
        // Marker used when neither side flag is set.
        final String xss = "x";

        for (int k = 0; k < 10; k++) {
            int refIndex = firstRefIndex + k;
            View rowView = pageViews[k].rowView;
            LinearLayout toolsLayout = (LinearLayout) rowView.findViewById(R.referencia.layout_linear_ferramentas);

            if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_CUP) && (refIndex != -1)) {
                busy = true;
                if (toolsLayout.getHeight() > 0) {
                    busyCounter = toolsLayout.getHeight();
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
                busy = false;
                toolsLayout.setVisibility(View.GONE);
            }

            Vtf cupLabel = (Vtf) rowView.findViewById(R.referencia.text_MarcacaoCUP);
            leftFlag = BitmapFileStore.getFlag(refIndex, (byte) 0);
            rightFlag = BitmapFileStore.getFlag(refIndex, (byte) 1);
            typeId = BitmapFileStore.getType(refIndex);
            extraOdd = BitmapFileStore.getFlag(refIndex, (byte) 6);
            extraCount = BitmapFileStore.getField(refIndex, (byte) 7);

            // Label = side + type + repeated sign. For example, leftFlag only, typeId 2, extraOdd
            // true and extraCount 2 give "E2++". Both flags give "??", neither gives "x". A typeId
            // of 0 or less is left out, and a count of 0 or less adds no signs.
            markText = "";
            if (!leftFlag && !rightFlag) {
                markText = markText + xss;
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

            // The label is drawn only in CUP mark type and only when a side is set, so "x" texts
            // are built but never shown.
            if ((RoadBookConfig.getSettings().getMarkType() == MarkType.CTE_MARK_CUP) && (refIndex != -1) && (leftFlag || rightFlag)) {

                // Maps the row's source area into its target area scaled to the kit's visible
                // bounds. Only the horizontal position gets the row's leftOffset.
                rect = ScaleUtil.scaleRectOffset(pageViews[k].sourceArea, pageViews[k].targetArea, kitPilotoView.getVisibleBounds());

                layoutParams2 = new FrameLayout.LayoutParams(rect.width(), rect.height());
                layoutParams2.gravity = Gravity.LEFT | Gravity.TOP;
                layoutParams2.leftMargin = pageViews[k].leftOffset + rect.left;
                layoutParams2.topMargin = rect.top;
                cupLabel.setLayoutParams(layoutParams2);
                cupLabel.setText(markText);
                cupLabel.setTextScaleX(1.2F);
                // Size is fitted to the fixed sample "E2++", not to markText, so every label in
                // boxes of the same size gets the same font size.
                cupLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, cupLabel.fitText("E2++", rect.width(), rect.height()));
                cupLabel.setVisibility(View.VISIBLE);
            } else {
                cupLabel.setVisibility(View.GONE);
            }
            ImageView warnImage = (ImageView) rowView.findViewById(R.referencia.img_warning);
            if (refIndex != -1) {
                // Slot 2 is read only for valid indices, unlike slots 0, 1, 6, 7 and 9, which are
                // read for every row.
                boolean warnFlag = BitmapFileStore.getFlag(refIndex, (byte) 2); // Warning Mark
                if (warnFlag) {
                    warnImage.setPadding(0, 0, 0, 0);
                    warnImage.setLayoutParams(pageViews[k].cellParams);
                    int warnBorderWidth;
                    warnBorderWidth = pageViews[k].borderWidth;

                    // Opaque red rounded frame, corner 18, sized to the row cell.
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
 * Frames references lying ahead within alarmDistance and beeps when the alarm zone is first
 * entered. Example: total 1250, currentDistance 1100, alarmDistance 200 gives 150, so the row is
 * in range. 0, negatives and exactly 200 are not.
 */
private static synchronized void updateDistanceAlarms() {
		refreshCounter = 0;
  getReferenceCount();
    boolean invalid;
	int alarmFlag = 0;

    int alarmColor = RoadBookConfig.getSettings().alarmBorderColor; // cor de borda

    int alarmDistance = RoadBookConfig.getSettings().alarmDistance;

	int alarmCounter = 0;
	for (int j = 0; j < 10; j++) {
    int refIndex = firstRefIndex + j;
    // Adjusta borda de alarme
    View rowView = pageViews[j].rowView;
		invalid = false;
		try {
      // A null activeSession or any exception from the lookup lands in the catch. invalid then
      // keeps the value it had when the exception hit, so the border below still follows it.
      int distFromCurrent = KmTable.getTotal(refIndex) - activeSession.currentDistance;
      if ((RoadBookConfig.getSettings().detectorType != DetectorType.CTE_TIPODETECTOR_NAOMARCAR) && (refIndex >= 0) && (distFromCurrent > 0) && (distFromCurrent < alarmDistance)) {

        alarmCounter++;
        invalid = true;

        // only the first reference in range beeps, and only when none was in range before
        if (alarmCount == 0) {
					// alarmCount is the previous call's count. The sound plays at most once per
					// call, and only when the previous call had nothing in range, so staying
					// inside the zone does not repeat the beep.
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
      // The alarm frame is drawn only on the navigation-type screens, even though the count above
      // covers all screens.
      if ((refIndex >= 0) && invalid && (currentScreen.equals(ScreenMode.NAVEGACAO) || currentScreen.equals(ScreenMode.ME_ACHANDOx) || currentScreen.equals(ScreenMode.ONDE_ESTOU))) {
				FrameLayout.LayoutParams emptyParams = new FrameLayout.LayoutParams(1, 1);
        borderImage.setLayoutParams(pageViews[j].borderParams);
        int w = pageViews[j].borderWidth;

        BorderDrawable borderDrawable = new BorderDrawable(BorderStyle.opRectRound, alarmColor, w, 9);
        borderImage.setBackgroundDrawable(borderDrawable);
        borderImage.setVisibility(View.VISIBLE);
      } else {
        borderImage.setVisibility(View.GONE);
        borderImage.setVisibility(View.GONE);
      }
    }
    // Saved for the next call's "newly in range" check.
    alarmCount = alarmCounter;
  }

  /**
   * Marks references whose group field (slot 9) is above 0, only on navigation-type screens and
   * only when partial group marking is enabled.
   */
  private static synchronized void updateGroupShadows() {
    getReferenceCount();

    for (int viewIndex2 = 0; viewIndex2 < 10; viewIndex2++) {
      int refIndex = firstRefIndex + viewIndex2;
      View rowView = pageViews[viewIndex2].rowView;

      byte groupType = BitmapFileStore.getField(refIndex, (byte) 9);

			ImageView grupoParcial = (ImageView) rowView.findViewById(R.referencia.paint_sombra_grupoparcial);
			ImageView agrupaRefs = (ImageView) rowView.findViewById(R.referencia.img_agrupa_refs);

            if ((refIndex != -1) && (groupType > 0) && (RoadBookConfig.getSettings().getPartialGroupMark() != PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_NAOMARCAR) && (currentScreen.equals(ScreenMode.NAVEGACAO) || currentScreen.equals(ScreenMode.ME_ACHANDOx) || currentScreen.equals(ScreenMode.ONDE_ESTOU))) {

				FrameLayout.LayoutParams nullLayoutParams = new FrameLayout.LayoutParams(0, 0);

        // The mapped ordinal picks the geometry. Cases 2–4 use a filled shadow in the group colour
        // on different row areas; case 5 uses an outline over the cell. Any other value keeps the
        // 0×0 params, which the next switch never applies.
        switch (getMarkerGroupOrdinals()[RoadBookConfig.getSettings().getPartialGroupMark().ordinal()]) {
          case 2:
					// Each row gets a new params object, so later changes never touch the shared
					// pageViews params. The cast selects the MarginLayoutParams copy constructor,
					// which copies size and margins but not gravity.
					nullLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) pageViews[viewIndex2].partialGroupParams);
            break;
          case 3:
					nullLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) pageViews[viewIndex2].partialGroupAltParams);
            break;
          case 4:
					nullLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) pageViews[viewIndex2].paintParams);
            break;
          case 5:
					nullLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) pageViews[viewIndex2].cellParams);
            break;
          default:
            break;
        }

        int color = RoadBookConfig.getSettings().groupColor;
        grupoParcial.setBackgroundColor(color);

        switch (getMarkerGroupOrdinals()[RoadBookConfig.getSettings().getPartialGroupMark().ordinal()]) {
          case 2:
          case 3:
          case 4:
						grupoParcial.setLayoutParams(nullLayoutParams);
            grupoParcial.setVisibility(View.VISIBLE);
            agrupaRefs.setVisibility(View.GONE);
            break;
          case 5:
						agrupaRefs.setLayoutParams(nullLayoutParams);
            agrupaRefs.setVisibility(View.VISIBLE);
            grupoParcial.setVisibility(View.GONE);
            int borderWidth = pageViews[viewIndex2].borderWidth;
            BorderDrawable borderDrawable = null;
            // Group values 1, 2 and 3 choose the outline shape. Any other value leaves the row's
            // previous background in place.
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

}
