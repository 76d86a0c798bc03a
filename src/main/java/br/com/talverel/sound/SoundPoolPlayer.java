package br.com.talverel.sound;

import android.media.SoundPool;

import java.util.HashMap;

/**
 * pool and soundIds are set by SoundManager.start2. Before that, playSound throws and silently
 * plays nothing.
 */
public final class SoundPoolPlayer {
    static SoundPool pool;
    static HashMap soundIds;

    public static void playSound(PoolSound sound) {
        try {
            // play (int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate)
            // loop: 0 = no loop, -1 = loop forever
            pool.play(((Integer) soundIds.get(sound.getKey())).intValue(), // 1:soundID
                    1, 1 // 2:left vol, 3:right vol
                    , sound.getPriority(), // 4:priority
                    0 // 5:loop control,
                    , 1 // 6:rate
            );
        } catch (Exception ex) {}

    }

}
