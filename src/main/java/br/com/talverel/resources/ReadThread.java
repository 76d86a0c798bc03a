/*
 * Owns a connected socket. run reads from it in a loop, passing each chunk to the shared
 * FrameParser and a copy to the UI handler as message 1; write sends bytes and echoes them as
 * message 2. When reading fails, the owner drops back to listening and counts a disconnect.
 */
package br.com.talverel.resources;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class ReadThread extends Thread
{
    final BluetoothConnection owner;
    private final InputStream inStream;
    private final OutputStream outStream;
    private final BluetoothSocket socket;
    
	public ReadThread(BluetoothConnection owner, BluetoothSocket bluetoothsocket)
    {
		this.owner = owner;
		InputStream inStream1 = null;
		OutputStream outStream1 = null;
		socket = bluetoothsocket;
        
		try 
		{
            inStream1 = socket.getInputStream();
            outStream1 = bluetoothsocket.getOutputStream();
        }
		catch (IOException e) 
		{ 
		}

        inStream = inStream1;
        outStream = outStream1;
    }

    public final void cancel() 
    {
        try 
        {
            socket.close();
        } catch (IOException e) { }
    }

    public final void write(byte[] buffer) 
    {
        try 
        {
            outStream.write(buffer);
            // The UI is told only after the write returns without an exception.
            owner.uiHandler.obtainMessage(2, -1, -1, buffer).sendToTarget();
        } catch (IOException e) { }
    }

    @Override
	public final void run()
    {
        byte[] buffer = new byte[500];

        while (true) 
        {
            try 
            {
                int bytes = inStream.read(buffer);

                // The read buffer is reused by the next read, so the parser and the UI get a clone
                // holding this chunk.
                byte[] newBuffer = buffer.clone();
                //Parse bluetooth datas stream 
                BluetoothConnection.frameParser.parse(newBuffer, bytes);
                owner.uiHandler.obtainMessage(1, bytes, -1, newBuffer).sendToTarget();
            } 
            catch (IOException e) 
            {
                // Any IOException ends the loop, including the one caused by cancel closing the
                // socket.
                break;
            }
        }

        owner.state = BluetoothConnection.STATE_LISTEN;
        owner.sendEvent(11 );
        owner.disconnectCount++;
        owner.sendEvent(5 );
    }

}
