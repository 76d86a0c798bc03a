package br.com.talverel.editornum;

import android.view.View;

final class SixClickListener implements View.OnClickListener {
  final NumericEditor keypad;

  SixClickListener(NumericEditor keypad) {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(View v) {
    // Forwards digit six to the editor's shared key handler.
    keypad.handleKey(KeyCode.CTE_SEIS);
  }
}
