package br.com.talverel.eroadAutoBlue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import br.com.talverel.bluetooth.BluetoothLink;
import br.com.talverel.dialog.ViewIds;
import br.com.talverel.eroadAutoBlue.bean.ProgramSettings;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.model.RoadBookFiles;
import br.com.talverel.storage.StoragePaths;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: the app started as a user starts it. Use it as a rule in a test class run with
 * {@code @GraphicsMode(NATIVE)} (page images are read by their pixels):
 * {@code @Rule public final StartedApp app = new StartedApp();}. It writes a road book
 * (RoadBookFiles) into the Totem folder, saves it as the last road book in the settings, starts
 * the launcher BaseActivity, then the MainActivity it starts, and waits until the app has laid
 * the rows out again at their measured size (2 s after the open). The licence check fires 5 s after the
 * start: act before it. After each test it stops the activity's two timers.
 */
public final class StartedApp extends ExternalResource {
  public BaseActivity base;
  public MainActivity main;
  public ActivityController<MainActivity> mainController;

  /** Writes a road book into the Totem folder (RoadBookFiles.write: access, segment states). */
  public File roadBook(String name, int pages, int access, int... states) throws IOException {
    new File(StoragePaths.INI_FILE_DIR).mkdirs();
    return RoadBookFiles.write(new File(StoragePaths.TOTEM_DIR, name), pages, access, states);
  }

  /** Starts the app with an unprotected road book of the given pages as the last one opened. */
  public MainActivity start(int pages) throws Exception {
    return start(roadBook("Teste.bin", pages, RoadBookFiles.OPEN, 0, 1, 2));
  }

  /**
   * Starts the app with the given road book as the last one opened; null: none (a stored path
   * that names no .bin file, as getFilePath reads it).
   */
  public MainActivity start(File lastRoadBook) throws Exception {
    return start(lastRoadBook, settings -> {});
  }

  /**
   * Starts the app with the given road book as the last one opened and the default settings as
   * edited (e.g. the device: {@code s -> { s.deviceAddress = TotemDevice.ADDRESS; s.evoLinkEnabled = true; }}).
   */
  public MainActivity start(File lastRoadBook, Consumer<ProgramSettings> edit) throws Exception {
    new File(RoadBookConfig.cfgPath).delete();
    RoadBookConfig.load();
    RoadBookConfig.getSettings().filePath = lastRoadBook == null ? "" : lastRoadBook.getPath();
    edit.accept(RoadBookConfig.getSettings());
    RoadBookConfig.save();
    return launch();
  }

  /** Starts the launcher BaseActivity, then the MainActivity it starts, with the settings as they are stored. */
  public MainActivity launch() throws Exception {
    base = Robolectric.buildActivity(BaseActivity.class).setup().get();
    mainController = Robolectric.buildActivity(MainActivity.class, shadowOf(base).getNextStartedActivity()).setup();
    main = mainController.get();
    // the road book's one-shot timer (MainActivity.afterOpenTimer) queues the new layout of the rows at
    // their measured size 2 s after the open: wait for it, then run the queue
    Handler relayout = ReflectionHelpers.getStaticField(MainActivity.class, "afterOpenHandler");
    for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && !relayout.hasMessages(0)
        && MainActivity.afterOpenTimer != null && ReflectionHelpers.<Boolean>getField(MainActivity.afterOpenTimer, "running"); ) {
      Thread.sleep(100);
    }
    idle();
    return main;
  }

  /** Runs what is queued for the UI thread. */
  public void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The intent of the latest activity the main screen started for this request code. */
  public Intent started(int requestCode) {
    Intent found = null;
    for (IntentForResult next; (next = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
      if (next.requestCode == requestCode) {
        found = next.intent;
      }
    }
    return found;
  }

  /** Runs the UI thread's queue every 0.1 s until the condition holds or the seconds are up. */
  public boolean waitFor(double seconds, BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + (long) (seconds * 1000);
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        return false;
      }
      Thread.sleep(100);
      idle();
    }
    return true;
  }

  /** Picks an item of the options menu. */
  public void menu(int itemId) {
    assertEquals(true, shadowOf(main).clickMenuItem(itemId));
    idle();
  }

  /** Swipes across the reference rows by dx, dy pixels (from the middle of the area). */
  public void swipe(float dx, float dy) {
    View area = main.findViewById(R.main.layoutReferencias);
    float x = area.getWidth() / 2f - dx / 2, y = area.getHeight() / 2f - dy / 2;
    area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    area.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    idle();
  }

  /** The text of the latest notice (a DialogUtils dialog). */
  public String notice() {
    return ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.mText_Aviso)).getText().toString();
  }

  /** Whether a notice that starts with this text is among the dialogs shown after the first {@code from}. */
  public boolean noticeShown(int from, String text) {
    return ShadowDialog.getShownDialogs().stream().skip(from).map(d -> (TextView) d.findViewById(ViewIds.mText_Aviso))
        .anyMatch(t -> t != null && t.getText().toString().startsWith(text));
  }

  /**
   * The page each visible reference row shows, top to bottom; -1 for a row with no page. Page i
   * of a RoadBookFiles road book is one colour, blue 40 * i.
   */
  public List<Integer> rows() {
    List<Integer> pages = new ArrayList<>();
    ViewGroup rows = main.findViewById(R.main.layoutReferencias);
    for (int k = 0; k < rows.getChildCount(); k++) {
      View row = rows.getChildAt(k);
      if (row.getVisibility() == View.VISIBLE) {
        ImageView image = row.findViewById(R.referencia.img_referencia);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int page = 0;
        while (page < 32 && (bitmap.getWidth() != 100 || page * 40 % 256 != (bitmap.getPixel(50, 12) & 0xFF))) {
          page++;
        }
        pages.add(page < 32 ? page : -1);
      }
    }
    return pages;
  }

  @Override
  protected void after() {
    if (main != null) {
      main.bluetoothLink.stop();
      main.bluetoothScanner.stop();
    }
    if (BluetoothLink.connection != null) {
      BluetoothLink.connection.disconnect(false);
      BluetoothLink.connection = null;
    }
  }
}
