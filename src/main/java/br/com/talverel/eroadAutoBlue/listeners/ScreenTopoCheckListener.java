/*
 * Stores ScreenLayout.OP_TELA_TOPO_CONFIGx as screenTop only when its control becomes checked; on
 * either change the extra-field rules re-run, which for this value show the configurable area and
 * height row and hide the width row.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.ScreenLayout;

public final class ScreenTopoCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final View view;

    public ScreenTopoCheckListener(View view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            PopupConfigHelper.settings.screenTop = ScreenLayout.OP_TELA_TOPO_CONFIGx;

        PopupConfigHelper.updateExtraFieldsVisibility(PopupConfigHelper.settings, view);
    }
}
