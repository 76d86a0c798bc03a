/*
 * Opens FileDialog as an activity over a temporary folder with a .bin filter and checks its list,
 * navigation and result. Folders come first with a trailing slash, then the matching files by
 * name, and the .txt file is left out. Clicking a folder lists its contents, and clicking a file
 * finishes with RESULT_OK and the full path in RESULT_PATH. Back finishes with RESULT_CANCELED and
 * no result intent.
 */
package br.com.talverel.fileselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileDialogTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private FileDialog open(File folder) {
    // The extras are set before the activity is built, because setup runs onCreate with this
    // intent.
    Intent i = new Intent().putExtra("START_PATH", folder.getPath()).putExtra("SELECTION_MODE", 1)
        .putExtra("CAN_SELECT_DIR", false).putExtra("START_ORIENTATION", 0)
        .putExtra("FORMAT_FILTER", new String[] {".bin"});
    return Robolectric.buildActivity(FileDialog.class, i).setup().get();
  }

  @Test
  public void listsFoldersAndBinFilesEntersFolderAndReturnsPickedFileOrNothingOnBack() throws Exception {
    // The files are created out of order, so the list proves it sorts a.bin before b.bin.
    tmp.newFile("b.bin");
    tmp.newFile("a.bin");
    tmp.newFile("notas.txt");
    File picked = new File(tmp.newFolder("prova"), "etapa1.bin");
    picked.createNewFile();

    FileDialog dialog = open(tmp.getRoot());
    ListAdapter items = dialog.getListAdapter();
    assertEquals(3, items.getCount());
    assertEquals("prova/", items.getItem(0));
    assertEquals("a.bin", items.getItem(1));
    assertEquals("b.bin", items.getItem(2));

    // A click at position 0 with a null view picks the first row. The first click opens the
    // folder, and the second picks the only file inside it.
    dialog.getListView().performItemClick(null, 0, 0);
    assertEquals("etapa1.bin", dialog.getListAdapter().getItem(0));
    dialog.getListView().performItemClick(null, 0, 0);
    assertTrue(dialog.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    assertEquals(picked.getPath(), shadowOf(dialog).getResultIntent().getStringExtra("RESULT_PATH"));

    FileDialog cancelled = open(tmp.getRoot());
    cancelled.onBackPressed();
    assertTrue(cancelled.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    assertNull(shadowOf(cancelled).getResultIntent());
  }
}
