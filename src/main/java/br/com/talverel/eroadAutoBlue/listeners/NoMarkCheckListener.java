/*
 * Radio listener for the no-mark detector mode: when checked it stores CTE_TIPODETECTOR_NAOMARCAR
 * in MarkPopupConfig.settings, and on every state change it shows or hides the detector section of
 * the given view.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.DetectorType;

final class NoMarkCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final View view;

    NoMarkCheckListener(View view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking leaves detectorType as it is, so only the newly checked radio decides the mode.
        if (isChecked) {
            MarkPopupConfig.settings.detectorType = DetectorType.CTE_TIPODETECTOR_NAOMARCAR;
        }
        // The section hides exactly when the stored mode is NAOMARCAR; for example, checking this
        // radio always passes false here.
        MarkPopupConfig.setDetectorSectionVisible((MarkPopupConfig.settings.detectorType != DetectorType.CTE_TIPODETECTOR_NAOMARCAR), view);
    }
}
