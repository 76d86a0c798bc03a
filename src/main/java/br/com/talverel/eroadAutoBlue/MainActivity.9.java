package br.com.talverel.eroadAutoBlue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.talverel.bluetooth.BluetoothLink;
import br.com.talverel.display.DisplayController;
import br.com.talverel.editornum.EditorParams;
import br.com.talverel.editornum.NumericEditor;
import br.com.talverel.eroadAutoBlue.sound.SoundCue;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.bean.ColorScheme;
import br.com.talverel.eroadAutoBlue.bean.StateFlags;
import br.com.talverel.eroadAutoBlue.listeners.MarkPopupConfig;
import br.com.talverel.eroadAutoBlue.listeners.OrganizerPopup;
import br.com.talverel.eroadAutoBlue.storage.BitmapFileStore;
import br.com.talverel.eroadAutoBlue.storage.BotStatusOps;
import br.com.talverel.eroadAutoBlue.options.ScreenMode;
import br.com.talverel.eroadAutoBlue.paint.PaintColor;
import br.com.talverel.eroadAutoBlue.paint.PaintManager;
import br.com.talverel.eroadAutoBlue.paint.PaintView;
import br.com.talverel.eroadAutoBlue.paint.PenType;
import br.com.talverel.eroadAutoBlue.state.CurrentFile;
import br.com.talverel.eroadAutoBlue.util.StatusPanel;
import br.com.talverel.format.DistanceFormat;
import br.com.talverel.licenca.VerificadorLicenca;
import br.com.talverel.link.LinkType;
import br.com.talverel.model.RoadBookReader;
import br.com.talverel.packUtilsTotem.ImageViewPaint;
import br.com.talverel.sound.SoundManager;
import br.com.talverel.sound.SoundType;
import br.com.talverel.swipe.SwipeCallback;
import br.com.talverel.timer.TimerThread;
import br.com.talverel.util.AppUtils;
import java.text.DecimalFormat;

/**
 * This is the main screen: it handles the options menu, the paint editing buttons and the
 * per-position tool buttons. Most state is static, so it is shared by every instance and survives
 * activity recreation.
 */
public class MainActivity extends Activity implements SwipeCallback {

    public static ImageView imageA, imageB, extraImage;
    public static Bitmap bitmapE = null, bitmapJ = null;
    public static Bitmap bitmapD = null;
    private static boolean forceRedraw;
    static StateFlags accessControl;
    static VerificadorLicenca licenseVerifier;
    public static NumericEditor customEditor = null;
    private static DisplayMetrics displayMetrics;
    private static TimerThread dialogA;
    static TimerThread dialogB;
    private static PaintView bitmapSource;
    public static ScreenMode currentScreen;
    private static final SoundCue defaultTool = SoundCue.BEEP;
    private static boolean markingActive = false;
    private static byte refreshCounter = 0;
    private static boolean cancelFlag = false;
    public static FrameLayout frameB = null;

    static ColorScheme activeSession = null;
    /**
     * This stays -1 until a mark is chosen, and the paint handlers read it as the mark to edit.
     */
    private static int currentMarkId = -1;
    /**
     * This handler is static and final, so every instance of the activity shares it and it
     * outlives a recreated activity.
     */
    private final static Handler handlerA = new NavigationTimeoutHandler();
    private SensorManager sensorManager;
    private SensorEventHandler locationListener;
    DisplayController primaryController;
    DisplayController secondaryController;
    private boolean registered = false;

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        boolean result = true;

