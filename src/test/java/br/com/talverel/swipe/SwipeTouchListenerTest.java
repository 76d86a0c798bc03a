/*
 * Feeds SwipeTouchListener a down event and an up event, then checks which SwipeDirection its
 * callback reports, or that a tiny move reports nothing.
 */
package br.com.talverel.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeTouchListenerTest {
  private final List<SwipeDirection> seen = new ArrayList<>();
  private final SwipeTouchListener listener =
      new SwipeTouchListener(e -> seen.add(e.direction), RuntimeEnvironment.getApplication());

  @Test
  public void reportsTheFourDirections() {
    swipe(400, 300, 100, 300);
    swipe(100, 300, 400, 300);
    swipe(300, 100, 300, 400);
    swipe(300, 400, 300, 100);
    assertEquals(Arrays.asList(SwipeDirection.RIGHT_TO_LEFT, SwipeDirection.LEFT_TO_RIGHT,
        SwipeDirection.TOP_TO_BOTTOM, SwipeDirection.BOTTOM_TO_TOP), seen);
    // A move of 2 px across and 1 px down is not a swipe: onTouch returns false and the callback
    // is not called.
    assertFalse(swipe(300, 300, 302, 301));
    assertEquals(4, seen.size());
  }

  /**
   * Both events share one timestamp, so each swipe takes no time. onTouch gets a null view, so the
   * listener must read only the event, and the return value for the up event is passed back.
   */
  private boolean swipe(float x0, float y0, float x1, float y1) {
    long t = SystemClock.uptimeMillis();
    listener.onTouch(null, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
    return listener.onTouch(null, MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0));
  }
}
