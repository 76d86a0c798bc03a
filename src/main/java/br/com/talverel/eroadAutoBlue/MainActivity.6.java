package br.com.talverel.eroadAutoBlue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.talverel.bluetooth.BluetoothLink;
import br.com.talverel.link.DeviceInfo;
import br.com.talverel.eroadAutoBlue.storage.BitmapFileStore;
import br.com.talverel.eroadAutoBlue.ui.LayoutApplier;
import br.com.talverel.eroadAutoBlue.ui.LayoutHolderOne;
import br.com.talverel.eroadAutoBlue.ui.LayoutHolderThree;
import br.com.talverel.eroadAutoBlue.ui.LayoutHolderTwo;
import br.com.talverel.eroadAutoBlue.ui.ViewBinder;
import br.com.talverel.eroadAutoBlue.datalog.DataLogAdapter;
import br.com.talverel.eroadAutoBlue.datalog.LogStore;
import br.com.talverel.eroadAutoBlue.logging.DebugLog;
import br.com.talverel.eroadAutoBlue.options.BotButtonOption;
import br.com.talverel.eroadAutoBlue.options.DetailMarkType;
import br.com.talverel.eroadAutoBlue.options.NavTimeout;
import br.com.talverel.eroadAutoBlue.options.OrganizerFunction;
import br.com.talverel.eroadAutoBlue.options.PartialGroupMark;
import br.com.talverel.eroadAutoBlue.options.TouchAction;
import br.com.talverel.eroadAutoBlue.paint.PaintManager;
import br.com.talverel.eroadAutoBlue.paint.PaintView;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.bean.ColorScheme;
import br.com.talverel.licenca.VerificadorLicenca;
import br.com.talverel.licenca.verificacao.VerificadorListener;
import br.com.talverel.loader.DataLoaderThread;
import br.com.talverel.p.Vtf;
import br.com.talverel.packUtilsTotem.ImageViewPaint;
import br.com.talverel.model.RoadBookReader;
import br.com.talverel.roadbook.RoadBookState;
import br.com.talverel.model.TouchPoint;
import br.com.talverel.rx.RxQueue;
import br.com.talverel.swipe.SwipeCallback;
import br.com.talverel.swipe.SwipeDirection;
import br.com.talverel.timer.TimerThread;

public class MainActivity extends Activity implements SwipeCallback {

    private static boolean forceRedraw;
    static VerificadorLicenca dataLoader;
    private static boolean isBusy = false;
    private static int pageSize;
    private static int currentPage;
    private static int busyCounter = 0;
    private static DisplayMetrics dm;

    private static TextView modeLabel, statusText, statusRightText;
    private static TextView infoText;
    public static FrameLayout mainFrame = null;
    public static FrameLayout frameB = null;
    static ColorScheme mPaletteAtual = null;

    // Layout Log/Organizador
    static ListView kmLogList = null;
    private static DataLogAdapter listaKmAdapter;
    private static LinearLayout kmLogLayout;

    static int currRefActive;

    private boolean cliqueLongo = false;

    private static int kitPilotoIconsQty = 0;

    DataLoaderThread dataLoaderThread;
    VerificadorListener verificadorListener;
    DataLoaderThread auxLoaderThread;

    // Botoeira
    private static int botoeiraIconsQty = 0;
    private static int boardCommand_Qty = 0;

    private static RoadBookState roadBookState;

    private static TimerThread dialogA;
    static TimerThread dialogB;

    public static Vtf dataValueA, dataValueB, dataValueC, dataValueD, buttonLabelText, labelF, labelG, labelA, labelB, kmView, labelD;
    public static View borderA, borderB, borderC, borderD;
    public static ImageView imageA, imageB, configurableButtonImage, arrowImage;

    private static PaintView bitmapSource;

    private static ImageViewPaint paintView;

    public static Bitmap bitmapY;
    public static Bitmap bitmapP;
    public static Bitmap bitmapJ;

    private static int bytesRxCount = 0;
    private static int botoeiraIconCount = 0;

    private static int layoutMode = 0;
    private static int currentMarkId = -1;

