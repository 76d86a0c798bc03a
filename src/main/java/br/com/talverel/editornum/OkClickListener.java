package br.com.talverel.editornum;

import android.view.View;

final class OkClickListener implements View.OnClickListener {
  final NumericEditor keypad;

  OkClickListener(NumericEditor keypad) {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(View v) {
    // Forwards the ENTER key to the editor's shared key handler.
    keypad.handleKey(KeyCode.CTE_ENTER);
  }
}
