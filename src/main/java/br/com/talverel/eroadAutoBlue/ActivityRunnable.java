package br.com.talverel.eroadAutoBlue;

/**
 * Runs sendLoopBackPackets on whichever thread executes it.
 */
final class ActivityRunnable implements Runnable {
   final MainActivity activity;
   
   ActivityRunnable(MainActivity activity) {
       this.activity = activity;
   }

   @Override
   public final void run() {
       activity.sendLoopBackPackets();
   }
}
