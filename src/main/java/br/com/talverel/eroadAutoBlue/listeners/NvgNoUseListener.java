/*
 * On a checked event, stores NavTimeout.opTmrNvg_NAOUSAR in PopupConfigHelper.settings.navTimeout,
 * which must be non-null; an uncheck event leaves the field unchanged.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.NavTimeout;

public final class NvgNoUseListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        if ( isChecked ) PopupConfigHelper.settings.navTimeout = NavTimeout.opTmrNvg_NAOUSAR;
    }
}
