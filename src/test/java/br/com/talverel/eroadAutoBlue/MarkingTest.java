/*
 * Drives marking, the three settings popups and the road-book password from the main screen's
 * options menu, under Robolectric with native graphics so page and drawing bitmaps can be read
 * pixel by pixel. Each test starts the app through the StartedApp rule with a generated road book,
 * then acts through menu items, row buttons and popup views. After each action it runs the UI
 * queue, then checks the screen mode, the views, the stored bitmaps and flags, or the settings
 * reloaded from file. MainActivity.currentScreen is static, so it is read directly after each
 * step.
 */
package br.com.talverel.eroadAutoBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import br.com.talverel.dialog.ColorRes;
import br.com.talverel.dialog.ViewIds;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.options.DetectorType;
import br.com.talverel.eroadAutoBlue.options.MarkType;
import br.com.talverel.eroadAutoBlue.options.OrganizerFunction;
import br.com.talverel.eroadAutoBlue.options.ScreenMode;
import br.com.talverel.eroadAutoBlue.paint.PaintColor;
import br.com.talverel.eroadAutoBlue.paint.PenType;
import br.com.talverel.eroadAutoBlue.storage.BitmapFileStore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Marking, the settings popups and the file password, from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarkingTest {
  /**
   * The rule only sets up the helpers; each test starts the app itself with app.start, and the
   * rule stops the activity's timers after the test.
   */
  @Rule public final StartedApp app = new StartedApp();

  /**
   * Maps a reference number to its row by finding its page among the visible rows that app.rows()
   * lists. A reference that is not on screen gives index -1 and so no row.
   */
  private View row(int ref) {
    ViewGroup rows = app.main.findViewById(R.main.layoutReferencias);
    return rows.getChildAt(app.rows().indexOf(ref));
  }

  /**
   * Idling after the click lets the work the click queues on the UI thread finish before the test
   * asserts on it.
   */
  private void click(int ref, int id) {
    row(ref).findViewById(id).performClick();
    app.idle();
  }

  private void draw(View paint) {
    // Each entry is a touch action and an x coordinate, with y fixed at 10. The stroke goes down
    // at x 10 and moves to x 60, so it lies along y = 10.
    int[][] strokes = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_UP, 60}};
    for (int[] s : strokes) paint.dispatchTouchEvent(MotionEvent.obtain(0, 0, s[0], s[1], 10, 0));
  }

  private void press(int id) {
    app.main.findViewById(id).performClick();
    app.idle();
  }

  @Test
  public void paintsAReferenceWithThePenAndColourChosenThenReplicatesClearsAndCancels() throws Exception {
    app.start(4);
    app.menu(R.menu.itemMenu_marcacao);
    click(0, R.referencia.btn_paint_mao_livre);
    assertEquals(ScreenMode.MARCACAO_EDICAO_PAINT, MainActivity.currentScreen);
    press(R.paint.btn_paint_cor_vermelha);
    press(R.paint.btn_paint_caneta_marcador);
    FrameLayout frame = row(0).findViewById(R.referencia.main_frame);
    // The paint surface is taken as the last child of the reference's frame, the view the edit
    // mode adds on top of the page.
    draw(frame.getChildAt(frame.getChildCount() - 1));
    press(R.paint.btn_paint_ok); // the drawing stays over the page
    assertEquals(ScreenMode.MARCACAO_SELECAO_NORMAL, MainActivity.currentScreen);
    // Reloading from the stored file proves the chosen colour and pen were saved, not just held in
    // memory.
    RoadBookConfig.load();
    assertEquals(PaintColor.PAINT_COR_VERMELHO, RoadBookConfig.getSettings().paintColor);
    assertEquals(PenType.PAINT_PEN_MARCADORx, RoadBookConfig.getSettings().penType);
    ImageView shown = row(0).findViewById(R.referencia.img_marcacao_paint);
    assertEquals(View.VISIBLE, shown.getVisibility());
    // the marker is 18 px wide: 7 px off the stroke is still red
    int red = app.main.getResources().getColor(R.color.paint_vermelho_marcador);
    assertEquals(red, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(30, 17));

    // Replicating copies reference 0's drawing to every reference, and the square-all item then
    // sets flag 2 on each. The loop checks both in the stored files for all 4 references.
    app.menu(R.menu.itemMenu_ReplicarMarcacaoPaint);
    app.menu(R.menu.itemMenu_MarcacaoQuadradoTodos);
    for (int ref = 0; ref < 4; ref++) {
      assertEquals(red, BitmapFileStore.loadBitmap(ref).getPixel(30, 17));
      assertTrue(BitmapFileStore.getFlag(ref, (byte) 2));
    }
    assertEquals(View.VISIBLE, row(3).findViewById(R.referencia.img_warning).getVisibility());

    // Reference 1 is now edited. The trash deletes its stored bitmap and hides its image while
    // still in edit mode, before Cancel.
    click(1, R.referencia.btn_paint_mao_livre);
    press(R.paint.btn_paint_lixeira_apagar);
    assertNull(BitmapFileStore.loadBitmap(1));
    assertEquals(View.GONE, row(1).findViewById(R.referencia.img_marcacao_paint).getVisibility());
    press(R.paint.btn_paint_cancelar);
    assertEquals(ScreenMode.NAVEGACAO, MainActivity.currentScreen);
    assertEquals("Cancelado", ShadowToast.getTextOfLatestToast());
    // Cancel leaves reference 0's drawing, which was confirmed earlier with OK, on screen.
    assertEquals(View.VISIBLE, row(0).findViewById(R.referencia.img_marcacao_paint).getVisibility());
  }

  @Test
  public void theCupToolButtonsSetTheMarksOfTheirReference() throws Exception {
    app.start(4);
    // The mark kind is changed in memory only, before marking mode opens, so the row shows the CUP
    // tools and text.
    RoadBookConfig.getSettings().markKind = MarkType.CTE_MARK_CUP;
    app.menu(R.menu.itemMenu_marcacao);
    for (int tool : new int[] {R.referencia.btn_tool_esquerda, R.referencia.btn_tool_velo_dois,
        R.referencia.btn_tool_velo_mais, R.referencia.btn_tool_velo_mais, R.referencia.btn_tool_quadrado}) {
      click(2, tool);
    }
    // The five presses build the text one symbol each, with the second velo_mais adding a second
    // "+": left gives E, then 2, +, + → "E2++". In this mode the square button leaves flag 2
    // unset.
    assertEquals("E2++", ((TextView) row(2).findViewById(R.referencia.text_MarcacaoCUP)).getText().toString());
    assertFalse(BitmapFileStore.getFlag(2, (byte) 2));
    click(2, R.referencia.btn_tool_lixeira);
    assertFalse(BitmapFileStore.getFlag(2, (byte) 0));
    assertEquals(View.GONE, row(2).findViewById(R.referencia.text_MarcacaoCUP).getVisibility());
    click(2, R.referencia.btn_tool_mao_livre);
    assertEquals(ScreenMode.MARCACAO_EDICAO_PAINT, MainActivity.currentScreen);
  }

  /**
   * Robolectric records the popup the menu item opens, so the test can reach its content view
   * without a layout pass.
   */
  private PopupWindow popup(int menuItem) {
    app.menu(menuItem);
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
  }

  /** Opens the popup from the menu, checks one box or option and leaves it by the button. */
  private void edit(int menuItem, int check, int button) {
    PopupWindow popup = popup(menuItem);
    ((CompoundButton) popup.getContentView().findViewById(check)).toggle();
    popup.getContentView().findViewById(button).performClick();
    app.idle();
    // A popup that is still showing after its Save or Cancel button would fail the test here.
    assertFalse(popup.isShowing());
  }

  /** Edits one setting in each of the three popups and leaves each by Save or by Cancel. */
  private void editPopups(boolean save) throws Exception {
    // Each call starts from a fresh settings file, so the defaults the cancel test checks are the
    // ones the popups opened with.
    app.start(3);
    edit(R.menu.itemMenu_configuracao, R.popup.checkTick,
        save ? R.popup.btn_config_sair_salvar : R.popup.btn_config_sair_cancelar);
    edit(R.menu.itemMenu_config_mark_estatica, R.popmarkestatico.rbDetector_NaoMarcar, save
        ? R.popmarkestatico.btn_config_mark_estatico_salvar : R.popmarkestatico.btn_config_mark_estatico_cancelar);
    edit(R.menu.itemMenu_ConfigOrg, R.poporg.rbTpOrg_Levantamento,
        save ? R.poporg.btn_config_mark_estatico_salvar : R.poporg.btn_config_mark_estatico_cancelar);
    // Reloads the file, so both tests check what was stored, not the in-memory settings the popups
    // edited.
    RoadBookConfig.load();
  }

  @Test
  public void theSettingsStaticMarkAndOrganizerPopupsSaveTheirEdits() throws Exception {
    editPopups(true);
    // Toggling the tick box flips the default true to false; the cancel test shows true is the
    // default.
    assertFalse(RoadBookConfig.getSettings().tickPastRefs);
    assertEquals(DetectorType.CTE_TIPODETECTOR_NAOMARCAR, RoadBookConfig.getSettings().detectorType);
    assertEquals(OrganizerFunction.CTEORG_LEVANTAMENTO, RoadBookConfig.getSettings().trackType);
  }

  @Test
  public void theSettingsStaticMarkAndOrganizerPopupsCancelLeavesTheSettings() throws Exception {
    editPopups(false);
    assertEquals("Alterações na config descartadas", ShadowToast.getTextOfLatestToast());
    assertTrue(RoadBookConfig.getSettings().tickPastRefs);
    assertEquals(DetectorType.CTE_TIPODETECTOR_MARCAR_BORDAKM, RoadBookConfig.getSettings().detectorType);
    assertEquals(OrganizerFunction.CTEORG_NAOATIVAR, RoadBookConfig.getSettings().trackType);
  }

  /**
   * The array index equals the digit, so DIGITS[digit - '0'] picks the button for each character
   * typed.
   */
  private static final int[] DIGITS = {R.id.idEditorNum_btn_Zero, R.id.idEditorNum_btn_Hum,
      R.id.idEditorNum_btn_Dois, R.id.idEditorNum_btn_Tres, R.id.idEditorNum_btn_Quatro,
      R.id.idEditorNum_btn_Cinco, R.id.idEditorNum_btn_Seis, R.id.idEditorNum_btn_Sete,
      R.id.idEditorNum_btn_Oito, R.id.idEditorNum_btn_Nove};

  /** Types the password on the keypad "digitar senha" opens; the colour of the notice it gives. */
  private int typePassword(String password) {
    View keypad = popup(R.menu.itemMenu_digitar_senha_arquivo).getContentView();
    for (char digit : password.toCharArray()) keypad.findViewById(DIGITS[digit - '0']).performClick();
    keypad.findViewById(R.id.idEditorNum_btn_Enter_Ok).performClick();
    app.idle();
    View notice = ShadowDialog.getLatestDialog().findViewById(ViewIds.mLayoutMain);
    return ((ColorDrawable) notice.getBackground()).getColor();
  }

  private boolean passwordItemShown() {
    // A fresh menu, run through create and prepare, reflects whether the password item is visible
    // in the activity's current state.
    Menu menu = new RoboMenu(app.main);
    app.main.onCreateOptionsMenu(menu);
    app.main.onPrepareOptionsMenu(menu);
    return menu.findItem(R.menu.itemMenu_digitar_senha_arquivo).isVisible();
  }

  private int hidden(int ref) {
    return row(ref).findViewById(R.referencia.text_OcultaRefPorSenha).getVisibility();
  }

  @Test
  public void aProtectedRoadBookHidesReferencesPastItsFreeCountUntilItsPasswordIsTyped() throws Exception {
    // The access value has 1234 in its upper 16 bits, the password typed later. Rows up to
    // reference 1 are shown, and reference 2 onward are covered by the hiding text.
    app.start(app.roadBook("Senha.bin", 5, 1234 << 16 | 0x8000 | 2, 0));
    assertEquals(View.GONE, hidden(1));
    assertEquals(View.VISIBLE, hidden(2));
    assertTrue(passwordItemShown());
    // A wrong password gives a notice in vermelho_claro and leaves reference 2 hidden. The right
    // one gives amarelo_1, uncovers it and hides the menu item.
    assertEquals(app.main.getResources().getColor(ColorRes.vermelho_claro), typePassword("4321"));
    assertEquals(View.VISIBLE, hidden(2));
    assertEquals(app.main.getResources().getColor(ColorRes.amarelo_1), typePassword("1234"));
    assertEquals(View.GONE, hidden(2));
    assertFalse(passwordItemShown());
  }
}
