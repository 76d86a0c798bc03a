/*
 * Copies the checkbox state into settings.acceptButtonBox, then asks PopupConfigHelper to redraw
 * the button box for the view given at construction.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;

public final class FlagCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final View view;

    public FlagCheckListener(View view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is stored first so that updateBotoeiraVisibility reads the new value from the
        // settings it is passed.
        PopupConfigHelper.settings.acceptButtonBox = isChecked;
        boolean flagLocked = PopupConfigHelper.settings.evoLinkEnabled;
        PopupConfigHelper.updateBotoeiraVisibility(RoadBookConfig.getSettings().getEvoLink(),
                                 PopupConfigHelper.settings,
                                 view);
    }
}
