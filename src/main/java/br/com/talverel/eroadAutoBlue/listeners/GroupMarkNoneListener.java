/*
 * Checked-change handler for the no-mark choice of the partial group mark type. When checked, it
 * stores the no-mark constant in settings.markGroupType, then sets the partial section's
 * visibility.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.PartialGroupMark;

/**
 * Selects no marking for the partial group mark type.
 */
final class GroupMarkNoneListener implements CompoundButton.OnCheckedChangeListener {

    private final View view;

    GroupMarkNoneListener(View view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) MarkPopupConfig.settings.markGroupType = PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_NAOMARCAR;
        // After a check the stored type equals the no-mark constant, so the comparison gives false
        // and the section is hidden; on uncheck the stored value decides.
        MarkPopupConfig.setParcialSectionVisible(
                MarkPopupConfig.settings.getMarkGroupType() != PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_NAOMARCAR,
                view);
    }
}
