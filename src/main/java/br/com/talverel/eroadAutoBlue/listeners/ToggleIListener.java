/*
 * Checked-change handler that copies the switch state into settings.silentDebug, storing both
 * checking and unchecking.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

public final class ToggleIListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PopupConfigHelper.settings.silentDebug = isChecked;
    }
}
