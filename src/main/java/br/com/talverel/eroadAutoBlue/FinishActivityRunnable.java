/*
 * Runnable that finishes the SplashActivity it holds each time it is run.
 */
package br.com.talverel.eroadAutoBlue;

final class FinishActivityRunnable implements Runnable {
   final SplashActivity activity;
   
   FinishActivityRunnable(SplashActivity activity) {
       this.activity = activity;
   }

   @Override
   public final void run() {
       activity.finish();
   }
}
