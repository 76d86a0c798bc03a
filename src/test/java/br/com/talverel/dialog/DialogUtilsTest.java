/*
 * Robolectric tests for the DialogUtils message dialogs: the text shown, the background colour,
 * and OK running the callback once and closing. The default-colour variant must use the
 * vermelho_claro resource. The cancel listener is built directly around an OkCallbackAdapter to
 * show that cancel dismisses the dialog without running the wrapped callback.
 */
package br.com.talverel.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
  @Test
  public void messageDialogShowsTextOnItsColourAndOkConfirms() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    int[] confirmed = {0};
    DialogUtils.showDialog(activity, "Arquivo salvo", 0xFF00FF00, () -> confirmed[0]++);

    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("Arquivo salvo", ((TextView) dialog.findViewById(ViewIds.mText_Aviso)).getText().toString());
    // The mLayoutMain background must be a ColorDrawable holding exactly the ARGB value passed to
    // showDialog.
    assertEquals(0xFF00FF00, ((ColorDrawable) dialog.findViewById(ViewIds.mLayoutMain).getBackground()).getColor());

    dialog.findViewById(ViewIds.btnOk).performClick();
    assertFalse(dialog.isShowing());
    assertEquals(1, confirmed[0]);
  }

  @Test
  public void cancelOnlyCloses() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    int[] confirmed = {0};
    DialogUtils.showDialogDefaultColor(activity, "Aviso", () -> confirmed[0]++);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(activity.getResources().getColor(ColorRes.vermelho_claro),
        ((ColorDrawable) dialog.findViewById(ViewIds.mLayoutMain).getBackground()).getColor());

    // The clicked view is passed as null, so the listener must work from the dialog it was built
    // with alone.
    new CancelClickListener(new OkCallbackAdapter(() -> confirmed[0]++), dialog).onClick(null);
    assertFalse(dialog.isShowing());
    assertEquals(0, confirmed[0]);
  }
}
