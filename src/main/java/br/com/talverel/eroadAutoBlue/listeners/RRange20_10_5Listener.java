/*
 * When the button becomes checked, stores RegressiveScale.opA_20_10_5 in
 * PopupConfigHelper.settings.scaleMode; unchecking writes nothing, so the other option's value
 * stays.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.RegressiveScale;

public final class RRange20_10_5Listener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        if ( isChecked ) PopupConfigHelper.settings.scaleMode = RegressiveScale.opA_20_10_5;
    }
}
