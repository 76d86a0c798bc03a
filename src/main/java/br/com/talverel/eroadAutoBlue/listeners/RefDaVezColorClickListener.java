package br.com.talverel.eroadAutoBlue.listeners;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import br.com.talverel.colorpicker.ColorPaletteDialog;
import br.com.talverel.colorpicker.PaletteType;

public final class RefDaVezColorClickListener implements View.OnClickListener {

    private final Context context;
    private final DisplayMetrics metrics;
    private final View view;

    public RefDaVezColorClickListener(Context context, DisplayMetrics metrics, View view) {
        this.context = context;
        this.metrics = metrics;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ColorPickCallback callback = new ColorPickCallback(ColorRole.cteCor_RefDaVez, view);
        // The palette starts from colorRefDaVez, which is the field setPopupColor writes for
        // cteCor_RefDaVez. A selection therefore goes back into the same setting.
        ColorPaletteDialog materialColorPickerDialog = new ColorPaletteDialog(context, metrics, PopupConfigHelper.settings.colorRefDaVez, PaletteType.CTE_PALETA_TRANSPARENTE_COM_TRANSPRENTE, callback);
    }
}
