/*
 * Dialog button handler that only cancels the dialog it was clicked on, whatever the button id.
 */
package br.com.talverel.eroadAutoBlue;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
   final MainActivity activity;
   
   CancelDialogListener(MainActivity activity) {
       this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int id) {
       dialog.cancel();
   }
}
