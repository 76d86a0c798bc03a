/*
 * View click handler that dismisses the Dialog passed at construction, whichever view was clicked.
 */
package br.com.talverel.eroadAutoBlue;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
   final MainActivity activity;
   private final Dialog dialog;
   
   DismissDialogListener(MainActivity activity, Dialog dialog) {
       this.activity = activity;
       this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
       // Calling dismiss rather than cancel means the dialog's cancel listener is not triggered.
       dialog.dismiss();
   }
}
