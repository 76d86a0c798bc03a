/*
 * Radio listener that stores the border-km detector mode in MarkPopupConfig.settings when checked,
 * then, on check and uncheck alike, shows the detector section unless the current mode is
 * CTE_TIPODETECTOR_NAOMARCAR.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.DetectorType;

final class MarkBordaKmCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final View view;

    MarkBordaKmCheckListener(View view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            MarkPopupConfig.settings.detectorType = DetectorType.CTE_TIPODETECTOR_MARCAR_BORDAKM;
        }
        // This is evaluated on uncheck too; the mode is not touched then, so the result follows
        // whatever mode the last checked radio stored.
        MarkPopupConfig.setDetectorSectionVisible((MarkPopupConfig.settings.detectorType != DetectorType.CTE_TIPODETECTOR_NAOMARCAR), view);
    }
}
