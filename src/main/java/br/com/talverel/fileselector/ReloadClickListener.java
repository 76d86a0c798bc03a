/*
 * Dialog button listener that calls reload on the stored FileDialog; this.dialog is needed because
 * the parameter shadows the field.
 */
package br.com.talverel.fileselector;

import android.content.DialogInterface;

final class ReloadClickListener implements DialogInterface.OnClickListener {
    final FileDialog dialog;

    ReloadClickListener(final FileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.dialog.reload();
    }

}
