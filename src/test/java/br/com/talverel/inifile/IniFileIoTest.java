/*
 * Checks that IniFileIo writes a map to an ini file and reads it back with the same value types,
 * including an enum constant. It also checks that a missing file yields the not-found error with
 * an empty value map.
 */
package br.com.talverel.inifile;

import static org.junit.Assert.assertEquals;

import br.com.talverel.precision.DecimalPrecision;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IniFileIoTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void writesAndReadsBackAMap() {
    String path = new File(tmp.getRoot(), "Cfg.ini").getPath();
    Map<String, Object> map = new HashMap<>();
    map.put("iSenhaDigitada", 1234);
    map.put("OpKmHodomFormat", DecimalPrecision.op3Casa_1m);
    IniFileIo.writeIniFile(map, path);

    // getValueOr returns the stored value, or the given default when the key is absent, as the -1
    // for ausente shows.
    Map read = IniFileIo.readIniFile(path).values;
    assertEquals(1234, IniFileIo.getValueOr("iSenhaDigitada", read, -1));
    assertEquals(DecimalPrecision.op3Casa_1m, IniFileIo.getValueOr("OpKmHodomFormat", read, null));
    assertEquals(-1, IniFileIo.getValueOr("ausente", read, -1));
  }

  @Test
  public void missingFileGivesNoValues() {
    // The file is never created, so reading reports the missing-file error instead of throwing.
    IniReadResult result = IniFileIo.readIniFile(new File(tmp.getRoot(), "nada.ini").getPath());
    assertEquals(IniReadError.CTE_READINIFILE_ERROR_FILE_NAO_EXISTE, result.error);
    assertEquals(0, result.values.size());
  }
}
