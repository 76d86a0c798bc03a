/*
 * Forwards an OK-button click to confirmSelection, which dismisses the dialog and reports
 * selectedColor to the callback.
 */
package br.com.talverel.colorpicker;

import android.view.View;

final class ConfirmListener implements View.OnClickListener {
    final ColorPaletteDialog picker;
    ConfirmListener(ColorPaletteDialog picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View v) {
        picker.confirmSelection();
    }
}
