/*
 * Makes one outgoing RFCOMM connection to a device on its own thread. On success it passes the
 * socket to BluetoothConnection.onSocketConnected; on failure it returns the owner to listening
 * and counts the failure.
 */
package br.com.talverel.resources;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;

final class ConnectThread extends Thread
{
	final BluetoothConnection owner;
	private final BluetoothDevice device;
	private final BluetoothSocket socket;
	
	public ConnectThread(BluetoothConnection connection, BluetoothDevice bluetoothDevice)
	{
		owner = connection;
		device = bluetoothDevice;
		BluetoothSocket newSocket = null;
		try
		{
			newSocket = BluetoothConnection.createSocket(bluetoothDevice);
		}
		catch (IOException e)
		{
		}
		socket = newSocket;
	}

    /**
     * Closing the socket makes a blocked connect fail, which run treats like any other failed
     * attempt.
     */
    public final void cancel()
    {
        try
        {
            if (socket != null)
                socket.close();
        }
        catch (IOException e)
        {
        }
    }

    @Override
	public final void run()
    {
    	setName("ConnectThread");
	    // Discovery is stopped first because a running device scan slows the connect.
	    owner.adapter.cancelDiscovery();
	    try
	    {
	         // with no socket for the device the attempt fails as a refused one does
	         if (socket == null)
	             throw new IOException("no socket for " + device.getAddress());
	         socket.connect();
	    }
	    catch (IOException e)
	    {
	        owner.state = BluetoothConnection.STATE_LISTEN;
	        owner.sendEvent(11 );
	        owner.failCount += 1;
	        owner.sendEvent(4 );
	    	try
	        {
	            if (socket != null)
	                socket.close();
	            return;
	        }
	        catch (IOException e2)
	        {
	            return;
	        }    
	    }
	    
	    // The owner forgets this thread before the hand-over; otherwise onSocketConnected would
	    // cancel it and close the socket just connected.
	    synchronized (owner)
	    {
	    	owner.connectThread = null;
	    }
	    
    	owner.onSocketConnected(socket);
    	return;
    }
}
