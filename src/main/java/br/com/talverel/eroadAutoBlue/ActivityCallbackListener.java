/*
 * Dialog button handler that starts the Bluetooth test on the MainActivity it was built with,
 * whichever button is pressed.
 */
package br.com.talverel.eroadAutoBlue;

import android.content.DialogInterface;

final class ActivityCallbackListener implements DialogInterface.OnClickListener {
   final MainActivity activity;
   
   ActivityCallbackListener(MainActivity activity) {
       this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
       activity.startBluetoothTest();
   }
}
