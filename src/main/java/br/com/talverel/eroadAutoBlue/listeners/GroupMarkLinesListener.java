/*
 * Checked-change handler for the lines choice of the partial group mark type. When checked, it
 * stores its constant in settings.markGroupType, then sets the partial section's visibility.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.PartialGroupMark;

/**
 * Selects line marking for the partial group mark type.
 */
final class GroupMarkLinesListener implements CompoundButton.OnCheckedChangeListener {

    private final View view;

    GroupMarkLinesListener(View view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) MarkPopupConfig.settings.markGroupType = PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_LINHAS;
        // Also runs on uncheck; markGroupType is then unchanged, so the section is shown or hidden
        // from the stored value, hidden only for the no-mark constant.
        MarkPopupConfig.setParcialSectionVisible(
                MarkPopupConfig.settings.getMarkGroupType() != PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_NAOMARCAR,
                view);
    }
}
