/*
 * Color-picker callback that forwards the chosen color, together with the value and view fixed at
 * construction, to MarkPopupConfig.applyColor, so each instance always applies to the same value
 * and view.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;

import br.com.talverel.colorpicker.ColorSelectedCallback;

final class ValueSelectListener implements ColorSelectedCallback {
    private final int value;
    private final View view;

    ValueSelectListener(int value, View view) {
        this.value = value;
        this.view = view;
    }

    @Override
    public final void onColorSelected(int color) {
        MarkPopupConfig.applyColor(value, color, view);
    }
}
