/*
 * Attached to btnC4 (row 1, column 4): stores palette[3] as the selection, then finishIfQuick
 * closes the dialog and reports it.
 */
package br.com.talverel.colorpicker;

import android.view.View;

final class PaletteSlot4Listener implements View.OnClickListener {
    PaletteSlot4Listener(ColorPaletteDialog picker) {
        this.picker = picker;
    }

    final ColorPaletteDialog picker;

    @Override
    public final void onClick(View v) {
        picker.setSelectedColor(picker.palette[3]);
        picker.finishIfQuick();
    }
}
