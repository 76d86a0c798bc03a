package br.com.talverel.eroadAutoBlue;

import android.content.DialogInterface;

/**
 * Cancels the dialog when the button is pressed.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

  /** {@inheritDoc} */
  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    dialog.cancel();
  }

}
