package br.com.talverel.editornum;

import android.view.View;

final class FiveClickListener implements View.OnClickListener {
  final NumericEditor keypad;

  FiveClickListener(NumericEditor keypad) {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(View v) {
    // Forwards digit five to the editor's shared key handler.
    keypad.handleKey(KeyCode.CTE_CINCO);
  }
}
