package br.com.talverel.eroadAutoBlue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import br.com.talverel.audio.SoundTimer;
import br.com.talverel.bluetooth.BluetoothLink;
import br.com.talverel.dialog.DialogUtils;
import br.com.talverel.editornum.NumericEditor;
import br.com.talverel.eroadAutoBlue.storage.BitmapFileStore;
import br.com.talverel.eroadAutoBlue.screen.ScreenSizeCheck;
import br.com.talverel.eroadAutoBlue.util.FileConstants;
import br.com.talverel.eroadAutoBlue.util.StatusPanel;
import br.com.talverel.eroadAutoBlue.util.ViewAppender;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.download.KmEntry;
import br.com.talverel.eroadAutoBlue.download.KmTable;
import br.com.talverel.eroadAutoBlue.listeners.MarkPopupConfig;
import br.com.talverel.eroadAutoBlue.listeners.OrganizerPopup;
import br.com.talverel.eroadAutoBlue.ui.OrientationHelper;
import br.com.talverel.eroadAutoBlue.paint.PaintManager;
import br.com.talverel.eroadAutoBlue.bean.ColorScheme;
import br.com.talverel.eroadAutoBlue.bean.StateFlags;
import br.com.talverel.eroadAutoBlue.sound.SoundCue;
import br.com.talverel.eroadAutoBlue.options.MarkType;
import br.com.talverel.eroadAutoBlue.options.ScreenLayout;
import br.com.talverel.eroadAutoBlue.options.ScreenMode;
import br.com.talverel.eroadAutoBlue.options.TouchAction;
import br.com.talverel.inifile.IniFileIo;
import br.com.talverel.licence.warning.LicenseWarner;
import br.com.talverel.licence.warning.LicenseWarningCallback;
import br.com.talverel.licence.warning.LicenseWarningReason;
import br.com.talverel.licence.expiry.LicenseCache;
import br.com.talverel.licence.expiry.LicenseRecord;
import br.com.talverel.licenca.VerificadorLicenca;
import br.com.talverel.model.ErrorCode;
import br.com.talverel.model.ProductType;
import br.com.talverel.model.RectHolder;
import br.com.talverel.model.RoadBookReader;
import br.com.talverel.p.Vtf;
import br.com.talverel.packUtilsTotem.DateUtils;
import br.com.talverel.sound.SoundManager;
import br.com.talverel.storage.StoragePaths;
import br.com.talverel.swipe.SwipeCallback;
import br.com.talverel.swipe.SwipeEvent;
import br.com.talverel.timer.TimerThread;
import br.com.talverel.util.AppUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Map;

public class MainActivity extends Activity implements SwipeCallback {

	private static int firstRefIndex = 0;
	static int currentIndex = 0;
	public static NumericEditor customEditor = null;
	private static int apontamentoIndex = 0;
	private static final SoundCue defaultTool = SoundCue.BEEP;
	private static final SoundCue beepSound = SoundCue.BEEP;
	private static boolean markingActive = false;
	public static Typeface typeface = null;
	
	private static int fullRefCount;
	public static FrameLayout mainFrame = null;

	private static DisplayMetrics displayMetrics;

	
	private static int mode = 0;  // 0 = erro; 1=manual; 2 = automatico

	static StateFlags accessControl;
	static ColorScheme activeSession = null;
	static VerificadorLicenca dataLoader;
	/**
	 * Ten entries, matching the fixed loop in refreshMarkViews; every slot must be filled before
	 * that runs.
	 */
	private static OrientationHelper[] pageViews = new OrientationHelper[10];
	
	private static int colorRosaEscuro;
	private static int colorError;
	private static int colorAmarelo;
	private static int colorAuto;
	
	private static int rightRegionWidth = 0;

	static TimerThread dialogB;
	
	// =============================	objetos do Layout
	private static RectHolder kitPilotoView;
	private static TextView debugTextA;
	private static TextView debugTextB;
	private static TextView modeLabel;
	public static Vtf kmView;
	public static ImageView arrowImage;
	private static int lastMarkedRef = -1;
	
	public static ScreenMode currentScreen;
	
