package br.com.talverel.editornum;

import android.view.View;

final class DotClickListener implements View.OnClickListener {
  final NumericEditor keypad;

  DotClickListener(NumericEditor keypad) {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(View v) {
    // Forwards the decimal point key to the editor's shared key handler.
    keypad.handleKey(KeyCode.CTE_PONTO_DECIMAL);
  }
}
