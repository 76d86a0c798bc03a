/*
 * Attached to btnC11 (row 3, column 3): on click stores palette[10] as the selection, then
 * finishIfQuick closes the dialog and reports it.
 */
package br.com.talverel.colorpicker;

import android.view.View;

final class PaletteSlot11Listener implements View.OnClickListener {
    PaletteSlot11Listener(ColorPaletteDialog picker) {
        this.picker = picker;
    }

    final ColorPaletteDialog picker;

    @Override
    public final void onClick(View v) {
        picker.setSelectedColor(this.picker.palette[10]);
        this.picker.finishIfQuick();
    }
}
