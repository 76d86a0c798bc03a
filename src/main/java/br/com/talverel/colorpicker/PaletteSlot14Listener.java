/*
 * Attached to btnC14 (row 4, column 2): stores palette[13] as the selection, then finishIfQuick
 * closes the dialog and reports it.
 */
package br.com.talverel.colorpicker;

import android.view.View;

final class PaletteSlot14Listener implements View.OnClickListener {
    PaletteSlot14Listener(ColorPaletteDialog picker) {
        this.picker = picker;
    }

    final ColorPaletteDialog picker;

    @Override
    public final void onClick(View v) {
        picker.setSelectedColor(picker.palette[13]);
        picker.finishIfQuick();
    }
}
