/*
 * Click handler that opens the palette for the past-reference color. It passes the current
 * settings.colorRefPassada, the cteCor_RefPassada role, a transparent-capable palette type and the
 * stored view to PopupConfigHelper.openColorPalette.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import br.com.talverel.colorpicker.PaletteType;

/**
 * Opens the color picker for the past reference color.
 */
public final class ColorPreviewClickListener implements View.OnClickListener {

    private final Context context;
    private final DisplayMetrics metrics;
    private final View view;

    public ColorPreviewClickListener(Context context, DisplayMetrics metrics, View view) {
        this.context = context;
        this.metrics = metrics;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The color is read from the shared settings on each click, not captured at construction,
        // so later edits are picked up.
        PopupConfigHelper.openColorPalette(PopupConfigHelper.settings.colorRefPassada, context, metrics,
                ColorRole.cteCor_RefPassada, PaletteType.CTE_PALETA_TRANSPARENTE_COM_TRANSPRENTE, view);
    }
}
