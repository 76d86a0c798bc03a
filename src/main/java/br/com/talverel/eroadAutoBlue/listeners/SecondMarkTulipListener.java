/*
 * Checked-change handler for the tulip choice of the second mark type. When checked, it stores its
 * constant in settings.typeNtdlB, then updates the Neutro section.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.DetailMarkType;

/**
 * Selects tulip marking for the second mark type.
 */
final class SecondMarkTulipListener implements CompoundButton.OnCheckedChangeListener {

    private final View view;

    SecondMarkTulipListener(View view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) MarkPopupConfig.settings.typeNtdlB = DetailMarkType.CTE_TIPOMRKNTDL_MARCARTULIPA;
        // The section is shown unless getNtdlTypeB() returns the no-mark constant; an uncheck
        // leaves typeNtdlB alone and reapplies visibility.
        MarkPopupConfig.setNeutroSectionVisible(MarkPopupConfig.settings.getNtdlTypeB() != DetailMarkType.CTE_TIPOMRKNTDL_NAOMARCAR, view);
    }
}
