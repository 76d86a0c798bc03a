/*
 * Attached to the normal Estou radio: checking it clears model.visibleB, while unchecking changes
 * nothing and leaves OrgEstouNaoAtivarCheckListener to set it back.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

final class NaoMarcarCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            OrganizerPopup.model.visibleB = false;
        }
    }
}
