/*
 * On each tick of the timer that SoundManager.start2 creates for the keep-alive mode, plays
 * VOZ_SILENCIO_50 at priority 0.
 */
package br.com.talverel.sound;

import br.com.talverel.timer2.TimerListener;

final class SilenceListener implements TimerListener {

    @Override
    public void onTick() {
        SoundManager.playWithPriority(SoundPriority.CTE_SOM_PRIORIDADE_0_BAIXISSIMA, EventType.VOZ_SILENCIO_50.getResId());
    }
}
