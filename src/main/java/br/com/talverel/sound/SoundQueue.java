/*
 * Keeps a static list of the SoundSequences now playing. Each accepted request gets the next
 * counter value as its id, is added to the list, and then starts loading and playing. Each
 * sequence later removes itself: its end or timeout message reaches SoundHandler, which calls
 * removeSequence to stop the sequence's timer, release its players and drop it from the list.
 * initialize must run before any play call, and the mutating methods synchronize on the class.
 */
package br.com.talverel.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class SoundQueue {
    private static Context context;

    /**
     * Sequences in start order; it is null until initialize runs.
     */
    private static List queue;

    /**
     * Set to true only by initialize; while false, startSequence refuses every request.
     */
    private static boolean enabled;

    /**
     * Increases only when a request is accepted, and becomes both the uniqueId and the tag suffix:
     * the third accepted request gets 3 and "som_3".
     */
    private static int counter = 0;

    private static SoundSequence current;
    // Receives the end and timeout messages of the sequences
    private static final Handler handler = new SoundHandler();

    /**
     * Stops, frees and removes every queued sequence.
     */
    public final static synchronized void clearAll() {
        try {
            // Each pass removes the sequence at the head by its id. The loop also stops if
            // removeSequence's catch empties the list.
            while (!queue.isEmpty())
                removeSequence(((SoundSequence) queue.get(0)).uniqueId);
        } catch (Exception ex) {}
    }
    
    public static void play(int priority, Integer soundID) {
        playAll(priority, soundID);
    }

    private static synchronized void startSequence(int priority, List soundIDs) {
        int highestPriority = 0;
        try {
            // calculate highest priority sound current being played
            for (int i = 0; i < queue.size(); ++i) {
                SoundSequence e = (SoundSequence) queue.get(i);
                // Starting from 0 means an empty queue accepts any level from 0 to 9.
                highestPriority = Math.max(highestPriority, e.priority);
            }

            // do not allow lower priority sounds to be played
            if (priority < highestPriority || !enabled
                    || soundIDs.size() == 0)
                return;

            // Reached only when the new level is at least every queued level, the queue is enabled
            // and the list is non-empty. For example, queued levels 2 and 5 reject a 4 but accept
            // a 5.
            ++counter;

            final String tag = "som_" + counter;

            current = new SoundSequence();

            // Added before start, so the end message can find the sequence by id. This matters
            // even when no track loads and start schedules the removal straight away.
            queue.add(current);

            current.start(context, tag, priority, soundIDs, counter, handler);
            checkQueue();

        } catch (Exception ex) {}
    }

    private static synchronized void playAll(int priority, Integer... soundIDs) {
        try {
            // With a single id, this wraps it in a fixed-size list of one element.
            startSequence(priority, Arrays.asList(soundIDs));
        } catch (Exception ex) {}

    }

    public static void initialize(Context ctx) {
        try {
            SoundQueue.context = ctx;
            enabled = true;
            // A second call puts a fresh empty list in place of the old one and does not stop or
            // release the sequences held in the old list.
            queue = new ArrayList();
        } catch (Exception ex) {}
    }

    public static void playNow(Integer soundID) {
        // Level 0 is the lowest, so this succeeds only while no queued sequence ranks above 0.
        play(0, soundID);
    }

    private static synchronized void checkQueue() {
        int x;
        for (x = 0; x < queue.size(); ++x) {
            SoundSequence seqte = ((SoundSequence) queue.get(x));
            if (seqte == null) {
                return;
            }
        }

    }

    /**
     * Looks the sequence up by id rather than by position, because the list can shift before a
     * delayed message arrives. A timeout message that follows the end message finds nothing and
     * returns without effect.
     */
    static synchronized void removeSequence(int parIDUnique) {

        int foundIndex = -1;
        SoundSequence sequence = null;
        try {
            for (int i = 0; i < queue.size(); ++i) {
                SoundSequence e = (SoundSequence) queue.get(i);
                if (e.uniqueId == parIDUnique) {
                    foundIndex = i;
                    break;
                }
            }
            if (foundIndex == -1)
                return;

            sequence = (SoundSequence) queue.get(foundIndex);
        } catch (Exception ex) {
            // Any failure during the search empties the list without releasing the players.
            queue.clear();
            return;
        }

        if (sequence != null) {
            try {
                // Stopping the timer first keeps it from posting another timeout for this
                // sequence.
                if (sequence.timer != null) {
                    sequence.timer.stop();
                    sequence.timer = null;
                }

                for (Iterator iter = sequence.players.values().iterator(); iter.hasNext();) {

                    MediaPlayer item = (MediaPlayer) iter.next();
                    if (item != null) {
                        if (item != null) {
                            try {
                                // Each player is stopped if playing, then reset and released
                                // inside its own try, so one failure does not keep the others from
                                // being released.
                                if (item.isPlaying())
                                    item.stop();
                                item.reset();
                                item.release();
                            } catch (Exception ex) {}
                        }
                    }
                }
                sequence.players.clear();
            } catch (Exception ex) {}
        }

        // remove the finished sequence
        try {
            // Uses the index found above; the list cannot change in between, because the method
            // holds the class lock.
            queue.remove(foundIndex);
        } catch (Exception ex) {}

        try {
            checkQueue();

        } catch (Exception ex) {}

    }

    public static void queueNow(Integer soundID) {
        play(0, soundID);
    }

}
