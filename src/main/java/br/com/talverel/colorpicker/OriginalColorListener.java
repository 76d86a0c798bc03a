/*
 * Click listener for the button showing the starting color; it keeps the dialog reference passed
 * to its constructor.
 */
package br.com.talverel.colorpicker;

import android.view.View;

final class OriginalColorListener implements View.OnClickListener {
    OriginalColorListener(ColorPaletteDialog picker) {
        this.picker = picker;
    }

    final ColorPaletteDialog picker;

    @Override
    public final void onClick(View v) {
    }
}
