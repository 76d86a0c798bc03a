/*
 * Attached to btnC8 (row 2, column 4): on click stores palette[7] as the selection, then
 * finishIfQuick closes the dialog and reports it.
 */
package br.com.talverel.colorpicker;

import android.view.View;

final class PaletteSlot8Listener implements View.OnClickListener {
    PaletteSlot8Listener(ColorPaletteDialog picker) {
        this.picker = picker;
    }

    final ColorPaletteDialog picker;

    @Override
    public final void onClick(View v) {
        picker.setSelectedColor(this.picker.palette[7]);
        this.picker.finishIfQuick();
    }
}
