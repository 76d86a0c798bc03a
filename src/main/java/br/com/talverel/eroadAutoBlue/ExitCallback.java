/*
 * Timer listener that finishes MainActivity on a tick, so the screen closes when the timer fires.
 */
package br.com.talverel.eroadAutoBlue;

import br.com.talverel.timer2.TimerListener;

final class ExitCallback implements TimerListener {
   final MainActivity activity;
   
   ExitCallback(MainActivity activity) {
       this.activity = activity;
   }

   @Override
   public final void onTick() {
       activity.finish();
   }
}
