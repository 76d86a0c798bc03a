/*
 * Routes a click to the shared NumericEditor as KeyCode.CTE_BOTAO_MENOS and leaves all key logic
 * to handleKey.
 */
package br.com.talverel.editornum;

import android.view.View;

final class MinusClickListener implements View.OnClickListener {
  final NumericEditor keypad;

  MinusClickListener(NumericEditor keypad) {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(View v) {
    keypad.handleKey(KeyCode.CTE_BOTAO_MENOS);
  }
}
