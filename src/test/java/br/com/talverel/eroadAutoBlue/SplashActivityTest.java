/*
 * Checks that the splash screen shows the app's title and finishes after 3 s of main-looper time:
 * still open at 2.9 s, finishing at 3 s.
 */
package br.com.talverel.eroadAutoBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
  @Test
  public void showsItsScreenAndClosesAfterThreeSeconds() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    ViewGroup screen = (ViewGroup) shadowOf(splash).getContentView();
    assertEquals("eRoad Auto Blue", ((TextView) screen.getChildAt(0)).getText().toString());
    // The paused looper advances simulated time, so the 3 s delay is checked without waiting in
    // real time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
    assertFalse(splash.isFinishing());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertTrue(splash.isFinishing());
  }
}
