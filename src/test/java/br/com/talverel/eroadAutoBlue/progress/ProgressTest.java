/*
 * Tests page lookup and the spoken countdown. The first test loads a four-page road book written
 * by RoadBookFiles and looks up positions built with toBlueIndex, searching forward or backward
 * from a given page. The second test routes MediaPlayer creation through Robolectric shadows and
 * feeds a falling odometer toward a reference at km 1000. It then lists the sound resource that
 * each created player was given.
 */
package br.com.talverel.eroadAutoBlue.progress;

import static org.junit.Assert.assertEquals;

import br.com.talverel.eroadAutoBlue.bean.ColorScheme;
import br.com.talverel.eroadAutoBlue.bean.CountdownData;
import br.com.talverel.eroadAutoBlue.options.ProgressTarget;
import br.com.talverel.eroadAutoBlue.options.RegressiveScale;
import br.com.talverel.eroadAutoBlue.sound.SoundCue;
import br.com.talverel.model.DisplayState;
import br.com.talverel.model.ProductType;
import br.com.talverel.model.RoadBookFiles;
import br.com.talverel.model.RoadBookReader;
import br.com.talverel.sound.BlueSoundAction;
import br.com.talverel.sound.SoundManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void findsThePageWhoseKmRangeHoldsThePosition() throws Exception {
    // pages end at km 100, 200, 300, 400 of trc 0; the last one is open-ended
    RoadBookReader.init(1, ProductType.CTE_ROADBOOK);
    RoadBookReader.load(RoadBookFiles.write(tmp.newFile("a.bin"), 4, RoadBookFiles.OPEN, 0).getPath());

    // Km 250 of trc 0 lies in the range ending at 300, which is page 2. Km 5000 is past every page
    // end, so it lands on the open-ended last page, page 3.
    assertEquals(2, ProgressRanges.searchForward(ProgressRanges.toBlueIndex(0, 250), 0));
    assertEquals(3, ProgressRanges.searchForward(ProgressRanges.toBlueIndex(0, 5000), 0));
    // Searching forward from page 2 for km 150, which belongs to an earlier page, finds nothing
    // and returns -1.
    assertEquals(-1, ProgressRanges.searchForward(ProgressRanges.toBlueIndex(0, 150), 2));
    // Backward from page 3, km 201 is just past page 1's end at 200, so it falls in page 2.
    assertEquals(2, ProgressRanges.searchBackward(ProgressRanges.toBlueIndex(0, 201), 3));
    // A position in trc 1 gives -1, because the pages hold km only in segment 0.
    assertEquals(-1, ProgressRanges.searchBackward(ProgressRanges.toBlueIndex(1, 50), 3));
  }

  @Test
  public void speaksEachThresholdOnceAsTheDistanceFalls() {
    List<ShadowMediaPlayer> players = new ArrayList<>();
    // Every media source reports a 100 ms duration. Each created player's shadow is collected so
    // the spoken clips can be listed afterwards.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    SoundManager.start2(RuntimeEnvironment.getApplication(), BlueSoundAction.CTE_SOM_BLUE_FAZ_NADA);

    CountdownData countdown = new CountdownData();
    // The scale chosen here must yield the three voices checked at the end: 50, then 30, then 10.
    VoiceAlert.configureThresholds(RegressiveScale.opC_50_30_10, countdown);
    ColorScheme session = new ColorScheme();
    session.reference = new DisplayState();
    session.reference.active = true;
    session.reference.km = 1000; // next reference at km 1000
    // Remaining distances are 80, 45, 40, 25, 20, 9, 5 and 0. They cross 50, 30 and 10 once each,
    // and the expected list holds exactly those three clips, so a threshold is not spoken again on
    // later readings below it.
    int[] odometer = {920, 955, 960, 975, 980, 991, 995, 1000};
    boolean reset = true;
    for (int km : odometer) {
      session.odometer = km;
      VoiceAlert.updateProgress(ProgressTarget.CTE_PROGRESS_PROX_REF, countdown, session);
      // reset is true only on the first call of the loop.
      VoiceAlert.playVoiceAlert(true, countdown, reset);
      reset = false;
    }
    List<Integer> spoken = new ArrayList<>();
    for (ShadowMediaPlayer p : players) spoken.add(p.getSourceResId());
    assertEquals(List.of(SoundCue.VOZ_50.getResId(), SoundCue.VOZ_30.getResId(), SoundCue.VOZ_10.getResId()), spoken);
  }
}