    private static int[] cellWidths;
    private static int[] cellHeights;
    private static int[] botOpOrdinals;
    private static int[] colSpans;
    private static int[] clickOrdinals;
    private static int[] directionOrdinals;

    /**
     * Builds the table lazily on first use and caches it in cellWidths. Each constant's ordinal
     * maps to a case number from 1 to 5. A constant that is missing at runtime raises
     * NoSuchFieldError, is skipped, and leaves its slot at 0. The other ordinal getters below
     * follow the same pattern with their own cache fields.
     */
    private static int[] getMarkerGroupOrdinals(){int[]o=cellWidths;if(o==null){o=new int[PartialGroupMark.values().length];try{o[PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_LINHAS.ordinal()]=5;}catch(NoSuchFieldError e){}try{o[PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_MARCARREFERENCIA.ordinal()]=4;}catch(NoSuchFieldError e){}try{o[PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_MARCARREGIAOKM.ordinal()]=3;}catch(NoSuchFieldError e){}try{o[PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_MARCARTULIPA.ordinal()]=2;}catch(NoSuchFieldError e){}try{o[PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_NAOMARCAR.ordinal()]=1;}catch(NoSuchFieldError e){}cellWidths=o;}return o;}
    /**
     * Cached in cellHeights. REGIAOKM maps to 6 even though it is listed last.
     */
    private static int[] getMarkerTypeOrdinals(){int[]o=cellHeights;if(o==null){o=new int[DetailMarkType.values().length];try{o[DetailMarkType.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_DIREITO.ordinal()]=5;}catch(NoSuchFieldError e){}try{o[DetailMarkType.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_INTEIRA.ordinal()]=4;}catch(NoSuchFieldError e){}try{o[DetailMarkType.CTE_TIPOMRKNTDL_MARCARREFERENCIA.ordinal()]=3;}catch(NoSuchFieldError e){}try{o[DetailMarkType.CTE_TIPOMRKNTDL_MARCARTULIPA.ordinal()]=2;}catch(NoSuchFieldError e){}try{o[DetailMarkType.CTE_TIPOMRKNTDL_NAOMARCAR.ordinal()]=1;}catch(NoSuchFieldError e){}try{o[DetailMarkType.CTE_TIPOMRKNTDL_REGIAOKM.ordinal()]=6;}catch(NoSuchFieldError e){}cellHeights=o;}return o;}
    private static int[] getBotOpOrdinals(){int[]o=botOpOrdinals;if(o==null){o=new int[BotButtonOption.values().length];try{o[BotButtonOption.OP_BOT_CONFIGURAR.ordinal()]=3;}catch(NoSuchFieldError e){}try{o[BotButtonOption.OP_BOT_MODO_MARCACAO.ordinal()]=2;}catch(NoSuchFieldError e){}try{o[BotButtonOption.OP_BOT_SEMFUNCAO.ordinal()]=1;}catch(NoSuchFieldError e){}botOpOrdinals=o;}return o;}
    private static int[] getNavTimerOrdinals(){int[]o=colSpans;if(o==null){o=new int[NavTimeout.values().length];try{o[NavTimeout.opTmrNvg_10Seg.ordinal()]=3;}catch(NoSuchFieldError e){}try{o[NavTimeout.opTmrNvg_20Seg.ordinal()]=4;}catch(NoSuchFieldError e){}try{o[NavTimeout.opTmrNvg_30Seg.ordinal()]=5;}catch(NoSuchFieldError e){}try{o[NavTimeout.opTmrNvg_5Seg.ordinal()]=2;}catch(NoSuchFieldError e){}try{o[NavTimeout.opTmrNvg_NAOUSAR.ordinal()]=1;}catch(NoSuchFieldError e){}colSpans=o;}return o;}
    private static int[] getClickOrdinals(){int[]o=clickOrdinals;if(o==null){o=new int[TouchAction.values().length];try{o[TouchAction.CLIQUE_BOTAO_VOLTAR.ordinal()]=5;}catch(NoSuchFieldError e){}try{o[TouchAction.DESLIZAR_PARA_BAIXO.ordinal()]=4;}catch(NoSuchFieldError e){}try{o[TouchAction.DESLIZAR_PARA_CIMA.ordinal()]=3;}catch(NoSuchFieldError e){}try{o[TouchAction.DESLIZAR_PARA_DIREITA.ordinal()]=2;}catch(NoSuchFieldError e){}try{o[TouchAction.DESLIZAR_PARA_ESQUERDA.ordinal()]=1;}catch(NoSuchFieldError e){}clickOrdinals=o;}return o;}
    /**
     * No table entry is built for any direction other than these four, so such directions read as
     * 0.
     */
    private static int[] getDirectionOrdinals(){int[]o=directionOrdinals;if(o==null){o=new int[SwipeDirection.values().length];try{o[SwipeDirection.BOTTOM_TO_TOP.ordinal()]=4;}catch(NoSuchFieldError e){}try{o[SwipeDirection.LEFT_TO_RIGHT.ordinal()]=2;}catch(NoSuchFieldError e){}try{o[SwipeDirection.RIGHT_TO_LEFT.ordinal()]=1;}catch(NoSuchFieldError e){}try{o[SwipeDirection.TOP_TO_BOTTOM.ordinal()]=3;}catch(NoSuchFieldError e){}directionOrdinals=o;}return o;}

