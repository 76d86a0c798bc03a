package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

/**
 * Stores mode 8 on check. Uncheck events leave screenOrientation untouched.
 */
public final class PModeEightListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        if ( isChecked )
        {
            PopupConfigHelper.settings.screenOrientation = 8;
        }
    }
}
