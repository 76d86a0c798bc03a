/*
 * Click handler that closes the dialog it was built with; the clicked view is ignored.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog on click.
 */
final class DismissDialogListener implements View.OnClickListener {

    private final Dialog dialog;

    DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
