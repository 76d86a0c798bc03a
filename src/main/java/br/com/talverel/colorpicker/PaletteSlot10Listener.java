/*
 * Attached to btnC10 (row 3, column 2): stores palette[9] as the selection, then finishIfQuick
 * closes the dialog and reports it.
 */
package br.com.talverel.colorpicker;

import android.view.View;

final class PaletteSlot10Listener implements View.OnClickListener {
    PaletteSlot10Listener(ColorPaletteDialog picker) {
        this.picker = picker;
    }

    final ColorPaletteDialog picker;

    @Override
    public final void onClick(View v) {
        picker.setSelectedColor(picker.palette[9]);
        picker.finishIfQuick();
    }
}
