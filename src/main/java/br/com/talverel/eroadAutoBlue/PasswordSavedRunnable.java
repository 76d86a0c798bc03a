/*
 * Runnable that waits 1.5 seconds, then toasts a success message and finishes CadastroActivity.
 */
package br.com.talverel.eroadAutoBlue;

import android.widget.Toast;

final class PasswordSavedRunnable implements Runnable {
   final CadastroActivity activity;
   
   PasswordSavedRunnable(CadastroActivity activity) {
       this.activity = activity;
   }

   @Override
   public final void run() {
       try {
           // An interrupt only cuts the wait short; the toast and finish still run.
           Thread.sleep(1500L);
       } catch (InterruptedException e) {}
       
       Toast.makeText(activity, "Senha Cadastrada com Sucesso!", Toast.LENGTH_LONG).show();
       activity.finish();
   }
}
