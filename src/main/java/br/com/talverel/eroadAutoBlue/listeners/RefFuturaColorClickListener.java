package br.com.talverel.eroadAutoBlue.listeners;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import br.com.talverel.colorpicker.ColorPaletteDialog;
import br.com.talverel.colorpicker.PaletteType;

public final class RefFuturaColorClickListener implements View.OnClickListener {

    private final Context context;
    private final DisplayMetrics metrics;
    private final View view;

    public RefFuturaColorClickListener(Context context, DisplayMetrics metrics, View view) {
        this.context = context;
        this.metrics = metrics;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ColorPickCallback callback = new ColorPickCallback(ColorRole.cteCor_RefFutura, view);
        // The palette starts from colorRefFutura, which is the field setPopupColor writes for
        // cteCor_RefFutura. A picked colour therefore lands in the same setting it started from.
        ColorPaletteDialog materialColorPickerDialog = new ColorPaletteDialog(context, metrics, PopupConfigHelper.settings.colorRefFutura, PaletteType.CTE_PALETA_TRANSPARENTE_COM_TRANSPRENTE, callback);
    }
}
