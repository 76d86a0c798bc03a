/*
 * Checked-change handler for the KM-region choice of the partial group mark type. When checked, it
 * stores its constant in settings.markGroupType, then sets the partial section's visibility.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.PartialGroupMark;

/**
 * Selects KM region marking for the partial group mark type.
 */
final class GroupMarkKmListener implements CompoundButton.OnCheckedChangeListener {

    private final View view;

    GroupMarkKmListener(View view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) MarkPopupConfig.settings.markGroupType = PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_MARCARREGIAOKM;
        // Also runs on uncheck; markGroupType is then left as is, so visibility is reapplied from
        // the stored value: shown unless it equals the no-mark constant.
        MarkPopupConfig.setParcialSectionVisible(
                MarkPopupConfig.settings.getMarkGroupType() != PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_NAOMARCAR,
                view);
    }
}
