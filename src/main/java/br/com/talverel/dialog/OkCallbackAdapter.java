/*
 * Adapts an OkCallback to DismissCallback so that OkClickListener can report Ok presses.
 */
package br.com.talverel.dialog;

final class OkCallbackAdapter implements DismissCallback {
  private final OkCallback callback;

  OkCallbackAdapter(OkCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onDismiss() {
    // With a null callback, as showAlert passes, onDismiss does nothing.
    if (callback != null) {
      callback.onConfirm();
    }
  }
}
