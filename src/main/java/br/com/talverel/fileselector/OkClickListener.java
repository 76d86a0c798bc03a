/*
 * Confirms the file choice: with a non-empty name field it returns the path as RESULT_PATH and
 * closes the activity.
 */
package br.com.talverel.fileselector;

import android.app.Activity;
import android.view.View;

final class OkClickListener implements View.OnClickListener {
    final FileDialog dialog;

    OkClickListener(final FileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        // An empty name leaves the dialog open with no result set.
        if (dialog.fileNameText.getText().length() > 0) {
            // E.g. currentPath /sdcard and name a.txt give /sdcard/a.txt.
            dialog.getIntent().putExtra("RESULT_PATH", dialog.currentPath + "/" + dialog.fileNameText.getText());
            dialog.setResult(Activity.RESULT_OK, dialog.getIntent());
            dialog.finish();
        }
    }

}
