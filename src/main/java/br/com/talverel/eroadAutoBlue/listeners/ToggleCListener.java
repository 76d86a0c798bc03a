/*
 * Checked-change handler that copies the switch state into settings.speakNextTrcCountdown, storing
 * both checking and unchecking.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

public final class ToggleCListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PopupConfigHelper.settings.speakNextTrcCountdown = isChecked;
    }
}
