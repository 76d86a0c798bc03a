/*
 * Turns download status updates into queued sounds: OK queues one alarm and may show a success
 * dialog, while NOK and any unlisted status queue the other.
 */
package br.com.talverel.eroadAutoBlue;

import br.com.talverel.eroadAutoBlue.sound.SoundCue;
import br.com.talverel.eroadAutoBlue.download.DownloadListener;
import br.com.talverel.eroadAutoBlue.download.DownloadStatus;
import br.com.talverel.sound.SoundManager;

/** Listener de status de download. */
final class StatusListener implements DownloadListener {
   final MainActivity activity;
   /**
    * When false, OK still plays its sound but shows no dialog.
    */
   private final boolean showSuccess;
   
   StatusListener(MainActivity activity, boolean showSuccess) {
       this.activity = activity;
       this.showSuccess = showSuccess;
   }

   @Override
   public final void onStatus(DownloadStatus status) {
       switch (status) {
           case OK:
               SoundManager.queueSound(SoundCue.ALARMEPIUPIU.getResId());
               if (showSuccess) {
                   activity.showMessageDialog("Marcação Automatica", "Processo finalizado Ok!", 
                                      activity.getResources().getColor(R.color.amarelo_1));
               }
               break;
               
           case NOK:
               SoundManager.queueSound(SoundCue.ALARMEWELWEL.getResId());
               break;
               
           // START_THREAD and LOOP_DOWNLOAD make no sound and show no dialog.
           case START_THREAD:
               break;
               
           case LOOP_DOWNLOAD:
               break;
               
           // Any other status is treated like NOK.
           default:
               SoundManager.queueSound(SoundCue.ALARMEWELWEL.getResId());
               break;
       }
   }
}
