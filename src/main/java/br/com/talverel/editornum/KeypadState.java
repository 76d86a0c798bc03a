package br.com.talverel.editornum;

/**
 * Mutable state tied to one editor; count starts at 0 and valid starts false.
 */
final class KeypadState {
  final NumericEditor keypad;
  public int count;
  public boolean valid;

  KeypadState(NumericEditor keypad) {
    this.keypad = keypad;
  }
}
