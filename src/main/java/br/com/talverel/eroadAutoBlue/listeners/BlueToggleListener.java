/*
 * Mirrors a toggle into evoLinkEnabled of the popup's working settings, then re-applies the
 * button-box visibility rules to the popup view for the current link type.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.bean.ProgramSettings;

public final class BlueToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final View view;

    public BlueToggleListener(View view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final ProgramSettings alteravelSettings = PopupConfigHelper.settings;

        // Unlike the other toggles, both checking and unchecking write evoLinkEnabled.
        alteravelSettings.evoLinkEnabled = isChecked;
        if (PopupConfigHelper.settings.evoLinkEnabled) {
        }

        // The link type comes from RoadBookConfig.getSettings(), not from
        // PopupConfigHelper.settings, so this toggle changes only which settings object supplies
        // acceptButtonBox.
        ProgramSettings config = RoadBookConfig.getSettings();
        PopupConfigHelper.updateBotoeiraVisibility(config.getEvoLink(), PopupConfigHelper.settings, view);
    }
}
