/*
 * Click handler that dismisses the dialog it was constructed with, whichever view raised the
 * click.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
