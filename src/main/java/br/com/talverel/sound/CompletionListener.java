/*
 * Links a MediaPlayer's end-of-playback callback to its SoundSequence: it steps the sequence's
 * index forward and has it play the following track.
 */
package br.com.talverel.sound;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    final SoundSequence owner;

    CompletionListener(final SoundSequence sequence) {
        owner = sequence;
    }

    /**
     * Advances to the next track of the sequence.
     */
    @Override
    public void onCompletion(final MediaPlayer tmp) {
        ++owner.index;
        owner.playNext();
    }
}
