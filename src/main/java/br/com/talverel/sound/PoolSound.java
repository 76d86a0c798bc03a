package br.com.talverel.sound;

/**
 * Samples SoundManager.start2 loads into the SoundPool, played by SoundPoolPlayer.
 */
public enum PoolSound {
    // The keypad's fast high beep.
    SOM_FAST_BEEP_AGUDO(EventType.BEEP_AGUDO.getResId(), 1);

    private final int resId, priority;

    PoolSound(final int resId, final int priority) {
        this.resId = resId;
        this.priority = priority;
    }

    public final int getResId() {
        return resId;
    }

    public final String getKey() {
        return name();
    }

    public final int getPriority() {
        return priority;
    }
}