    private static void updateStatusText() {
        DeviceInfo statusInfo = BluetoothLink.getStatusText(RoadBookConfig.getSettings().bluetoothStatus);
        statusRightText.setTextColor(statusInfo.color);
        // Two trailing spaces are appended to the device name.
        statusRightText.setText(statusInfo.deviceName + "  ");
    }

    private static void logConnectionStats() {
        // Logs "sem BT" when there is no connection object. Otherwise it logs the link counters
        // together with the local icon and byte counters.
        DebugLog.write(BluetoothLink.connection != null
                ? " / Lost =" + BluetoothLink.connection.getLostCount() + " / Failed =" + BluetoothLink.connection.getFailedCount()
                + " / PackOk =" + BluetoothLink.connection.getPackOkCount() + " / Atualizado =" + BluetoothLink.connection.getUpdatedCount()
                + " / iCntLoopBack =" + BluetoothLink.loopBackCount + "\n / iCnt_Botoeira =" + botoeiraIconsQty + " / iCnt_KitPiloto ="
                + kitPilotoIconsQty + " / iCnt_EvoCommand =" + boardCommand_Qty + "\n / QtdeRetry =" + BluetoothLink.connection.getRetryCount()
                + " / TimeOutByteRx =" + BluetoothLink.connection.getByteRxTimeout() + "\n / name =" + BluetoothLink.connection.getName()
                + " / Bytes Rx Cnt =" + bytesRxCount + " / Botoeira Cnt =" + botoeiraIconCount : "sem BT");
    }


    /**
     * Does nothing until bitmapSource exists. If a bitmap is already stored for currentMarkId, the
     * current drawing is merged with it instead of replacing it. currentMarkId starts at -1.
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


    private static void resetDataFields() {
        // "x-x" is the placeholder shown in all four data fields until real values arrive.
        dataValueA.setText("x-x");
        dataValueB.setText("x-x");
        dataValueC.setText("x-x");
        dataValueD.setText("x-x");
    }

    /**
     * Synchronized on the class, so two drains never interleave. The queue size is read once, so
     * messages that arrive during the loop wait for the next call. Each message is cloned before
     * processPacket receives it.
     */
    private static synchronized void drainPendingMessages() {
        int capacity = RxQueue.queue.size();
        if (capacity > 0) {
            for (int i = 0; i < capacity; i++) {
                byte[] msg = (byte[]) RxQueue.poll().clone();
                if (msg != null) {
                    processPacket(msg, msg.length);
                }
            }
        }
    }

