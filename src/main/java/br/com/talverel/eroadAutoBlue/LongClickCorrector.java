package br.com.talverel.eroadAutoBlue;

import android.view.View;

import br.com.talverel.eroadAutoBlue.datalog.LogFileWriter;
import br.com.talverel.eroadAutoBlue.sound.SoundCue;
import br.com.talverel.sound.SoundManager;

/**
 * Clears the record whose index is stored in the view tag on a long click.
 */
final class LongClickCorrector implements View.OnLongClickListener {

  /** {@inheritDoc} */
  @Override
  public boolean onLongClick(final View v) {
    final int indexRemove = (Integer) v.getTag();
    MainActivity.showToast("Correção index = " + indexRemove);
    // executa a correção
    SoundManager.playSound(SoundCue.EXPLOSAO.getResId());
    LogFileWriter.clearRecord(indexRemove);
    MainActivity.refreshMarkViews();
    return true;
  }
}
