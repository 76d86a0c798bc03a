/*
 * Attached to the Estou not-activate radio: checking it sets model.visibleB to true, matching how
 * OrganizerPopup.show checks this radio when visibleB is true.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

final class OrgEstouNaoAtivarCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            OrganizerPopup.model.visibleB = true;
        }
    }
}
