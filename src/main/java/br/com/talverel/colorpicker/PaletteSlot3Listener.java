/*
 * Attached to btnC3 (row 1, column 3): on click stores palette[2] as the selection, then
 * finishIfQuick closes the dialog and reports it.
 */
package br.com.talverel.colorpicker;

import android.view.View;

final class PaletteSlot3Listener implements View.OnClickListener {
    PaletteSlot3Listener(ColorPaletteDialog picker) {
        this.picker = picker;
    }

    final ColorPaletteDialog picker;

    @Override
    public final void onClick(View v) {
        picker.setSelectedColor(this.picker.palette[2]);
        this.picker.finishIfQuick();
    }
}