    private static void sendInitCommands() {
        // Zeroed before the header goes out, so the counter covers only this upload sequence.
        BluetoothLink.packetCounter = 0;
        int bufferSize = 6;
        byte[] barr = new byte[bufferSize];

        // header: type, command, number of waypoints
        int headerCount = RoadBookReader.getSegmentCount() / 3;
        // Header packet, 6 bytes. The waypoint count is sent little-endian in bytes 2 and 3. For
        // example, 300 segments give 100 waypoints, so the bytes are 0x64, 0x00, which become
        // 0x66, 0x02 after the mask.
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
        for (int i = 0; i < segmentCount; i++) {
            // The packet index starts at 1, but the entry is read at index - 1, so the first
            // packet carries entry 0.
            int index = i + 1;
            TouchPoint waypoint = RoadBookReader.getEntry(index - 1);

            int bufferSize1 = 30;
            byte[] barr1 = new byte[bufferSize1];

            barr1[0] = 0x03;
            barr1[1] = 'b';
            barr1[2] = (byte) (index >> 0); // index, starting at 1

            barr1[3] = (byte) (index >> 8);

            // Any state other than 0, 1 or 2 keeps this default status and sends a reference of 0.
            int status = 0x55;
            int RefOuTrc = 0;

            switch (waypoint.state) {
                case 0:
                    status = 0x0F;
                    RefOuTrc = waypoint.startIndex;
                    break;

                case 1:
                    status = 0xAA;
                    // Integer division by 100, so 12345 is sent as 123. Only the low 16 bits go
                    // out in bytes 5 and 6.
                    RefOuTrc = waypoint.endIndex / 100;
                    break;

                case 2:
                    status = 0x55;
                    RefOuTrc = waypoint.endIndex / 100;
                    break;
            }

            barr1[4] = (byte) status; // Status
            barr1[5] = (byte) (RefOuTrc >> 0);
            barr1[6] = (byte) (RefOuTrc >> 8);

            // X and Y are sent as 24-bit little-endian values. Bits above 23 are dropped.
            barr1[7] = (byte) (waypoint.getXOffset() >> 0); // X

            barr1[8] = (byte) (waypoint.getXOffset() >> 8); // X
            barr1[9] = (byte) (waypoint.getXOffset() >> 16); // X

            barr1[10] = (byte) (waypoint.getYOffset() >> 0); // Y
            barr1[11] = (byte) (waypoint.getYOffset() >> 8); // Y
            barr1[12] = (byte) (waypoint.getYOffset() >> 16); // Y

            // Bytes 13 to 27 are left at zero, so they go out as 0x03 once the mask is applied.
            barr1[28] = 0x1F;
            barr1[29] = (byte) 0x20;

            // The same masking rule as the header, but with mask 3 to match this packet's type
            // byte. Byte 0 is left unmasked.
            for (int k = 1; k < barr1.length; k++)
                barr1[k] = (byte) (barr1[k] ^ 3);

            BluetoothLink.sendPacket(barr1);
            // Blocks the calling thread for 90 ms after each waypoint. For example, 50 waypoints
            // hold it for at least 4.5 s.
            SystemClock.sleep(90);
        }

        //---------------------------------------------------------------

        // Termination---------------------------------------------------

        int bufferSize2 = 2;
        // The closing packet is 2 bytes: type 0x03 and command 'c', masked with 3.
        byte[] barr2 = new byte[bufferSize2];

        barr2[0] = 0x03;
        barr2[1] = 'c';

        for (int j = 1; j < barr2.length; j++) {
            barr2[j] = (byte) (barr2[j] ^ 3);
        }

        BluetoothLink.sendPacket(barr2);

        //---------------------------------------------------------------
    }

