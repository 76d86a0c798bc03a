/*
 * Drives the licence checker VerificadorLicenca with a listener that records every notice and
 * counts onPronto calls. The first test checks the notices on a first start and on the next one.
 * The second feeds a last-use date of tomorrow. The third calls MainActivity.checkLicense by
 * reflection for a serial with no licence record, repeating until the daily grace and then the
 * multi-day grace run out. Checks read the latest notice through ultimo and the checker's state
 * through its registroUso and rastreadorUso fields.
 */
package br.com.talverel.licenca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import br.com.talverel.eroadAutoBlue.MainActivity;
import br.com.talverel.licence.expiry.LicenseCache;
import br.com.talverel.protection.date.ProtectionRecord;
import br.com.talverel.registry.NavMode;
import br.com.talverel.registry.SoundFileManager;
import br.com.talverel.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class VerificadorLicencaTest {
  private final Context ctx = RuntimeEnvironment.getApplication();
  /** Notices as "!" + text when they end in a failure dialog, else "-" + text. */
  private final List<String> avisos = new ArrayList<>();
  /**
   * Counts onPronto calls. It is reset in inicia and again before the checks that expect exactly
   * one call.
   */
  private int prontos;

  private final AvisoListener ouvinte = new AvisoListener() {
    public void onPronto() { prontos++; }
    public void onDiasRestantes(int dias) {}
    public void mostraAviso(boolean falha, String aviso) { avisos.add((falha ? "!" : "-") + aviso); }
    public void onUsoLimite(int dias) {}
  };

  /**
   * Each call builds a new checker with the app's own version code and a cleared notice list, so
   * assertions see only that checker's notices.
   */
  private VerificadorLicenca inicia() {
    avisos.clear();
    prontos = 0;
    return new VerificadorLicenca(ctx, AppUtils.getVersionCode(ctx), NavMode.CTE_FAKE_ROAD_BOOK, ouvinte);
  }

  private String ultimo() {
    return avisos.get(avisos.size() - 1);
  }

  /** MainActivity.checkLicense, with this checker, for a serial with no licence record. */
  private static void semLicenca(VerificadorLicenca v) {
    assertNull(LicenseCache.getRecord(1234));
    // The checker is placed in dataLoader before each call, so checkLicense runs against the one
    // under test.
    ReflectionHelpers.setStaticField(MainActivity.class, "dataLoader", v);
    ReflectionHelpers.callStaticMethod(MainActivity.class, "checkLicense", ClassParameter.from(int.class, 1234));
  }

  @Test
  public void firstStartCreatesTheRegistryAndTheBuildExpiryDisablesThisVersion() {
    VerificadorLicenca v = inicia();
    // After the first start the registry can be read, and the first notice reports its creation.
    // The build-expiry failure follows it.
    assertTrue(new ProtectionRecord(new SoundFileManager(ctx, NavMode.CTE_FAKE_ROAD_BOOK, null)).read());
    assertEquals("-" + AvisoMensagem.opAviso_ArquivoRegistroFoiCriado.getText(), avisos.get(0));
    assertTrue(avisos.get(1).startsWith("!" + AvisoMensagem.opAviso_Aplicativo_Expirado_Podridao.getText()));
    assertTrue(prontos > 0);
    // The usage record's sequence is 1 after the first start.
    assertEquals(1, v.registroUso.sequence);

    // A second start finds the existing registry, so there is no creation notice, and it reports
    // this version as disabled.
    inicia();
    assertFalse(avisos.contains("-" + AvisoMensagem.opAviso_ArquivoRegistroFoiCriado.getText()));
    assertTrue(avisos.stream().anyMatch(a -> a.startsWith("!Esta versão está desativada.")));
  }

  @Test
  public void aLastUseAfterTodayEndsTheCheckWithTheClockNotice() {
    VerificadorLicenca v = inicia();
    prontos = 0;
    Calendar amanha = Calendar.getInstance();
    amanha.add(Calendar.DAY_OF_MONTH, 1);
    // A last use dated tomorrow makes the checker end with the clock failure notice and call
    // onPronto exactly once.
    new DataOuvinte(v).onFutureLastUse(amanha);
    assertTrue(ultimo().startsWith("!" + AvisoMensagem.opAviso_VoltarDataParte_Ax.getText()));
    assertEquals(1, prontos);
  }

  @Test
  public void withoutALicenceTheGraceRunsOutDailyAndAfterFiveDays() {
    VerificadorLicenca v = inicia();
    semLicenca(v);
    assertTrue(ultimo().startsWith("!" + AvisoMensagem.opAviso_Licenca_Nao_Encontrada_Parte_A.getText()));
    // After the not-found notice, ten passes make twenty more calls, and the first call of each
    // pass shows the grace notice. The next call, the twenty-second in all, reports the daily use
    // as expired and calls onPronto once.
    for (int uso = 1; uso <= 10; uso++) {
      semLicenca(v);
      assertTrue(ultimo().startsWith("!" + AvisoMensagem.opAvisoFolga_Licenca_Parte_A.getText()));
      semLicenca(v);
    }
    prontos = 0;
    semLicenca(v);
    assertTrue(ultimo().startsWith("!" + AvisoMensagem.opAviso_Licenca_UsoDiarioExpirado.getText()));
    assertEquals(1, prontos);

    // Six days after the first warning, on a new day's count.
    v.registroUso.expiry -= 6;
    // With warningTicks back at 0, calls count again from zero. The second call after this shows
    // the grace period as expired, past the five days in the test name.
    v.rastreadorUso.usage.warningTicks = 0;
    semLicenca(v);
    semLicenca(v);
    assertTrue(ultimo().startsWith("!" + AvisoMensagem.opAviso_Licenca_FolgaExpirado.getText()));
  }
}
