package br.com.talverel.eroadAutoBlue;

import android.content.DialogInterface;

/**
 * Closes the main activity when the dialog button is pressed.
 */
final class QuitClickListener implements DialogInterface.OnClickListener {

  /** {@inheritDoc} */
  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    MainActivity.activity.finish();
  }

}
