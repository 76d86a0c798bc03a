/*
 * Popup dismiss handler that records a dismissal no keypad button has claimed.
 */
package br.com.talverel.editornum;

import android.widget.PopupWindow;
import br.com.talverel.sound.SoundEvent;
import br.com.talverel.sound.SoundManager;

final class DismissCancelListener implements PopupWindow.OnDismissListener {
  final NumericEditor keypad;

  DismissCancelListener(NumericEditor keypad) {
    this.keypad = keypad;
  }

  @Override
  public final void onDismiss() {
    // Acts only when a listener is attached and the reason is still the unset value, so a reason a
    // button stored before the dismiss is kept.
    if (keypad.mListener == null
        || keypad.mResultadoDialog != DismissReason.CTE_MOTIVO_DISMISS_BOTAO_INDEFINIDO) {
      return;
    }

    SoundManager.playEvent(SoundEvent.opTecCancelar);
    // Records the popup's dismissal as CTE_MOTIVO_DISMISS_BACK_DO_DROID.
    keypad.mResultadoDialog = DismissReason.CTE_MOTIVO_DISMISS_BACK_DO_DROID;
  }
}
