/*
 * Handles the navigation inactivity timeout: on code 0 it returns to navigation from the
 * APONTAMENTOx, ONDE_ESTOU or ME_ACHANDOx screens, then signals this with a sound and a toast.
 */
package br.com.talverel.eroadAutoBlue;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import br.com.talverel.eroadAutoBlue.sound.SoundCue;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.options.NavTimeout;
import br.com.talverel.sound.SoundManager;

/** Handler de timeout da navegação. */
final class NavigationTimeoutHandler extends Handler {
   @Override
   public final void handleMessage(Message msg) {
       switch (msg.what) {
           case 0:
               // With the timeout option set to opTmrNvg_NAOUSAR the message is dropped before any
               // screen check, so no sound plays.
               if (RoadBookConfig.getSettings().navTimeout == NavTimeout.opTmrNvg_NAOUSAR) {
                   return;
               }
               
               boolean shouldRestore = false;
               
               // Each screen uses its own MainActivity call; any other screen leaves shouldRestore
               // false and stays silent.
               switch (MainActivity.currentScreen) {
                   case APONTAMENTOx:
                       MainActivity.enterNavigation();
                       shouldRestore = true;
                       break;
                   case ONDE_ESTOU:
                       MainActivity.restoreNavigation();
                       shouldRestore = true;
                       break;
                   case ME_ACHANDOx:
                       shouldRestore = true;
                       MainActivity.resetNavigation();
                       break;
                   default:
                       break;
               }
               
               if (shouldRestore) {
                   SoundManager.playSound(SoundCue.EXPLOSAO.getResId());
                   // The sound plays even when MainActivity.activity is null; only the toast needs
                   // it.
                   if (MainActivity.activity != null) {
                       Toast.makeText(MainActivity.activity, "Retorno Tela Navegação por inatividade", Toast.LENGTH_LONG).show();
                   }
               }
               break;
           default:
               break;
       }
   }
}
