/*
 * Attached to btnC12 (row 3, column 4): stores palette[11] as the selection, then finishIfQuick
 * closes the dialog and reports it.
 */
package br.com.talverel.colorpicker;

import android.view.View;

final class PaletteSlot12Listener implements View.OnClickListener {
    PaletteSlot12Listener(ColorPaletteDialog picker) {
        this.picker = picker;
    }

    final ColorPaletteDialog picker;

    @Override
    public final void onClick(View v) {
        picker.setSelectedColor(picker.palette[11]);
        picker.finishIfQuick();
    }
}
