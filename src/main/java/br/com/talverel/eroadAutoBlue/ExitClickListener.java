package br.com.talverel.eroadAutoBlue;

import android.content.DialogInterface;

/**
 * Closes the base activity when the error dialog is confirmed.
 * 
 * @see BaseActivity
 */
final class ExitClickListener implements DialogInterface.OnClickListener {

  /** The activity to close. */
  final BaseActivity activity;

  ExitClickListener(final BaseActivity activity) {
    this.activity = activity;
  }

  /** {@inheritDoc} */
  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    activity.finish();
  }

}
