/*
 * Robolectric test for the segment list. A road book is written to a temporary file and loaded
 * through RoadBookReader, and the list activity then reads that loaded state. It shows a title row
 * followed by one numbered row per segment; the three states passed to write give three rows after
 * the title.
 */
package br.com.talverel.eroadAutoBlue;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.TextView;
import br.com.talverel.model.ErrorCode;
import br.com.talverel.model.ProductType;
import br.com.talverel.model.RoadBookFiles;
import br.com.talverel.model.RoadBookReader;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListaTrechoActivityTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void listsTheTitleAndOneNumberedRowPerSegment() throws Exception {
    File file = RoadBookFiles.write(tmp.newFile("a.bin"), 2, RoadBookFiles.OPEN, 0, 1, 2);
    // The reader must be initialised and loaded before the activity is built, because the activity
    // reads what was loaded.
    RoadBookReader.init(1, ProductType.CTE_ROADBOOK);
    assertEquals(ErrorCode.CTE_ERROR_NONE_OK, RoadBookReader.load(file.getPath()));

    ListaTrechoActivity list = Robolectric.buildActivity(ListaTrechoActivity.class).setup().get();
    ListAdapter rows = list.getListView().getAdapter();
    assertEquals(4, rows.getCount());
    assertEquals("::: " + RoadBookReader.getTitle(), rows.getItem(0));
    // number, x/y offsets in km, speed (state 0) or time (state 1, 2), then the start time
    assertEquals("001   0.000   1.000       50 00:00:00.00", rows.getItem(1));
    // Row 3 leaves 23 blank columns where the offsets would be, then its time 00:01:30 and start
    // time 00:03:00.00.
    assertEquals("003" + " ".repeat(23) + "00:01:30 00:03:00.00", rows.getItem(3));
    // The view built for a row shows the same string that getItem returns.
    assertEquals(rows.getItem(2), ((TextView) rows.getView(2, null, list.getListView())).getText().toString());
  }
}
