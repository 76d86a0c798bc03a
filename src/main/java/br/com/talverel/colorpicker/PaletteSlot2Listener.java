/*
 * Attached to btnC2 (row 1, column 2): on click stores palette[1] as the selection, then
 * finishIfQuick closes the dialog and reports it.
 */
package br.com.talverel.colorpicker;

import android.view.View;

final class PaletteSlot2Listener implements View.OnClickListener {
    final ColorPaletteDialog picker;

    PaletteSlot2Listener(ColorPaletteDialog picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View v) {
        picker.setSelectedColor(this.picker.palette[1]);
        this.picker.finishIfQuick();
    }
}
