/*
 * Click listener for the final-color button, which quick-pick mode hides; it keeps the dialog
 * given to its constructor.
 */
package br.com.talverel.colorpicker;

import android.view.View;

final class FinalColorListener implements View.OnClickListener {
    final ColorPaletteDialog picker;

    FinalColorListener(ColorPaletteDialog picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View v) {
    }
}
