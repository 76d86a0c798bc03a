/*
 * Turns seek bar progress into settings.extraWidthPerc and shows its label in the TextView given
 * at construction.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

public final class HeightSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final TextView txt;
    public HeightSeekListener(TextView txt) {
        this.txt = txt;
    }
    /**
     * This also runs on programmatic progress changes, since fromUser is not checked.
     */
    @Override public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
        // seek bar progress is an offset from the minimum of 20
        PopupConfigHelper.settings.extraWidthPerc = progress + 20;
        // The label is built from the stored value, so a progress of 30 stores and shows 50.
        txt.setText(PopupConfigHelper.extraWidthLabel(PopupConfigHelper.settings.getExtraWidthPerc()));
    }
    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
