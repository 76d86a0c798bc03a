/*
 * Checked-change handler for the reference choice of the first mark type. When checked, it stores
 * its constant in settings.typeNtdlA, then updates the Desloc section.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.DetailMarkType;

/**
 * Selects reference marking for the first mark type.
 */
final class MarkReferenceListener implements CompoundButton.OnCheckedChangeListener {

    private final View view;

    MarkReferenceListener(View view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) MarkPopupConfig.settings.typeNtdlA = DetailMarkType.CTE_TIPOMRKNTDL_MARCARREFERENCIA;
        // Shown unless getNtdlTypeA() returns the no-mark constant; an uncheck leaves typeNtdlA
        // alone and just reapplies visibility from it.
        MarkPopupConfig.setDeslocSectionVisible(MarkPopupConfig.settings.getNtdlTypeA() != DetailMarkType.CTE_TIPOMRKNTDL_NAOMARCAR, view);
    }
}
