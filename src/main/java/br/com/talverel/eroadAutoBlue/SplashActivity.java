package br.com.talverel.eroadAutoBlue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity {

  /** Duração em milissegundos que a Splash será exibida */
  private static int splashDelay = 3000;

  /** Called when the activity is first created. */
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Seta o arquivo XML que definirá a tela de apresentação
    setContentView(R.layout.activity_splah);
  }

  @Override
  protected void onStart() {
    super.onStart();
    new Handler().postDelayed(new FinishActivityRunnable(this), splashDelay);
  }
}
