/*
 * When the button becomes checked, stores RegressiveScale.opB_30_20_10 in
 * PopupConfigHelper.settings.scaleMode; unchecking writes nothing, so the last checked option's
 * value stays.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.RegressiveScale;

public final class RRange30_20_10Listener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        if ( isChecked ) PopupConfigHelper.settings.scaleMode = RegressiveScale.opB_30_20_10;
    }
}
