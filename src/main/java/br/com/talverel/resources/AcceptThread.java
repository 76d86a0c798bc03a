/*
 * Waits on an RFCOMM server socket for incoming connections and hands one accepted while the owner
 * is listening or opening to BluetoothConnection.onSocketConnected.
 */
package br.com.talverel.resources;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;

final class AcceptThread extends Thread
{
	final BluetoothConnection owner;
	private final BluetoothServerSocket serverSocket;

	public AcceptThread(BluetoothConnection connection)
	{
		owner = connection;
		BluetoothServerSocket listenSocket = null;
		try
		{
			listenSocket = connection.adapter.listenUsingRfcommWithServiceRecord("BluetoothChat", BluetoothConnection.sppUuid);
		}
		catch (IOException e)
		{
		}
			
		serverSocket = listenSocket;
	}

    /**
     * Closing the server socket makes a blocked accept throw IOException, which ends run.
     */
    public final void cancel()
    {
        try
        {
            if (serverSocket != null)
                serverSocket.close();
        }
        catch (IOException e)
        {
        }
    }

    @Override
	public final void run()
    {
    	setName("AcceptThread");
    	// listening could not start (Bluetooth off): there is nothing to accept
    	if (serverSocket == null)
    		return;
    	// onSocketConnected sets STATE_CONNECTED and cancels this thread, so one handed-over
    	// socket ends the loop.
    	while (owner.state != BluetoothConnection.STATE_CONNECTED)
    	{
    		BluetoothSocket socket;
    		try
    		{
    			socket = serverSocket.accept();
    			if (socket == null)
    				continue;
    		}
    		catch (IOException e)
    		{
    			return;
    		}

    		// State is checked under the owner's lock, so if an outgoing connection won first, the
    		// accepted socket is closed instead.
    		synchronized (owner)
    		{
    			switch (owner.state)
    			{
    			case BluetoothConnection.STATE_LISTEN:
    			case BluetoothConnection.STATE_OPENING:
    				socket.getRemoteDevice();
    				owner.onSocketConnected(socket);
    				break;
    			// Covers a socket accepted after closeAll, or after another path has already
    			// connected.
    			case BluetoothConnection.STATE_NONE:
    			case BluetoothConnection.STATE_CONNECTED:
    				try
    				{
    					socket.close();
    				}
    				catch (IOException e)
    				{
    				}
    				break;    			
        		}    			
    		}
   		}
    }
}
