/*
 * Covers the main screen's navigation modes and the activities it starts: the lock against swipes,
 * the "me achando" to "onde estou" path, registration left unfinished, the segment list, starting
 * with no road book, and a rotation. Started activities are found by request code through
 * app.started, built with Robolectric from that intent, and their result is fed back with
 * receiveResult as the system would deliver it.
 */
package br.com.talverel.eroadAutoBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import br.com.talverel.eroadAutoBlue.options.ScreenLayout;
import br.com.talverel.eroadAutoBlue.options.ScreenMode;
import br.com.talverel.model.RoadBookFiles;
import java.io.File;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;

/** The lock, "me achando" and "onde estou", the segment list, registration, no road book, rotation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenModesTest {
  @Rule public final StartedApp app = new StartedApp();

  /**
   * Reads the about box's text, which shows the registration state.
   */
  private String about() {
    app.menu(R.menu.itemMenu_about_box);
    return ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString();
  }

  @Test
  public void lockHoldsNavigationAndMeAchandoLeadsToOndeEstouWhereARowIsTaken() throws Exception {
    app.start(12);
    View lock = app.main.findViewById(R.idDashManual.btn_inverte_travado);
    TextView lockText = app.main.findViewById(R.idDashManual.TextViewStatusTravado);
    lock.performClick();
    assertEquals("Travado", lockText.getText().toString());
    // A 200 px swipe to the left does nothing while locked, and after unlocking it switches to
    // ME_ACHANDOx.
    app.swipe(-200, 0);
    assertEquals(ScreenMode.NAVEGACAO, MainActivity.currentScreen);
    lock.performClick();
    assertEquals("Destravado", lockText.getText().toString());
    app.swipe(-200, 0);
    assertEquals(ScreenMode.ME_ACHANDOx, MainActivity.currentScreen);

    app.main.findViewById(R.me_achando.btn_me_achei).performClick();
    assertEquals(ScreenMode.ONDE_ESTOU, MainActivity.currentScreen);
    View row = ((ViewGroup) app.main.findViewById(R.main.layoutReferencias)).getChildAt(3);
    row.findViewById(R.referencia.btn_estou_aqui).performClick(); // "estou aqui" on page 2
    // Pressing "estou aqui" takes the row's page as the current reference and returns to
    // navigation.
    assertEquals(2, MainActivity.currentIndex);
    assertEquals(ScreenMode.NAVEGACAO, MainActivity.currentScreen);
  }

  @Test
  public void registrationLeftWithSairStaysUnregisteredAndTheSegmentListShowsTheSegments() throws Exception {
    app.start(3);
    // Request code 106 is the registration screen. Its Sair result is handed back to the main
    // screen, which then reports no registration.
    Intent registration = app.started(106);
    CadastroActivity cadastro = Robolectric.buildActivity(CadastroActivity.class, registration).setup().get();
    cadastro.findViewById(R.cadastro.btnSair).performClick();
    shadowOf(app.main).receiveResult(registration, shadowOf(cadastro).getResultCode(), null);
    assertTrue(about().contains("Cadastro: SEM cadastro"));

    app.menu(R.menu.itemMenu_ListaTrechos);
    ListaTrechoActivity list = Robolectric.buildActivity(ListaTrechoActivity.class, app.started(105)).setup().get();
    // app.start(3) writes three segment states (0, 1, 2), hence three segments.
    assertEquals(4, list.getListView().getAdapter().getCount()); // the title and three segments
  }

  @Test
  public void withNoRoadBookTheStartOffersThePickerWhoseCancelEndsTheProgram() throws Exception {
    File roadBook = app.roadBook("Teste.bin", 12, RoadBookFiles.OPEN, 0, 1, 2);
    ReflectionHelpers.setStaticField(MainActivity.class, "kitPilotoView", null); // as no road book was ever opened
    // start(null) stores an empty path, so the start shows only logo rows and opens the picker
    // under request code 102.
    app.start(null);
    assertEquals(Arrays.asList(-1, -1, -1), app.rows().subList(0, 3)); // the logo rows
    shadowOf(app.main).receiveResult(app.started(102), Activity.RESULT_OK,
        new Intent().putExtra("RESULT_PATH", roadBook.getPath()));
    app.idle();
    assertEquals(Arrays.asList(-1, 0, 1, 2), app.rows().subList(0, 4));

    app.start(null);
    shadowOf(app.main).receiveResult(app.started(102), Activity.RESULT_CANCELED, null);
    assertTrue(app.main.isFinishing());
    // The main screen's cancelled result, passed to the launcher, ends the launcher as well.
    shadowOf(app.base).receiveResult(app.main.getIntent(), Activity.RESULT_CANCELED, null);
    assertTrue(app.base.isFinishing());
  }

  @Test
  public void turningThePhoneKeepsTheReferenceAndSharesTheNewWidth() throws Exception {
    app.start(app.roadBook("Teste.bin", 12, RoadBookFiles.OPEN, 0, 1, 2), s -> {
      s.screenTop = ScreenLayout.OP_TELA_DIREITA_CONFIGx;
      s.extraWidthPerc = 40;
    });
    for (int k = 0; k < 4; k++) {
      // Each upward swipe of 200 px moves one reference forward, so four swipes reach index 4.
      app.swipe(0, -200);
    }
    assertEquals(4, MainActivity.currentIndex);
    RuntimeEnvironment.setQualifiers("+land");
    app.mainController.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
    // The same activity instance handles the configuration change; it is not recreated, and it
    // keeps the current reference.
    assertSame(app.main, app.mainController.get());
    assertEquals(4, MainActivity.currentIndex);
    int width = app.main.getResources().getDisplayMetrics().widthPixels;
    assertTrue(width > app.main.getResources().getDisplayMetrics().heightPixels);
    // The right-hand region is set to extraWidthPerc of the new landscape width in integer math,
    // e.g. 40 * 800 / 100 = 320 px.
    assertEquals(40 * width / 100, app.main.findViewById(R.main.layoutRegiaoDireita).getLayoutParams().width);
  }
}
