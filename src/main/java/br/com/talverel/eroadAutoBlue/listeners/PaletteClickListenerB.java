package br.com.talverel.eroadAutoBlue.listeners;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import br.com.talverel.colorpicker.PaletteType;

public final class PaletteClickListenerB implements View.OnClickListener {
    private final Context context;
    private final DisplayMetrics metrics;
    private final View view;

    public PaletteClickListenerB(Context context, DisplayMetrics metrics, View view) {
        this.context = context;
        this.metrics = metrics;
        this.view = view;
    }

    /**
     * Reads settings.colorCampoB on each click, so the palette gets the value current at click time, with
     * the view from construction.
     */
    @Override
    public void onClick(View v) {
        PopupConfigHelper.openColorPalette(PopupConfigHelper.settings.colorCampoB, context, metrics,
                ColorRole.cteCor_CampoB,
                PaletteType.CTE_PALETA_SOLIDA_CORES_CLARAS, view);
    }
}
