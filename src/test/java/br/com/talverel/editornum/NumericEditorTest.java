/*
 * Robolectric tests for the numeric editor popup. Each test adjusts EditorParams, shows the editor
 * with a mask, clicks keypad buttons in the popup's content view, and then checks the displayed
 * text and the integers passed to the confirm callback. The mask sets the number of decimals, and
 * the confirmed value is the shown number scaled to an integer. setUp builds a fresh activity,
 * editor and params for each test, so field changes made in one test do not reach the next.
 */
package br.com.talverel.editornum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NumericEditorTest {
  private Activity activity;
  private NumericEditor editor;
  private EditorParams params;
  /**
   * Every value the editor confirms, in order; an empty list means nothing was confirmed.
   */
  private final List<Integer> entered = new ArrayList<>();
  private PopupWindow popup;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    editor = new NumericEditor(activity, "");
    params = new EditorParams(activity, activity.getResources().getDisplayMetrics());
  }

  private void show(String mask) {
    // show must return true; the popup is then taken as the latest one recorded by the
    // application's shadow.
    assertTrue(editor.show("Valor", mask, params, entered::add));
    popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
  }

  private void press(int... ids) {
    for (int id : ids) {
      popup.getContentView().findViewById(id).performClick();
    }
  }

  private String shown() {
    return ((TextView) popup.getContentView().findViewById(R.id.idEditorNum_editNum)).getText().toString();
  }

  @Test
  public void digitsPointAndBackspaceAreConfirmedAsScaledCount() {
    // The mask 999.99 has two decimals, so the empty value shows as 0.00.
    show("999.99");
    assertEquals("0.00", shown());
    press(R.id.idEditorNum_btn_Hum, R.id.idEditorNum_btn_Dois, R.id.idEditorNum_btn_Tres,
        R.id.idEditorNum_btn_Quatro, R.id.idEditorNum_btn_Ponto, R.id.idEditorNum_btn_Cinco,
        R.id.idEditorNum_btn_Seis, R.id.idEditorNum_btn_Sete, R.id.idEditorNum_btn_BackSpace);
    // The mask allows three integer and two decimal digits, so 4 and 7 are dropped: 1, 2, 3,
    // point, 5, 6 gives 123.56, and backspace leaves 123.5.
    assertEquals("123.5", shown());
    press(R.id.idEditorNum_btn_Enter_Ok);
    assertFalse(popup.isShowing());
    // 123.5 at two decimals comes back as 12350, that is 123.50 times 100.
    assertEquals(List.of(12350), entered);
  }

  @Test
  public void initialValueShowsAndIsConfirmedUnchangedInTenMetreMode() {
    // In this mode an empty mask still shows 123450 as 123.45, and Enter with no edits returns the
    // initial 123450 unchanged.
    params.funcMode = FuncMode.CTE_FUNC_EDICAOKM_10_METRO;
    params.initialValue = 123450;
    show("");
    assertEquals("123.45", shown());
    press(R.id.idEditorNum_btn_Enter_Ok);
    assertEquals(List.of(123450), entered);
  }

  @Test
  public void plusAndMinusStepTheValueNeverBelowZero() {
    // This edit mode makes the Mais button visible; from 1, two Menos presses stop at 0, and two
    // Mais presses then give 2.
    params.editMode = EditMode.CTE_EDIT_SIMPLES_COM_INCDEC;
    params.initialValue = 1;
    show("99999");
    assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.idEditorNum_btn_Mais).getVisibility());
    press(R.id.idEditorNum_btn_Menos, R.id.idEditorNum_btn_Menos);
    assertEquals("0", shown());
    press(R.id.idEditorNum_btn_Mais, R.id.idEditorNum_btn_Mais, R.id.idEditorNum_btn_Enter_Ok);
    assertEquals(List.of(2), entered);
  }

  @Test
  public void escCancelsWithoutAValue() {
    show("99999");
    press(R.id.idEditorNum_btn_Cinco, R.id.idEditorNum_btn_Esc_Cancela);
    assertFalse(popup.isShowing());
    // Esc closes the popup without confirming, even after a digit was typed.
    assertTrue(entered.isEmpty());
  }
}
