/*
 * On a long press, writes the text that formatValue builds from mKeyDecimal and mCount_Inicial
 * into the editor's text field, sets dataKeySubstituiDado, and notifies the user.
 */
package br.com.talverel.editornum;

import android.view.View;
import br.com.talverel.dialog.DialogUtils;
import br.com.talverel.sound.EventType;
import br.com.talverel.sound.SoundManager;

final class SuggestionLongClickListener implements View.OnLongClickListener {
  final NumericEditor keypad;

  SuggestionLongClickListener(NumericEditor keypad) {
    this.keypad = keypad;
  }

  @Override
  public final boolean onLongClick(View v) {
    String suggestion = keypad.formatValue(keypad.mKeyDecimal, keypad.mCount_Inicial);

    keypad.mText_EditNum.setText(suggestion);
    keypad.dataKeySubstituiDado = true;

    // Gives feedback twice: a long toast showing the value, then the ALARME_B_3F sound.
    DialogUtils.showToast(keypad.mContext, "Recuperou valor sugerido = " + suggestion);
    SoundManager.playSound(EventType.ALARME_B_3F.getResId());

    // Returning true consumes the long press, so Android does not also deliver a click to the
    // view.
    return (true);
  }
}
