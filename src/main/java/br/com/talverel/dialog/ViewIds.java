/*
 * View ids that showDialogFull finds in its layout; they are set in the static block, so they are
 * not compile-time constants.
 */
package br.com.talverel.dialog;

public final class ViewIds {
  public static final int btnCancel;
  public static final int btnOk;
  public static final int mLayoutMain;
  public static final int mText_Aviso;

  static {
    btnCancel  = 0x7f1c0003;
    btnOk      = 0x7f1c0002;
    mLayoutMain = 0x7f1c0000;
    mText_Aviso = 0x7f1c0001;
  }
}
