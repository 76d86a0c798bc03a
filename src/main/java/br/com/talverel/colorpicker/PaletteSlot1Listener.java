/*
 * Attached to btnC1 (row 1, column 1): on click stores palette[0], the first slot, then
 * finishIfQuick closes the dialog and reports it.
 */
package br.com.talverel.colorpicker;

import android.view.View;

final class PaletteSlot1Listener implements View.OnClickListener {
    final ColorPaletteDialog picker;

    PaletteSlot1Listener(ColorPaletteDialog picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View v) {
        picker.setSelectedColor(this.picker.palette[0]);
        this.picker.finishIfQuick();
    }
}
