/*
 * Dialog handler that jumps to the first item for mode 0 or the last for mode 1; the mode is
 * chosen when the handler is built, not by the button pressed.
 */
package br.com.talverel.eroadAutoBlue;

import android.content.DialogInterface;

final class ModeChoiceListener implements DialogInterface.OnClickListener {
   final MainActivity activity;
   private final int mode;
   
   ModeChoiceListener(MainActivity activity, int mode) {
       this.activity = activity;
       this.mode = mode;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
       switch (mode) {
           case 0:
               MainActivity.goToFirst();
               break;
           case 1:
               MainActivity.goToLast();
               break;
           default:
               break;
       }
       // The dialog is cancelled for every mode, including unknown ones that navigate nowhere.
       dialog.cancel();
   }
}
