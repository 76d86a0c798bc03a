package br.com.talverel.eroadAutoBlue.listeners;

import android.util.DisplayMetrics;
import android.view.View;

import br.com.talverel.colorpicker.PaletteType;

/**
 * Opens the all-colors mixed palette.
 */
final class MixedAllClickListener implements View.OnClickListener {

    private final DisplayMetrics metrics;
    private final View view;

    MixedAllClickListener(DisplayMetrics metrics, View view) {
        this.metrics = metrics;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Slot 1 pairs with colorGrupoParcial, the only caller here that uses the all-colors palette
        // type.
        MarkPopupConfig.showColorPicker(1, MarkPopupConfig.settings.colorGrupoParcial,
                PaletteType.CTE_PALETA_MISTA_CORES_TODAS, MarkPopupConfig.activityContext, metrics, view);
    }
}
