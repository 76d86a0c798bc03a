/*
 * Checks RoadBookReader end to end through its static state: init sets the reader up, load parses
 * a file written by RoadBookFiles, and the getters then answer from that loaded book. The first
 * test reads back pages, bitmaps, rects, segments and header fields. The second changes one byte
 * of an otherwise valid file and expects a different error for each spot.
 */
package br.com.talverel.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoadBookReaderTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void loadsPagesSegmentsBitmapsAndHeader() throws Exception {
    // The header word packs 1234 into its upper 16 bits, sets bit 0x8000 and puts 2 in the low
    // bits. getInfo below gives these back as offset 1234, dirty true and count 2.
    File file = RoadBookFiles.write(tmp.newFile("a.bin"), 3, (1234 << 16) | 0x8000 | 2, 0, 1, 2);
    RoadBookReader.init(1, ProductType.CTE_ROADBOOK);
    assertEquals(ErrorCode.CTE_ERROR_NONE_OK, RoadBookReader.load(file.getPath()));

    assertEquals("RoadBook de teste", RoadBookReader.getTitle().trim());
    assertEquals(3, RoadBookReader.getPageCount());
    assertEquals(300, RoadBookReader.getEntry(2).km);
    assertFalse(RoadBookReader.getEntry(3).active);
    Bitmap page = RoadBookReader.getBitmap(1);
    assertEquals(100, page.getWidth());
    assertEquals(25, page.getHeight());
    assertEquals(new Rect(70, 2, 80, 12), RoadBookReader.getRects().getPointerRect());
    assertEquals(new Rect(20, 0, 60, 25), RoadBookReader.getRects().getInnerRect());

    assertEquals(3, RoadBookReader.getSegmentCount());
    assertEquals(500, RoadBookReader.getSegment(0).speed);
    // a transit section's speed is worked out from its length and time: 1000 m in 90 s
    assertEquals(400, RoadBookReader.getSegment(1).speed);
    assertEquals(2, RoadBookReader.getSegment(2).state);

    FileHeader info = RoadBookReader.getInfo();
    assertTrue(info.dirty);
    assertEquals(1234, info.offset);
    assertEquals(2, info.count);
    assertEquals(0x5957, info.length);
    assertEquals(15, info.digest[15]);
  }

  @Test
  public void rejectsBadTagOldVersionAndBrokenDigests() throws Exception {
    RoadBookReader.init(1, ProductType.CTE_ROADBOOK);
    // By the expected errors, byte 0 lies in the tag, byte 48 holds the layout version, byte 8 is
    // covered by the header digest and byte 300 only by the overall one.
    assertEquals(ErrorCode.CTE_ERROR_TAGx, loadSpoiled(0, 'X'));
    assertEquals(ErrorCode.CTE_ERROR_VERSAO_LAYOUT, loadSpoiled(48, 9));
    assertEquals(ErrorCode.CTE_ERROR_MD5_HEADER, loadSpoiled(8, 'x'));
    assertEquals(ErrorCode.CTE_ERROR_MD5_GERAL, loadSpoiled(300, 1));
  }

  /**
   * A new temporary file for each call keeps each spoiled byte out of the other cases.
   */
  private ErrorCode loadSpoiled(long offset, int value) throws Exception {
    File file = RoadBookFiles.write(tmp.newFile(), 2, RoadBookFiles.OPEN, 0);
    RoadBookFiles.poke(file, offset, value);
    return RoadBookReader.load(file.getPath());
  }
}
