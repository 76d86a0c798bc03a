package br.com.talverel.eroadAutoBlue.listeners;

import android.util.DisplayMetrics;
import android.view.View;

import br.com.talverel.colorpicker.PaletteType;

final class ColorPaletteClickListener implements View.OnClickListener {
    private final DisplayMetrics metrics;
    private final View view;

    ColorPaletteClickListener(DisplayMetrics metrics, View view) {
        this.metrics = metrics;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Reads MarkPopupConfig.settings at click time, so the palette opens from the colorDetector current
        // then, not at construction.
        MarkPopupConfig.showColorPicker(3, MarkPopupConfig.settings.colorDetector, PaletteType.CTE_PALETA_MISTA_CORES_TODAS, MarkPopupConfig.activityContext, metrics, view);
    }
}
