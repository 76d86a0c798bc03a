/*
 * Checks Vtc's blinking cursor by watching cursorVisible over real time. The cursor flips on its
 * own and holds still after stopCursor. It also holds still while the view is detached, even after
 * startCursor, and flips again once the view is added back.
 */
package br.com.talverel.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VtcTest {
  /**
   * Lets real time pass, then runs what the main looper has queued by then, so changes posted to
   * it reach cursorVisible.
   */
  private static void waitAndIdle(long ms) throws InterruptedException {
    Thread.sleep(ms);
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void cursorBlinksUntilStopped() throws InterruptedException {
    Vtc view = new Vtc(RuntimeEnvironment.getApplication());
    boolean shown = view.cursorVisible;
    // Waits up to 100 rounds of 50 ms, about 5 s, for a single flip.
    for (int i = 0; i < 100 && view.cursorVisible == shown; i++) {
      waitAndIdle(50);
    }
    assertNotEquals(shown, view.cursorVisible);

    view.stopCursor();
    // The 400 ms wait lets a blink already under way settle before the value is taken.
    waitAndIdle(400);
    shown = view.cursorVisible;
    waitAndIdle(700);
    assertEquals(shown, view.cursorVisible);
  }

  @Test
  public void aViewLeavingItsWindowStopsItsCursorAndBlinksAgainWhenBack() throws InterruptedException {
    FrameLayout window = Robolectric.buildActivity(Activity.class).setup().get().findViewById(android.R.id.content);
    Vtc view = new Vtc(window.getContext());
    window.addView(view);
    window.removeView(view);
    view.startCursor();
    waitAndIdle(400);
    boolean shown = view.cursorVisible;
    for (int i = 0; i < 20; i++) {
      waitAndIdle(50);
      assertEquals(shown, view.cursorVisible);
    }

    window.addView(view);
    for (int i = 0; i < 100 && view.cursorVisible == shown; i++) {
      waitAndIdle(50);
    }
    assertNotEquals(shown, view.cursorVisible);
  }
}
