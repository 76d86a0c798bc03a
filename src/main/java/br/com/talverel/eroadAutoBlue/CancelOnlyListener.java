/*
 * Dialog button handler that cancels the clicked dialog and does nothing else, ignoring the button
 * id.
 */
package br.com.talverel.eroadAutoBlue;

import android.content.DialogInterface;

final class CancelOnlyListener implements DialogInterface.OnClickListener {
   final MainActivity activity;
   
   CancelOnlyListener(MainActivity activity) {
       this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int id) {
       dialog.cancel();
   }
}
