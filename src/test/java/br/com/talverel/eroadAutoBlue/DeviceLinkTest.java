package br.com.talverel.eroadAutoBlue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.options.DisplayField;
import br.com.talverel.eroadAutoBlue.options.ScreenMode;
import br.com.talverel.eroadAutoBlue.sound.SoundCue;
import br.com.talverel.libBlueActivity.DeviceListActivity;
import br.com.talverel.licenca.AvisoMensagem;
import br.com.talverel.model.RoadBookFiles;
import br.com.talverel.resources.IdResources;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import totem.TotemDevice;

/** The main screen with the odometer device (the stand-in): link, odometer, button box. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TotemDevice.Shadow.class)
public class DeviceLinkTest {
  @Rule public final StartedApp app = new StartedApp();
  private final List<ShadowMediaPlayer> players = Collections.synchronizedList(new ArrayList<>());
  private TotemDevice totem;

  @Before
  public void setUp() throws Exception {
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    totem = new TotemDevice();
    totem.start();
  }

  @After
  public void tearDown() throws InterruptedException {
    totem.stop(); // a test that fails before its own stop leaves no device sending to the next
  }

  private boolean played(SoundCue cue) {
    synchronized (players) {
      return players.stream().anyMatch(p -> p.getSourceResId() == cue.getResId());
    }
  }

  /** The payloads the device read that start with this byte. */
  private List<byte[]> sent(int first) {
    synchronized (totem.received()) {
      return totem.received().stream().filter(p -> p.length > 0 && p[0] == first).collect(Collectors.toList());
    }
  }

  private String text(int id) {
    return ((TextView) app.main.findViewById(id)).getText().toString();
  }

  /** Starts the app with the device saved, the EVO link option on, odometer and countdown shown. */
  private void startLinked() throws Exception {
    app.start(app.roadBook("Teste.bin", 12, RoadBookFiles.OPEN, 0, 1, 2), s -> {
      s.deviceAddress = TotemDevice.ADDRESS;
      s.evoLinkEnabled = true;
      s.sourceA = DisplayField.op_Hodometro;
      s.sourceB = DisplayField.op_RegressivoRealContinuoRef;
    });
  }

  @Test
  public void deviceFromTheListConnectsAndTakesTheTrcUploadAndTheLoopBack() throws Exception {
    app.start(app.roadBook("Teste.bin", 12, RoadBookFiles.OPEN, 0, 1, 2), s -> s.evoLinkEnabled = true);
    app.menu(R.menu.itemMenu_DeviceListToConect);
    Intent pick = app.started(104);
    DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, pick).setup().get();
    shadowOf((ListView) list.findViewById(IdResources.paired_devices)).performItemClick(0);
    shadowOf(app.main).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    assertTrue(app.waitFor(5, () -> text(R.kit_dir_config.TextViewStatusDir).equals(TotemDevice.NAME + "  ")));
    assertEquals(TotemDevice.ADDRESS, RoadBookConfig.getSettings().deviceAddress);

    app.menu(R.menu.itemMenu_TxTrcEvo); // a header for 1 waypoint (3 segments), waypoint 1, the end
    assertTrue(app.waitFor(5, () -> sent(3).size() == 2));
    assertArrayEquals(new byte[] {2, 'a' ^ 2, 1 ^ 2, 2, 2, 2}, sent(2).get(0));
    assertEquals(1 ^ 3, sent(3).get(0)[2]);
    assertArrayEquals(new byte[] {3, 'c' ^ 3}, sent(3).get(1));

    app.menu(R.menu.itemMenu_LoopBack);
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    assertTrue(app.waitFor(5, () -> sent(85).size() == 100));
    assertArrayEquals(new byte[] {85, 0, 99}, sent(85).get(99));
  }

  @Test
  public void odometerFramesFillTheFieldsFindTheReferenceSpeakAndAlarmUntilTheLinkIsLost() throws Exception {
    totem.driveAt(0, 520); // within reference 6 (page 5: 501..600 m)
    totem.haltAt(575); // and stays there, 25 m before it, however slow the run
    startLinked();
    assertTrue(app.waitFor(5, () -> played(SoundCue.VOZ_30))); // 30 m to go
    assertEquals(5, MainActivity.currentIndex); // the search moved forward to it
    assertTrue(played(SoundCue.ALARME_A_1G_2F) && played(SoundCue.VOZ_50));
    assertEquals(Arrays.asList(4, 5, 6, 7), app.rows().subList(0, 4));
    int km = MainActivity.activeSession.odometer;
    assertEquals(String.format("0.%02d", km / 10), text(R.kit_dir_config.TextViewDadoA));
    assertEquals(String.format("0.%02d", (600 - km) / 10), text(R.kit_dir_config.TextViewDadoB));
    // within the detector's 100 m of reference 6: the alarm and its row's border
    assertTrue(played(SoundCue.ALARME_D_2G));
    View row = ((ViewGroup) app.main.findViewById(R.main.layoutReferencias)).getChildAt(1);
    // the border is set again every fourth frame
    assertTrue(app.waitFor(5, () -> row.findViewById(R.referencia.img_borda_km).getVisibility() == View.VISIBLE));

    totem.stop();
    assertTrue(app.waitFor(5, () -> played(SoundCue.ALARMEWELWEL)));
    assertTrue(app.waitFor(5, () -> text(R.kit_dir_config.TextViewStatusEsq).equals("Falha Blue")));
  }

  @Test
  public void buttonBoxKeysPointAndTakeAReferenceSentToTheDeviceWhoseLicenceIsChecked() throws Exception {
    totem.haltAt(30); // 30 m into trc 1: the search leaves the pointed references alone
    startLinked();
    totem.press(0xF0); // pointing, from the current reference
    assertTrue(app.waitFor(5, () -> MainActivity.currentScreen == ScreenMode.APONTAMENTOx));
    totem.press(0xF0); // the next one
    totem.press(0xF3); // back, nothing taken
    assertTrue(app.waitFor(5, () -> MainActivity.currentScreen == ScreenMode.NAVEGACAO));
    assertEquals(0, MainActivity.currentIndex);
    totem.press(0xF0);
    totem.press(0xF0);
    totem.press(0xF2); // takes it and sends it to the device five times
    assertTrue(app.waitFor(5, () -> sent('K').size() == 5));
    assertEquals(1, MainActivity.currentIndex);
    assertEquals(ScreenMode.NAVEGACAO, MainActivity.currentScreen);
    assertEquals(1, sent('K').get(4)[13] ^ 0x4B);

    // the start connected before the licence check; the device is checked once the check has run
    String noLicence = AvisoMensagem.opAviso_Licenca_Nao_Encontrada_Parte_A.getText();
    assertTrue(app.waitFor(5, () -> app.noticeShown(0, noLicence)));
  }

  @Test
  public void withNoDeviceLinkedTheDebugButtonsLeaveTheAppRunning() throws Exception {
    app.start(12);
    app.main.findViewById(R.idDebug.btn_LimparTela).performClick();
    app.main.findViewById(R.idDebug.btn_LoopBack).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    assertTrue(app.waitFor(5, () -> app.noticeShown(0, " BLUE NAO CONECTADO")));
    assertFalse(app.main.isFinishing());
  }
}
