package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

/**
 * When checked, forces fieldCount to 4 first, then redraws the extra fields in both states.
 */
public final class ViewRefreshCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final View view;

    public ViewRefreshCheckListener(View view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) PopupConfigHelper.settings.fieldCount = 4;
        PopupConfigHelper.updateExtraFieldsVisibility(PopupConfigHelper.settings, view);
    }
}
