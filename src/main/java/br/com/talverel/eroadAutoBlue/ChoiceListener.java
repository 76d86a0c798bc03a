package br.com.talverel.eroadAutoBlue;

import android.content.DialogInterface;

final class ChoiceListener implements DialogInterface.OnClickListener {
   final MainActivity activity;
   private final CharSequence[] items;
   
   ChoiceListener(MainActivity activity, CharSequence[] items) {
       this.activity = activity;
       this.items = items;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
       // Items 0 and 1 pass their index and label to confirmGoTo, so items needs at least two
       // entries. 2 opens the reference dialog.
       switch (which) {
           case 0:
               MainActivity.confirmGoTo(activity, which, items[which]);
               break;
           case 1:
               MainActivity.confirmGoTo(activity, which, items[which]);
               break;
           case 2:
               activity.showIrParaRefDialog();
               break;
           default:
               break;
       }
   }
}
