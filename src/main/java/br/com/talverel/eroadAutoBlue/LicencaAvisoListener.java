/*
 * Turns licence notices into MainActivity actions: readiness ends the verification list, day and
 * usage counts warn only inside a window, and other notices are posted as message codes.
 */
package br.com.talverel.eroadAutoBlue;

import br.com.talverel.dialog.DialogUtils;
import br.com.talverel.licenca.AvisoListener;
import br.com.talverel.licenca.AvisoMensagem;

final class LicencaAvisoListener implements AvisoListener {
   final MainActivity activity;
   
   LicencaAvisoListener(MainActivity activity) {
       this.activity = activity;
   }

   @Override
   public final void onPronto() {
       activity.finalizaListaVerificando();
   }

   @Override
   public final void onDiasRestantes(int i) {
       // Warns only for 0 to 29 days; for example, i = 5 builds part A + "5" + part B.
       if (i >= 0 && i < 30) {
           String mensagem = AvisoMensagem.opAvisoFaltamXisDias_Podridao_Parte_Ax.getText() + i + AvisoMensagem.opAvisoFaltamXisDias_Podridao_Parte_B.getText();
           DialogUtils.showDialogDefaultColor(MainActivity.activity, mensagem, null);
       }
   }

   @Override
   public final void mostraAviso(boolean soatv, String mensagem) {
       // 18 and 20 are the codes MainErrorHandler handles, with and without a failure sound.
       if (soatv) {
           MainActivity.postMessage(activity, 18, mensagem);
       } else {
           MainActivity.postMessage(activity, 20, mensagem);
       }
   }

   @Override
   public final void onUsoLimite(int i) {
       // Same pattern with a wider window, 0 to 39.
       if (i >= 0 && i < 40) {
           String mensagem = AvisoMensagem.opAvisoFaltamXisDias_Licenca_Parte_A.getText() + i + AvisoMensagem.opAvisoFaltamXisDias_Licenca_Parte_B.getText();
           DialogUtils.showDialogDefaultColor(MainActivity.activity, mensagem, null);
       }
   }
}
