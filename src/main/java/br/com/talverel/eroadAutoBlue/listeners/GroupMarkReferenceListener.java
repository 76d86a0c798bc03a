/*
 * Checked-change handler for the reference choice of the partial group mark type. When checked, it
 * stores its constant in settings.markGroupType, then sets the partial section's visibility.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.PartialGroupMark;

/**
 * Selects reference marking for the partial group mark type.
 */
final class GroupMarkReferenceListener implements CompoundButton.OnCheckedChangeListener {

    private final View view;

    GroupMarkReferenceListener(View view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) MarkPopupConfig.settings.markGroupType = PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_MARCARREFERENCIA;
        // Also runs on uncheck, when markGroupType is untouched; the section is then shown or
        // hidden from whatever value is stored, hidden only for the no-mark constant.
        MarkPopupConfig.setParcialSectionVisible(
                MarkPopupConfig.settings.getMarkGroupType() != PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_NAOMARCAR,
                view);
    }
}
