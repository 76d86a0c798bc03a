package br.com.talverel.editornum;

import android.view.View;

final class BackspaceClickListener implements View.OnClickListener {
  final NumericEditor keypad;

  BackspaceClickListener(NumericEditor keypad) {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(View v) {
    // Forwards the backspace key to the editor's shared key handler.
    keypad.handleKey(KeyCode.CTE_BACKSPACE);
  }
}
