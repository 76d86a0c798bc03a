/*
 * View click handler for CadastroActivity whose only work is one call per click.
 */
package br.com.talverel.eroadAutoBlue;

import android.view.View;

/**
 * Delegates the whole save to CadastroActivity.saveRegistration.
 */
final class CadastroSaveClickListener implements View.OnClickListener {
   final CadastroActivity activity;
   
   CadastroSaveClickListener(CadastroActivity activity) {
       this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
       // No state is kept here, so each repeated click calls saveRegistration again.
       activity.saveRegistration();
   }
}
