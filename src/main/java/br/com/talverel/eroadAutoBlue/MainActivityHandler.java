/*
 * Handler that forwards every message, whatever its what code, to the static
 * MainActivity.handleMessage.
 */
package br.com.talverel.eroadAutoBlue;

import android.os.Handler;
import android.os.Message;

final class MainActivityHandler extends Handler {
   @Override
   public final void handleMessage(Message msg) {
       MainActivity.handleMessage(msg);
   }
}
