/*
 * OK callback for an error dialog that leads to the file picker. For a layout-version error it
 * first shows an explanation dialog whose OK continues to the picker; for any other error code it
 * opens the picker at once.
 */
package br.com.talverel.eroadAutoBlue;

import br.com.talverel.dialog.DialogUtils;
import br.com.talverel.dialog.OkCallback;
import br.com.talverel.model.ErrorCode;

final class LayoutErrorCallback implements OkCallback {
   final MainActivity activity;
   private final ErrorCode errorType;
   
   LayoutErrorCallback(MainActivity activity, ErrorCode errorType) {
       this.activity = activity;
       this.errorType = errorType;
   }

   @Override
   public final void onConfirm() {
       // errorType must be non-null, because equals is called on it.
       if (errorType.equals(ErrorCode.CTE_ERROR_VERSAO_LAYOUT)) {
           DialogUtils.showDialogDefaultColor(MainActivity.activity, 
               "Esta versão não tem compatibilidade com arquivos de planilha criados antes de 24/Jun/2015.\nO aplicativo criou alguns arquivos de amostra com nome começando com PlanilhaAmostra.\nNo próximo evento em que você for participar o arquivo gerado pelo organizador já estará neste novo formato.\nEm algumas situações é necessário alterar o layout do arquivo para manter a evolução do sistema.\nBoa prova!!", 
               new LayoutErrorContinueCallback(this));
       } else {
           activity.openFilePicker();
       }
   }
}
