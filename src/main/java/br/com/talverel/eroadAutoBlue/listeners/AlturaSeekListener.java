/*
 * Maps the organizer height seek bar onto the shared popup model. Every progress change writes the
 * height and refreshes the label, including programmatic changes, because fromUser is ignored.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

final class AlturaSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final TextView textView;

    AlturaSeekListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // a barra começa em 0, a altura mínima é 3
        OrganizerPopup.model.countB =  3 + progress;
        // Offset example: progress 92, the bar's maximum, gives countB 95 and the label "Altura
        // Dados Organizador (95%)".
        textView.setText(OrganizerPopup.getAlturaLabel(OrganizerPopup.model.countB));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
