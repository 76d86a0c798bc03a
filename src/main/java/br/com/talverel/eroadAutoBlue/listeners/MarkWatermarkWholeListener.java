/*
 * Checked-change handler for the whole-tulip watermark choice of the first mark type. When
 * checked, it stores its constant in settings.typeNtdlA, then updates the Desloc section.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.DetailMarkType;

/**
 * Selects whole-tulip watermark marking for the first mark type.
 */
final class MarkWatermarkWholeListener implements CompoundButton.OnCheckedChangeListener {

    private final View view;

    MarkWatermarkWholeListener(View view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) MarkPopupConfig.settings.typeNtdlA = DetailMarkType.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_INTEIRA;
        // The section is shown unless getNtdlTypeA() returns the no-mark constant; on uncheck,
        // typeNtdlA is untouched and visibility is reapplied from it.
        MarkPopupConfig.setDeslocSectionVisible(MarkPopupConfig.settings.getNtdlTypeA() != DetailMarkType.CTE_TIPOMRKNTDL_NAOMARCAR, view);
    }
}
