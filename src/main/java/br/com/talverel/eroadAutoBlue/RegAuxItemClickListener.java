/*
 * List item handler that toasts the clicked position and its LogEntry km.
 */
package br.com.talverel.eroadAutoBlue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import br.com.talverel.eroadAutoBlue.datalog.LogEntry;

final class RegAuxItemClickListener implements AdapterView.OnItemClickListener {
   final MainActivity activity;
   
   RegAuxItemClickListener(MainActivity activity) {
       this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
       // The item is read from MainActivity.kmLogList rather than from parent, so that list must
       // be the one this listener is set on and must hold LogEntry items.
       LogEntry clicked = (LogEntry) MainActivity.kmLogList.getItemAtPosition(position);
       Toast.makeText(activity.getBaseContext(), " pos=" + position + " RegAux=" + clicked.km, Toast.LENGTH_LONG).show();
   }
}
