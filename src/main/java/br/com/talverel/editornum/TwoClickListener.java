/*
 * Routes a click to the shared NumericEditor as KeyCode.CTE_DOIS and leaves all key logic to
 * handleKey.
 */
package br.com.talverel.editornum;

import android.view.View;

final class TwoClickListener implements View.OnClickListener {
  final NumericEditor keypad;

  TwoClickListener(NumericEditor keypad) {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(View v) {
    keypad.handleKey(KeyCode.CTE_DOIS);
  }
}
