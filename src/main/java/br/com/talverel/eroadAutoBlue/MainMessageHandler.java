/*
 * Handles code 0 by showing a dialog when the road book info is flagged dirty and access control
 * is not ready, then stopping afterOpenTimer and reconfiguring the buttons; other codes are
 * ignored.
 */
package br.com.talverel.eroadAutoBlue;

import android.os.Handler;
import android.os.Message;

import br.com.talverel.dialog.ColorRes;
import br.com.talverel.dialog.DialogUtils;
import br.com.talverel.model.RoadBookReader;
import br.com.talverel.packUtilsTotem.StringUtils;

final class MainMessageHandler extends Handler {
   @Override
   public final void handleMessage(Message msg) {
       switch (msg.what) {
       case 0:
           // Both conditions are needed, so once access control is ready the dialog is skipped
           // even for flagged data.
           if (RoadBookReader.getInfo().dirty && !MainActivity.accessControl.isReady()) {
               String mensagem = StringUtils.hexToBytes("45737465206172717569766F2074656D207265666572656E636961732070726F7465676964617320706F722053454E48412E0A0A496E666F726D652D736520636F6D206F206F7267616E697A61646F72207175616E646F20612073656E6861207365726120646976756C6761646121");
               // The dialog colour is resolved from ColorRes.cinza_claro through
               // MainActivity.activity's resources, so that static must be set.
               int color = MainActivity.activity.getResources().getColor(ColorRes.cinza_claro);
               DialogUtils.showDialog(MainActivity.activity, mensagem, color, null);
           }

           // afterOpenTimer may be null. Its one message handled, its thread is stopped, then the
           // buttons are reconfigured.
           if (MainActivity.afterOpenTimer != null) {
               MainActivity.afterOpenTimer.stop();
               MainActivity.configureButtons();
           }
           break;
       default:
           break;
       }
   }
}
