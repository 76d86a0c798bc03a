/*
 * Receives the integer typed in the distance dialog, stores it unchanged in
 * OrganizerPopup.model.countA and shows it in the text view; entering 250 sets countA to 250 and
 * the text to "250".
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.TextView;

import br.com.talverel.dialog.EditValueListener;

final class EditDistResultListener implements EditValueListener {
    private final TextView view;
    final EditDistClickListener owner;

    EditDistResultListener(EditDistClickListener owner, TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onValueEntered(int result) {
        OrganizerPopup.model.countA =  result;
        view.setText(result + "");
    }
}
