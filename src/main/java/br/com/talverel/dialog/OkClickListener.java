/*
 * Ok-button handler built by showDialogFull that closes the dialog and then notifies its
 * DismissCallback.
 */
package br.com.talverel.dialog;

import android.app.Dialog;
import android.view.View;

final class OkClickListener implements View.OnClickListener {
  private final Dialog dialog;
  private final DismissCallback callback;

  OkClickListener(Dialog dialog, DismissCallback callback) {
    this.dialog = dialog;
    this.callback = callback;
  }

  @Override
  public final void onClick(View v) {
    // Because the dialog is dismissed first, the callback runs with it already closed; a null
    // callback is skipped.
    dialog.dismiss();
    if (callback != null) {
      callback.onDismiss();
    }
  }
}
