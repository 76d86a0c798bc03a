/*
 * Exercises the real start path from the launcher: opening the last road book, the registration
 * screen, and the licence notice that ends the program. It also covers a fresh install that copies
 * the sample road book, and starts with a damaged registry file. Screens reached are drawn into
 * PNG files under target/start so they can be looked at after the run.
 */
package br.com.talverel.eroadAutoBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.Window;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.licenca.AvisoMensagem;
import br.com.talverel.registry.NavMode;
import br.com.talverel.registry.SoundFileManager;
import br.com.talverel.storage.StoragePaths;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import totem.TotemDevice;

/**
 * The start from the launcher, as the README runs it: with the device stand-in paired and a road
 * book in the Totem folder. It writes a picture of each screen it reaches into target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TotemDevice.Shadow.class)
public class StartTest {
  @Rule public final StartedApp app = new StartedApp();

  /**
   * Draws the window's decor view at its laid-out size into an ARGB_8888 bitmap and saves it as a
   * lossless PNG, creating the folder first.
   */
  private static void picture(Window window, String name) throws Exception {
    View screen = window.getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    new File("target/start").mkdirs();
    try (OutputStream out = new FileOutputStream("target/start/" + name + ".png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  @Test
  public void launcherOpensTheLastRoadBookAndTheLicenceCheckEndsTheProgram() throws Exception {
    new TotemDevice();
    MainActivity main = app.start(12);
    // the last road book of the settings: its current reference (0) on the settings' row 1,
    // under the row before the first page
    picture(main.getWindow(), "1-main");
    // Row 0 is the row before the first page, so the current reference 0 sits on the second row.
    assertEquals(Arrays.asList(-1, 0, 1, 2), app.rows().subList(0, 4));

    // no registration stored: the registration screen, for 106
    picture(Robolectric.buildActivity(CadastroActivity.class, app.started(106)).setup().get().getWindow(),
        "2-registration");

    // The licence check fires about 5 s after the start, so the test waits up to 5 s for a dialog,
    // then up to 8 s for the main screen to finish.
    assertTrue(app.waitFor(5, () -> ShadowDialog.getLatestDialog() != null));
    assertTrue(app.notice().startsWith(AvisoMensagem.opAviso_Aplicativo_Expirado_Podridao.getText()));
    picture(ShadowDialog.getLatestDialog().getWindow(), "3-licence-notice");
    assertTrue(app.waitFor(8, main::isFinishing));
    shadowOf(app.base).receiveResult(main.getIntent(), Activity.RESULT_CANCELED, null);
    assertTrue(app.base.isFinishing());
  }

  @Test
  public void aFreshInstallCopiesTheSampleRoadBookAndOpensIt() throws Exception {
    // Removing the settings file and every file in the Totem folder makes the launch behave as a
    // first install.
    new File(RoadBookConfig.cfgPath).delete();
    File[] old = new File(StoragePaths.TOTEM_DIR).listFiles(File::isFile);
    for (File file : old == null ? new File[0] : old) {
      file.delete();
    }
    // Only dialogs shown after this count are checked. The empty prefix matches any notice text,
    // so the final assert means no notice was shown at all.
    int shown = ShadowDialog.getShownDialogs().size();
    app.launch();
    File sample = new File(StoragePaths.TOTEM_DIR, "TotemAmostra_Regularidade_R04_NVG_GDE.bin");
    assertTrue(sample.isFile());
    RoadBookConfig.load();
    assertTrue(RoadBookConfig.getSettings().sampleFilesCreated);
    assertEquals(sample.getPath(), RoadBookConfig.getSettings().filePath);
    assertEquals(Arrays.asList(-1, 0, 1, 2), app.rows().subList(0, 4));
    assertFalse(app.noticeShown(shown, ""));
  }

  @Test
  public void aStartWithACutRegistryFileAndASecondStartInTheSameRunEndTheSameWay() throws Exception {
    String expired = AvisoMensagem.opAviso_Aplicativo_Expirado_Podridao.getText();
    File registry = new SoundFileManager(RuntimeEnvironment.getApplication(), NavMode.CTE_FAKE_ROAD_BOOK, null).targetFile;
    registry.getParentFile().mkdirs();
    // The registry file holds only 100 zero bytes. Both starts must still reach the
    // expired-licence notice and end the program.
    Files.write(registry.toPath(), new byte[100]);
    for (int start = 1; start <= 2; start++) {
      int shown = ShadowDialog.getShownDialogs().size();
      MainActivity main = app.start(12);
      assertTrue(app.waitFor(5, () -> app.noticeShown(shown, expired)));
      assertTrue(app.waitFor(8, main::isFinishing));
      shadowOf(app.base).receiveResult(main.getIntent(), Activity.RESULT_CANCELED, null);
      assertTrue(app.base.isFinishing());
      // The rule's after() stops only the timers of the last main screen, so each start's timers
      // are stopped here before the next start replaces app.main.
      main.bluetoothLink.stop();
      main.bluetoothScanner.stop();
    }
  }
}
