/*
 * Writes 0 to PopupConfigHelper.settings.screenOrientation only when the button becomes checked;
 * an uncheck event is ignored, and settings must be non-null.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

public final class PModeZeroListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        if ( isChecked )
        {
            br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.settings.screenOrientation = 0;
        }
    }
}
