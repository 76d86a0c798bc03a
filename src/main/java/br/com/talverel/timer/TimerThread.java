package br.com.talverel.timer;

import android.os.Handler;

/**
 * Implements a thread based timer.
 */
public final class TimerThread implements Runnable {
  private Handler handler;
  private int intervalMs;
  private boolean oneShot = false;
  private int countdown = 0;
  private int reloadCount = 0;
  private int delayMs = 0;
  private volatile boolean running = true;
  private boolean repeat = true;
  /** Timer tag or name. */
  private String tag = "";
  private int messageArg1;

  public TimerThread(final boolean runOnce,
                     final String tag,
                     final int interval,
                     final Handler handler,
                     final int ms,
                     final boolean repeat) {
    super();
    if (interval <= 0) {
      this.intervalMs = 1000;
    }
    else {
      this.intervalMs = interval;
    }
    this.repeat = repeat;
    countdown = 0;
    this.tag = tag;
    this.oneShot = runOnce;
    messageArg1 = -1;

    setInterval(ms);

    this.handler = handler;
  }

  /**
   * Set timer alarm interval.
   * 
   * @param ms
   */
  private void setInterval(final int ms) {
    delayMs = ms;
    reloadCount = ms / intervalMs;
    if (reloadCount <= 0) {
      reloadCount = 100;
    }
  }

  /**
   * Reset the countdown.
   */
  public void reset() {
    countdown = 0;
  }

  /**
   * Set a new interval and reset the countdown.
   */
  public void restart(final int milisseconds) {
    setInterval(milisseconds);
    countdown = 0;
  }

  /**
   * Start the countdown.
   */
  public void start() {
    countdown = reloadCount;
  }

  /**
   * Stop a running thread, cleaning required resources.
   */
  public void stop() {
    try {
      handler.removeMessages(0);
    } catch (final Exception e) {
    }
    running = false;
  }

  /**
   * The main function for thread operation
   */
  @Override
  public void run() {
    while (running) {
      try {
        Thread.sleep(intervalMs);
        if (countdown > 0) {
          countdown--;
          if (countdown <= 0) {
            handler.obtainMessage(0, messageArg1, -1).sendToTarget();
            if (repeat) {
              countdown = reloadCount;
            }
          }
        }
      } catch (final Exception ignored) {
      }
    }
  }
}
