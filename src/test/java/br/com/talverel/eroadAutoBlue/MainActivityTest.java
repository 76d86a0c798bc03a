/*
 * Robolectric tests for the main screen, driven through the StartedApp rule's menu clicks, started
 * intents, swipes and visible reference rows. They cover opening a road book from the file picker
 * and recovering from a broken one, and swipe and page-button navigation including the "me
 * achando" paging mode. They also cover the go-to dialog for the first, last and a typed
 * reference, and the lines of the about box. Assertions read MainActivity's static currentIndex
 * and currentScreen; the index is zero-based while typed references count from 1.
 */
package br.com.talverel.eroadAutoBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import br.com.talverel.dialog.ViewIds;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.options.ScreenMode;
import br.com.talverel.model.RoadBookFiles;
import java.io.File;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's jobs from the start: open, move, go to, about. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
  @Rule public final StartedApp app = new StartedApp();

  /**
   * Opens the file menu, then hands the activity the result for request code 102 as the picker
   * would, with the file path under RESULT_PATH; idling lets the load finish.
   */
  private void pick(File roadBook) {
    app.menu(R.menu.itemMenu_abrir_arquivo);
    shadowOf(app.main).receiveResult(app.started(102), Activity.RESULT_OK,
        new Intent().putExtra("RESULT_PATH", roadBook.getPath()));
    app.idle();
  }

  @Test
  public void aRoadBookPickedFromTheMenuIsShownAndABrokenOneOffersThePickerAgain() throws Exception {
    app.start(12);
    File other = app.roadBook("Outro.bin", 3, RoadBookFiles.OPEN, 0);
    pick(other);
    // past its last page the rows show the app's logo
    assertEquals(Arrays.asList(-1, 0, 1, 2, -1), app.rows().subList(0, 5));
    // The picked path is saved to the settings.
    assertEquals(other.getPath(), RoadBookConfig.getSettings().getFilePath());

    File broken = app.roadBook("Quebrado.bin", 3, RoadBookFiles.OPEN, 0);
    // Byte 0 is overwritten with 'X' so the file fails to load.
    RoadBookFiles.poke(broken, 0, 'X');
    pick(broken);
    assertTrue(app.notice().startsWith("Falha grave na abertura do arquivo!\nQuebrado.bin"));
    // Pressing OK on the failure notice starts the picker again under request code 102.
    ShadowDialog.getLatestDialog().findViewById(ViewIds.btnOk).performClick();
    assertNotNull(app.started(102));
  }

  /** Swipes and checks the rows; "Fim da Planilha" is counted once per end reached. */
  private void swipe(float dx, float dy, int endNotices, Integer... rows) {
    // Toasts are counted before and after so that only those raised by this swipe are compared
    // with endNotices.
    long toasts = ShadowToast.shownToastCount();
    app.swipe(dx, dy);
    assertEquals(endNotices, ShadowToast.shownToastCount() - toasts);
    assertEquals(Arrays.asList(rows), app.rows().subList(0, rows.length));
  }

  @Test
  public void swipesBackAndThePageButtonsMoveThroughTheReferences() throws Exception {
    app.start(12);
    // From index 0 the rows already start at reference 0, so moving the index to 1 leaves the rows
    // where they are.
    swipe(0, -200, 0, 0, 1, 2, 3); // up: the next reference
    assertEquals(1, MainActivity.currentIndex);
    // The first sideways swipe only switches to ME_ACHANDOx; the following ones move the rows by
    // whole pages.
    swipe(-200, 0, 0, 0, 1, 2, 3); // sideways: "me achando", three whole rows to a page
    assertEquals(ScreenMode.ME_ACHANDOx, MainActivity.currentScreen);
    swipe(-200, 0, 0, 4, 5, 6, 7);
    swipe(-200, 0, 0, 7, 8, 9, 10);
    // At the end the last reference, 11, sits in the third row with a logo row after it, and one
    // Fim da Planilha toast is shown.
    swipe(-200, 0, 1, 9, 10, 11, -1);
    assertEquals("Fim da Planilha", ShadowToast.getTextOfLatestToast());
    swipe(200, 0, 0, 6, 7, 8, 9);
    swipe(0, 200, 0, 5, 6, 7, 8); // down: one row back
    swipe(200, 0, 0, 2, 3, 4, 5);
    swipe(200, 0, 0, -1, 0, 1, 2);
    // At the start, swiping down gives one end toast and the rows stay put.
    swipe(0, 200, 1, -1, 0, 1, 2);
    // Back leaves paging for NAVEGACAO with the rows shown before paging began.
    app.main.onBackPressed();
    assertEquals(ScreenMode.NAVEGACAO, MainActivity.currentScreen);
    assertEquals(Arrays.asList(0, 1, 2, 3), app.rows().subList(0, 4));

    app.menu(R.menu.itemMenu_marcacao);
    // The marcacao page buttons move the first row by three: inc puts reference 3 first and dec
    // brings reference 0 back.
    app.main.findViewById(R.paint_voltar.btn_marcacao_selecao_pagina_inc).performClick();
    assertEquals(0, app.rows().indexOf(3));
    app.main.findViewById(R.paint_voltar.btn_marcacao_selecao_pagina_dec).performClick();
    assertEquals(0, app.rows().indexOf(0));
  }

  /**
   * Opens the go-to menu and picks an item: here 0 is the first reference, 1 the last and 2 a
   * typed number; items 0 and 1 also need the positive button.
   */
  private void goTo(int item, boolean confirm) {
    app.menu(R.menu.itemMenu_ir_para);
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    app.idle();
    if (confirm) {
      ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      app.idle();
    }
  }

  /**
   * Types into the latest dialog's reference field and presses OK, returning the dialog so callers
   * can check whether it stayed open.
   */
  private Dialog typeReference(String number) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.idIrParaRef_editRef)).setText(number);
    dialog.findViewById(R.id.idIrParaRef_btnOk).performClick();
    return dialog;
  }

  @Test
  public void goesToTheLastTheFirstAndATypedReference() throws Exception {
    app.start(12);
    goTo(1, true);
    assertEquals(11, MainActivity.currentIndex);
    app.swipe(0, -200); // up past the last reference: it stays
    // Swiping up at the last reference does not move past it.
    assertEquals(11, MainActivity.currentIndex);
    goTo(0, true);
    assertEquals(0, MainActivity.currentIndex);
    // At index 0 a logo row comes before the first reference.
    assertEquals(Arrays.asList(-1, 0, 1, 2), app.rows().subList(0, 4));

    goTo(2, false);
    // 12 is the last of the 12 references, so the dialog closes and index 11 is selected.
    assertFalse(typeReference("12").isShowing());
    assertEquals(11, MainActivity.currentIndex);
    goTo(2, false);
    // 13 is out of range: the dialog stays open with a toast and the index is unchanged, so
    // another number can be typed into the same dialog.
    Dialog dialog = typeReference("13");
    assertTrue(dialog.isShowing());
    assertEquals("Referência inválida", ShadowToast.getTextOfLatestToast());
    assertEquals(11, MainActivity.currentIndex);
    typeReference("5");
    // Reference 5 is index 4, shown in the second row after index 3.
    assertEquals(4, MainActivity.currentIndex);
    assertEquals(Arrays.asList(3, 4, 5, 6), app.rows().subList(0, 4));
  }

  @Test
  public void aboutBoxShowsVersionsFileLinkAndRegistration() throws Exception {
    app.start(3);
    app.menu(R.menu.itemMenu_about_box);
    // The about text is read as a TextView from the alert dialog's view.
    String about = ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString();
    for (String line : new String[] {"Versão Aplicativo Acme: 1 (2017+)", "Versão Arquivo: 10", "Falha BT",
        "Arquivo: Teste.bin", "Qtde Trechos: 3", "Acesso : Liberado", "Cadastro: SEM cadastro", "www.acme.example"}) {
      // Each expected line is also the assertion message, so a failure names the missing line.
      assertTrue(line, about.contains(line));
    }
  }
}
