/*
 * Shows error and warning text delivered as messages: code 18 plays the failure sound and opens a
 * dialog, code 20 opens an alert, and other codes are ignored.
 */
package br.com.talverel.eroadAutoBlue;

import android.os.Handler;
import android.os.Message;

import br.com.talverel.dialog.DialogUtils;
import br.com.talverel.sound.SoundEvent;
import br.com.talverel.sound.SoundManager;

/** Handler de mensagens de erro e avisos. */
final class MainErrorHandler extends Handler {
   final MainActivity activity;
   
   MainErrorHandler(MainActivity activity) {
       this.activity = activity;
   }

   @Override
   public final void handleMessage(Message msg) {
       switch (msg.what) {
           case 18:
               SoundManager.playEvent(SoundEvent.opFalhaOperacao);
               // msg.obj must be a String for codes 18 and 20, or the cast fails.
               String mensagem = (String) msg.obj;
               DialogUtils.showDialogDefaultColor(MainActivity.activity, mensagem, null);
               break;
               
           case 20:
               String aviso = (String) msg.obj;
               DialogUtils.showAlert(MainActivity.activity, aviso);
               break;

           default:
               break;
       }
   }
}
