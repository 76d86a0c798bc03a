/*
 * Checked-change handler for the tulip choice of the partial group mark type. When checked, it
 * stores its constant in settings.markGroupType, then sets the partial section's visibility.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.PartialGroupMark;

/**
 * Selects tulip marking for the partial group mark type.
 */
final class GroupMarkTulipListener implements CompoundButton.OnCheckedChangeListener {

    private final View view;

    GroupMarkTulipListener(View view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) MarkPopupConfig.settings.markGroupType = PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_MARCARTULIPA;
        // Also runs on uncheck; markGroupType stays as it was, so visibility is reapplied from the
        // stored value, hidden only for the no-mark constant.
        MarkPopupConfig.setParcialSectionVisible(
                MarkPopupConfig.settings.getMarkGroupType() != PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_NAOMARCAR,
                view);
    }
}
