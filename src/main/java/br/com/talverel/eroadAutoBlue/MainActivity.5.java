package br.com.talverel.eroadAutoBlue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.talverel.bluetooth.BluetoothLink;
import br.com.talverel.dialog.DialogUtils;
import br.com.talverel.eroadAutoBlue.sound.SoundCue;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.ui.ViewBinder;
import br.com.talverel.eroadAutoBlue.license.LicenseInfo;
import br.com.talverel.eroadAutoBlue.log.DebugLog;
import br.com.talverel.eroadAutoBlue.navegacao.ProgressAlert;
import br.com.talverel.eroadAutoBlue.navegacao.RefSearch;
import br.com.talverel.eroadAutoBlue.odometria.RefOdometer;
import br.com.talverel.eroadAutoBlue.bean.ColorScheme;
import br.com.talverel.eroadAutoBlue.types.ProgressKind;
import br.com.talverel.eroadAutoBlue.options.ScreenLayout;
import br.com.talverel.eroadAutoBlue.options.ScreenMode;
import br.com.talverel.eroadAutoBlue.options.TouchAction;
import br.com.talverel.hardware.HardwareInfo;
import br.com.talverel.licenca.AvisoListener;
import br.com.talverel.model.DisplayState;
import br.com.talverel.model.RoadBookReader;
import br.com.talverel.navigation.MovementClassifier;
import br.com.talverel.packUtilsTotem.HexUtils;
import br.com.talverel.sound.SoundManager;
import br.com.talverel.swipe.SwipeCallback;
import br.com.talverel.widget.Vtf;

public class MainActivity extends Activity implements SwipeCallback {

    static Activity activity;

    private static LicenseInfo licenseInfo;

    public static FrameLayout mainFrame = null;

    public static FrameLayout frameB = null;

    private static int selectionIndex = 0;
    public static ScreenMode currentScreen;
    private static byte refreshCounter = 0;
    private static boolean refreshCurrent = true;
    private static boolean refreshNext = true;
    private static boolean forceRedraw;

    static int currentIndex;
    private static int apontamentoIndex; // usada em pontamento
    static ColorScheme activeSession = null; // obj que contem dados de trc e km

    private static final SoundCue beepSound = SoundCue.BEEP;
    static final SoundCue beepMemeSound = SoundCue.NB_beep_MEME;
    public static ImageView imageA;
    public static ImageView imageB;
    public static ImageView arrowImage;
    private static int beepCount = 0;
    private static byte lastCmdByte = -1;
    private static int botoeiraIconCount = 0;
    private static int frameCount95 = 0;

    private static TextView debugText;
    private static TextView debugTextB;
    private static TextView debugTextA;
    private static TextView debugTextD;

    public static Vtf labelA;
    public static Vtf labelB;
    public static Vtf labelD;
    public static Vtf dataValueA;
    public static Vtf dataValueB;
    public static Vtf dataValueC;
    public static Vtf dataValueD;
    public static Vtf labelF;
    public static Vtf labelG;

    public static Bitmap bitmapI;
    public static Bitmap bitmapJ;
    public static Bitmap bitmapC;
    public static Bitmap bitmapP;
    public static Bitmap bitmapF;

    AvisoListener btStatus;
    /*
        private static void processPacket(byte[] packet, int length) - entra aqui quando chega dados de fora
    * */

