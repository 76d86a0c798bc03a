/*
 * Organizer-type radio for not activating: when checked it stores CTEORG_NAOATIVAR as
 * model.trackType, and on check and uncheck alike it then calls OrganizerPopup.refresh, so
 * unchecking the previous radio also triggers a refresh.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.OrganizerFunction;

final class OrgTypeNaoAtivarCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final View view;

    OrgTypeNaoAtivarCheckListener(View view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            OrganizerPopup.model.trackType = OrganizerFunction.CTEORG_NAOATIVAR;
        }
        OrganizerPopup.refresh();
    }
}
