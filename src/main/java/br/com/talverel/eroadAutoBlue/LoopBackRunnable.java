package br.com.talverel.eroadAutoBlue;

/**
 * Runs sendLoopBackPackets on whichever thread executes it.
 */
final class LoopBackRunnable implements Runnable {
   final MainActivity activity;
   
   LoopBackRunnable(MainActivity activity) {
       this.activity = activity;
   }

   @Override
   public final void run() {
       activity.sendLoopBackPackets();
   }
}
