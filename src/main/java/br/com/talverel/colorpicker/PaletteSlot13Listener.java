/*
 * Attached to btnC13 (row 4, column 1): on click stores palette[12] as the selection, then
 * finishIfQuick closes the dialog and reports it.
 */
package br.com.talverel.colorpicker;

import android.view.View;

final class PaletteSlot13Listener implements View.OnClickListener {
    PaletteSlot13Listener(ColorPaletteDialog picker) {
        this.picker = picker;
    }

    final ColorPaletteDialog picker;

    @Override
    public final void onClick(View v) {
        picker.setSelectedColor(this.picker.palette[12]);
        this.picker.finishIfQuick();
    }
}
