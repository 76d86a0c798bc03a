/*
 * On message 0 it marks the connection as not receiving and posts event 9; PacketHandler sets
 * receiving again on the next frame.
 */
package br.com.talverel.resources;

import android.os.Handler;
import android.os.Message;

final class TimeoutHandler extends Handler
{
      final BluetoothConnection owner;

      TimeoutHandler(BluetoothConnection connection)
      {
    	  owner = connection;
      }

      @Override
	public final void handleMessage(Message msg)
      {
    	  switch (msg.what)
    	  {
	    	  default:
	    		  break;
	    	  case 0:
	    	      owner.receiving = false;
	    	      owner.sendEvent(9 );
    	  }
  }
}
