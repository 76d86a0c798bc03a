package br.com.talverel.dialog;

/**
 * Kind of value an EditValueDialog takes, with the numeric editor's mask for it.
 */
public enum EditType {
  CTE_EDIT_INTEIRO("99999");

  final String mask;

  EditType(String mask) {
    this.mask = mask;
  }
}
