/*
 * Dialog button handler for CadastroActivity that cancels the dialog on any button press.
 */
package br.com.talverel.eroadAutoBlue;

import android.content.DialogInterface;

final class CadastroDialogCancelListener implements DialogInterface.OnClickListener {
   final CadastroActivity activity;
   private final Runnable onCancelAction;
   
   CadastroDialogCancelListener(CadastroActivity activity) {
       this.activity = activity;
       this.onCancelAction = null;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
       dialog.cancel();
       // onCancelAction is posted to the UI thread only when non-null, and the constructor shown
       // sets it to null.
       if (onCancelAction != null) {
           activity.runOnUiThread(onCancelAction);
       }
   }
}
