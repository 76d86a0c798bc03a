/*
 * On message 0, while the connection is active but idle or only listening, it counts a timeout,
 * posts event 13 and rebuilds the whole link through restartConnection.
 */
package br.com.talverel.resources;

import android.os.Handler;
import android.os.Message;

final class RetryHandler extends Handler
{
      final BluetoothConnection owner;

      RetryHandler(BluetoothConnection connection)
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
		          if ((BluetoothConnection.active) && ((owner.state == BluetoothConnection.STATE_NONE) || (owner.state == BluetoothConnection.STATE_LISTEN)))
		          {
		        	  owner.timeoutCount += 1;
		        	  owner.sendEvent(13 );
		              owner.restartConnection();
		          }
    	  }
      }
}
