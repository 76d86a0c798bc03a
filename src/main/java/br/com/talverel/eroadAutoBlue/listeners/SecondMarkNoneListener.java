/*
 * Checked-change handler for the no-mark choice of the second mark type. When checked, it stores
 * the no-mark constant in settings.typeNtdlB, then updates the Neutro section.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.DetailMarkType;

/**
 * Selects no marking for the second mark type.
 */
final class SecondMarkNoneListener implements CompoundButton.OnCheckedChangeListener {

    private final View view;

    SecondMarkNoneListener(View view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) MarkPopupConfig.settings.typeNtdlB = DetailMarkType.CTE_TIPOMRKNTDL_NAOMARCAR;
        // After a check the comparison gives false, so the Neutro section is hidden; on uncheck
        // the stored value decides.
        MarkPopupConfig.setNeutroSectionVisible(MarkPopupConfig.settings.getNtdlTypeB() != DetailMarkType.CTE_TIPOMRKNTDL_NAOMARCAR, view);
    }
}
