package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

/**
 * Stores mode 2 on check. Uncheck events leave screenOrientation untouched.
 */
public final class PModeTwoListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        if ( isChecked )
        {
            PopupConfigHelper.settings.screenOrientation = 2;
        }
    }
}
