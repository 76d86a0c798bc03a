/*
 * Confirms a typed reference number in a dialog: a valid 1-based number moves MainActivity to that
 * page, sends a marker command, enters navigation and closes the dialog.
 */
package br.com.talverel.eroadAutoBlue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import br.com.talverel.model.RoadBookReader;

final class ReferenceConfirmListener implements View.OnClickListener {
   final MainActivity activity;
   private final EditText referenceInput;
   private final Dialog dialog;
   
   ReferenceConfirmListener(MainActivity activity, EditText referenceInput, Dialog dialog) {
       this.activity = activity;
       this.referenceInput = referenceInput;
       this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
       try {
           int refNum = Integer.parseInt(referenceInput.getText().toString().trim());
           // Accepts 1 up to the page count; for example, typing 3 with 10 pages sets index 2.
           if (refNum > 0 && refNum <= RoadBookReader.getPageCount()) {
               MainActivity.setCurrentIndex(refNum - 1);
               MainActivity.sendMarkerCommand(MainActivity.activeSession, MainActivity.currentIndex);
               MainActivity.enterNavigation();
               dialog.dismiss();
           } else {
               // When the number is out of range, the input is cleared and the dialog stays open
               // for another try.
               Toast.makeText(activity, activity.getString(R.string.ref_invalida), Toast.LENGTH_SHORT).show();
               referenceInput.setText("");
           }
       } catch (NumberFormatException e) {
           // Empty or non-numeric text lands here, and the input is kept.
           Toast.makeText(activity, activity.getString(R.string.digite_ref), Toast.LENGTH_SHORT).show();
       }
   }
}
