/*
 * Runs on the alive timer's message 0 and sends a version query, but only while BluetoothLink
 * reports a connection.
 */
package br.com.talverel.bluetooth;

import android.os.Handler;
import android.os.Message;

/**
 * Alive timer process and messages.
 */
final class AliveHandler extends Handler {

  @Override
  public void handleMessage(final Message msg) {
    switch (msg.what) {
    case 0:
      if (BluetoothLink.isConnected()) {
        BluetoothLink.sendVersionQuery();
      }
      break;

    default:
      break;
    }
  }
}
