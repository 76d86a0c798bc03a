/*
 * Hook that OkClickListener fires after dismissing; OkCallbackAdapter implements it to reach an
 * OkCallback.
 */
package br.com.talverel.dialog;

public interface DismissCallback {
  void onDismiss();
}
