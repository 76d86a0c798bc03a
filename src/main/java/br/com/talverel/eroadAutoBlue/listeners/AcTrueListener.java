/*
 * Sets PopupConfigHelper.settings.visibleA to true only when the button becomes checked;
 * unchecking leaves it unchanged.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

public final class AcTrueListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        if ( isChecked ) PopupConfigHelper.settings.visibleA = true;
    }
}
