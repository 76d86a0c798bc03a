package br.com.talverel.eroadAutoBlue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import br.com.talverel.bluetooth.BluetoothLink;
import br.com.talverel.countdown.CountdownTimer;
import br.com.talverel.eroadAutoBlue.sound.SoundCue;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.download.DownloadThread;
import br.com.talverel.eroadAutoBlue.ui.LayoutHolderOne;
import br.com.talverel.eroadAutoBlue.ui.LayoutHolderTwo;
import br.com.talverel.eroadAutoBlue.license.LicenseBlockBuilder;
import br.com.talverel.eroadAutoBlue.license.LicenseInfo;
import br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper;
import br.com.talverel.eroadAutoBlue.bean.ColorScheme;
import br.com.talverel.eroadAutoBlue.options.ScreenLayout;
import br.com.talverel.eroadAutoBlue.options.ScreenMode;
import br.com.talverel.eroadAutoBlue.options.TouchAction;
import br.com.talverel.eroadAutoBlue.paint.PaintView;
import br.com.talverel.eroadAutoBlue.progress.ProgressRanges;
import br.com.talverel.eroadAutoBlue.util.StatusPanel;
import br.com.talverel.eroadAutoBlue.storage.BitmapFileStore;
import br.com.talverel.licenca.AvisoListener;
import br.com.talverel.notice.events.AvisoSource;
import br.com.talverel.packUtilsTotem.ImageViewPaint;
import br.com.talverel.model.DisplayState;
import br.com.talverel.model.RoadBookReader;
import br.com.talverel.model.TouchPoint;
import br.com.talverel.sound.SoundManager;
import br.com.talverel.swipe.SwipeCallback;
import br.com.talverel.timer.SoundTimer;

public class MainActivity extends Activity implements SwipeCallback {
    public static Bitmap bitmapD;
    public static Bitmap bitmapE;
    public static Bitmap bitmapM;
    public static Bitmap bitmapN;
    public static Bitmap bitmapO;
    static Activity activity;
    private static LicenseInfo licenseInfo;
    private static DisplayMetrics displayMetrics;
    static AvisoSource avisoSource;
    private static CountdownTimer dialogA;
    private static int lastRefIndex;
    static int currentIndex;
    private static TextView statusText;
    private static ImageViewPaint paintView;
    private static TextView debugTextB;
    private static PaintView bitmapSource;
    private static FrameLayout markerContainer;
    public static ScreenMode currentScreen;
    public static Bitmap bitmapY;
    public static Bitmap bitmapZ;
    static final SoundCue beepMemeSound = SoundCue.NB_beep_MEME;
    private static final SoundCue beepSound = SoundCue.BEEP;
    private static boolean markingActive = false;
    private static byte refreshCounter = 0;
    private static boolean cancelFlag = false;
    static ColorScheme activeSession = null;
    private static byte sequenceCounter = 0;
    private static boolean refreshCurrent = true;
    private static boolean refreshNext = true;
    private static int markedRefIndex = -1;
    private static int frameRef = -1;
    SoundTimer bluetoothLink;
    AvisoListener btStatus;
    SoundTimer bluetoothScanner;
    final Handler uiHandler = new MainErrorHandler(this);

    // Restarts or stops the auto-return timer according to the configured delay
    static void updateAlarmTimer() {
        int durationMs = 0;
        boolean shouldRestart = true;

        // The table maps the configured delay to a case. Cases 2..5 give 5, 10, 20 and 30 s, and
        // any other value resets the timer so it does not fire.
        switch (getNavTimerOrdinals()[RoadBookConfig.getSettings().autoReturnDelay.ordinal()]) {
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
            // Restart takes the new duration, and start then runs it.
            dialogA.restart(durationMs);
            dialogA.start();
        } else {
            dialogA.reset();
        }
    }

    private static boolean closePaintEditor() {
        boolean closed = false;
        // Returns true only when the paint editor was open. The overlay is saved before the view
        // is removed and released.
        if (currentScreen.equals(ScreenMode.MARCACAO_EDICAO_PAINT)) {
            saveOverlayBitmap();
            removePaintView();
            closed = true;
        }
        return closed;
    }

    private static void removePaintView() {
        // The null check makes a second call a no-op. Clearing the fields below keeps later calls
        // from touching the released view.
        if (markerContainer != null) {
            markerContainer.removeView(bitmapSource);
            bitmapSource.release();
            bitmapSource.setVisibility(View.INVISIBLE);
            markerContainer = null;
            bitmapSource = null;
            frameRef = -1;
        }
    }

