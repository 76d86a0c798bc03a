/*
 * Stores ScreenLayout.OP_TELA_DIREITA_CONFIGx as screenTop only when its control becomes checked;
 * on either change the extra-field rules re-run, which for this value show the configurable area
 * and width row and hide the height row.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.ScreenLayout;

public final class ScreenRightCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final View view;

    public ScreenRightCheckListener(View view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            PopupConfigHelper.settings.screenTop = ScreenLayout.OP_TELA_DIREITA_CONFIGx;

        PopupConfigHelper.updateExtraFieldsVisibility(PopupConfigHelper.settings, view);
    }
}
