/*
 * Robolectric tests for the colour palette dialog, which shows itself when constructed and reports
 * a picked colour through the callback given to its constructor. One test checks that all sixteen
 * slots are visible and what the first palette entry holds for the light solid palette. It then
 * checks that clicking a slot hands over that slot's colour resource and closes the dialog. The
 * other test checks that cancel closes the dialog without calling back.
 */
package br.com.talverel.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorPaletteDialogTest {
  /**
   * The sixteen slot button ids in row order, four rows of four, each of which must be visible
   * once the dialog is up.
   */
  private static final int[] SLOTS = {
    ViewIds.btn_L1C1, ViewIds.btn_L1C2, ViewIds.btn_L1C3, ViewIds.btn_L1C4,
    ViewIds.btn_L2C1, ViewIds.btn_L2C2, ViewIds.btn_L2C3, ViewIds.btn_L2C4,
    ViewIds.btn_L3C1, ViewIds.btn_L3C2, ViewIds.btn_L3C3, ViewIds.btn_L3C4,
    ViewIds.btn_L4C1, ViewIds.btn_L4C2, ViewIds.btn_L4C3, ViewIds.btn_L4C4};

  @Test
  public void slotClickHandsItsColourAndCloses() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // A one-element array lets the lambda record the picked colour; -1 means the callback never
    // ran.
    int[] chosen = {-1};
    ColorPaletteDialog picker = new ColorPaletteDialog(activity, activity.getResources().getDisplayMetrics(),
        0, PaletteType.CTE_PALETA_SOLIDA_CORES_CLARAS, color -> chosen[0] = color);
    // The constructor shows the dialog itself, so the latest dialog shown is this picker.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    for (int id : SLOTS) {
      assertEquals(View.VISIBLE, dialog.findViewById(id).getVisibility());
    }
    assertEquals(activity.getResources().getColor(ColorResources.branco), picker.palette[0]);

    // Second row, first column; for the light palette its colour must equal the azul_dialog1
    // resource.
    dialog.findViewById(ViewIds.btn_L2C1).performClick();
    assertFalse(dialog.isShowing());
    assertEquals(activity.getResources().getColor(ColorResources.azul_dialog1), chosen[0]);
  }

  @Test
  public void cancelHandsNothing() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // Counts callback calls, which must still be 0 after cancel.
    int[] calls = {0};
    new ColorPaletteDialog(activity, activity.getResources().getDisplayMetrics(),
        0, PaletteType.CTE_PALETA_SOLIDA_CORES_ESCURAS, color -> calls[0]++);
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(ViewIds.btnCancel).performClick();
    assertFalse(dialog.isShowing());
    assertEquals(0, calls[0]);
  }
}
