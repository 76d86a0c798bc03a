/*
 * Drives the approach countdown toward a target through one caller-owned CountdownData.
 * configureThresholds sets the announcement limits from a RegressiveScale. updateProgress computes
 * the remaining distance from the session's odometer and turns it into a progress-bar step.
 * playVoiceAlert finds the band that distance falls in and plays that band's voice cue once per
 * band. playVoiceAlert reads the distance stored by updateProgress, so configure once, then run
 * updateProgress before playVoiceAlert on each update.
 */
package br.com.talverel.eroadAutoBlue.progress;

import br.com.talverel.eroadAutoBlue.bean.ColorScheme;
import br.com.talverel.eroadAutoBlue.bean.CountdownData;
import br.com.talverel.eroadAutoBlue.options.ProgressTarget;
import br.com.talverel.eroadAutoBlue.options.RegressiveScale;
import br.com.talverel.eroadAutoBlue.sound.SoundCue;
import br.com.talverel.model.DisplayState;
import br.com.talverel.sound.SoundManager;

public final class VoiceAlert {
    /**
     * A value of -1 marks no active countdown; playVoiceAlert treats a distance of -1 as outside
     * every band.
     */
    private static void resetState(CountdownData countdownData) {
        countdownData.distance = -1;
        countdownData.progressStep = -1;
    }

    /**
     * Limits are strictly decreasing. Scales with three named limits set thresholdD to 0 and step
     * to 2; those with four set step to 1. Unmatched scales get the 100/50/20 limits, and
     * thresholdE is always 0.
     */
    public static void configureThresholds(RegressiveScale regressiveScale, CountdownData countdownData) {
        int thresholdA;
        int thresholdB;
        int thresholdC;
        int thresholdD;
        int step;
        switch (regressiveScale) {
            case opA_20_10_5:
                thresholdA = 20;
                thresholdB = 10;
                thresholdC = 5;
                thresholdD = 0;
                step = 2;
                break;
            case opB_30_20_10:
                thresholdA = 30;
                thresholdB = 20;
                thresholdC = 10;
                thresholdD = 0;
                step = 2;
                break;
            case opC_50_30_10:
                thresholdA = 50;
                thresholdB = 30;
                thresholdC = 10;
                thresholdD = 0;
                step = 2;
                break;
            case opD_100_50_20:
                thresholdA = 100;
                thresholdB = 50;
                thresholdC = 20;
                thresholdD = 0;
                step = 2;
                break;
            case opE_200_100_50_20:
                thresholdA = 200;
                thresholdB = 100;
                thresholdC = 50;
                thresholdD = 20;
                step = 1;
                break;
            case opF_300_200_100_50:
                thresholdA = 300;
                thresholdB = 200;
                thresholdC = 100;
                thresholdD = 50;
                step = 1;
                break;
            case opG_500_300_100_50:
                thresholdA = 500;
                thresholdB = 300;
                thresholdC = 100;
                thresholdD = 50;
                step = 1;
                break;
            default:
                thresholdA = 100;
                thresholdB = 50;
                thresholdC = 20;
                thresholdD = 0;
                step = 2;
                break;
        }
        countdownData.thresholdA = thresholdA;
        countdownData.thresholdB = thresholdB;
        countdownData.thresholdC = thresholdC;
        countdownData.thresholdD = thresholdD;
        countdownData.thresholdE = 0;
        countdownData.step = step;
    }

    /**
     * Returns true only when progressStep differs from its previous value. The reset paths, for a
     * null session or a missing or inactive reference, return false.
     */
    public static boolean updateProgress(ProgressTarget target, CountdownData countdownData, ColorScheme session) {
        boolean changed = false;
        if (session == null) {
            resetState(countdownData);
        } else {
            DisplayState reference = session.reference;
            if ((reference == null) || (!reference.active)) {
                resetState(countdownData);
            } else {
                int distance = 0;
                int trcEndKm = session.trcEndKm;
                int odometer = session.odometer;
                int diff = trcEndKm - odometer;
                // PROX_TRC measures to trcEndKm. PROX_REF measures to the reference km, except
                // that a visible reference at odometer 0 counts as already reached. Any other
                // target leaves the distance at 0.
                switch (target) {
                    case CTE_PROGRESS_PROX_TRC:
                        distance = diff;
                        break;
                    case CTE_PROGRESS_PROX_REF:
                        if ((odometer == 0) && (reference.visible)) {
                            distance = 0;
                        } else {
                            distance = reference.km - odometer; // caso usual
                        }
                        break;
                }
                // Once the odometer passes the target, the distance stays at 0 instead of going
                // negative.
                if (distance < 0) {
                    distance = 0;
                }

                countdownData.distance = distance;
                int previousStep = countdownData.progressStep;
                int newStep = -1;
                // Steps run from 0 to 9 inside the window, and are -1 at distance 0 or at and
                // above scale times 10.
                if ((countdownData.distance == 0) || (countdownData.distance == -1)) {
                    newStep = -1;
                } else {
                    // passo da barra em décimos do maior limite
                    int scale = 10;

                    if (countdownData.thresholdA != -1) {
                        // Example: thresholdA 200 gives scale 20, so distance 130 is step 6 and
                        // any distance of 200 or more is -1. With thresholdA at -1 the window
                        // stays at 100.
                        scale = countdownData.thresholdA / 10;
                    }

                    if (countdownData.distance < scale * 10) {
                        newStep = countdownData.distance / scale;
                    } else {
                        newStep = -1;
                    }
                }
                countdownData.progressStep = newStep;
                if (newStep != previousStep) {
                    changed = true;
                }
            }
        }
        return changed;
    }

