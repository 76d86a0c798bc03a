/*
 * OK callback chained after the layout explanation dialog; it reaches the activity through its
 * owning LayoutErrorCallback and opens the file picker.
 */
package br.com.talverel.eroadAutoBlue;

import br.com.talverel.dialog.OkCallback;

final class LayoutErrorContinueCallback implements OkCallback {
   final LayoutErrorCallback owner;

   LayoutErrorContinueCallback(LayoutErrorCallback owner) {
       this.owner = owner;
   }

   @Override
   public final void onConfirm() {
       owner.activity.openFilePicker();
   }
}
