package br.com.talverel.editornum;

import android.view.View;

final class SevenClickListener implements View.OnClickListener {
  final NumericEditor keypad;

  SevenClickListener(NumericEditor keypad) {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(View v) {
    // Forwards digit seven to the editor's shared key handler.
    keypad.handleKey(KeyCode.CTE_SETE);
  }
}