    private static synchronized void processPacket(byte[] packet, int length) {
        int iAlarmeAcionado = 0, lOcomAcumuladoRefAnterior = 0, lOdomiDeltaOdomKitComRefAnterior = 0,
                lOdomAcumulado = 0, lOdomComparavel = 0;

        // The first byte selects the message type and is compared as a signed Java byte, so -95 is
        // 0xA1 and -89 is 0xA7. This read is outside every try block, so an empty array throws to
        // the caller.
        switch (packet[0]) {
            case -95:
                try {
                    if (length != 21) {
                        frameCount95++;
                        break;
                    }
                    // bytes a partir do 3 vem cifrados com a chave do byte 1
                    int key = packet[1];
                    int variant = packet[2];
                    for (int i = 3; i < packet.length; i++) packet[i] ^= (byte) key;
                    // Any variant other than 0..3 leaves bytes 14 and 18 as they came out of the
                    // XOR. The byte subtraction wraps, so 0x05 - 10 gives 0xFB.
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
                    // Only the low nibble of byte 18 survives the mask, so trc is always in
                    // 0..4095. For example, byte 18 = 0x12 and byte 5 = 0x34 give 0x1234 & 0x0FFF
                    // = 0x234 = 564.
                    int lTrcRet = (((packet[18] & 0xFF) << 8) + (packet[5] & 0xFF)) & 0x0FFF; // mascara de 12b
                    activeSession.trc = lTrcRet;
                    // The three bytes form a 24-bit value (bytes 16, 14, 12 from high to low), so
                    // odom is in 0..16777215. For example, 0x01, 0x02, 0x03 give 0x010203 = 66051.
                    int lOdom = (((packet[16] & 0xFF) << 16) + ((packet[14] & 0xFF) << 8) + (packet[12] & 0xFF)) & 0x0FFFFFFF; // mascara de 28b
                    activeSession.odom = lOdom;
                    try {
                        // The accumulated odometer is the previous reference's accumulated value
                        // plus the distance travelled since that reference's comparable km. For
                        // example, 5000 + (1500 - 1200) = 5300. When currentIndex is 0 or 1, or
                        // the previous display state is not valid, lOdomAcumulado stays 0.
                        if (currentIndex > 1) {
                            lOcomAcumuladoRefAnterior = RefOdometer.getAccumulatedOdom(currentIndex - 1);
                            DisplayState dsTmp = RoadBookReader.getDisplayState(currentIndex - 1);
                            if (dsTmp.valido) {
                                // With zerarSomador set, the comparable base is 0, so the whole
                                // kit odometer counts as the delta.
                                lOdomComparavel = dsTmp.zerarSomador ? 0 : dsTmp.kmComparavel;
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
                    // The counter runs 1..4 and resets on reaching 4, so distance alarms are
                    // updated on every fourth valid frame.
                    if (++refreshCounter > 3) {
                        refreshCounter = 0;
                        updateDistanceAlarms();
                    }
                    activeSession.odomAcumulado = lOdomAcumulado;

                    int lMarcador = ((packet[11] & 0xFF));
                    activeSession.marcador = lMarcador;
                    int lFlagsEvo = ((packet[10] & 0xFF));
                    activeSession.flagsEvo = lFlagsEvo;
                    // Automatic reference search runs only when the Bluetooth option is enabled,
                    // Bluetooth is supported and the road book has pages.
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
                                int lKm = lSessao.odom;
                                int lBusca = RefSearch.computeSearchKey(lTrc, lKm);
                                int lBuscaIni = lSessao.faixaBusca.inicio;
                                int lBuscaFim = lSessao.faixaBusca.fim;
                                DebugLog.log("Trc=" + lTrc + " Km=" + lKm + " indRef=" + lIndRef + " iBusca="
                                        + Integer.toHexString(lBusca) + " / iBIni=" + Integer.toHexString(lBuscaIni)
                                        + " / iBFim=" + Integer.toHexString(lBuscaFim));
                                // A search key of 0 never moves the pointer; it only sounds alarm
                                // C. A key above the current range searches forward, a key below
                                // it searches backward, and a key inside the range keeps the
                                // current reference. A search result that is negative or equal to
                                // the current index is treated as no jump.
                                if (lBusca == 0) {
                                    lPonteiroReset = -1;
                                    SoundManager.playSound(SoundCue.ALARME_C_2MR.getResId());
                                } else if (lBusca > lBuscaFim) {
                                    lPonteiroReset = RefSearch.findForward(lBusca, lIndRef);
                                    if (lPonteiroReset >= 0 && lPonteiroReset != lIndRef) {
                                        SoundManager.playSound(SoundCue.ALARME_A_1G_2F.getResId());
                                    } else {
                                        lPonteiroReset = -1;
                                    }
                                } else if (lBusca < lBuscaIni) {
                                    lPonteiroReset = RefSearch.findBackward(lBusca, lIndRef);
                                    if (lPonteiroReset >= 0 && lPonteiroReset != lIndRef) {
                                        SoundManager.playSound(SoundCue.ALARME_B_3F.getResId());
                                    } else {
                                        lPonteiroReset = -1;
                                    }
                                } else {
                                    lPonteiroReset = -1;
                                }
                            } catch (Exception ex) {
                                // A failure during the search makes the pointer jump to index 0,
                                // not stay where it was.
                                lPonteiroReset = 0;
                            }
                            if (lPonteiroReset >= 0) {
                                setCurrentIndex(lPonteiroReset);
                                boolean lReajustaPavio = false;
                                // In this block only NAVEGACAO realigns after a jump. The later
                                // block at the end of the frame refreshes for both NAVEGACAO and
                                // APONTAMENTOx.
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
                    // The refresh flags are copied here because they are cleared further down in
                    // this same frame.
                    boolean RefNext = refreshNext;
                    boolean RefCurrent = refreshCurrent;
                    boolean lSomForaDoRangePrevisto = false, lSomForaDoRangePrevisto0 = false;
                    // If isOutOfRange throws, the result stays false, so that theme image is not
                    // rebound this frame unless forceRedraw is set.
                    try {
                        lSomForaDoRangePrevisto = ProgressAlert.isOutOfRange(ProgressKind.CTE_PROGRESS_PROX_REF, activeSession.topTheme, activeSession);
                    } catch (Exception ex) {                    }
                    try {
                        lSomForaDoRangePrevisto0 = ProgressAlert.isOutOfRange(ProgressKind.CTE_PROGRESS_PROX_TRC, activeSession.bottomTheme, activeSession);
                    } catch (Exception ex) {                    }
                    ProgressAlert.playOnIncrement(RoadBookConfig.getInstance().alertaProxRef, activeSession.topTheme, RefNext || forceRedraw);
                    ProgressAlert.playOnIncrement(RoadBookConfig.getInstance().alertaProxTrc, activeSession.bottomTheme, RefCurrent || forceRedraw);

                    ScreenLayout eLay = RoadBookConfig.getInstance().getScreenLayout();

                    ColorScheme lTimeSession = activeSession;

                    Vtf lE, lF, lB1, lB2, lB3, lB4;
                    lE = labelF;
                    lF = labelG;

                    lB1 = dataValueA;
                    lB2 = dataValueB;
                    lB3 = dataValueC;
                    lB4 = dataValueD;

                    ImageView lC, lD;

                    boolean lChegandoNaProxREF, lChegandoNaProxTRC, lIncremetouRefAtual, lSomAoIncrementoRefAtual;
                    // The image rebinds use the out-of-range checks, while the arrow uses
                    // refreshNext. Each of these also honours forceRedraw.
                    lChegandoNaProxREF = lSomForaDoRangePrevisto || forceRedraw;
                    lC = imageA;
                    lChegandoNaProxTRC = lSomForaDoRangePrevisto0 || forceRedraw;
                    lD = imageB;
                    lSomAoIncrementoRefAtual = RefCurrent || forceRedraw;
                    lIncremetouRefAtual = RefNext || forceRedraw;
                    // Both layouts run the same binding code, so a change to one case has to be
                    // repeated in the other. Any other layout binds nothing.
                    switch (eLay) {
                        case LAYOUT_2_TELAS:
                            // A data field left null is skipped, so layouts that do not create all
                            // four fields are allowed.
                            if (lB1 != null)
                                ViewBinder.bindField(RoadBookConfig.getInstance().getField1(), lB1, lTimeSession);
                            if (lB2 != null)
                                ViewBinder.bindField(RoadBookConfig.getInstance().getField2(), lB2, lTimeSession);
                            if (lB3 != null)
                                ViewBinder.bindField(RoadBookConfig.getInstance().getField3(), lB3, lTimeSession);
                            if (lB4 != null)
                                ViewBinder.bindField(RoadBookConfig.getInstance().getField4(), lB4, lTimeSession);
                            // The movement arrow changes only for an enabled session and when
                            // refreshNext or forceRedraw is set. A default classification leaves
                            // the previous image in place.
                            if (lTimeSession.enabled) {
                                if (lIncremetouRefAtual) {
                                    switch (MovementClassifier.classify(lTimeSession.rangeB, lTimeSession.rangeC)) {
                                        case NEUTRAL:
                                            arrowImage.setImageResource(R.drawable.img_seta_cima_verde);
                                            break;
                                        case RETRACTION:
                                            arrowImage.setImageResource(R.drawable.img_seta_baixo_vermelha);
                                            break;
                                        case SPEED:
                                            arrowImage.setImageResource(R.drawable.placa_hexagono_vermelho_com_letra);
                                            break;
                                        case DRIFT:
                                            arrowImage.setImageResource(R.drawable.placa_quadrado_amarelo_com_letra);
                                            break;
                                        case INEFFICIENT:
                                            arrowImage.setImageResource(R.drawable.placa_invalido);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            // A theme image is rebound only when the theme is marked and its check
                            // fired for this frame.
                            if (lTimeSession.topTheme.marcado) { // se marcado
                                if (lChegandoNaProxREF)
                                    ViewBinder.bindImage(lTimeSession.topTheme.imagem, lC);
                            }
                            if (lTimeSession.bottomTheme.marcado) {
                                if (lChegandoNaProxTRC)
                                    ViewBinder.bindImage(lTimeSession.bottomTheme.imagem, lD);
                            }
                            break;
                        case LAYOUT_3_TELAS:
                            if (lB1 != null)
                                ViewBinder.bindField(RoadBookConfig.getInstance().getField1(), lB1, lTimeSession);
                            if (lB2 != null)
                                ViewBinder.bindField(RoadBookConfig.getInstance().getField2(), lB2, lTimeSession);
                            if (lB3 != null)
                                ViewBinder.bindField(RoadBookConfig.getInstance().getField3(), lB3, lTimeSession);
                            if (lB4 != null)
                                ViewBinder.bindField(RoadBookConfig.getInstance().getField4(), lB4, lTimeSession);
                            if (lTimeSession.enabled) {
                                if (lIncremetouRefAtual) {
                                    switch (MovementClassifier.classify(lTimeSession.rangeB, lTimeSession.rangeC)) {
                                        case NEUTRAL:
                                            arrowImage.setImageResource(R.drawable.img_seta_cima_verde);
                                            break;
                                        case RETRACTION:
                                            arrowImage.setImageResource(R.drawable.img_seta_baixo_vermelha);
                                            break;
                                        case SPEED:
                                            arrowImage.setImageResource(R.drawable.placa_hexagono_vermelho_com_letra);
                                            break;
                                        case DRIFT:
                                            arrowImage.setImageResource(R.drawable.placa_quadrado_amarelo_com_letra);
                                            break;
                                        case INEFFICIENT:
                                            arrowImage.setImageResource(R.drawable.placa_invalido);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            if (lTimeSession.topTheme.marcado) { // se marcado
                                if (lChegandoNaProxREF)
                                    ViewBinder.bindImage(lTimeSession.topTheme.imagem, lC);
                            }
                            if (lTimeSession.bottomTheme.marcado) {
                                if (lChegandoNaProxTRC)
                                    ViewBinder.bindImage(lTimeSession.bottomTheme.imagem, lD);
                            }
                            break;
                        default:
                            break;
                    }
                    // These flags are cleared on every frame that gets this far, so a refresh
                    // request set elsewhere affects exactly one frame.
                    forceRedraw = false;
                    refreshCurrent = false;
                    refreshNext = false;
                    // In demo mode, passing 30 trc or 30000 odom units sends a marker with a null
                    // session and index 0, then pauses the search for 10 frames. Both checks can
                    // fire in the same frame, which shows two dialogs.
                    if (BluetoothLink.proModeOne) { // EvoLink em modo demonstração
                        if (activeSession.trc > 30) {
                            sendMarkerCommand((ColorScheme) null, 0);
                            BluetoothLink.connectState = 10; // esperar 10 ciclos antes de retomar
                            if (activity != null) {
                                DialogUtils.showMessage(activity, "EVOLink em modo demonstração ( limitado à 30 trcs)\nReinicia na referência 1 !");
                            }
                        }

                        if (activeSession.odom > 30000) {
                            sendMarkerCommand((ColorScheme) null, 0);
                            BluetoothLink.connectState = 10; // esperar 10 ciclos antes de retomar
                            if (activity != null) {
                                DialogUtils.showMessage(activity, "EVOLink em modo demonstração ( limitado à 30Km)\nReinicia na referência 1 !");
                            }
                        }
                    }
                    // iAlarmeAcionado is set only when the search above actually moved the
                    // pointer.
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
                    // Valid frames are counted here and wrong-length frames at the top. A frame
                    // that throws before this line is not counted.
                    frameCount95++;
                } catch (Exception ex) {
                }
                break;
            case -94: // comando de botoeira
                // Every button packet is counted, even while the button box is disabled.
                botoeiraIconCount++;
                if (RoadBookConfig.getInstance().botoeiraHabilitada) {
                    try { // comando repetido e ignorado
                        // A command is acted on only when byte 2 differs from the previous one, so
                        // a repeat of the same byte is dropped. Because lastCmdByte starts at -1,
                        // a first packet whose byte 2 is 0xFF is ignored.
                        if (lastCmdByte != packet[2]) {
                            lastCmdByte = packet[2]; // salva novo comando
                            // Bytes 3 and 4 each accept two alternative values. A packet that
                            // fails this check has still updated lastCmdByte.
                            if (packet[3] == '"' || packet[3] == (byte) 0xB1) { // " ou B1
                                if (packet[4] == '3' || packet[4] == (byte) 0xB2) { // 3 ou B2
                                    switch (packet[1]) {
                                        // F0 and F1 differ only in scroll direction, since F1
                                        // inverts scrollInvertido. Outside APONTAMENTOx and
                                        // NAVEGACAO, both fall back to a swipe-up action.
                                        case (byte) 0xF0: // F0
                                            SoundManager.playSound(SoundCue.BEEP.getResId());
                                            updateAlarmTimer();
                                            beepCount++;
                                            if (currentScreen.equals(ScreenMode.APONTAMENTOx)) {
                                                // A page scroll redraws the whole display; otherwise
                                                // only the pointer is moved.
                                                if (scrollPage(RoadBookConfig.getInstance().scrollInvertido)) refreshDisplay();
                                                else updatePointer();
                                            } else if (currentScreen.equals(ScreenMode.NAVEGACAO)) {
                                                onNavigationKey();
                                            } else handleButton(TouchAction.DESLIZAR_PARA_CIMA);
                                            break;
                                        case (byte) 0xF1: // F1
                                            SoundManager.playSound(SoundCue.BEEP.getResId());
                                            updateAlarmTimer();
                                            beepCount++;
                                            if (currentScreen.equals(ScreenMode.APONTAMENTOx)) {
                                                if (scrollPage(!RoadBookConfig.getInstance().scrollInvertido)) refreshDisplay();
                                                else updatePointer();
                                            } else if (currentScreen.equals(ScreenMode.NAVEGACAO)) {
                                                onNavigationKey();
                                            } else handleButton(TouchAction.DESLIZAR_PARA_CIMA);
                                            break;
                                        // F2 acts only in APONTAMENTOx. It commits
                                        // apontamentoIndex as the current reference, sends it as a
                                        // marker and enters navigation.
                                        case (byte) 0xF2: // F2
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
                                            beepCount++;
                                            SoundManager.playSound(SoundCue.BEEP.getResId());
                                            updateAlarmTimer();
                                            // In NAVEGACAO this plays a second sound right after
                                            // the beep above.
                                            if (currentScreen.equals(ScreenMode.NAVEGACAO)) {
                                                SoundManager.playSound(SoundCue.NB_beep_MEME.getResId());
                                                showToast("SEM FUNCAO");
                                            } else {
                                                SoundManager.playSound(beepMemeSound.getResId());
                                                enterNavigation();
                                            }
                                            break;
                                    }
                                    // Statistics are logged whenever the header matched, even for
                                    // an unknown command in byte 1.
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
                HardwareInfo tmpTLA = BluetoothLink.parseHardwareInfo(packet);
                // The hardware info is stored, applied and saved before the license check runs.
                RoadBookConfig.getInstance().hardwareInfo = tmpTLA;
                RoadBookConfig.getInstance().applyHardwareInfo();
                RoadBookConfig.save();
                if (BluetoothLink.proModeOne) { // EvoLink em modo demonstração
                    DialogUtils.showMessage(activity, "EVOLink em modo demonstração ( limitado à 30 trcs )");
                }
                byte iVersaoMejor = BluetoothLink.versionMajor;
                byte iVersaoMenor = BluetoothLink.versionMinor;
                checkLicense(BluetoothLink.parsedValue);
                break;
            case -92:
                String serialMsg2 = "Debug=" + HexUtils.toHex(packet, length, " ");
                // The text is bytes 1 to length-1, decoded with the platform default charset.
                // length must be at least 1, because 0 makes the array size negative, and this
                // case has no try block.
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
                    switch (packet[1]) {
                        case (byte) 0x3A: // ':'
                            debugText.setText("PING_A=" + HexUtils.toHex(packet, length, " "));
                            // A ping is answered only when its type matches totemType: ':' answers
                            // type 1 and ';' answers type 2.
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
                            // The fields are little-endian. msgID comes from bytes 13..14, for
                            // example 0x05, 0x01 giving 261. The value from bytes 15..16 is shown
                            // as TrcEvo, and the 24-bit value from bytes 17..19 is shown as Km.
                            int msgID = ((packet[13] & 0xFF) << 0) + ((packet[14] & 0xFF) << 8);
                            int Trc1 = ((packet[17] & 0xFF) << 0) + ((packet[18] & 0xFF) << 8) + ((packet[19] & 0xFF) << 16);
                            int Odom1 = ((packet[15] & 0xFF) << 0) + ((packet[16] & 0xFF) << 8);
                            String strTmp = "Ret Km=" + (Trc1 & 0x0FFFFFFF) + " TrcEvo=" + Odom1 + " Ind=" + msgID;
                            debugTextD.setText(strTmp);
                            break;
                        case (byte) 0x3E:
                        case (byte) 0x3F:
                            break;
                        default:
                            showToast("Comando EVO invalido");
                    }
                    // This counts every -91 packet that parses without an exception, including
                    // unknown commands.
                    selectionIndex++;

                } catch (Exception ex0) {
                }
                break;
            case -90: // 0xA6
                // Only the count of 0xA6 packets is kept; their contents are not read.
                BluetoothLink.lastStatus++;
                break;
            case -89: // 0xA7
                BluetoothLink.processStatus(packet);
                break;
            default:
                break;
        }
    }
}
