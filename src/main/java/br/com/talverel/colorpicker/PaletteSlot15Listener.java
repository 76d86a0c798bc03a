/*
 * Attached to btnC15 (row 4, column 3): on click stores palette[14] as the selection, then
 * finishIfQuick closes the dialog and reports it.
 */
package br.com.talverel.colorpicker;

import android.view.View;

final class PaletteSlot15Listener implements View.OnClickListener {
    PaletteSlot15Listener(ColorPaletteDialog picker) {
        this.picker = picker;
    }

    final ColorPaletteDialog picker;

    @Override
    public final void onClick(View v) {
        picker.setSelectedColor(this.picker.palette[14]);
        this.picker.finishIfQuick();
    }
}
