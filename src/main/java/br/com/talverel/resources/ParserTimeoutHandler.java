/*
 * On message 0 it clears the half-read frame and posts message 7 to the parser's handler, which
 * PacketHandler counts in retryCount.
 */
package br.com.talverel.resources;

import android.os.Handler;
import android.os.Message;

final class ParserTimeoutHandler extends Handler
{
      final FrameParser owner;

      ParserTimeoutHandler(FrameParser parser)
      {
    	  owner = parser;
      }

      @Override
	public final void handleMessage(Message msg)
      {
        switch (msg.what) 
        {
        default:
        	break;
        case 0:
          owner.reset();
    	  FrameParser.uiHandler.obtainMessage(7 ).sendToTarget();
        }
    }
}