	private static int currentMarkId = -1;
	public static Bitmap bitmapA;
	public static Bitmap bitmapE;
	public static Bitmap bitmapZ;
	private static final Handler handlerB = new MainMessageHandler();
	public static Bitmap bitmapC;
	public static Bitmap bitmapD;
	public static Bitmap bitmapY;
	public static Bitmap bitmapJ;
	public static Bitmap bitmapN;
	public static Bitmap bitmapP;
	public static Bitmap bitmapO;
	public static Bitmap bitmapL;
	SoundTimer bluetoothLink;

	
private void showLoopBackTest() {
	// A status poll goes out before the dialog opens. The dialog cannot be cancelled, so one of
	// its buttons must close it.
	BluetoothLink.sendStatusPoll();
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	String str = "Teste Loop Back";
	TextView localTextView = new TextView(this);
	SpannableString localSpannableString = new SpannableString(str);
	// Mask 1 is Linkify.WEB_URLS.
	Linkify.addLinks(localSpannableString, 1);
	localTextView.setText(localSpannableString);
	localTextView.setMovementMethod(LinkMovementMethod.getInstance());
	builder.setView(localTextView).setCancelable(false).setPositiveButton("Fechar", new MainLoopDialogCloser(this)).setNeutralButton("Loop Back", new MainFinalizarDialogListener(this));
	builder.create().show();
}

/**
 * Sends 100 three-byte packets: 85 followed by the counter as high and low bytes. Example: i = 99
 * gives {85, 0, 99}. Since i stays below 100, the high byte is always 0. The sleeps block the
 * calling thread for about 3 s.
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
		Toast.makeText(getApplicationContext(), " BLUE NAO CONECTADO", Toast.LENGTH_LONG).show();
	}
	// The ping is sent even when not connected, after a 100 ms pause.
	SystemClock.sleep(100L);
	BluetoothLink.sendPing();
}

private void openRoadBook(String fileName) {
	setCurrentIndex(0);
	firstRefIndex = -1;
	ErrorCode errorCode = ErrorCode.CTE_ERROR_INDEFINIDO;
	RoadBookReader.init(AppUtils.getVersionCode(this), ProductType.CTE_ROADBOOK);
	
	try {
		int iPosition;
		// The last path segment is the file name and the rest is the folder. Example:
		// "/sd/rb/trip.bin" gives fileName "trip.bin" and folder "/sd/rb/". A path with no slash
		// gives the whole string as the name and an empty folder.
		String[] fileParts = fileName.split("/");
		iPosition = fileParts.length;
		FileConstants.fileName = fileParts[iPosition - 1];
		FileConstants.folder = fileName.replace(FileConstants.fileName, "");

		// Companion files share the base name. Example: "trip.bin" gives "trip", then trip.mra,
		// trip.udg, trip.lcf, trip.txt and trip.lok. These must be set before udgName is read
		// below.
		FileConstants.baseName = FileConstants.fileName.replace(".bin","");
		FileConstants.mraName = FileConstants.baseName +".mra";
		FileConstants.udgName = FileConstants.baseName +".udg";
		FileConstants.lcfName = FileConstants.baseName +".lcf";
		FileConstants.txtName = FileConstants.baseName +".txt";
		FileConstants.lokName = FileConstants.baseName +".lok";

		errorCode =  RoadBookReader.load(fileName);
		// calc versao APK mais alta para atualizar no config
		iPosition = RoadBookReader.getMinApkVersion();
		// The config keeps the highest minimum APK version seen. It is only raised, never lowered.
		if (iPosition > RoadBookConfig.getBotSettings().getInt("VERSAO_MINIMA_APK")) {
			RoadBookConfig.getBotSettings().put("VERSAO_MINIMA_APK", Integer.valueOf(iPosition));
		}
		
		///////////////////////////////////////////////////////////////////////////////////////// 
		// le dados de controle de acesso
		///////////////////////////////////////////////////////////////////////////////////////// 
		StateFlags flags = accessControl;
		String udgName = FileConstants.udgName;
		File udgFile = new File(StoragePaths.root, udgName);
		// A missing udg file and a file without iVersaoDesteArquivoLido (read as -1) both reset
		// the access flags.
		if (!udgFile.exists()) {
			flags.reset();
		} else {
			Map values = IniFileIo.load(udgFile.getAbsolutePath()).values;
			flags.fileVersion = (Integer) IniFileIo.getValue("iVersaoDesteArquivoLido", values, Integer.valueOf(-1));
			flags.typedPassword = (Integer) IniFileIo.getValue("iSenhaDigitada", values, Integer.valueOf(-1));
			if (flags.fileVersion == -1) {
				flags.reset();
			}
		}
		
		// iPosition is reused as a flag. It becomes 1 when the first update warning is shown, so
		// the second warning is suppressed and at most one update dialog appears per open.
		iPosition = 0;
		if (!ScreenSizeCheck.isScreenNonEmpty()) {
			iPosition = 1;
			String LocalDummy = "O programa EditorRoteiro que gerou o arquivo digital deve ser atualizado !!\n";
			LocalDummy = LocalDummy+"Favor avisar o organizador!!\n";
			LocalDummy = LocalDummy+"Road Book funciona normalmente, sem problemas, mas\n";
			LocalDummy = LocalDummy+"Marcação [ Detetor de Referências ] não está disponível.";
			DialogUtils.showDialog(this, "Atualização de Programa", LocalDummy, -256, null);
		}

		if (iPosition == 0 && RoadBookReader.getVersion() < 10) {
			String localDummy = "O programa EditorRoteiro que gerou o arquivo digital deve ser atualizado !!\n";
			localDummy += "Favor avisar o organizador!!\n";
			localDummy += "Road Book funciona normalmente, sem problemas, mas\n";
			localDummy += "é interessante que o organizador atualiza seu programa!!";
			DialogUtils.showDialog(this, "Atualização de Programa", localDummy, -256, null);
		}
		
		BitmapFileStore.open(RoadBookReader.getPageCount());
		
		// Stops the previous timer before making a new one, so reopening does not leave an older
		// timer posting to handlerB.
		if (dialogB != null) {
			dialogB.stop();
			dialogB = null;
		}
		dialogB = new TimerThread(true, "tst", 500, handlerB, 2000, false);
		new Thread(dialogB).start();
		dialogB.start();
		
		// data-base 01/06/2014 deslocada pela semente do arquivo
		Calendar a = Calendar.getInstance();
		iPosition = RoadBookReader.getFileInfo().seed;
        iPosition = 0x5957 ^ iPosition; 
        a.set(2014, 5, 1, 00, 00, 00);
        a.add(Calendar.DAY_OF_MONTH, iPosition);

        KmTable.entries = new KmEntry[RoadBookReader.getPageCount()];
        KmTable.rebuild();
        
		startWorker(false);

		kitPilotoView = new RectHolder();
		kitPilotoView = RoadBookReader.getRects();

		markingActive = true;
	} catch (Exception e) {
		markingActive = false;
		e.printStackTrace();
		RoadBookConfig.getSettings().lastRoadBook = null;
		RoadBookConfig.save();
		String dummyA = "Falha (exceção) na abertura do arquivo!\n" + fileName+"\nErro="+e.getMessage();
		DialogUtils.showDialogDefaultColor(this, dummyA, new RefreshCallback(this));
		return;
	}
	// A non-OK load code shows the error dialog and stays out of navigation. The status line below
	// is written either way.
	if (!errorCode.equals(ErrorCode.CTE_ERROR_NONE_OK)) {
		String dummyError = "Falha grave na abertura do arquivo!\n" + FileConstants.fileName + "\n" + "Erro=" + errorCode.getText();
		DialogUtils.showDialogDefaultColor(this, dummyError, new LayoutErrorCallback(this, errorCode));
	} else {
		enterNavigation();
	}
	String dummyFileInfo = "Recado =" + RoadBookReader.getTitle(); 
	dummyFileInfo += " MinAPK=" + RoadBookReader.getMinApkVersion() + " LibVer="+ RoadBookReader.getLayoutVersion();
	dummyFileInfo += " APKVer=" + AppUtils.getVersionCode(this)+" SoftAtualizado=" + errorCode.getText();
	StatusPanel.setLine1(dummyFileInfo);
}

private static void advanceIndex(boolean aboveCurrent) {
	// The window always shifts by one. The current index moves only when aboveCurrent is true.
	if (currentIndex < RoadBookReader.getPageCount()) {
		shiftOffset(1);
		if (aboveCurrent == true) {
			setCurrentIndex(currentIndex + 1);
		}
		refreshDisplay();
	}
}

private static boolean shiftOffset(int steps) {
	firstRefIndex += steps;
	return clampPosition();
}

public static synchronized void refreshMarkViews() {
	getReferenceCount();

	for (int k = 0;k < 10;k++) {
		int j = firstRefIndex ;
		Vtf dummyB = (Vtf) pageViews[k].view.findViewById(R.referencia.txtKmMarkAux);

		if (!currentScreen.equals(ScreenMode.NAVEGACAO)) {
			currentScreen.equals(ScreenMode.ME_ACHANDOx);
		}

		dummyB.setVisibility(View.GONE);
	}
}

private static void enterMarkSelection(boolean fullRepaint) {
	lastMarkedRef = -1;
	if (RoadBookConfig.getSettings().getMarkType() == MarkType.CTE_MARK_CUP ) {
		currentScreen = ScreenMode.MARCACAO_SELECAO_CUP;
	} else {
		currentScreen = ScreenMode.MARCACAO_SELECAO_NORMAL;
	}
	
	updateDashBoard();
	// mode must be set before updateStatusText2, which reads it to choose the label.
	mode = 1;
	updateStatusText2();
	// Without a full repaint, only the part that matches the selection screen just chosen is
	// repainted.
	if (fullRepaint) {
		refreshDisplay();
	} else if (currentScreen.equals(ScreenMode.MARCACAO_SELECAO_NORMAL)) {
		updateReferencePaint();
	} else {
		updateCupTools();
	}
	updateToolbarVisibility();
	
}

private static boolean shiftOffsetBack(int f) {
	firstRefIndex -= f;
	return clampPosition();
}

public static void enterNavigation() {
	currentScreen = ScreenMode.NAVEGACAO;
	// Aligns the window to the current index before the dashboard and display are rebuilt.
	alignToCurrent();
	updateDashBoard();
	refreshDisplay();
	mode = 2;
	updateStatusText2();
	updateToolbarVisibility();
}

private static void enterPaintMode(int markId) {
	boolean cancelled;
	
	cancelled = cancelMarkingEdit();
		
	// The mark id is stored even when the edit was cancelled.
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
 * Moves the pointer one page and keeps it within 0 to pageCount - 1. It returns false when the
 * pointer is still inside the visible window and nothing was shifted.
 */
private static boolean scrollPage(boolean forward) {
	boolean handled = true;

	if (forward) {
		apontamentoIndex++;
		if (apontamentoIndex > RoadBookReader.getPageCount() - 1) {
			apontamentoIndex = RoadBookReader.getPageCount() - 1;
		}
		// The pointer has left the window [firstRefIndex, firstRefIndex + fullRefCount - 1], so
		// the window jumps forward by half its size plus one. Example: fullRefCount 10,
		// firstRefIndex 0, pointer 10 gives 9 - 10 < 0 and a shift of 6, before clamping.
		if ((firstRefIndex + fullRefCount - 1)  - apontamentoIndex < 0) {
			int k = fullRefCount / 2 + 1;
			// Keeps the shift at one or more, so the window always moves when the pointer is out
			// of view.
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

private static void checkLicense(int currentHash) {
	LicenseRecord localDummy = LicenseCache.getRecord(currentHash);
	// With no record, any pending warning is cleared. Otherwise the null-licence warning is raised
	// and recorded.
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
		VerificadorLicenca.contagemCarga = currentHash;
		
		LicenseWarner warner = verificador.rastreadorUso;
		warner.loadCount = currentHash;
		Calendar todayDate = Calendar.getInstance();
		// Time is cleared from both dates, so the compare works per day. A licence whose expiry is
		// today still counts as valid.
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
			// A valid licence resets pending warnings and their tick and stage counters.
			if (warner.usage.pendingWarnings != 0) {
				warner.usage.pendingWarnings = 0;
				warner.usage.warningTicks = 0;
				warner.usage.warningStage = 0;
			}
		}
	}
}

/**
 * The right region width is a percent of the screen width. The configured percent applies only
 * with OP_TELA_DIREITA_CONFIGx; otherwise it is 30. Example: 1280 px at 30 gives 384 right and 896
 * left. Multiplying before dividing keeps integer precision.
 */
private void setRightRegionVisible(boolean visible) {
	if (visible) {
		// largura da regiao direita em % da largura da tela
		rightRegionWidth = (RoadBookConfig.getSettings().getScreenLayout() == ScreenLayout.OP_TELA_DIREITA_CONFIGx
				? RoadBookConfig.getSettings().getRightRegionPercent() : 30) * displayMetrics.widthPixels / 100;
		((LinearLayout) findViewById(R.main.layoutRegiaoEsquerda))
				.setLayoutParams(new LinearLayout.LayoutParams(displayMetrics.widthPixels - rightRegionWidth, -1));
		((LinearLayout) findViewById(R.main.layoutRegiaoDireita))
				.setLayoutParams(new LinearLayout.LayoutParams(rightRegionWidth, -1));
	} else {
		// When hidden, the left region matches the parent (-1) and the right wraps its content
		// (-2).
		rightRegionWidth = 0;
		((LinearLayout) findViewById(R.main.layoutRegiaoEsquerda))
				.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		((LinearLayout) findViewById(R.main.layoutRegiaoDireita))
				.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
	}
}

public static void goToFirst() {
	setCurrentIndex(0);
	sendMarkerCommand(activeSession, currentIndex);
	enterNavigation();
}

public static void goToLast() {
	setCurrentIndex(RoadBookReader.getPageCount() - 1);
	sendMarkerCommand(activeSession, currentIndex);
	enterNavigation();
}

public static void restoreNavigation() {
	enterNavigation();
}

private static void resetMode() {
	// Manual mode is forced only when the Bluetooth option is off. Otherwise mode is kept and only
	// the label and toolbar are refreshed.
	if (!BluetoothLink.optionEnabled) {
		mode = 1;
		updateStatusText2();
	}
	updateStatusText2();
	updateToolbarVisibility();
}

private static void updateStatusText2() {
	String localDummy = "";
	int color = colorRosaEscuro;
	// In mode 2 the checks run in order: option enabled, connected, link active. The first failure
	// sets the label. Any other mode leaves an empty label in colorRosaEscuro.
	switch (mode) {
	case 0:
		localDummy = "???";
		color = colorError;
		break;
	case 1:
		localDummy = "Manual";
		color = colorAmarelo;
		break;
	case 2:
		color = colorAuto;
		localDummy = "Auto Ok";
		if (!BluetoothLink.optionEnabled) {
			localDummy = "Cng EvoLink OFF";
			color = colorError;
			break;
		}
		if (!BluetoothLink.isConnected()) {
			localDummy = "Falha Blue";
			color = colorError;
			break;
		}
		if (!BluetoothLink.isLinkActive()) {
			localDummy = "Falha Link";
			color = colorError;
		}
		break;
	default:
		break;
	}
	modeLabel.setText(localDummy);
	modeLabel.setTextColor(color);
}

private static void updateDashBoard() {
	// The container is always cleared, so navigation shows an empty dashboard. ONDE_ESTOU and
	// APONTAMENTOx share one layout, as do both selection modes.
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

public static void finalizarOndeEstouOK_ApontadorOk(View p1) {
	SoundManager.playSound(defaultTool.getResId());
	// The view tag must hold an Integer page index. A null tag throws on unboxing.
	int index = (Integer) p1.getTag();
	setCurrentIndex(index);
	sendMarkerCommand(activeSession, currentIndex);
	enterNavigation();
}

public void Handler_btn_marcacao_selecao_pagina_dec(View p1) {
	SoundManager.playSound(SoundCue.BEEP.getResId());
	scrollBackPage();
}

public void Handler_btn_marcacao_selecao_pagina_inc(View p1) {
	SoundManager.playSound(SoundCue.BEEP.getResId());
	scrollForwardPage();
}

public final void startBluetoothTest() {
	// Keep-alive is stopped and lastStatus zeroed before the test thread starts.
	BluetoothLink.connection.stopAlive();
	BluetoothLink.lastStatus = 0;
	debugTextA.setText(" Ini =" + BluetoothLink.connection.getStatus());
	Runnable localDummy = new ActivityRunnable(this);
	new Thread(localDummy).start();
}

public final void showToast(String text, String detail, int duration) {
	// Posts to the UI thread, so it can be called from worker threads.
	runOnUiThread(new ToastRunnable(this, text, detail, duration));
}

public final void onAjusteDialogResult(PopupWindow p, boolean accept) {
    p.dismiss();
    if (accept) {
		// The model is removed and saved once, then cleared, so a repeated accept removes nothing.
		if (OrganizerPopup.model != null) {
			RoadBookConfig.getSettings().remove(OrganizerPopup.model);
			RoadBookConfig.save();
			OrganizerPopup.model = null;
		}
		refreshConnection();
    }
}

public final void onConfirmDialogResult(PopupWindow p,boolean accept) {
    p.dismiss();
    if (accept) {
		if (MarkPopupConfig.model != null) {
			RoadBookConfig.getSettings().remove(MarkPopupConfig.model);
			RoadBookConfig.save();
			MarkPopupConfig.model = null;
		}
		// Unlike the organizer popup, accepting here also restarts the worker before refreshing
		// the connection.
		startWorker(true);
		refreshConnection();
    }
}

@Override
public final void onSwipe(SwipeEvent event) {
    // The direction ordinal is mapped through getDirectionOrdinals. Unmapped values are ignored.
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

}
