package br.com.talverel.editornum;

import android.view.View;

final class NineClickListener implements View.OnClickListener {
  final NumericEditor keypad;

  NineClickListener(NumericEditor keypad) {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(View v) {
    // Forwards digit nine to the editor's shared key handler.
    keypad.handleKey(KeyCode.CTE_NOVE);
  }
}
