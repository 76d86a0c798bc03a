/*
 * Closes the picker's dialog on click without calling confirmSelection, so the callback receives
 * no color from this path.
 */
package br.com.talverel.colorpicker;

import android.view.View;

final class CancelListener implements View.OnClickListener {
    final ColorPaletteDialog picker;

    CancelListener(ColorPaletteDialog picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View v) {
        picker.dialog.dismiss();
    }
}
