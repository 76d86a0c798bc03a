package br.com.talverel.eroadAutoBlue.listeners;

import android.util.DisplayMetrics;
import android.view.View;

import br.com.talverel.colorpicker.PaletteType;

/**
 * Opens the light mixed palette for the first mark color.
 */
final class MixedLightFirstClickListener implements View.OnClickListener {

    private final DisplayMetrics metrics;
    private final View view;

    MixedLightFirstClickListener(DisplayMetrics metrics, View view) {
        this.metrics = metrics;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Slot 0 goes with colorMarkDesloc and the light palette; the all-colors listener uses 1
        // and the second-mark one 2.
        MarkPopupConfig.showColorPicker(0, MarkPopupConfig.settings.colorMarkDesloc,
                PaletteType.CTE_PALETA_MISTA_CORES_CLARAS, MarkPopupConfig.activityContext, metrics, view);
    }
}
