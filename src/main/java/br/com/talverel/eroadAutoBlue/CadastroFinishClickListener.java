/*
 * View click handler that ends the CadastroActivity it holds on every click.
 */
package br.com.talverel.eroadAutoBlue;

import android.view.View;

/**
 * Finishes CadastroActivity without calling saveRegistration.
 */
final class CadastroFinishClickListener implements View.OnClickListener {
   final CadastroActivity activity;
   
   CadastroFinishClickListener(CadastroActivity activity) {
       this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
       // There is no confirmation step, so the first click ends the activity.
       activity.finish();
   }
}
