/*
 * Handles parser messages for a BluetoothConnection. Message 100 marks a received frame and
 * message 7 counts a parser timeout; each updates counters and forwards an event to the UI
 * handler.
 */
package br.com.talverel.resources;

import android.os.Handler;
import android.os.Message;

final class PacketHandler extends Handler
{
	final BluetoothConnection owner;

	PacketHandler(BluetoothConnection connection)
	{
		owner = connection;
	}

	@Override
	public final void handleMessage(Message msg)
	{
	      switch (msg.what)
	      {
	      case 100:
	    	  Object buffer = msg.obj;
	    	  owner.packetCount += 1;
	    	  owner.timeoutCount = 0;
	    	  if (!owner.receiving)
	    		  owner.sendEvent(3 );
	    	  owner.receiving = true;
	    	 
	    	  try 
	    	  { 
	    		  owner.packetTimer.start();
	    	  }
	    	  catch (Exception e) 
	    	  { 
	    	  }
	    	
	    	  // The UI gets only the frame length in arg1 with a one-byte zero array, not the
	    	  // frame data.
	    	  byte[] buf4 = new byte[] { 0 };
	    	  owner.uiHandler.obtainMessage(6, msg.arg1, -1, buf4).sendToTarget();

	    	  break;
	      case 7:
	    	  owner.retryCount += 1;
	    	  owner.sendEvent(7 );
	      }
    }
}
