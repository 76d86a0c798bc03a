/*
 * Stores ScreenLayout.OP_TELA_VAZIA as screenTop only when its control becomes checked; on either
 * change the extra-field rules re-run, which for this value hide the configurable area and leave
 * the height and width rows untouched.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.ScreenLayout;

public final class ScreenEmptyCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final View view;

    public ScreenEmptyCheckListener(View view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            PopupConfigHelper.settings.screenTop = ScreenLayout.OP_TELA_VAZIA;

        PopupConfigHelper.updateExtraFieldsVisibility(PopupConfigHelper.settings, view);
    }
}
