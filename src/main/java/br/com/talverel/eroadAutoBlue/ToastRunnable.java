/*
 * Runnable that carries a title, message and colour so a full dialog can be shown later, from
 * wherever it is posted.
 */
package br.com.talverel.eroadAutoBlue;

import br.com.talverel.dialog.DialogUtils;

/**
 * When run, shows title and message through DialogUtils.showDialogFull on the given colour.
 */
final class ToastRunnable implements Runnable {
   final MainActivity activity;
   private final String title;
   private final String message;
   /**
    * The colour value is passed as-is to showDialogFull, with null as its last argument.
    */
   private final int color;
   
   ToastRunnable(MainActivity activity, String title, String message, int color) {
       this.activity = activity;
       this.title = title;
       this.message = message;
       this.color = color;
   }

   @Override
   public final void run() {
       DialogUtils.showDialogFull(activity, title, message, color, null);
   }
}
