/*
 * Checked-change handler that stores opE_200_100_50_20 as the shared settings.scaleMode when
 * checked. An uncheck writes nothing, so the last checked option's value remains.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.RegressiveScale;

/**
 * Selects the 200, 100, 50 and 20 option.
 */
public final class PaletteOpE200Listener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) PopupConfigHelper.settings.scaleMode = RegressiveScale.opE_200_100_50_20;
    }
}