    private void replicateMarkingToEnd() {
        // Copies the current page's marking over every later page; earlier pages are untouched. On
        // the last page the loop runs zero times, yet the success toast still shows.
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

    private void markAllSquare() {
        Toast.makeText(this, "Todos Marca\u00e7\u00e3o quadrado", Toast.LENGTH_LONG).show();
        for (int k = 0; k < RoadBookReader.getPageCount(); k++) {
            // Sets mark type 2 on every page and commits each page on its own. An empty road book
            // touches nothing.
            BitmapFileStore.setMarkType(k, (byte) 2, true);
            BitmapFileStore.commitMark(k);
        }
        updateCupTools();
        Toast.makeText(this, getString(R.string.marcacao_salvo_ok), Toast.LENGTH_LONG).show();
    }

    private static boolean cancelPaintAndRefresh() {
        boolean wasEditing = closePaintEditor();
        enterMarkSelection(false);
        return wasEditing;
    }

    // =====================================================================================
    // Atualiza a referência atual e os trechos associados
    // =====================================================================================
    public static void setCurrentIndex(int currentIndex) {
        // Captured before rangeA is replaced, so the check further down can tell whether the
        // segment changed. activeSession and its rangeA must already be set.
        int previousTrcIndex = activeSession.rangeA.height - 1;
        // refreshNext is raised only on a real index change, never cleared here.
        if (MainActivity.currentIndex != currentIndex) {
            refreshNext = true;
        }
        MainActivity.currentIndex = currentIndex;

        // With a negative index or an empty road book, only the index is stored. Gauge and ranges
        // keep their old values, and the status line below still prints the old gauge.
        if (currentIndex >= 0 && RoadBookReader.getPageCount() > 0) {
            int intRef = MainActivity.currentIndex;
            activeSession.gauge = ProgressRanges.rangeAt(intRef);
            activeSession.rangeA = RoadBookReader.getEntry(intRef);
            int iIndexTrcDaRef = activeSession.rangeA.height - 1;

            // Com a referência selecionada, usa o trecho anterior
            int iIndexTrcCorrigido;
            if (activeSession.rangeA.selected) {
                // A selected reference uses the segment before its own. For example, height 3
                // gives iIndexTrcDaRef 2 and a corrected index of 1, so rangeB is segment 1 and
                // rangeC is segment 2.
                iIndexTrcCorrigido = iIndexTrcDaRef - 1;
            } else {
                iIndexTrcCorrigido = iIndexTrcDaRef;
            }

            activeSession.rangeB = RoadBookReader.getSegment(iIndexTrcCorrigido);
            activeSession.rangeC = RoadBookReader.getSegment(iIndexTrcCorrigido + 1);

            // The background falls back to 0x00ffffff unless a selected reference or a present
            // rangeB supplies a value.
            activeSession.colorBack = 0x00ffffff;
            if (activeSession.rangeA.selected) {
                if (activeSession.rangeA != null) {
                    activeSession.colorBack = activeSession.rangeA.width;
                }
            } else if (activeSession.rangeB != null) {
                activeSession.colorBack = activeSession.rangeB.getYOffset();
            }

            String debugInfo = " intRef =" + intRef + " Trc=" + activeSession.rangeA.height + " iIndexTrcDaRef =" + iIndexTrcDaRef
                    + " iIndexTrcCorrigido=" + iIndexTrcCorrigido + " kmRef =" + activeSession.rangeA.width;

            StringBuilder current = new StringBuilder("Dados atual=");
            // A missing segment is replaced by a placeholder with state -1, so rangeB and rangeC
            // are never null after this block.
            if (activeSession.rangeB == null) {
                activeSession.rangeB = new TouchPoint();
                activeSession.rangeB.state = -1;
            }
            current.append(activeSession.rangeB.toString()).toString();

            StringBuilder next = new StringBuilder("Dados prox=");
            if (activeSession.rangeC == null) {
                activeSession.rangeC = new TouchPoint();
                activeSession.rangeC.state = -1;
            }
            next.append(activeSession.rangeC.toString()).toString();

            // refreshCurrent is raised only when the segment index differs from the one captured
            // on entry.
            if (previousTrcIndex != activeSession.rangeA.height - 1) {
                refreshCurrent = true;
            }
        }

        // Runs even when the index was invalid, so activeSession.gauge must already be non-null.
        StatusPanel.setLine5(" INI= Trc=" + activeSession.gauge.startTrc + " Km=" + activeSession.gauge.startKm + " iB=0x"
                + Integer.toHexString(activeSession.gauge.startFlags) + " FIM= Trc=" + activeSession.gauge.endTrc + " Km="
                + activeSession.gauge.endKm + " iB=0x" + Integer.toHexString(activeSession.gauge.endFlags));
    }

    private static void selectPaintIndex(int index, boolean openEditor) {
        SoundManager.playSound(SoundCue.BEEP.getResId());
        boolean wasEditing = cancelPaintAndRefresh();
        // Repaints the reference only when an editor was closed and no new one is being opened.
        if (!openEditor && wasEditing) {
            updateReferencePaint();
        }
        // Choosing the already marked index does not reopen the editor, but markedRefIndex is
        // stored either way.
        if (index != markedRefIndex && openEditor) {
            enterPaintMode(index);
        }
        markedRefIndex = index;
    }

    private static void offsetRect(Rect rect, int dy) {
        // Shifts the rect vertically and keeps its height; dy 0 leaves it unchanged.
        if (dy != 0) {
            rect.top += dy;
            rect.bottom += dy;
        }
    }

    // =====================================================================================
    // Tratamento de mensagens Handler
    // =====================================================================================
    public static void handleMessage(Message msg) {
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
                Object payload = msg.obj;
                try {
                    int arg = msg.arg1;
                    // Exceptions from draining are ignored, so the stats are logged regardless.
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
                // The device name is parsed and persisted before the link and version queries are
                // sent.
                BluetoothLink.parseTotemInfo(BluetoothLink.connection.getName());
                updateStatusText2();
                BluetoothLink.restartAliveTimer();
                RoadBookConfig.getSettings().deviceName = BluetoothLink.connection.getName();
                RoadBookConfig.save();
                BluetoothLink.requestLinkInfo();
                // These pauses block the handling thread for 100 ms between queries.
                SystemClock.sleep(100L);
                BluetoothLink.sendVersionQuery();
                SystemClock.sleep(100L);
                // License info is reset before the header is built from it.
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

    private void onPopupClosed(View inflatedView, boolean hasChanges) {
        ((PopupWindow) inflatedView.getTag()).dismiss();
        if (hasChanges) {
            // Pending settings are applied once and then cleared. refreshConnection runs on any
            // change, even with nothing pending.
            if (PopupConfigHelper.settings != null) {
                RoadBookConfig.getSettings().applyFrom(PopupConfigHelper.settings);
                RoadBookConfig.save();
                PopupConfigHelper.settings = null;
            }
            refreshConnection();
        } else {
            Toast.makeText(this, "Altera\u00e7\u00f5es na config descartadas", Toast.LENGTH_LONG).show();
        }
    }

    static void startScanner(MainActivity owner) {
        owner.bluetoothScanner.start();
    }

    static void confirmGoTo(MainActivity owner, int index, CharSequence label) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner);
        builder.setMessage(new StringBuilder(String.valueOf(owner.getString(R.string.ir_para_confirmacao)))
                .append(" ").append((Object) label).toString()).setCancelable(false)
                .setPositiveButton(owner.getString(R.string.sim), new GoToConfirmListener(owner, index))
                .setNegativeButton(owner.getString(R.string.nao), new GoToCancelListener(owner));
        builder.create().show();
    }

    static void postMessage(MainActivity owner, int what, Object obj) {
        owner.uiHandler.obtainMessage(what, obj).sendToTarget();
    }

    // =====================================================================================
    // Envia o pacote da marcação ao Totem, repetido cinco vezes
    // =====================================================================================
    public static void sendMarkerCommand(ColorScheme rb, int index) {
        if (!BluetoothLink.isConnected()) {
            if (BluetoothLink.optionEnabled) {
                showToast("Falha conex\u00e3o Bluetooth");
            }
        } else {
            DisplayState display = RoadBookReader.getEntry(index);
            // Only active entries produce a packet, so an inactive entry sends nothing and leaves
            // connectState untouched.
            if (display.active) {
                int iDistance = display.width;
                // Visible entries always send a distance of 0 instead of their width.
                if (display.visible) {
                    iDistance = 0;
                }
                int offset = display.height;
                byte[] bufferPacket = new byte[15];
                // The counter runs 1..100 and then wraps to 1, so 0 is never sent. After 100 the
                // increment gives 101, which resets it to 1.
                if (++sequenceCounter > 100) {
                    sequenceCounter = 1;
                }
                bufferPacket[0] = 'K';
                bufferPacket[1] = 'S';
                bufferPacket[2] = sequenceCounter;
                // Offset goes out as two little-endian bytes, so any bits above 16 are dropped.
                // For example, 300 is sent as 0x2C, 0x01.
                bufferPacket[3] = (byte) (offset >> 0);
                bufferPacket[4] = (byte) (offset >> 8);
                // Distance goes out as three little-endian bytes, which covers values up to
                // 16777215.
                bufferPacket[5] = (byte) (iDistance >> 0);
                bufferPacket[6] = (byte) (iDistance >> 8);
                bufferPacket[7] = (byte) (iDistance >> 16);
                // With no ColorScheme, both fields are sent with every byte set: 65535 fills two
                // bytes and 16777215 fills three.
                int markCode = 65535;
                int markColor = 16777215;
                if (rb != null) {
                    markCode = rb.markCode;
                    markColor = rb.markColor;
                }
                bufferPacket[8] = (byte) (markCode >> 0);
                bufferPacket[9] = (byte) (markCode >> 8);
                bufferPacket[10] = (byte) (markColor >> 0);
                bufferPacket[11] = (byte) (markColor >> 8);
                bufferPacket[12] = (byte) (markColor >> 16);
                // The index goes out as two little-endian bytes, so indices above 65535 wrap.
                bufferPacket[13] = (byte) (index >> 0);
                bufferPacket[14] = (byte) (index >> 8);
                // Obfuscate
                for (int y = 1; y < bufferPacket.length; y++) {
                    // Byte 0 ('K') stays as is. Bytes 1..14 are XORed with the same constant, and
                    // XORing again with it restores them.
                    bufferPacket[y] ^= 0x4b;
                }
                // The five sends block the calling thread for about 270 ms (150 + 3×40), or 290 ms
                // (200 + 3×30) when totemType is 1.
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
                // Set only after all five packets have gone out.
                BluetoothLink.connectState = 2;
                return;
            }
        }
    }

    private void handleMenuItem(ScreenLayout selectedMenu) {
        // Only case 3 builds the side layout; every other item, including unmapped ones, shows the
        // kit config view.
        switch (buildSwitchMap()[selectedMenu.ordinal()]) {
            case 1:
                showKitConfigView();
                break;
            case 2:
                showKitConfigView();
                break;
            case 3: {
                setSideLayout(true);
                // Both containers are emptied before the new view is inflated into the first one.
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
        // Every button restarts the auto-return timer first, even in modes where the button does
        // nothing.
        updateAlarmTimer();

        // Buttons 1..4 move through pages or entries and button 5 leaves the current mode. In
        // NAVEGACAO with cancelFlag set, buttons 1, 2 and 4 only play the cancel sound.
        switch (getClickOrdinals()[button.ordinal()]) {
            case 1:
                if (currentScreen.equals(ScreenMode.NAVEGACAO)) {
                    if (cancelFlag) {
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
                    // The editor is closed before the page changes, so the drawing is handled
                    // while its page is still current.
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
                    if (cancelFlag) {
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
                    // Button 3 in NAVEGACAO starts the search when connected and otherwise steps
                    // the index itself.
                    if (BluetoothLink.isConnected()) {
                        SoundManager.playSound(SoundCue.BEEP.getResId());
                        startFindMe();
                    } else {
                        SoundManager.playSound(SoundCue.BEEP.getResId());
                        advanceIndex(true);
                    }
                } else if (currentScreen.equals(ScreenMode.ME_ACHANDOx)) {
                    SoundManager.playSound(SoundCue.BEEP.getResId());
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
                    if (cancelFlag) {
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
        // Written after handling, so the line shows the mode the button led to.
        StatusPanel.setLine2(button.toString() + " - " + currentScreen.toString());
    }

    public static void showToast(String text) {
        // With no current activity the toast is silently skipped.
        if (activity != null) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }

    private synchronized void startWorker(boolean performBootstrap) {
        try {
            // The worker is started under this activity's lock, and any exception while starting
            // it is swallowed.
            new DownloadThread(new StatusListener(this, performBootstrap)).start();
        } catch (Exception e) {
        }
    }
}
