/*
 * Turns the delayed messages that SoundSequence posts into SoundQueue.removeSequence calls, with
 * arg1 carrying the sequence's uniqueId.
 */
package br.com.talverel.sound;

import android.os.Handler;
import android.os.Message;

final class SoundHandler extends Handler {

    /**
     * 0: sequence finished, 1: sequence timed out
     */
    @Override
    public void handleMessage(Message msg) {
        // A normal end (what 0) and a timeout (what 1) release the sequence the same way; other
        // codes are ignored.
        switch (msg.what) {
        case 0:
            SoundQueue.removeSequence(msg.arg1);
            break;
        case 1:
            SoundQueue.removeSequence(msg.arg1);
            break;
        default:
            break;
        }
    }
}
