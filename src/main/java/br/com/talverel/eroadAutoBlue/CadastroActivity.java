/*
 * Registers the app by pairing a typed CPF with a password issued for this device's serial number.
 * On first use, onCreate generates a random hex serial, stores it, shows it and wires the buttons.
 * saveRegistration, reached through the save listener, rebuilds the expected password from the CPF
 * and serial sums plus the variant and day count that the typed password carries. It rejects
 * mismatched or expired codes; otherwise it saves CPF and password with result 107, and on
 * rejection it clears them with result 113.
 */
package br.com.talverel.eroadAutoBlue;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.talverel.eroadAutoBlue.bean.PasswordBean;
import br.com.talverel.eroadAutoBlue.bean.CadastroBean;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.exceptions.LicenseException;
import br.com.talverel.eroadAutoBlue.util.NumberUtils;

import java.util.Calendar;
import java.util.UUID;

public class CadastroActivity extends Activity {

  private String infoHtml =
      "<html><body>"
          + "Agradecemos seu interesse em nossos equipamentos.<br>"
          + "Envie os dados Nome, CPF, Fone, Cidade, Estado e o <b>Número Serial (em amarelo)</b> "
          + "para  o email <b><i>cadastro@fabricante.example</i></b> e "
          + "em breve você receberá a senha via email."
          + "</body></html>";

  private TextView infoView;
  EditText passwordField;
  EditText cpfField;

  /**
   * Numeric form of the serial, set in onCreate. saveRegistration instead re-reads the stored
   * serial and parses it as hexadecimal.
   */
  long serialCode;

  /**
   * Validates the typed password against the CPF and serial number and saves
   * the registration when it is valid.
   */
  void saveRegistration() {
    boolean valid = true;
    final String cpf = cpfField.getText().toString().trim();
    final String password = passwordField.getText().toString().trim().toUpperCase();
    if (!cpf.equals("") && !password.equals("")) {
      try {
        final String serial = RoadBookConfig.getBotSettings().getString("NUMERO_SERIE");
        final PasswordBean passwordCode = new PasswordBean(password);
        final CadastroBean seed = new CadastroBean(Long.parseLong(cpf), Long.parseLong(serial, 16));
        final int primary = seed.sumCPF;
        final int secondary = seed.sumUid;
        final int codeDays = passwordCode.timestamp;
        final int variant = passwordCode.algorithm;
        long base = 0L;
        // Each variant weights the CPF and serial sums differently and raises small results. For
        // example, variant 0 with sums 10 and 5 gives 10*7+5*2 = 80, which is below 200, so base
        // becomes 840.
        switch (variant) {
        case 0:
          base = primary * 7 + secondary * 2;
          if (base < 200L) {
            base += 760L;
          }
          break;
        case 1:
          base = (primary + secondary + 19) * 3;
          if (base < 700L) {
            base += 234L;
          }
          break;
        case 2:
          base = primary * 6 + (secondary + 47);
          if (base < 400L) {
            base *= 2L;
          }
          break;
        case 3:
          base = secondary * 8 + primary;
          if (base < 500L) {
            base += 124L;
          }
          break;
        // Any other variant leaves base at 0.
        default:
          break;
        }
        // Caps the day count at 9999 so it fits the four digits below the variant digit.
        final int days = codeDays <= 9999 ? codeDays : 9999;
        // Packs base, variant and days into one number. For example, base 840, variant 0 and 120
        // days give 84000120.
        final PasswordBean expected = new PasswordBean(100000L * base + variant * 10000 + days);
        // Only a matching code yields a value of 200 or more and passes the next check.
        final int checkValue = passwordCode.equals(expected) ? 248 : 124;
        final String errorMessage = "".replace('W', '.');
        if (checkValue < 200) {
          throw new LicenseException(errorMessage);
        }
        // the password is valid for a number of days counted from 2010-01-01
        final Calendar now = Calendar.getInstance();
        // Expiry is the fixed base date set on the calendar plus the expected code's day count.
        // The code is refused once the current moment passes it.
        final int validDays = expected.timestamp;
        final Calendar expiry = Calendar.getInstance();
        expiry.set(2010, Calendar.JANUARY, 1);
        expiry.add(Calendar.DAY_OF_MONTH, validDays);
        if (now.after(expiry)) {
          throw new LicenseException("Senha Vencida, solicite nova senha.");
        }
      } catch (final LicenseException e) {
        final String msg = e.getMessage();
        final AlertDialog.Builder msgBld = new AlertDialog.Builder(this);
        msgBld.setMessage(msg)
            .setTitle("")
            .setCancelable(false)
            .setPositiveButton("OK", new CadastroDialogCancelListener(this));
        msgBld.create().show();
        // A failed or expired code removes any saved CPF and password, so an earlier registration
        // does not outlive a rejected attempt.
        RoadBookConfig.getBotSettings().remove("NUMERO_CPF");
        RoadBookConfig.getBotSettings().remove("SENHA");
        // Matches the default set in onCreate, so leaving without saving reports the same as a
        // rejection.
        setResult(113);
        valid = false;
      }
      if (valid) {
        RoadBookConfig.getBotSettings().putString("NUMERO_CPF", cpf);
        RoadBookConfig.getBotSettings().putString("SENHA", password);
        setResult(107);
        runOnUiThread(new PasswordSavedRunnable(this));
      }
    }
    else {
      Toast.makeText(this, "Preencha todos os Campos", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cadastro);

    BaseActivity.checkScore += 10;
    cpfField = (EditText) findViewById(R.cadastro.editCPF);
    passwordField = (EditText) findViewById(R.cadastro.editSenha);
    infoView = (TextView) findViewById(R.cadastro.info);
    infoView.setText(Html.fromHtml(infoHtml));

    String serial = RoadBookConfig.getBotSettings().getString("NUMERO_SERIE");
    if (serial == null) {
      // Runs on first use only. It folds a random UUID to a non-negative int and stores it as
      // upper-case hex, so later runs and the password check reuse the same serial.
      UUID uuid = UUID.randomUUID();
      long myHashLong = uuid.getLeastSignificantBits();
      if (myHashLong < 0) {
        myHashLong = myHashLong * -1;
      }
      int myHashInt = (int) myHashLong;
      if (myHashInt < 0) {
        myHashInt = myHashInt * -1;
      }
      serial = Long.toHexString(myHashInt).toUpperCase();
      RoadBookConfig.getBotSettings().putString("NUMERO_SERIE", serial);
    }
    serialCode = NumberUtils.lettersToNumber(serial);
    ((TextView) findViewById(R.cadastro.textUid)).setText(serial);

    final Button btnRegister = (Button) findViewById(R.cadastro.btnCadastrar);
    // Preset so that leaving by back or by the exit button reports an unregistered result.
    setResult(113);
    btnRegister.setOnClickListener(new CadastroSaveClickListener(this));

    final Button btnCancel = (Button) findViewById(R.cadastro.btnSair);
    btnCancel.setOnClickListener(new CadastroFinishClickListener(this));
  }

}
