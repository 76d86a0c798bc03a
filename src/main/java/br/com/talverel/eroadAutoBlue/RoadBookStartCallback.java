/*
 * Timer listener that, on each tick, creates the licence verifier once if it is absent and then
 * asks the Bluetooth link for its info.
 */
package br.com.talverel.eroadAutoBlue;

import br.com.talverel.bluetooth.BluetoothLink;
import br.com.talverel.licenca.VerificadorLicenca;
import br.com.talverel.registry.NavMode;
import br.com.talverel.timer2.TimerListener;
import br.com.talverel.util.AppUtils;

final class RoadBookStartCallback implements TimerListener {
   final MainActivity activity;
   
   RoadBookStartCallback(MainActivity activity) {
       this.activity = activity;
   }

   @Override
   public final void onTick() {
       // The null check keeps a single verifier across ticks; later ticks only repeat the link
       // request.
       if (MainActivity.dataLoader == null) {
           MainActivity.dataLoader = new VerificadorLicenca(MainActivity.activity, AppUtils.getVersionCode(MainActivity.activity), NavMode.CTE_FAKE_ROAD_BOOK, activity.btStatus);
       }
       
       BluetoothLink.requestLinkInfo();
   }
}
