/*
 * Checks that the width of the static strokePaint, which every BorderDrawable shares, comes from
 * the drawable being drawn and not from the one built last.
 */
package br.com.talverel.p;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BorderDrawableTest {
  @Test
  public void eachBorderDrawsWithItsOwnWidth() {
    BorderDrawable thick = new BorderDrawable(BorderStyle.opRectRound, 0xFFFF0000, 10, 9);
    // This drawable is built after thick only so that its constructor call is the latest one
    // before thick draws.
    new BorderDrawable(BorderStyle.opRectRound, 0xFF000000, 2, 9);
    thick.setBounds(0, 0, 40, 40);
    thick.draw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
    assertEquals(10f, BorderDrawable.strokePaint.getStrokeWidth(), 0f);
  }
}
