/*
 * View click listener that forwards a directory row click, with the clicked view, to
 * FileDialog.handleDirectoryClick.
 */
package br.com.talverel.fileselector;

import android.view.View;

final class DirectoryClickListener implements View.OnClickListener {
    final FileDialog dialog;

    DirectoryClickListener(final FileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        FileDialog.handleDirectoryClick(dialog, view);
    }

}
