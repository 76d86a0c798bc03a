/*
 * Checked-change handler for the right-corner watermark choice of the second mark type. When
 * checked, it stores its constant in settings.typeNtdlB, then updates the Neutro section.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.DetailMarkType;

/**
 * Selects right-corner watermark marking for the second mark type.
 */
final class SecondMarkWatermarkCornerListener implements CompoundButton.OnCheckedChangeListener {

    private final View view;

    SecondMarkWatermarkCornerListener(View view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) MarkPopupConfig.settings.typeNtdlB = DetailMarkType.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_DIREITO;
        // The section is shown unless getNtdlTypeB() returns the no-mark constant; on uncheck,
        // typeNtdlB is untouched and visibility is reapplied from it.
        MarkPopupConfig.setNeutroSectionVisible(MarkPopupConfig.settings.getNtdlTypeB() != DetailMarkType.CTE_TIPOMRKNTDL_NAOMARCAR, view);
    }
}
