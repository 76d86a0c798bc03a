package br.com.talverel.editornum;

/**
 * Mutable state tied to one editor; count starts at 0 and enabled starts false.
 */
final class KeypadState {
  final NumericEditor keypad;
  public int count;
  public boolean enabled;

  KeypadState(NumericEditor keypad) {
    this.keypad = keypad;
  }
}
