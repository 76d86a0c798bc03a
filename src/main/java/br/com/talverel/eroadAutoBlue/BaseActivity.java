/*
 * Acts as a launcher that opens MainActivity for a result and then decides whether to reopen it or
 * to close. A 101 result runs a version check against the minimum APK version in the bot settings
 * and adds to checkScore, a static counter that CadastroActivity also raises. Only totals of 83 or
 * 123 reopen MainActivity. A 103 result always finishes.
 */
package br.com.talverel.eroadAutoBlue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import br.com.talverel.eroadAutoBlue.bean.SettingsMap;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.exceptions.LicenseException;
import br.com.talverel.util.AppUtils;

public class BaseActivity extends Activity {
  /**
   * Shared across activities. The success path of a 101 result adds 32, 12, 5 and 33, which is 82,
   * so only an entry value of 1 or 41 reaches 83 or 123.
   */
  public static int checkScore = 0;
  private boolean started = false;
  private boolean finishing = false;

  private boolean checkVersion() {
    boolean result = true;
    checkScore += 12;
    if (checkScore < 34) {
      // finish() only schedules closing, so the version check still runs after it.
      finish(); // fail check
    }
    try {
      // get settings value
      final SettingsMap botSettings = RoadBookConfig.getBotSettings();
      if (!botSettings.isClosed()) {
        botSettings.close();
      }

      // the highest minimum APK version of the road books opened so far (MainActivity.openRoadBook)
      if (AppUtils.getVersionCode(this) < botSettings.getInt("VERSAO_MINIMA_APK")) {
        throw new LicenseException("Aplicativo precisa ser atualizado (APK).");
      }

      checkScore += 5;
    } catch (final LicenseException e) {
      e.printStackTrace();
      final String msg = e.getMessage();
      final AlertDialog.Builder msgBld = new AlertDialog.Builder(this);
      msgBld.setMessage(msg)
          .setTitle("Aplicativo será fechado")
          .setCancelable(false)
          .setPositiveButton("Sair", new ExitClickListener(this));
      msgBld.create().show();
      // Returning false makes onActivityResult skip the remaining score steps and leaves closing
      // to the dialog's Sair button.
      result = false;
    }
    return result;
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
    case 101:
      checkScore += 32;
      if (checkVersion()) {
        checkScore += 33;
        if (checkScore < 75) {
          finish();
        }
        switch (checkScore) {
        case 83:
        case 123:
          startActivityForResult(new Intent(this, MainActivity.class), 103);
          break;
        default:
          finish();
        }
      }
      break;
    case 103:
      started = false;
      finish();
      break;
    }
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startActivityForResult(new Intent(this, MainActivity.class), 103);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

}
