/*
 * Confirmation hook given to DialogUtils; onConfirm runs after the Ok button closes the dialog.
 */
package br.com.talverel.dialog;

public interface OkCallback {
  void onConfirm();
}
