package br.com.talverel.fileselector;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.talverel.eroadAutoBlue.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks a file. Lists the subfolders of a folder, then its files that end with one of FORMAT_FILTER.
 * A folder is entered; in open mode (SELECTION_MODE 1) a file is returned as RESULT_PATH with
 * RESULT_OK. Create mode (0) shows a name field whose button returns the typed name in the folder.
 * Back gives RESULT_CANCELED.
 */
public class FileDialog extends ListActivity {
  static final int MODE_CREATE = 0;

  EditText fileNameText;
  String currentPath;
  private TextView pathText;
  private String[] formatFilter;
  private final List<File> files = new ArrayList<File>();

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.file_dialog_main);
    setRequestedOrientation(getIntent().getIntExtra("START_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
    formatFilter = getIntent().getStringArrayExtra("FORMAT_FILTER");

    pathText = (TextView) findViewById(R.id.idFileDialog_path);
    fileNameText = (EditText) findViewById(R.id.idFileDialog_fileName);
    findViewById(R.id.idFileDialog_btnUp).setOnClickListener(new DirectoryClickListener(this));
    findViewById(R.id.idFileDialog_btnCreate).setOnClickListener(new OkClickListener(this));
    if (getIntent().getIntExtra("SELECTION_MODE", MODE_CREATE) != MODE_CREATE)
      findViewById(R.id.idFileDialog_layoutCreate).setVisibility(View.GONE);

    final String startPath = getIntent().getStringExtra("START_PATH");
    currentPath = startPath == null ? "/" : startPath;
    reload();
  }

  /**
   * Lists currentPath again. A folder that can't be listed shows empty, with an alert offering to
   * try again.
   */
  void reload() {
    final File[] list = new File(currentPath).listFiles();
    files.clear();
    final List<String> names = new ArrayList<String>();
    if (list == null) {
      new AlertDialog.Builder(this).setMessage(getString(R.string.fileselector_cant_read, currentPath))
          .setPositiveButton(R.string.fileselector_reload, new ReloadClickListener(this))
          .setNegativeButton(android.R.string.cancel, new CancelClickListener(this)).show();
    } else {
      Arrays.sort(list);
      for (final File file : list)
        if (file.isDirectory()) {
          files.add(file);
          names.add(file.getName() + "/");
        }
      for (final File file : list)
        if (!file.isDirectory() && accepts(file.getName())) {
          files.add(file);
          names.add(file.getName());
        }
    }
    pathText.setText(currentPath);
    setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
  }

  private boolean accepts(final String name) {
    if (formatFilter == null)
      return true;
    for (final String format : formatFilter)
      if (name.toLowerCase().endsWith(format.toLowerCase()))
        return true;
    return false;
  }

  private void enter(final File folder) {
    if (folder.canRead()) {
      currentPath = folder.getPath();
      reload();
    } else {
      new AlertDialog.Builder(this).setMessage(getString(R.string.fileselector_cant_read, folder.getPath()))
          .setPositiveButton(android.R.string.ok, new NoOpClickListener(this)).show();
    }
  }

  /** The up button: shows the folder above the current one. */
  static void handleDirectoryClick(final FileDialog dialog, final View view) {
    final File parent = new File(dialog.currentPath).getParentFile();
    if (parent != null)
      dialog.enter(parent);
  }

  @Override
  protected void onListItemClick(final ListView l, final View v, final int position, final long id) {
    final File file = files.get(position);
    if (file.isDirectory()) {
      enter(file);
    } else {
      getIntent().putExtra("RESULT_PATH", file.getPath());
      setResult(RESULT_OK, getIntent());
      finish();
    }
  }
}