    /**
     * Replaces everything in LayoutHolderThree's container. The adapter is backed directly by
     * LogStore.pending.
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
     * Requires setupKmLogView to have run first, because kmLogLayout is read here.
     */
    private static void resizeKmLogLayout() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) kmLogLayout.getLayoutParams();
        // Multiplying before dividing keeps precision. For example, 1920 px at 40% gives 768 px.
        lp.height = (dm.heightPixels * RoadBookConfig.getSettings().kmLogHeightPercent) / 100;
        kmLogLayout.setLayoutParams(lp);
        RoadBookConfig.getSettings();
        OrganizerFunction organizerOff = OrganizerFunction.CTEORG_NAOATIVAR;
        OrganizerFunction organizerOffAlt = OrganizerFunction.CTEORG_NAOATIVAR;
        // 8 is View.GONE, so the log list ends up hidden whatever its height.
        kmLogLayout.setVisibility(8);
    }

    /**
     * Both holder containers are cleared before the kit layout is inflated. Binding runs only
     * after addView, because findViewById searches the attached hierarchy.
     */
    private void showKitConfigView() {
        setSideLayout(false);
        LayoutHolderOne.container.removeAllViews();
        LayoutHolderTwo.container.removeAllViews();
        View view = LayoutHolderTwo.inflater.inflate(R.layout.dash_kit_config, null);
        LayoutHolderTwo.container.addView(view);
        bindKitConfigViews();
    }

    private void bindKitConfigViews() {
        // These static fields are reassigned on every call, so earlier references point to views
        // that are no longer attached.
        modeLabel = (TextView) findViewById(R.kit_dir_config.TextViewStatusEsq);
        statusRightText = (TextView) findViewById(R.kit_dir_config.TextViewStatusDir);
        borderA = (View) findViewById(R.kit_dir_config.mView_BordaA);
        borderB = (View) findViewById(R.kit_dir_config.mView_BordaB);
        borderC = (View) findViewById(R.kit_dir_config.mView_BordaC);
        borderD = (View) findViewById(R.kit_dir_config.mView_BordaD);
        dataValueA = (Vtf) findViewById(R.kit_dir_config.TextViewDadoA);
        dataValueB = (Vtf) findViewById(R.kit_dir_config.TextViewDadoB);
        dataValueC = (Vtf) findViewById(R.kit_dir_config.TextViewDadoC);
        dataValueD = (Vtf) findViewById(R.kit_dir_config.TextViewDadoD);
        configurableButtonImage = (ImageView) findViewById(R.kit_dir_config.btn_configuravel_dash_kit);
        imageA = (ImageView) findViewById(R.kit_dir_config.img_progress_prox_ref);
        arrowImage = (ImageView) findViewById(R.kit_dir_config.img_configuravel_seta_vel);
        imageB = (ImageView) findViewById(R.kit_dir_config.img_progress_prox_trc);
        buttonLabelText = (Vtf) findViewById(R.kit_dir_config.TextViewLabelBotao);
        labelF = (Vtf) findViewById(R.kit_dir_config.TextViewLabelProgressProxRef);
        labelG = (Vtf) findViewById(R.kit_dir_config.TextViewLabelProgressProxTRC);
        labelA = (Vtf) findViewById(R.kit_dir_config.TextViewLabelA);
        labelB = (Vtf) findViewById(R.kit_dir_config.TextViewLabelB);
        kmView = (Vtf) findViewById(R.kit_dir_config.TextViewLabelC);
        labelD = (Vtf) findViewById(R.kit_dir_config.TextViewLabelD);
        frameB = (FrameLayout) findViewById(R.kit_dir_config.mainLayoutKitPiloto);
        statusText = (TextView) findViewById(R.idDashManual.TextViewStatusTravado);
        paintView = (ImageViewPaint) findViewById(R.idDashManual.btn_inverte_travado);
    }

    /**
     * The order matters. The km log view must exist before it is resized, and forceRedraw is set
     * before the menu handler and layout pass run.
     */
    private void initScreen() {
        setRequestedOrientation(RoadBookConfig.getSettings().screenOrientation);
        setupKmLogView();
        resizeKmLogLayout();
        forceRedraw = true;
        handleMenuItem(RoadBookConfig.getSettings().getKitLayout());
        // Applies the layout to the views bound most recently. Fields not yet bound are passed as
        // null.
        LayoutApplier.applyLayout(this, RoadBookConfig.getSettings().getKitLayout(), dm, layoutMode, buttonLabelText, labelF, labelG, labelA, labelB, kmView, labelD, configurableButtonImage, imageA, imageB, dataValueA, dataValueB, dataValueC, dataValueD, borderA, borderB, borderC, borderD, modeLabel, statusRightText, arrowImage, frameB, mPaletteAtual);
        updateStatusText2();
        updateStatusText();
        ViewBinder.updateScreenText(RoadBookConfig.getSettings().getKitLayout(), buttonLabelText);
        alignToCurrent();
        refreshDisplay();
    }


}
