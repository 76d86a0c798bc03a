package br.com.talverel.editornum;

import android.view.View;

final class BorderClickListener implements View.OnClickListener {
  final NumericEditor keypad;

  BorderClickListener(NumericEditor keypad) {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(View v) {
    // A tap on the display swaps the keyboard between the layout's A and B types.
    keypad.firstKeyFunc = !keypad.firstKeyFunc;
    keypad.computeLayout();
  }
}
