/*
 * Checks SoundManager against Robolectric's MediaPlayer shadow. Each player created is recorded in
 * creation order, so players.get(i) is the i-th one made, and State.END shows it was released. The
 * looper clock is moved by hand, which decides when tracks end and when posted work runs.
 */
package br.com.talverel.sound;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import br.com.talverel.eroadAutoBlue.sound.SoundCue;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {
  private final List<ShadowMediaPlayer> players = new ArrayList<>();

  @Before
  public void setUp() {
    // Every source reports a 500 ms track with no preparation delay.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(500, 0));
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    SoundManager.start2(RuntimeEnvironment.getApplication(), BlueSoundAction.CTE_SOM_BLUE_FAZ_NADA);
  }

  private static void advance(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  @Test
  public void cuePlaysToItsEndAndIsFreed() {
    SoundManager.playSound(SoundCue.BEEP.getResId());
    assertEquals(State.STARTED, players.get(0).getState());
    // Two 600 ms steps move the clock well past the 500 ms end, and by then the player must have
    // been released.
    advance(600);
    advance(600);
    assertEquals(State.END, players.get(0).getState());
  }

  @Test
  public void higherPriorityCutsInLowerIsDroppedAndStopAllFreesAll() {
    SoundManager.queueSound(SoundCue.VOZ_5.getResId());
    SoundManager.playWithPriority(SoundPriority.CTE_SOM_PRIORIDADE_5, SoundCue.ALARME_B_3F.getResId());
    SoundManager.playWithPriority(SoundPriority.CTE_SOM_PRIORIDADE_1, SoundCue.CANCELAR.getResId());
    // Three requests make only two players, so one request never gets a player, and the second
    // player made is the one playing.
    assertEquals(2, players.size());
    assertEquals(State.STARTED, players.get(1).getState());

    // stopAll must release every player, including one that was already cut off.
    SoundManager.stopAll();
    assertEquals(State.END, players.get(0).getState());
    assertEquals(State.END, players.get(1).getState());
  }

  @Test
  public void aSoundThatCannotBeLoadedLetsTheNextOnePlay() {
    // A null media info makes this sound fail to load, and the provider is restored before the
    // next request.
    ShadowMediaPlayer.setMediaInfoProvider(source -> null);
    SoundManager.playWithPriority(SoundPriority.CTE_SOM_PRIORIDADE_5, SoundCue.ALARME_B_3F.getResId());
    ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(500, 0));
    advance(600);
    SoundManager.playWithPriority(SoundPriority.CTE_SOM_PRIORIDADE_1, SoundCue.CANCELAR.getResId());
    // The last player made must start, so the failed load leaves nothing blocking the next sound.
    assertEquals(State.STARTED, players.get(players.size() - 1).getState());
  }

  @Test
  public void sequenceThatNeverEndsTimesOut() throws InterruptedException {
    SoundManager.playSound(SoundCue.EXPLOSAO.getResId());
    // The clock stays short of the 500 ms track, so only the 3 s timeout can free the player.
    for (int i = 0; i < 80 && players.get(0).getState() != State.END; i++) {
      Thread.sleep(100);
      advance(1);
    }
    assertEquals(State.END, players.get(0).getState());
  }
}
