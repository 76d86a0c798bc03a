/*
 * When a sequence's SoundTimer fires, posts a what=1 message with its uniqueId 10 ms later, so
 * SoundHandler removes the sequence even if playback never completes.
 */
package br.com.talverel.sound;

import br.com.talverel.timer2.TimerListener;

final class TimeoutListener implements TimerListener {
    final SoundSequence owner;

    TimeoutListener(SoundSequence owner) {
        this.owner = owner;
    }

    @Override
    public void onTick() {
        owner.scheduleMessage(1, owner.uniqueId, 10);
    }
}