        switch (item.getItemId()) {
            
            case R.menu.itemMenu_marcacao:
                enterMarkSelection(true);
                break;

            case R.menu.itemMenu_ir_para: {
                // setItems reports the clicked position in this array, so the order of these
                // entries decides what each choice means.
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

                    // With no connection, the text shows "Falha BT" instead of the internal
                    // version.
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
                    String s = "" +
                            "--- Versões ----------\n" +
                            "Versão Aplicativo Acme: " + br.com.talverel.util.AppUtils.getVersionCode(this) + " (2017+)\n" +
                            "Versão (interna) Lib: " + RoadBookReader.getLayoutVersion() + "\n" +
                            internalBto +
                            "--- Planilha --------\n" +
                            "Arquivo: " + CurrentFile.fileName + "\n" +
                            "Versão Arquivo: " + (int) RoadBookReader.getVersion() + "\n" +
                            "Versao Acme Planilha: " + RoadBookReader.getRouteCount() + "\n" +
                            "Qtde Trechos: " + RoadBookReader.getSegmentCount() + "\n" +
                            "Panilha: " + RoadBookReader.getTitle() + "\n" +
                            "";

                    String evoLinkType = "";
                    if (BluetoothLink.optionEnabled) {
                        String standardType = "none";

                        // Any link type other than these two leaves the label as "none".
                        if (RoadBookConfig.getSettings().getLinkType() == LinkType.CTE_EVO_LINK_STANDARD_HUM)
                            standardType = "(Standard [simples])";
                        else
                        if (RoadBookConfig.getSettings().getLinkType() == LinkType.CTE_EVO_LINK_PRO_DOIS)
                            standardType = "(Pro [duplo])";

                        String demo = "";
                        if (BluetoothLink.proModeOne)
                            demo = " / DEMO";

                        // " / ORG" replaces " / DEMO" when both are set
                        String org = demo;
                        if (BluetoothLink.proModeTwo)
                            org = " / ORG";

                        // If activeSession or BluetoothLink.connection is null here, the exception
                        // lands in the catch below and only a toast appears.
                        evoLinkType = "--- Evo Link ---------\n" +
                                "Trc=" + activeSession.colorAlt +
                                " / Km=" + DistanceFormat.formatThousandths(activeSession.colorMain) +
                                "\nVersão EvoLink: " +
                                (int) BluetoothLink.versionMajor + "." + (int) BluetoothLink.versionMinor +
                                " / " + standardType +
                                org +
                                " (" + BluetoothLink.parsedValue + ")" +
                                "\nNome da Antena: " + BluetoothLink.connection.getAntennaName() +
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
                                "Visivel até Ref : " + RoadBookReader.getFileInfo().serial + "\n";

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
                    // Bytes are turned into megabytes by dividing by 1048576 (1024 * 1024), so
                    // 268435456 bytes gives 256.00.
                    jvm_total = Runtime.getRuntime().totalMemory() / Double.valueOf(1048576);
                    jvm_max = Runtime.getRuntime().maxMemory() / Double.valueOf(1048576);
                    jvm_free = Runtime.getRuntime().freeMemory() / Double.valueOf(1048576);
                    // Exactly two fraction digits are shown, so 12.5 prints as 12.50. Digit
                    // grouping follows the default locale.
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
                    // Linkify only marks the web address, and without the link movement method
                    // taps on it would do nothing.
                    message.setMovementMethod(LinkMovementMethod.getInstance());

                    // The dialog is not cancelable, so back or an outside tap does not close it.
                    // Only "Fechar" does.
                    builder.setView(message).setCancelable(false).setPositiveButton("Fechar", new CancelDialogListener(this));
                    builder.create().show();

                } catch (final Exception e) {
                    Toast.makeText(this, "Erro Sobre=" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.menu.itemMenu_digitar_senha_arquivo:

                EditorParams ep = new EditorParams(this, displayMetrics);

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
                sensorManager.unregisterListener(locationListener);
                refreshDisplay();
                break;

            case R.menu.itemMenu_DeviceListToConect: {
                resetDataFields();
                // Data fields are reset before the device list opens.
                BluetoothLink.startDeviceList(RoadBookConfig.getSettings().deviceListOption);
            }
            break;

            case R.menu.itemMenu_ConfigOrg: {
                DisplayMetrics metrics = displayMetrics;
                OrganizerPopup.show(this, new PopupAnimListener(this));
            }
            break;

            case R.menu.itemMenu_ListaTrechos:
                // The result comes back through onActivityResult with request code 105.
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
        // Sounds and the alive link are stopped whenever the activity leaves the foreground.
        SoundManager.stopAll();
        BluetoothLink.stopAliveIfEnabled();
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {


        // This selects by position, so the first item of the menu resource is the one tied to the
        // status panel. Reordering the menu changes which item this hides.
        menu.getItem(0).setVisible(StatusPanel.isVisible());

        menu.findItem(R.menu.itemMenu_ReplicarMarcacaoPaint).setVisible(false);
        menu.findItem(R.menu.itemMenu_MarcacaoQuadradoTodos).setVisible(false);

        // The menu is prepared again before each display, so the password item shows only while
        // access is not yet granted.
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
        // Sounds are stopped before the resume cue starts, so the cue plays alone.
        SoundManager.stopAll();

        SoundManager.start2(this, SoundType.CTE_SOM_BLUE_FAZ_NADA);

        forceRedraw = true;

        // Any timer from an earlier resume is stopped first, so only one TimerThread ever posts to
        // handlerA. Without this, each resume would add another one.
        if (dialogA != null) {
            dialogA.stop();
            dialogA = null;
        }
        dialogA = new TimerThread(true, "TmrVoltaNaveg", 500, handlerA, 2000, false);
        Thread thread = new Thread(dialogA);
        thread.start();
        // The timer runs on its own thread, and start() is called only after that thread is
        // launched.
        dialogA.start();

        // The saved device address is checked again on every resume.
        BluetoothLink.checkBluetooth(RoadBookConfig.getSettings().btAddress);

        updateStatusText();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void paintCancelar(View v) {
        // Cancel still saves the overlay bitmap before removing the marker, the same as
        // paintVoltar. Only the toast differs.
        saveOverlayBitmap();
        removeMarker();
        enterNavigation();
        Toast.makeText(this, "Cancelado", Toast.LENGTH_LONG).show();
    }

    public void paintColorSelected(View v) {
        // Paint buttons act only in the paint editing screen. currentScreen must be set, or equals
        // throws.
        if (!currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT)) {
            Toast.makeText(this, "Nada realizado.", Toast.LENGTH_SHORT).show();
            return;
        }

        Log.v("Paint", "" + v.getId());
        // The view must be an ImageViewPaint, and any other view throws ClassCastException.
        ImageViewPaint imageViewPaint = (ImageViewPaint) v;

        // All color buttons are refreshed before the tapped one is pressed, so its pressed state
        // is applied last.
        PaintManager.refreshColorViews();

        imageViewPaint.press();
        imageViewPaint.invalidate();

        switch (v.getId()) {
            case R.paint.btn_paint_cor_verde:
                PaintManager.applyColor(PaintColor.PAINT_COR_VERDE);
                // The choice is kept in settings and saved below, so it persists. The save also
                // runs for an unknown id.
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

    public void paintLimpar(View v) {
        if (!currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT)) {
            Toast.makeText(this, "Nada realizado.", Toast.LENGTH_SHORT).show();
            return;
        }

        // This clears both the canvas on screen and the stored bitmap for the current mark.
        bitmapSource.clearCanvas();
        BitmapFileStore.clearBitmap(currentMarkId);
        Toast.makeText(this, "Marcação Apagada", Toast.LENGTH_LONG).show();

        updateReferencePaint();
    }


    public void paintOK(View v) {
        cancelPaintAndRefresh();
    }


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

    public void paintQuadrado(View v) {
        // Flag 2 of the current mark is inverted and written at once. Unlike
        // rotina_btn_tool_quadrado, this uses currentMarkId rather than the view tag.
        boolean quad = BitmapFileStore.getFlag(currentMarkId, (byte) 2);
        quad = !quad;
        BitmapFileStore.setFlag(currentMarkId, (byte) 2, quad);
        BitmapFileStore.writeFlag(currentMarkId);

        updateCupTools();
    }


    public void paintVoltar(View v) {
        saveOverlayBitmap();
        removeMarker();

        enterNavigation();
    }


    public void referenciaPaintMaoLivreClick(View v) {
        // The tag must hold an Integer, as in all the rotina_btn_tool handlers, or the cast
        // throws.
        enterPaintMode((Integer) v.getTag());
    }

    public void rotina_btn_tool_direita(View v) {
        int position = (Integer) v.getTag();
        // handleModeChange always runs before the status change. Only the free-hand button passes
        // true.
        handleModeChange(position, false);

        // Right sets the pair to (false, true), left to (true, false), and the trash button clears
        // both.
        BotStatusOps.setStatus(position, false, true);

        updateCupTools();
    }

    public void rotina_btn_tool_esquerda(View v) {
        int position = (Integer) v.getTag();
        handleModeChange(position, false);

        BotStatusOps.setStatus(position, true, false);

        updateCupTools();
    }

    public void rotina_btn_tool_lixeira(View v) {
        int position = (Integer) v.getTag();
        handleModeChange(position, false);

        BotStatusOps.setStatus(position, false, false);

        updateCupTools();
    }

    public void rotina_btn_tool_mao_livre(View v) {
        int position = (Integer) v.getTag();
        handleModeChange(position, true);
    }

    public void rotina_btn_tool_quadrado(View v) {
        int position = (Integer) v.getTag();
        handleModeChange(position, false);

        BitmapFileStore.toggleFlag(position);
        BitmapFileStore.writeFlag(position);

        updateCupTools();
    }

    public void rotina_btn_tool_velo_dois(View v) {
        int position = (Integer) v.getTag();
        handleModeChange(position, false);

        // resetType takes 1 to 4, matching the hum, dois, tres and quatro buttons.
        BotStatusOps.resetType(position, (byte) 2);

        updateCupTools();
    }

    public void rotina_btn_tool_velo_hum(View v) {
        int position = (Integer) v.getTag();
        handleModeChange(position, false);

        BotStatusOps.resetType(position, (byte) 1);

        updateCupTools();
    }

    public void rotina_btn_tool_velo_mais(View v) {
        int position = (Integer) v.getTag();
        handleModeChange(position, false);

        // true steps the counter up for mais, and false steps it down for menos.
        BotStatusOps.advanceCounter(true, position);

        updateCupTools();
    }

    public void rotina_btn_tool_velo_menos(View v) {
        int position = (Integer) v.getTag();
        handleModeChange(position, false);

        BotStatusOps.advanceCounter(false, position);

        updateCupTools();
    }

    public void rotina_btn_tool_velo_quatro(View v) {
        int position = (Integer) v.getTag();
        handleModeChange(position, false);

        BotStatusOps.resetType(position, (byte) 4);

        updateCupTools();
    }

    public void rotina_btn_tool_velo_tres(View v) {
        int position = (Integer) v.getTag();
        handleModeChange(position, false);

        BotStatusOps.resetType(position, (byte) 3);

        updateCupTools();
    }
}