    /**
     * needReset_n_update starts a new countdown: it clears the last band and records whether the
     * distance began above thresholdA. The first band reached afterwards is announced only if the
     * countdown started above thresholdA, so a countdown that starts inside the window stays
     * silent until the next band. Returns true whenever the band changes, even when no sound
     * plays.
     */
    public static boolean playVoiceAlert(boolean enabled, CountdownData countdownData, boolean needReset_n_update) {
        boolean changed = false;
        int diffMeter = countdownData.distance;
        int thresholdA = countdownData.thresholdA;
        boolean audioAvailable = enabled && countdownData.soundEnabled;

        if (needReset_n_update) {
            countdownData.firstAlert = true;
            countdownData.lastInterval = -1;

            boolean diffMeterIsGreater = false;
            if ((diffMeter != -1) && (diffMeter > countdownData.thresholdA) && (diffMeter > 0)) {
                diffMeterIsGreater = true;
            }
            countdownData.startedAboveLimit = diffMeterIsGreater;
        }

        int intervalo = -2;
        // Bands cover distances in (0, thresholdA], and each band announces its upper limit.
        // Example with 200/100/50/20: 150 gives 200, 70 gives 100, 30 gives 50 and 10 gives 20.
        // When thresholdD is 0 no positive distance falls below it, so the lowest band is
        // thresholdC.
        if ((diffMeter != -1) && (diffMeter <= thresholdA) && (diffMeter > 0)) {
            if (diffMeter < countdownData.thresholdB) {
                if (diffMeter < countdownData.thresholdC) {
                    if (diffMeter < countdownData.thresholdD) {
                        intervalo = countdownData.thresholdD;
                    } else {
                        intervalo = countdownData.thresholdC;
                    }
                } else {
                    intervalo = countdownData.thresholdB;
                }
            } else {
                intervalo = countdownData.thresholdA;
            }
            if (intervalo != countdownData.lastInterval) {
                boolean shouldPlaySound = false;
                if (countdownData.firstAlert) {
                    countdownData.firstAlert = false;
                    if (countdownData.startedAboveLimit) {
                        shouldPlaySound = true;
                    }
                } else {
                    shouldPlaySound = true;
                }
                if ((shouldPlaySound) && (audioAvailable)) {
                    // Every limit a scale can set has a cue here; any other value plays nothing.
                    switch (intervalo) {
                        case 5:
                            SoundManager.playSound(SoundCue.VOZ_5.getResId());
                            break;
                        case 10:
                            SoundManager.playSound(SoundCue.VOZ_10.getResId());
                            break;
                        case 20:
                            SoundManager.playSound(SoundCue.VOZ_20.getResId());
                            break;
                        case 30:
                            SoundManager.playSound(SoundCue.VOZ_30.getResId());
                            break;
                        case 50:
                            SoundManager.playSound(SoundCue.VOZ_50.getResId());
                            break;
                        case 100:
                            SoundManager.playSound(SoundCue.VOZ_100.getResId());
                            break;
                        case 200:
                            SoundManager.playSound(SoundCue.VOZ_200.getResId());
                            break;
                        case 300:
                            SoundManager.playSound(SoundCue.VOZ_300.getResId());
                            break;
                        case 500:
                            SoundManager.playSound(SoundCue.VOZ_500.getResId());
                            break;
                    }
                }
                // Recorded even when the sound was muted or suppressed, so that band is not
                // announced later.
                countdownData.lastInterval = intervalo;
                changed = true;
            }
        }
        // Holds -2 when the distance is -1, 0 or above thresholdA.
        countdownData.currentInterval = intervalo;
        return changed;
    }
}
