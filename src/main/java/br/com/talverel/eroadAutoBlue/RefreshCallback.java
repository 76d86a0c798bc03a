/*
 * OK callback that opens MainActivity's file picker once the user confirms the dialog.
 */
package br.com.talverel.eroadAutoBlue;

import br.com.talverel.dialog.OkCallback;

final class RefreshCallback implements OkCallback {
   final MainActivity activity;
   
   RefreshCallback(MainActivity activity) {
       this.activity = activity;
   }

   @Override
   public final void onConfirm() {
       activity.openFilePicker();
   }
}
