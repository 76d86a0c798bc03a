/*
 * Attached to btnC9 (row 3, column 1): on click stores palette[8] as the selection, then
 * finishIfQuick closes the dialog and reports it.
 */
package br.com.talverel.colorpicker;

import android.view.View;

final class PaletteSlot9Listener implements View.OnClickListener {
    PaletteSlot9Listener(ColorPaletteDialog picker) {
        this.picker = picker;
    }

    final ColorPaletteDialog picker;

    @Override
    public final void onClick(View v) {
        picker.setSelectedColor(this.picker.palette[8]);
        this.picker.finishIfQuick();
    }
}
