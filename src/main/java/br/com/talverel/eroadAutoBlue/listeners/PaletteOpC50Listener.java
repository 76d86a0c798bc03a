/*
 * Checked-change handler that stores opC_50_30_10 as the shared settings.scaleMode when checked.
 * An uncheck writes nothing, so the last checked option's value remains.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.RegressiveScale;

/**
 * Selects the 50, 30 and 10 option.
 */
public final class PaletteOpC50Listener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) PopupConfigHelper.settings.scaleMode = RegressiveScale.opC_50_30_10;
    }
}
