/*
 * Checked-change handler that stores opD_100_50_20 as the shared settings.scaleMode when checked.
 * An uncheck writes nothing, so the last checked option's value remains.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.RegressiveScale;

/**
 * Selects the 100, 50 and 20 option.
 */
public final class PaletteOpD100Listener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) PopupConfigHelper.settings.scaleMode = RegressiveScale.opD_100_50_20;
    }
}
