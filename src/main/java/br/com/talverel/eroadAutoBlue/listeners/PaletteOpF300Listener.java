/*
 * Checked-change handler that stores opF_300_200_100_50 as the shared settings.scaleMode when
 * checked. An uncheck writes nothing, so the last checked option's value remains.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.RegressiveScale;

/**
 * Selects the 300, 200, 100 and 50 option.
 */
public final class PaletteOpF300Listener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) PopupConfigHelper.settings.scaleMode = RegressiveScale.opF_300_200_100_50;
    }
}
