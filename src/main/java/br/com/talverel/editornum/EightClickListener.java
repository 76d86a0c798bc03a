package br.com.talverel.editornum;

import android.view.View;

final class EightClickListener implements View.OnClickListener {
  final NumericEditor keypad;

  EightClickListener(NumericEditor keypad) {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(View v) {
    // Forwards digit eight to the editor's shared key handler.
    keypad.handleKey(KeyCode.CTE_OITO);
  }
}
