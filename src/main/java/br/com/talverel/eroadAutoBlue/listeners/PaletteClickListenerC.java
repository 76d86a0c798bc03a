package br.com.talverel.eroadAutoBlue.listeners;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import br.com.talverel.colorpicker.PaletteType;

public final class PaletteClickListenerC implements View.OnClickListener {
    private final Context context;
    private final DisplayMetrics metrics;
    private final View view;

    public PaletteClickListenerC(Context context, DisplayMetrics metrics, View view) {
        this.context = context;
        this.metrics = metrics;
        this.view = view;
    }

    /**
     * Reads settings.colorCampoC on each click, so the palette gets the value current at click time,
     * with the view from construction.
     */
    @Override
    public void onClick(View v) {
        PopupConfigHelper.openColorPalette(PopupConfigHelper.settings.colorCampoC, context, metrics,
                ColorRole.cteCor_CampoC,
                PaletteType.CTE_PALETA_SOLIDA_CORES_CLARAS, view);
    }
}
