/*
 * Dialog confirm handler that turns on evoLinkEnabled, saves the settings, refreshes the
 * connection and cancels the dialog.
 */
package br.com.talverel.eroadAutoBlue;

import android.content.DialogInterface;

import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;

final class SwitchConfirmListener implements DialogInterface.OnClickListener {
   final MainActivity activity;
   
   SwitchConfirmListener(MainActivity activity) {
       this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int id) {
       RoadBookConfig.getSettings().evoLinkEnabled = true;
       // The flag is saved before refreshConnection is called.
       RoadBookConfig.save();
       activity.refreshConnection();
       dialog.cancel();
   }
}
