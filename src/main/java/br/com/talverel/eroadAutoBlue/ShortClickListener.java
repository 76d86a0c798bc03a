/*
 * Short-click handler, the counterpart of LongClickListener: the command goes through only when
 * showTotal is off, and otherwise it beeps and asks for press-and-hold.
 */
package br.com.talverel.eroadAutoBlue;

import android.view.View;

import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.sound.SoundManager;

final class ShortClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
       // The alarm timer is updated on every click, accepted or not.
       MainActivity.updateAlarmTimer();
       if (RoadBookConfig.getSettings().showTotal) {
           SoundManager.playSound(MainActivity.beepMemeSound.getResId());
           MainActivity.showToast("Comando descartado. Aperte e Segure!!");
       } else {
           MainActivity.finalizarOndeEstouOK_ApontadorOk(view);
       }
   }
}
