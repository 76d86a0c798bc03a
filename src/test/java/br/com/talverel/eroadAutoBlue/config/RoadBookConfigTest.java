/*
 * Checks that RoadBookConfig writes its settings to the INI file under their INI keys and reads
 * them back, and that a missing or unparsable file yields the default settings. Each test starts
 * with no settings file.
 */
package br.com.talverel.eroadAutoBlue.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.talverel.eroadAutoBlue.bean.ProgramSettings;
import br.com.talverel.eroadAutoBlue.options.DisplayField;
import br.com.talverel.eroadAutoBlue.options.NavTimeout;
import br.com.talverel.inifile.IniFileIo;
import br.com.talverel.storage.StoragePaths;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoadBookConfigTest {
  @Before
  public void setUp() {
    new File(StoragePaths.INI_FILE_DIR).mkdirs();
    new File(RoadBookConfig.cfgPath).delete();
  }

  @Test
  public void savedSettingsComeBackUnderTheirIniKeys() {
    RoadBookConfig.load();
    ProgramSettings ps = RoadBookConfig.getSettings();
    ps.filePath = "/x/rally.bin";
    ps.deviceAddress = "00:11:22:33:44:55";
    ps.evoLinkEnabled = true;
    ps.detectorMetros = 250;
    ps.sourceC = DisplayField.op_Hodometro;
    ps.navTimeout = NavTimeout.opTmrNvg_5Seg;
    RoadBookConfig.getBotSettings().putString("NUMERO_SERIE", "1A2B3C4D");
    RoadBookConfig.save();

    // Reading the raw INI shows the numeric value stored as an integer and the device address
    // under its INI key.
    Map<?, ?> ini = IniFileIo.readIniFile(RoadBookConfig.cfgPath).values;
    assertEquals(250, ini.get("iCfgDetetorRefsMetros"));
    assertEquals("00:11:22:33:44:55", ini.get("strBTDeviceAdress"));

    // load() replaces the settings object, so it is fetched again before checking the reloaded
    // values, including the serial stored in the bot settings.
    RoadBookConfig.load();
    ps = RoadBookConfig.getSettings();
    assertEquals("/x/rally.bin", ps.getFilePath());
    assertTrue(ps.evoLinkEnabled);
    assertEquals(250, ps.detectorMetros);
    assertEquals(DisplayField.op_Hodometro, ps.getSourceC());
    assertEquals(NavTimeout.opTmrNvg_5Seg, ps.navTimeout);
    assertEquals("1A2B3C4D", RoadBookConfig.getBotSettings().getString("NUMERO_SERIE"));
  }

  @Test
  public void missingOrUnreadableIniGivesTheDefaults() throws Exception {
    // The first pass runs with no file. The second runs after garbage text has been written to it.
    // Both must give the same defaults, with the sample road book under the Totem folder as the
    // file path.
    for (int pass = 0; pass < 2; pass++) {
      RoadBookConfig.load();
      ProgramSettings ps = RoadBookConfig.getSettings();
      assertEquals(StoragePaths.TOTEM_DIR + "/TotemAmostra_Regularidade_R04_NVG_GDE.bin", ps.filePath);
      assertEquals(100, ps.detectorMetros);
      assertEquals(50, ps.zoneMax);
      assertFalse(ps.evoLinkEnabled);
      assertEquals(NavTimeout.opTmrNvg_20Seg, ps.navTimeout);
      assertNull(RoadBookConfig.getBotSettings().getString("NUMERO_SERIE"));
      Files.write(new File(RoadBookConfig.cfgPath).toPath(), "not an ini".getBytes());
    }
  }
}
