/*
 * Click handler that DialogUtils can attach to a dialog's cancel button; onClick closes the Dialog
 * passed to the constructor.
 */
package br.com.talverel.dialog;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
  private final DismissCallback callback;
  private final Dialog dialog;

  CancelClickListener(DismissCallback callback, Dialog dialog) {
    this.callback = callback;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
  }
}
