/*
 * Robolectric tests for the registration screen. setUp starts each test with a freshly loaded
 * config that has no stored serial, CPF or password. The tests cover a serial created on first
 * open and kept for later opens, and Sair finishing with result code 113. They also cover the
 * toast for a missing field, and a rejected password showing an error dialog and clearing the
 * stored CPF and password.
 */
package br.com.talverel.eroadAutoBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import br.com.talverel.eroadAutoBlue.bean.SettingsMap;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.storage.StoragePaths;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CadastroActivityTest {
  @Before
  public void setUp() {
    // The directory is created so the config can be written; deleting the file and then loading
    // gives an empty settings state.
    new File(StoragePaths.INI_FILE_DIR).mkdirs();
    new File(RoadBookConfig.cfgPath).delete();
    RoadBookConfig.load();
  }

  private CadastroActivity open() {
    return Robolectric.buildActivity(CadastroActivity.class).setup().get();
  }

  /**
   * Fills both fields and presses Cadastrar; callers then look at toasts, dialogs and settings for
   * the outcome.
   */
  private void type(CadastroActivity c, String cpf, String password) {
    ((EditText) c.findViewById(R.cadastro.editCPF)).setText(cpf);
    ((EditText) c.findViewById(R.cadastro.editSenha)).setText(password);
    c.findViewById(R.cadastro.btnCadastrar).performClick();
  }

  @Test
  public void serialIsMadeOnceShownAndSairClosesWith113() {
    CadastroActivity c = open();
    String serial = RoadBookConfig.getBotSettings().getString("NUMERO_SERIE");
    // The serial must be one to eight uppercase hex digits.
    assertTrue(serial.matches("[0-9A-F]{1,8}"));
    assertEquals(serial, ((TextView) c.findViewById(R.cadastro.textUid)).getText().toString());
    // A second open shows the same serial, so it is generated once and stored, not made again per
    // open.
    assertEquals(serial, ((TextView) open().findViewById(R.cadastro.textUid)).getText().toString());

    c.findViewById(R.cadastro.btnSair).performClick();
    assertTrue(c.isFinishing());
    assertEquals(113, shadowOf(c).getResultCode());
  }

  @Test
  public void emptyFieldAsksForEveryField() {
    CadastroActivity c = open();
    // The password is left empty.
    type(c, "12345678901", "");
    assertEquals("Preencha todos os Campos", ShadowToast.getTextOfLatestToast());
    // No alert dialog appears, so the empty-field check runs before any password check.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    assertFalse(c.isFinishing());
  }

  @Test
  public void wrongPasswordShowsTheErrorAndDropsTheStoredRegistration() {
    // A CPF and password are stored first so the test can see that a failed registration removes
    // both.
    SettingsMap bot = RoadBookConfig.getBotSettings();
    bot.putString("NUMERO_CPF", "1");
    bot.putString("SENHA", "X");
    CadastroActivity c = open();
    // "ABC" reads as 13368: below 100000 no password matches, whatever the CPF and serial
    type(c, "12345678901", "abc");
    AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(error.isShowing());
    assertNull(bot.getString("NUMERO_CPF"));
    assertNull(bot.getString("SENHA"));
    // The result code is already 113 while the activity stays open behind the error dialog.
    assertEquals(113, shadowOf(c).getResultCode());
    assertFalse(c.isFinishing());

    error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The main looper is drained so the dismissal caused by the positive button has run before
    // isShowing is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(error.isShowing());
  }
}
