package br.com.talverel.eroadAutoBlue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.talverel.bluetooth.BluetoothLink;
import br.com.talverel.link.DeviceSelection;
import br.com.talverel.eroadAutoBlue.sound.SoundCue;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.license.LicenseInfo;
import br.com.talverel.eroadAutoBlue.options.ScreenMode;
import br.com.talverel.eroadAutoBlue.options.TouchAction;
import br.com.talverel.eroadAutoBlue.theme.ThemeApplier;
import br.com.talverel.eroadAutoBlue.bean.ColorScheme;
import br.com.talverel.eroadAutoBlue.ui.SwipeGestureDetector;
import br.com.talverel.fileselector.FileDialog;
import br.com.talverel.fonts.FontLoader;
import br.com.talverel.general.GeneralOptions;
import br.com.talverel.helper.data.DataController;
import br.com.talverel.packUtilsTotem.ImageViewPaint;
import br.com.talverel.model.RoadBookReader;
import br.com.talverel.sound.SoundManager;
import br.com.talverel.storage.StoragePaths;
import br.com.talverel.swipe.SwipeCallback;

/**
 * Most state is static, so it outlives this activity instance and is shared with any instance
 * created later.
 */
public class MainActivity extends Activity implements SwipeCallback {

    public static Bitmap            bitmapA;
    public static Bitmap            bitmapJ;
    private static LicenseInfo licenseInfo;
    static SwipeGestureDetector swipeDetector;
    private static DisplayMetrics displayMetrics;
    private static int screenState;
    private static TextView statusText;
    private static ImageViewPaint  paintView;
    public static ImageView configurableButtonImage;
    public static ImageView arrowImage;
    public static ScreenMode currentScreen;
    public static Bitmap            bitmapY;
    public static Bitmap            bitmapZ;

    static final SoundCue             beepMemeSound       = SoundCue.NB_beep_MEME;

    private static boolean cancelFlag = false;
    public static        Typeface typeface = null;
    static  ColorScheme activeSession = null;

    private static int beepCount = 0;
    private static int bytesRxCount = 0;
    private static int botoeiraIconCount = 0;
    private static int frameCount95 = 0;
    private static int selectionIndex = 0;

    DataController dataController;
    private boolean cancelledFlag = false;

