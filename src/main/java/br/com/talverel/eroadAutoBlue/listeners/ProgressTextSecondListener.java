package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Updates the label text and stores the second progress value.
 */
public final class ProgressTextSecondListener implements SeekBar.OnSeekBarChangeListener {

    private final TextView label;

    public ProgressTextSecondListener(TextView label) {
        this.label = label;
    }

    /**
     * fromUser is ignored, so both code-driven and user-driven changes refresh the general margin
     * label and overwrite generalMarginPerc.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        label.setText(PopupConfigHelper.generalMarginLabel(progress));
        PopupConfigHelper.settings.generalMarginPerc = progress;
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
