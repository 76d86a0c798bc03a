/*
 * Checks TimeFormatter.formatTime for each TimeFormat, with inputs in hundredths of a second. For
 * example, 372345 is 3723.45 s, or 1 h 2 min 3.45 s, and 1842000 is 18420 s, or 5 h 7 min.
 */
package br.com.talverel.time;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatterTest {
  private static final long H1_M2_S3_45 = 372345, H5_M7 = 1842000;

  @Test
  public void formatsEachTimeFormat() {
    assertEquals("01:02:03.45", TimeFormatter.formatTime(H1_M2_S3_45, TimeFormat.opHMSC));
    // 372355 is 3723.55 s: the rounding format gives 04 seconds, and the plain one cuts it to 03.
    assertEquals("01:02:04", TimeFormatter.formatTime(372355, TimeFormat.opHMS_Arred));
    assertEquals("01:02:03", TimeFormatter.formatTime(372355, TimeFormat.opHMS));
    // 4320500 is 43205 s, or 12 h 0 min 5 s, shown with R2 in the hours place.
    assertEquals("R2:00:05", TimeFormatter.formatTime(4320500, TimeFormat.opHMS_REGRESSIVO_Arred));
    assertEquals("02:03.45", TimeFormatter.formatTime(H1_M2_S3_45, TimeFormat.opMSC));
    assertEquals("02:04", TimeFormatter.formatTime(12355, TimeFormat.opMS_Arred));
    assertEquals("5h:07", TimeFormatter.formatTime(H5_M7, TimeFormat.opHhMM));
    assertEquals("01:05", TimeFormatter.formatTime(6500, TimeFormat.opTNav_Segundo_SemSinal));
    assertEquals("12.3", TimeFormatter.formatTime(1234, TimeFormat.opTNav_Decimo_SemSinal));
    assertEquals("1m05", TimeFormatter.formatTime(6500, TimeFormat.opTNav_Segundo_SemSinal_OTIMIZADO));
    assertEquals("5h07", TimeFormatter.formatTime(H5_M7, TimeFormat.opTNav_Decimo_SemSinal_OTIMIZADO));
    // 567 is 5.67 s, shown as 57: the tenths with no decimal point.
    assertEquals("57", TimeFormatter.formatTime(567, TimeFormat.opTNav_Decimo_SemSinal_OTIMIZADO));
    assertEquals("01:02:03.4", TimeFormatter.formatTime(H1_M2_S3_45, TimeFormat.opHMSD));
    assertEquals(" 5 hr  7 min", TimeFormatter.formatTime(H5_M7, TimeFormat.opHr_Min_SegTexto));
    assertEquals("-02:03.45", TimeFormatter.formatTime(-12345, TimeFormat.opHMSC_SINAL_VARIAVEL));
  }
}
