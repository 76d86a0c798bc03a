/*
 * Static front end for the app's sounds; start2 must run first, because every play method returns
 * silently until it sets ready. start2 can start a repeating keep-alive timer, rebuilds a
 * two-stream SoundPool with one preloaded beep for SoundPoolPlayer, creates a ToneHolder,
 * initializes SoundQueue and reads the music stream volume. Requests then take one of three
 * routes: SoundQueue for prioritized MediaPlayer sequences, the SoundPool for short key beeps, or
 * the ToneGenerator. Exceptions on every route are caught and dropped, so a failed sound never
 * reaches the caller.
 */
package br.com.talverel.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.ToneGenerator;

import java.util.HashMap;

import br.com.talverel.timer2.SoundTimer;

public final class SoundManager {
    /**
     * Built anew by each start2 call; only the opBeepTone case in playEvent reads it.
     */
    private static ToneHolder toneHolder;

    private static Context context;

    /**
     * Stays false until start2. stopAll does not check it; instead, clearAll's own catch absorbs
     * the exception raised while SoundQueue's list is still null.
     */
    private static boolean ready = false;

    private static int volumePercent;

    private static int maxVolume;

    private static int currentVolume;

    private static AudioManager audioManager;

    private static int savedVolume;

    private static SoundTimer timer;

    public static void start2(Context ctx, BlueSoundAction parBlueSoundAction) {
        context = ctx;
        ready = true;

        // Inicar timer ou não
        if (parBlueSoundAction == BlueSoundAction.CTE_SOM_BLUE_FAZ_NADA) {
            if (timer != null) {
                timer.stop();
            }
            timer = null;
        } else {
            if (timer != null) {
                timer.stop();
            }
            timer = null;

            timer = new SoundTimer("TmrSomBlue", 1000, 2000, true, new SilenceListener());
            new Thread(timer).start();
            timer.start();

        }

        // a second start lets the previous pool go first
        if (SoundPoolPlayer.pool != null)
            SoundPoolPlayer.pool.release();
        // maxStreams 2 lets at most two pool sounds play at the same time.
        SoundPoolPlayer.pool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        SoundPoolPlayer.soundIds = new HashMap();
        // load returns the pool's own id; storing it under the PoolSound key lets
        // SoundPoolPlayer.playSound find it later.
        final int soundID = SoundPoolPlayer.pool.load(ctx, PoolSound.SOM_FAST_BEEP_AGUDO.getResId(), 1);
        SoundPoolPlayer.soundIds.put(PoolSound.SOM_FAST_BEEP_AGUDO.getKey(), soundID);

        toneHolder = new ToneHolder();

        // Must come before any play call, because this is where SoundQueue creates its list and
        // sets enabled.
        SoundQueue.initialize(ctx);

        audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);

        currentVolume = savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Percentage of the music stream's maximum, rounded: with current 7 and max 15, 700/15 =
        // 46.67 gives 47. savedVolume keeps the same starting value.
        volumePercent = Math.round(currentVolume * 100f / maxVolume);
    }

    /**
     * A request is dropped when a queued sequence has a higher level. For example, while a level-5
     * sequence is queued, the level-0 keep-alive tick is refused, but another level-5 request is
     * accepted.
     */
    public static void playWithPriority(SoundPriority parPriority, Integer parSoundIDR1) {
        if (ready == false) {
            return;
        }

        try {
            SoundQueue.play(parPriority.getLevel(), parSoundIDR1);

        } catch (Exception ex) {}
    }

    public static void playEvent(final SoundEvent evt) {
        if (ready == false) {
            return;
        }

        try {
            final ToneHolder holder = toneHolder;

            // opTeclaComum and opBeepCurto use the preloaded pool beep. opFalhaOperacao and
            // opFalhaGraveSistema both queue NB_beep_MEME. The tone case plays for 80 ms.
            switch (evt) {
            case opTecBotaoDialogs:
                SoundQueue.playNow(EventType.NB_beep_AGUDO.getResId());
                break;
            case opTecMenu:
                SoundQueue.playNow(EventType.NB_beep_PIRI.getResId());
                break;

            case opTecCancelar:
                SoundQueue.playNow(EventType.CANCELAR.getResId());
                break;

            case opTeclaComum:
                SoundPoolPlayer.playSound(PoolSound.SOM_FAST_BEEP_AGUDO);
                break;
            case opBeepTone_NAO_USAR_EH_LENTO_TRAVA_CPU:
                holder.tone.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 80);
                break;
            case opFalhaOperacao:
                SoundQueue.playNow(EventType.NB_beep_MEME.getResId());
                break;
            case opBeepCurto:
                SoundPoolPlayer.playSound(PoolSound.SOM_FAST_BEEP_AGUDO);
                break;
            case opFalhaGraveSistema:
                SoundQueue.playNow(EventType.NB_beep_MEME.getResId());
                break;
            }

        } catch (Exception ex) {}
    }

    public static void playSound(final Integer parSoundIDR1) {
        if (ready == false) {
            return;
        }

        try {
            // playNow enqueues at level 0, so it does not cut in: any queued sequence above level
            // 0 makes it do nothing.
            SoundQueue.playNow(parSoundIDR1);
        } catch (Exception ex) {}

    }

    public static void stopAll() {
        SoundQueue.clearAll();
    }

    public static void queueSound(final Integer soundID) {
        if (ready == false) {
            return;
        }

        try {
            // Ends in the same level-0 SoundQueue.play call as playSound, so the two methods
            // behave alike.
            SoundQueue.queueNow(soundID);
        } catch (Exception ex) {}
    }

}
