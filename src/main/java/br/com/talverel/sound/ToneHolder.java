/*
 * Each instance builds its own ToneGenerator on the alarm stream at volume 100.
 */
package br.com.talverel.sound;

import android.media.AudioManager;
import android.media.ToneGenerator;

public final class ToneHolder {

    ToneGenerator tone;

    {
        tone = new ToneGenerator(AudioManager.STREAM_ALARM, 100);
    }

}
