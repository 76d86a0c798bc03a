package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

/**
 * Sets screenOrientation to 9 only when checked. The uncheck event from a sibling is ignored.
 */
public final class PModeNineListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        if ( isChecked )
        {
            br.com.talverel.eroadAutoBlue.listeners.PopupConfigHelper.settings.screenOrientation = 9;
        }
    }
}
