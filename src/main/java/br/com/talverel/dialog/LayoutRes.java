/*
 * Layout resource ids; showDialogFull inflates dialog_fundo_color, which is set in the static
 * block and so is not inlined.
 */
package br.com.talverel.dialog;

public final class LayoutRes {
  public static final int dialog_fundo_color;
  public static final int dialog_nao_mostrar_mais = 0x7f030017;
  public static final int dialog_toast_totem = 0x7f030018;

  static {
    dialog_fundo_color = 0x7f030015;
  }
}