    /**
     * The three configurable-button handlers behave the same; which one fires depends only on the
     * layout that wires it.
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


    public void btnDebugOnClick(View v) {
        switch (v.getId()) {

            // Clears the link error state and zeroes every local counter before logging, so the
            // log starts from zero.
            case R.idDebug.btn_LimparTela:
                BluetoothLink.connection.reset();
                bytesRxCount     = 0;
                beepCount        = 0;
                botoeiraIconCount        = 0;
                frameCount95      = 0;
                selectionIndex = 0;
                logConnectionStats();
                break;



            case R.idDebug.btn_PlaySound:
                SoundManager.playSound(SoundCue.EXPLOSAO.getResId());
                // Sleeps 300 ms on the UI thread so the explosion cue starts before the beep; the
                // screen does not respond during that pause.
                SystemClock.sleep(300);
                SoundManager.playSound(SoundCue.BEEP.getResId());
                break;

            case R.idDebug.btn_LoopBack:
                showLoopBackTest();
                break;

            case R.idDebug.btn_DesconectaBT:
                BluetoothLink.connection.disconnect(true);
                Toast.makeText(getApplicationContext(), "DESCONECTADO BT_Stop ", Toast.LENGTH_LONG).show();
                break;

            case R.idDebug.btn_ResetErro:
                BluetoothLink.connection.reset();
                logConnectionStats();
                break;

            case R.idDebug.btn_Conectar:
                BluetoothLink.connectDevice(RoadBookConfig.getSettings().deviceAddress);
                Toast.makeText(getApplicationContext(), "Cria Star Conecta", Toast.LENGTH_LONG).show();
                break;

            case R.idDebug.btn_TESTE_A:
                BluetoothLink.connection.disconnect(true);
                // From here BluetoothLink.connection stays null until a new connection is made, so
                // other uses must check for null first, as refreshConnection does.
                BluetoothLink.connection=null;
                Toast.makeText(getApplicationContext(), "DESCONECTADO BT_Stop NULL ", Toast.LENGTH_LONG).show();

                break;

            default:
                break;
        }
    }

    /**
     * Shared onClick handler for several layouts; ids not listed here are ignored.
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

    public void btnTravarOnClick(View v) { //alterna o estado de travamento
        Toast.makeText(this, "botão de travar/destravar", Toast.LENGTH_SHORT).show();
        // The flag flips even when the views don't exist yet; text and paint state follow it only
        // while both views are present.
        cancelFlag = !cancelFlag;
        if (statusText != null && paintView!=null) {
            if (cancelFlag) {
                statusText.setText("Travado");
                paintView.press();
            } else {
                statusText.setText("Destravado");
                paintView.release();
            }
            paintView.invalidate();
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

    public void iniciarOndeEstou(View v) {

        // The mode is set first so the dashboard, toolbar and display refresh for ONDE_ESTOU.
        currentScreen = ScreenMode.ONDE_ESTOU;
        updateDashBoard();

        updateToolbarVisibility();
        refreshDisplay();
    }

    public void clickBotaoConfiguravelModoMeAchando(View v) {
        handleCommand();
    }

    public final void   refreshConnection() {
        // The link is touched only when optionEnabled has changed since it was last copied into
        // BluetoothLink. Turning it off disconnects if a connection exists; turning it on connects
        // to the saved device address. Either way, the mode is reset afterwards.
        if (BluetoothLink.optionEnabled  != RoadBookConfig.getSettings().optionEnabled)
        {
            BluetoothLink.optionEnabled =  RoadBookConfig.getSettings().optionEnabled;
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
        GeneralOptions.setOption(RoadBookConfig.getSettings().generalOption);
        // The font is loaded before initScreen so the rebuilt screen uses the new typeface.
        typeface = FontLoader.load(RoadBookConfig.getSettings().getFontName());
        initScreen();
        // Reads activeSession, so a session must be set before this runs. The theme is applied to
        // both the primary and the secondary color.
        ThemeApplier.apply(RoadBookConfig.getSettings().getColorMode(), activeSession.primaryColor);
        ThemeApplier.apply(RoadBookConfig.getSettings().getColorMode(), activeSession.secondaryColor);
    }


    public final void openFilePicker() {
        Intent i = new Intent(getBaseContext(), FileDialog.class);
        i.putExtra("START_PATH", StoragePaths.basePath);
        i.putExtra("SELECTION_MODE", 1);
        i.putExtra("CAN_SELECT_DIR", false);
        i.putExtra("START_ORIENTATION", RoadBookConfig.getSettings().startOrientation);

        // Only .bin files are listed; selection mode 1 with CAN_SELECT_DIR false returns one file,
        // not a folder.
        String[] formats = new String[] {".bin"};
        i.putExtra("FORMAT_FILTER", formats);

        // Request code 102 must match the file branch in onActivityResult.
        startActivityForResult(i, 102);
    }


    public final void showIrParaRefDialog() {
        onCreateDialog(br.com.talverel.eroadAutoBlue.R.layout.dialog_ir_para_ref);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 106:
                // Only result code 107 marks a cancel; any other result leaves cancelledFlag as it
                // was.
                if (resultCode == 107)
                    cancelledFlag=true;

                break;

            case 102:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        String filePath  = data.getStringExtra("RESULT_PATH");
                        // The file is opened before its path is stored, so the saved path is only
                        // updated once openRoadBook has returned.
                        openRoadBook(filePath);
                        RoadBookConfig.getSettings().roadBookPath = filePath;
                        RoadBookConfig.save();

                        licenseInfo.reset();
                        BluetoothLink.connectDevice(RoadBookReader.getFileInfo().filePath);

                        break;

                    case Activity.RESULT_CANCELED:
                        Toast.makeText(this, getString(R.string.acao_cancelada), Toast.LENGTH_SHORT).show();
                        // Cancelling the picker with no road book loaded ends the activity, since
                        // there is nothing to show.
                        if (RoadBookConfig.getSettings().getRoadBook() == null)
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

                // The picker starts from the saved address and name. Only when
                // handleDeviceSelection returns true are the values in ds written back and saved.
                if (BluetoothLink.handleDeviceSelection(resultCode, data, ds)) {
                    // --- opção ainda desligada: pergunta se deve conectar
                    if (!RoadBookConfig.getSettings().optionEnabled) {
                        // The dialog does not block, so the new device is saved below whichever
                        // button the user later picks.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                        SpannableString s = new SpannableString("\nOp\u00e7\u00e3o [ Planilha Anda Sozinha] desligada.\n\nDeseja conectar ao EVO LINK agora?\n");
                        Linkify.addLinks(s, Linkify.WEB_URLS);
                        TextView textView = new TextView(this);
                        textView.setText(s);
                        textView.setMovementMethod(LinkMovementMethod.getInstance());

                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons.
                        alertDialog.setView(textView)
                                .setCancelable(false)
                                .setPositiveButton("Conectar Agora", new ConnectNowListener(this))
                                .setNeutralButton("Cancelar", new CancelConnectListener(this));
                        AlertDialog alert = alertDialog.create();
                        alert.show();
                    }
                    RoadBookConfig.getSettings().deviceAddress  = ds.deviceAddress;
                    RoadBookConfig.getSettings().deviceName     = ds.deviceName;
                    RoadBookConfig.save();
                }

                // Runs for every result code, including a rejected selection.
                updateStatusText2();
                break;

            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Back is routed through handleButton as CLIQUE_BOTAO_VOLTAR instead of the default
        // finish.
        handleButton(TouchAction.CLIQUE_BOTAO_VOLTAR);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Metrics are refreshed into the shared displayMetrics before initScreen so the layout is
        // rebuilt with the new dimensions.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        initScreen();
    }


}//FIM
