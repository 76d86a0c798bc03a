/*
 * Stores 3 in fieldCount only when its control becomes checked; on either change it re-applies the
 * extra-field visibility rules, which for 3 show the field 3 row and hide field 4.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

public final class ExtraFields3CheckListener implements CompoundButton.OnCheckedChangeListener {

    private final View view;

    public ExtraFields3CheckListener(View view) {
        this.view = view;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            PopupConfigHelper.settings.fieldCount = 3;

        PopupConfigHelper.updateExtraFieldsVisibility(PopupConfigHelper.settings, view);
    }
}
