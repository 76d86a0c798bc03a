/*
 * Routes a click to the shared NumericEditor as KeyCode.CTE_ESCx and leaves all key logic to
 * handleKey.
 */
package br.com.talverel.editornum;

import android.view.View;

final class EscClickListener implements View.OnClickListener {
  final NumericEditor keypad;

  EscClickListener(NumericEditor keypad) {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(View v) {
    keypad.handleKey(KeyCode.CTE_ESCx);
  }
}
