/*
 * Attached to btnC16 (row 4, column 4): on click stores palette[15], the last slot, then
 * finishIfQuick closes the dialog and reports it.
 */
package br.com.talverel.colorpicker;

import android.view.View;

final class PaletteSlot16Listener implements View.OnClickListener {
    PaletteSlot16Listener(ColorPaletteDialog picker) {
        this.picker = picker;
    }

    final ColorPaletteDialog picker;

    @Override
    public final void onClick(View v) {
        picker.setSelectedColor(this.picker.palette[15]);
        this.picker.finishIfQuick();
    }
}
