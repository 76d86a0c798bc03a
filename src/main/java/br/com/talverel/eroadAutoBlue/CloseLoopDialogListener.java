/*
 * Dialog button handler that pings the Bluetooth link, restarts its alive timer and reports the
 * link's packet count in toasts before cancelling the dialog.
 */
package br.com.talverel.eroadAutoBlue;

import android.content.DialogInterface;
import android.widget.Toast;

import br.com.talverel.bluetooth.BluetoothLink;

final class CloseLoopDialogListener implements DialogInterface.OnClickListener {
   final MainActivity activity;
   
   CloseLoopDialogListener(MainActivity activity) {
       this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
       // Order: toast, ping, alive timer restarted, toast with the packet count, then cancel the dialog.
       Toast.makeText(activity.getApplicationContext(), "FECHAR LOOP", Toast.LENGTH_LONG).show();
       BluetoothLink.sendPing();
       BluetoothLink.restartAliveTimer();
       // The count is read from BluetoothLink.connection at click time, after the ping has been
       // sent.
       Toast.makeText(activity.getApplicationContext(), "Pack =" + BluetoothLink.connection.getPacketCount(), Toast.LENGTH_LONG).show();
       dialog.cancel();
   }
}
