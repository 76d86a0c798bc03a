/*
 * Long-click handler that mirrors ShortClickListener: it accepts the command only when showTotal
 * is set, and otherwise beeps and asks for a short click.
 */
package br.com.talverel.eroadAutoBlue;

import android.view.View;

import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.sound.SoundManager;

final class LongClickListener implements View.OnLongClickListener {
   @Override
   public final boolean onLongClick(View view) {
       MainActivity.updateAlarmTimer();
       if (!RoadBookConfig.getSettings().showTotal) {
           SoundManager.playSound(MainActivity.beepMemeSound.getResId());
           MainActivity.showToast("Comando descartado. Dê um click curto!!");
       } else {
           MainActivity.finalizarOndeEstouOK_ApontadorOk(view);
       }
       // Returning true consumes the long press, so no plain click follows it.
       return true;
   }
}
