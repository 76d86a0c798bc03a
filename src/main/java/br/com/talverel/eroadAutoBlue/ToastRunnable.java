package br.com.talverel.eroadAutoBlue;

import br.com.talverel.dialog.DialogUtils;

/**
 * When run, shows text and caption through DialogUtils.showDialogFull for the given duration.
 */
final class ToastRunnable implements Runnable {
   final MainActivity activity;
   private final String text;
   private final String caption;
   private final int duration;
   
   ToastRunnable(MainActivity activity, String text, String caption, int duration) {
       this.activity = activity;
       this.text = text;
       this.caption = caption;
       this.duration = duration;
   }

   @Override
   public final void run() {
       DialogUtils.showDialogFull(activity, text, caption, duration, null);
   }
}
