/*
 * Sets the shared settings.screenOrientation to 1 when its button becomes checked.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

public final class SingleFlagCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking leaves the orientation as it was.
        if (isChecked) PopupConfigHelper.settings.screenOrientation = 1;
    }
}
