/*
 * Stores 2 in fieldCount only when its control becomes checked; on either change it re-applies the
 * extra-field visibility rules, which for 2 hide the field 3 and field 4 rows.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

public final class ExtraFields2CheckListener implements CompoundButton.OnCheckedChangeListener {

    private final View view;

    public ExtraFields2CheckListener(View view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            PopupConfigHelper.settings.fieldCount = 2;

        PopupConfigHelper.updateExtraFieldsVisibility(PopupConfigHelper.settings, view);
    }
}
