/*
 * On a checked event, stores NavTimeout.opTmrNvg_5Seg in PopupConfigHelper.settings.navTimeout,
 * which must be non-null; an uncheck event leaves the field unchanged.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.NavTimeout;

public final class NvgFiveSecListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        if ( isChecked ) PopupConfigHelper.settings.navTimeout = NavTimeout.opTmrNvg_5Seg;
    }
}
