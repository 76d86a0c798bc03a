package br.com.talverel.editornum;

import android.view.View;

final class FourClickListener implements View.OnClickListener {
  final NumericEditor keypad;

  FourClickListener(NumericEditor keypad) {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(View v) {
    // Forwards digit four to the editor's shared key handler.
    keypad.handleKey(KeyCode.CTE_QUATRO);
  }
}
