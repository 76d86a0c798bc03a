/*
 * Checked-change handler for the no-mark choice of the first mark type. When checked, it stores
 * the no-mark constant in settings.typeNtdlA, then updates the Desloc section.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.DetailMarkType;

/**
 * Selects no marking for the first mark type.
 */
final class MarkNoneListener implements CompoundButton.OnCheckedChangeListener {

    private final View view;

    MarkNoneListener(View view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) MarkPopupConfig.settings.typeNtdlA = DetailMarkType.CTE_TIPOMRKNTDL_NAOMARCAR;
        // After a check the comparison gives false, so the Desloc section is hidden; on uncheck
        // the stored value decides.
        MarkPopupConfig.setDeslocSectionVisible(MarkPopupConfig.settings.getNtdlTypeA() != DetailMarkType.CTE_TIPOMRKNTDL_NAOMARCAR, view);
    }
}
