package br.com.talverel.eroadAutoBlue.listeners;

import android.util.DisplayMetrics;
import android.view.View;

import br.com.talverel.colorpicker.PaletteType;

/**
 * Opens the light mixed palette for the second mark color.
 */
final class MixedLightSecondClickListener implements View.OnClickListener {

    private final DisplayMetrics metrics;
    private final View view;

    MixedLightSecondClickListener(DisplayMetrics metrics, View view) {
        this.metrics = metrics;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Slot 2 pairs with colorMarkNeutro; it shares the light palette and the color array
        // with the first-mark listener.
        MarkPopupConfig.showColorPicker(2, MarkPopupConfig.settings.colorMarkNeutro,
                PaletteType.CTE_PALETA_MISTA_CORES_CLARAS, MarkPopupConfig.activityContext, metrics, view);
    }
}
