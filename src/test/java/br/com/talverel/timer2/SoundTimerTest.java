/*
 * Runs a SoundTimer on its own thread and counts its callbacks. After start it must tick three
 * times within 5 s, after reset the count must hold still, and stop must let the thread end.
 */
package br.com.talverel.timer2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class SoundTimerTest {
  @Test
  public void ticksEachIntervalUntilResetAndStopEndsTheThread() throws InterruptedException {
    AtomicInteger ticks = new AtomicInteger();
    CountDownLatch three = new CountDownLatch(3);
    SoundTimer timer = new SoundTimer("t", 10, 1000, true, () -> {
      ticks.incrementAndGet();
      three.countDown();
    });
    Thread thread = new Thread(timer);
    thread.start();
    timer.restart(30);
    timer.start();
    assertTrue(three.await(5, TimeUnit.SECONDS));

    timer.reset();
    // The 50 ms wait lets a tick already under way land before the count is taken, and the count
    // must then stay put for 200 ms.
    Thread.sleep(50);
    int paused = ticks.get();
    Thread.sleep(200);
    assertEquals(paused, ticks.get());

    timer.stop();
    thread.join(1000);
    assertFalse(thread.isAlive());
  }
}
