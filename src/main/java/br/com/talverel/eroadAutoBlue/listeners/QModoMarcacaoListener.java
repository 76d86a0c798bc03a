/*
 * When the button becomes checked, stores BotButtonOption.OP_BOT_MODO_MARCACAO in
 * PopupConfigHelper.settings.operation; unchecking writes nothing, so the last checked option's
 * value remains.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.BotButtonOption;

public final class QModoMarcacaoListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        if ( isChecked )  PopupConfigHelper.settings.operation = BotButtonOption.OP_BOT_MODO_MARCACAO;
    }
}
