/*
 * Checked-change handler that stores opG_500_300_100_50 as the shared settings.scaleMode when
 * checked. An uncheck writes nothing, so the last checked option's value remains.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.RegressiveScale;

/**
 * Selects the 500, 300, 100 and 50 option.
 */
public final class PaletteOpG500Listener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) PopupConfigHelper.settings.scaleMode = RegressiveScale.opG_500_300_100_50;
    }
}
