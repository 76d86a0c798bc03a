package br.com.talverel.editornum;

/**
 * Mutable state tied to one editor; count starts at 0 and enabled starts false.
 */
final class KeypadState {
  final NumericEditor keypad;
  public int count;
  public boolean enabled;

  private KeypadState(NumericEditor keypad) {
    this.keypad = keypad;
  }

  // Package-visible entry point used by the editor; the byte argument is ignored.
  KeypadState(NumericEditor keypad, byte ignored) {
    this(keypad);
  }
}
