/*
 * Turns seek bar progress into settings.extraHeightPerc and shows its label in the TextView given
 * at construction.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

public final class WidthSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final TextView txt;
    public WidthSeekListener(TextView txt) {
        this.txt = txt;
    }
    /**
     * This also runs on programmatic progress changes, since fromUser is not checked.
     */
    @Override public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
        // seek bar progress is an offset from the minimum of 10
        PopupConfigHelper.settings.extraHeightPerc = progress + 10;
        // The label is built from the stored value, so a progress of 30 stores and shows 40.
        txt.setText(PopupConfigHelper.extraHeightLabel(PopupConfigHelper.settings.getExtraHeightPerc()));
    }
    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
