/*
 * SeekBar handler that, on each progress change, sets the label from
 * PopupConfigHelper.partialMarginLabel(progress) and stores the raw progress as
 * settings.partialMarginPerc.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Updates the label text and stores the progress value.
 */
public final class ProgressTextListener implements SeekBar.OnSeekBarChangeListener {

    private final TextView label;

    public ProgressTextListener(TextView label) {
        this.label = label;
    }

    /**
     * fromUser is ignored, so progress set from code also rewrites the label and overwrites
     * partialMarginPerc, not only user drags.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        label.setText(PopupConfigHelper.partialMarginLabel(progress));
        PopupConfigHelper.settings.partialMarginPerc = progress;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // not active
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // not active
    }
}
