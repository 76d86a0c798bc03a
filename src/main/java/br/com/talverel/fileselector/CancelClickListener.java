/*
 * Dialog button listener that cancels the dialog it is attached to.
 */
package br.com.talverel.fileselector;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final FileDialog dialog;

    CancelClickListener(final FileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Uses the clicked DialogInterface parameter, which shadows the stored field of the same
        // name.
        dialog.cancel();
    }

}
