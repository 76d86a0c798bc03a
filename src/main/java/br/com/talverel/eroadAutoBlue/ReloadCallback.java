/*
 * OK callback whose confirmation sends the user straight to MainActivity's file picker; it behaves
 * like RefreshCallback.
 */
package br.com.talverel.eroadAutoBlue;

import br.com.talverel.dialog.OkCallback;

final class ReloadCallback implements OkCallback {
   final MainActivity activity;
   
   ReloadCallback(MainActivity activity) {
       this.activity = activity;
   }

   @Override
   public final void onConfirm() {
       activity.openFilePicker();
   }
}
