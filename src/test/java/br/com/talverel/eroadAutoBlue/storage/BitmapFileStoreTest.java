/*
 * Exercises the per-page bitmap and flag file kept beside a road book. Setup points FileConstants
 * at a temporary folder and a companion file name, and each test calls open with a page count
 * before reading or writing slots. The first test checks that bitmaps, flags and types come back
 * after a second open. The second checks that an unusable folder leaves every slot empty without
 * throwing. The third runs the download thread over a five-page road book and checks the zone code
 * it stores for each page.
 */
package br.com.talverel.eroadAutoBlue.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.download.DownloadStatus;
import br.com.talverel.eroadAutoBlue.download.DownloadThread;
import br.com.talverel.eroadAutoBlue.download.KmEntry;
import br.com.talverel.eroadAutoBlue.download.KmTable;
import br.com.talverel.eroadAutoBlue.util.FileConstants;
import br.com.talverel.model.ProductType;
import br.com.talverel.model.RoadBookFiles;
import br.com.talverel.model.RoadBookReader;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapFileStoreTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Before
  public void setUp() {
    // the road book's companion .mra file, as opening a road book names it
    FileConstants.folder = tmp.getRoot().getPath() + "/";
    FileConstants.mraName = "rally.mra";
  }

  @Test
  public void keepsPaintBitmapAndFlagsAcrossReopen() {
    BitmapFileStore.open(3);
    Bitmap paint = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
    paint.setPixel(5, 5, Color.RED);
    BitmapFileStore.saveBitmap(1, paint);
    // writeFlag follows the setters and comes before the reopen that reads them back.
    BitmapFileStore.setFlag(1, (byte) 2, true);
    BitmapFileStore.setType(1, (byte) 5);
    BitmapFileStore.writeFlag(1);

    // Reopening with the same count reloads from the file. Slot 0 was never written, so it gives a
    // null bitmap and a clear flag.
    BitmapFileStore.open(3);
    Bitmap back = BitmapFileStore.loadBitmap(1);
    assertEquals(20, back.getWidth());
    assertEquals(Color.RED, back.getPixel(5, 5));
    assertTrue(BitmapFileStore.getFlag(1, (byte) 2));
    assertEquals(5, BitmapFileStore.getType(1));
    assertNull(BitmapFileStore.loadBitmap(0));
    assertFalse(BitmapFileStore.getFlag(0, (byte) 2));
  }

  @Test
  public void aFolderThatCannotHoldTheFileLeavesEverySlotEmpty() {
    BitmapFileStore.open(3);
    BitmapFileStore.setFlag(1, (byte) 2, true);
    // In a folder that does not exist, open finds no file, so even the flag set just before reads
    // as clear.
    FileConstants.folder = tmp.getRoot().getPath() + "/missing/";
    BitmapFileStore.open(3);
    assertFalse(BitmapFileStore.getFlag(1, (byte) 2));
    // Saving and clearing do not throw here, and the slot still has no bitmap afterwards.
    BitmapFileStore.saveBitmap(1, Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));
    BitmapFileStore.clearBitmap(1);
    assertNull(BitmapFileStore.loadBitmap(1));
  }

  @Test
  public void downloadMarksRunsOfPagesUnderTheThreshold() throws Exception {
    RoadBookReader.init(1, ProductType.CTE_ROADBOOK);
    RoadBookReader.load(RoadBookFiles.write(tmp.newFile("rally.bin"), 5, RoadBookFiles.OPEN, 0).getPath());
    // With zoneMax set to 50 below, the 30-length pages 1 and 2 form one run and page 4 forms
    // another.
    int[] km = {100, 130, 160, 260, 290}; // page lengths 100, 30, 30, 100, 30
    for (int i = 0; i < km.length; i++) RoadBookReader.getEntry(i).km = km[i];
    // KmTable is sized to the loaded page count and rebuilt after the km values are patched, so it
    // sees the new lengths.
    KmTable.entries = new KmEntry[RoadBookReader.getPageCount()];
    KmTable.rebuild();
    RoadBookConfig.load();
    RoadBookConfig.getSettings().zoneMax = 50;
    BitmapFileStore.open(5);

    List<DownloadStatus> statuses = new ArrayList<>();
    // run is called directly on the test thread, so every status is collected before the checks.
    // The last status must be OK.
    new DownloadThread(statuses::add).run();

    assertEquals(DownloadStatus.OK, statuses.get(statuses.size() - 1));
    // The store is reopened so the codes are read back from the file the thread wrote.
    BitmapFileStore.open(5);
    int[] codes = new int[5];
    // Page 0 precedes a run and gets 1, page 1 is inside one and gets 2, and page 2 ends it with
    // 3. Page 3 precedes the one-page run at page 4, so it gets 1 and page 4 gets 3.
    for (int i = 0; i < 5; i++) codes[i] = BitmapFileStore.getField(i, (byte) 9);
    // 1 before a marked run, 2 inside it, 3 at its last page, 0 outside
    assertEquals("[1, 2, 3, 1, 3]", java.util.Arrays.toString(codes));
  }
}
