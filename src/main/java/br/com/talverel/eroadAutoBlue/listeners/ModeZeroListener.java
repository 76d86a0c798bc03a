/*
 * Checked-change handler that sets the shared settings.selected mode to 0 when checked; unchecking
 * leaves it unchanged.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

public final class ModeZeroListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) PopupConfigHelper.settings.selected = 0;
    }
}
