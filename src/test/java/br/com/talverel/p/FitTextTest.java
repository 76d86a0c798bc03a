/*
 * Runs one check on both Vtc and Vtf with auto-size on. Neither view changes its size until it is
 * fitted. After fitting, a typeface change alone brings the size back to what the fitter gives,
 * and spanned text still draws.
 */
package br.com.talverel.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Vtc and Vtf made in code: text fitted to a 200 x 100 box, drawn visible and centred. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class FitTextTest {

  /** Draws the view and gives the middle row of its ink in the left half (the text, not Vtc's cursor). */
  private static float inkMiddle(TextView view) {
    Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    // Scans every row: top keeps the first row with any non-transparent pixel and bottom keeps the
    // last, so ink on rows 40 to 60 gives 50.
    int top = -1, bottom = -1;
    for (int y = 0; y < 100; y++) {
      for (int x = 0; x < 100; x++) {
        if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
          bottom = y;
          top = top < 0 ? y : top;
        }
      }
    }
    assertTrue("no text drawn", top >= 0);
    return (top + bottom) / 2f;
  }

  private static void check(TextView view, Fitter fitter) {
    float size = view.getTextSize();
    view.setTypeface(Typeface.MONOSPACE);
    view.setText("1234");
    // Auto-size is on, yet the new text and typeface leave the size as it was.
    assertEquals(size, view.getTextSize(), 0f);

    view.setText("88");
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fitter.fit("88"));
    view.layout(0, 0, 200, 100);
    assertEquals(50, inkMiddle(view), 3);
    // The 20 is in sp, so at xhdpi with the default font scale it is 40 px, and the text must stay
    // centred at that size too.
    view.setTextSize(20);
    assertEquals(50, inkMiddle(view), 3);
    view.setTypeface(Typeface.SERIF);
    // The typeface change alone must make the view take the size that fit gives for the same text.
    assertEquals(fitter.fit("88"), view.getTextSize(), 0f);

    SpannableString styled = new SpannableString("88");
    styled.setSpan(new UnderlineSpan(), 0, 1, 0);
    view.setText(styled);
    inkMiddle(view);
  }

  /**
   * Lets one check serve both views, whose fitText calls take different arguments.
   */
  private interface Fitter {
    float fit(String text);
  }

  @Test
  public void bothViewsKeepTheirSizeUntilFittedThenDrawTheTextCentred() {
    Vtc vtc = new Vtc(RuntimeEnvironment.getApplication());
    vtc.setAutoSize(true);
    check(vtc, text -> vtc.fitText(text, 200, 100, 0.2f, 0.2f, 500));
    Vtf vtf = new Vtf(RuntimeEnvironment.getApplication());
    vtf.setAutoSize(true);
    check(vtf, text -> vtf.fitText(text, 200, 100));
  }
}
