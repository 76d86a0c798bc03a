/*
 * View click handler that rejects every click with a beep and a toast telling the user to press
 * and hold.
 */
package br.com.talverel.eroadAutoBlue;

import android.view.View;

import br.com.talverel.sound.SoundManager;

final class DiscardCommandClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
       SoundManager.playSound(MainActivity.beepMemeSound.getResId());
       MainActivity.showToast("Comando descartado. Aperte e Segure!!");
   }
}
