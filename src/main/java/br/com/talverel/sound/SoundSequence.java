package br.com.talverel.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import br.com.talverel.timer2.SoundTimer;

/**
 * Plays a list of raw sounds one after the other.
 */
public final class SoundSequence {

    private List tracks;

    String tag;

    /**
     * Keyed by resource id, so a repeated id in tracks keeps only one player in the map.
     */
    Map players;

    /**
     * The position in tracks. CompletionListener advances it, and playNext reads it.
     */
    int index;

    /**
     * Equals the SoundQueue counter value at creation, and is how removeSequence finds this
     * sequence.
     */
    int uniqueId;

    private Handler handler;

    private Context context;

    SoundTimer timer;

    int priority;

    /**
     * Plays the current track, or schedules the removal of the sequence once all tracks have played.
     */
    final void playNext() {
        try {
            // Past the last track, the timeout timer is stopped and removal is posted. An empty
            // list reaches here at once.
            if (index >= tracks.size()) {
                if (timer != null) {
                    timer.stop();
                    timer = null;
                }
                // Message 0 (finished), delayed 500 ms before the queue removes it.
                scheduleMessage(0, uniqueId, 500);
                return;
            }
            final Integer soundID = (Integer) (tracks.get(index));
            final MediaPlayer currentPlayer = (MediaPlayer) players.get(soundID);

            if (currentPlayer != null) {
                // The listener is attached before start, so completion advances to the next track.
                currentPlayer.setOnCompletionListener(new CompletionListener(this));
                currentPlayer.start();
            } else {
                // a skipped or unloadable track: go on to the next one
                ++index;
                playNext();
            }
        } catch (Exception ex) {}
    }

    /**
     * Message what is typeRef and arg1 is the id that SoundHandler passes to removeSequence.
     */
    final void scheduleMessage(int typeRef, int sequenceId, long delayMilli) {
        final Message msg = handler.obtainMessage(typeRef, sequenceId, -1);
        handler.sendMessageDelayed(msg, delayMilli);
    }

    public final void start(Context ctx1, String tag1, int priority1, List tracks1, int uniqueId1, Handler handler1) {
        index = 0;
        tracks = tracks1;
        handler = handler1;
        uniqueId = uniqueId1;
        tag = new String(tag1);
        priority = priority1;
        context = ctx1;

        try {
            players = new HashMap();

            int estTimeout = 0;

            for (Iterator iter = tracks.iterator(); iter.hasNext();) {
                final Integer item = (Integer) iter.next();
                if (item != null) {
                    // A repeated id plays its one player again; a sound that can't be loaded
                    // gets no player.
                    MediaPlayer itemop = (MediaPlayer) players.get(item);
                    if (itemop == null)
                        itemop = MediaPlayer.create(context, item);
                    if (itemop != null) {
                        // Only loaded ids add their duration.
                        estTimeout += itemop.getDuration();
                        players.put(item, itemop);
                    }
                }
            }

            timer = new SoundTimer("som tmrout" + tag1, 1000, 5000, true, new TimeoutListener(this));
            final int TEMPO_MINIMO = 1000;
            // Timeout is 1000 ms minimum, plus the summed durations, plus a 2000 ms margin. For
            // example, tracks of 800 and 1200 ms give 5000 ms.
            int tempoEst = TEMPO_MINIMO + estTimeout;
            tempoEst += 2000; // margem de segurança
            timer.restart(tempoEst);
            new Thread(timer).start();
            timer.start();

            // The first track starts only after the timeout timer is running.
            playNext();
        } catch (Exception ex) {}
    }

}
