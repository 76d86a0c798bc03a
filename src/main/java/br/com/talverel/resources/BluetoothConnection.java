/*
 * Manages one Bluetooth serial link to a device address, listening for incoming connections and
 * opening outgoing ones through AcceptThread, ConnectThread and ReadThread. State moves through
 * NONE, LISTEN, OPENING and CONNECTED in listen, connectTo and onSocketConnected, and each change
 * posts an event code to the UI handler. Two TimerThreads drive the packet-silence and retry
 * handlers, and restartConnection runs closeAll, listen and connect in that order. Helper threads
 * and handlers update state and the counters directly.
 */
package br.com.talverel.resources;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.os.Handler;

import br.com.talverel.timer.TimerThread;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.UUID;

public final class BluetoothConnection
{
	public static final int STATE_NONE = 0;
	public static final int STATE_LISTEN = 1;
	public static final int STATE_OPENING = 2;
	public static final int STATE_CONNECTED = 3;
	/**
	 * Used for both the listening server socket and outgoing sockets.
	 */
	static final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	/**
	 * Static, so each new BluetoothConnection replaces the parser that every ReadThread feeds.
	 */
	static FrameParser frameParser;
	/**
	 * Set by listen and cleared by closeAll; RetryHandler restarts the link only while it is true.
	 */
	static boolean active = false;
	Handler uiHandler;
	private String deviceAddress = "";
	final BluetoothAdapter adapter;
	ConnectThread connectThread;
	private AcceptThread acceptThread;
	private ReadThread connectedThread;
	private String deviceName = "x-x";
	/**
	 * packetCount rises per valid frame, disconnectCount when a ReadThread ends, failCount per
	 * failed ConnectThread, timeoutCount per automatic restart (cleared by each frame), and
	 * retryCount per parser timeout.
	 */
	int packetCount = 0;
	int state = STATE_NONE;
	boolean receiving = false;
	int disconnectCount = 0;
	int failCount = 0;
	int timeoutCount = 0;
	int retryCount = 0;
	TimerThread packetTimer;
	private TimerThread retryTimer;
	private boolean pending = false;
	private final Handler retryHandler = new RetryHandler(this);
	private final Handler packetTimeoutHandler = new TimeoutHandler(this);
	private final Handler packetHandler = new PacketHandler(this);

	//Class Constructor
	public BluetoothConnection(Handler handler, String address)
	{
		deviceAddress = address;
		adapter = BluetoothAdapter.getDefaultAdapter();
		state = STATE_NONE;
		uiHandler = handler;
		frameParser = new FrameParser(packetHandler);
	}

	public static int getInternalVersion()
	{
		return 4;
	}

	void sendEvent(int msg)
	{
		uiHandler.obtainMessage(msg, 0, -1).sendToTarget();
	}

	/**
	 * Takes a live socket from either ConnectThread or AcceptThread. It cancels all three helper
	 * threads first, so the new ReadThread is the only one holding a socket. The timer start calls
	 * are guarded because both timers are null after closeAll until listen runs again.
	 */
	synchronized void onSocketConnected(BluetoothSocket socket)
	{
		if (connectThread != null)
		{
			connectThread.cancel();
			connectThread = null;
		}

		if (connectedThread != null)
		{
			connectedThread.cancel();
			connectedThread = null;
		}

		if (acceptThread != null)
		{
			acceptThread.cancel();
			acceptThread = null;
		}

		try
		{
			packetTimer.start();
		}
		catch (Exception e)
		{
		}

		try
		{
			retryTimer.start();
		}
		catch (Exception e)
		{
		}

		connectedThread = new ReadThread(this, socket);
		connectedThread.start();
		state = STATE_CONNECTED;
		sendEvent(8);
	}

	/**
	 * Starts an outgoing attempt. An earlier ConnectThread is cancelled only while still opening.
	 * The AcceptThread keeps running, so an incoming connection can still arrive first.
	 */
	private synchronized void connectTo(BluetoothDevice device)
	{
		if ((state == STATE_OPENING) && (connectThread != null))
		{
			connectThread.cancel();
			connectThread = null;
		}

		if (connectedThread != null)
		{
			connectedThread.cancel();
			connectedThread = null;
		}

		state = STATE_OPENING;
		sendEvent(12);
		deviceName = device.getName();

		connectThread = new ConnectThread(this, device);
		connectThread.start();

		try
		{
			retryTimer.start();
		}
		catch (Exception e)
		{
		}
	}

	static BluetoothSocket createSocket(BluetoothDevice device) throws IOException
	{
		// From SDK 10 the insecure socket method is looked up by reflection; any failure there
		// falls back to the secure socket.
		if (Build.VERSION.SDK_INT >= 10) {
			try
			{
				Method m = device.getClass().getMethod("createInsecureRfcommSocketToServiceRecord", new Class[] { UUID.class });
				return (BluetoothSocket) m.invoke(device, new Object[] { sppUuid });
			}
			catch (Exception e) {
				return device.createRfcommSocketToServiceRecord(sppUuid);
			}
		}

		return device.createRfcommSocketToServiceRecord(sppUuid);
	}


	/**
	 * Called by RetryHandler. Exceptions are ignored, so a failed step leaves whatever state the
	 * earlier steps set.
	 */
	final synchronized void restartConnection()
	{
	    try
	    {
	        closeAll();
		    listen();
	        connect();
	    }
	    catch (Exception e)
	    {
	    }
	}

	/**
	 * Clearing active and ending in STATE_NONE keeps RetryHandler from restarting the link
	 * afterwards.
	 */
	private synchronized void closeAll()
	{
		active = false;
		if (connectThread != null)
		{
			connectThread.cancel();
			connectThread = null;
		}

		if (connectedThread != null)
		{
			connectedThread.cancel();
			connectedThread = null;
		}

		if (acceptThread != null)
		{
			acceptThread.cancel();
			acceptThread = null;
		}

		if (packetTimer != null)
		{
			packetTimer.stop();
			packetTimer = null;
		}

		if (retryTimer != null)
		{
			retryTimer.stop();
			retryTimer = null;
		}

		state = STATE_NONE;
		sendEvent(10);
	}

	public final void setDeviceAddress(String address)
	{
		deviceAddress = address;
	}

	public final synchronized void disconnect(boolean bShowMessage)
	{
		int timeout = 0;
		if (state == STATE_OPENING)
		{

			if (bShowMessage) {
				sendEvent(15);
			}

			// wait at most about 10 seconds for the connection attempt to finish; wait lets go of
			// this object, so the connecting thread can record how the attempt ended
			while (state == STATE_OPENING)
			{
				try {
					wait(200L);
				} catch (InterruptedException e) {
					break;
				}
				if (++timeout > 50) {
					break;

				}

			}

			if (bShowMessage) {
				sendEvent(14);
			}

		}

		closeAll();
	}

	public final void write(byte[] buffer)
	{
		ReadThread r;

		// Only the thread reference is read under the lock. The stream write happens outside it,
		// so a slow write does not hold up the synchronized methods other threads call.
		synchronized (this)
		{
			if (state != STATE_CONNECTED) 
				return;
			
			r = connectedThread;
		}
		
		r.write(buffer);
	}

	public final void resetCounters()
	{
		packetCount = 0;
		disconnectCount = 0;
		failCount = 0;
		timeoutCount = 0;
		retryCount = 0;
	}

	public final synchronized int getTimeoutCount()
	{
		return timeoutCount;
	}

	public final synchronized int getRetryCount()
	{
		return retryCount;
	}

	public final synchronized int getState()
	{
		return state;
	}

	public final synchronized int getPacketCount()
	{
		return packetCount;
	}

	public final int getDisconnectCount()
	{
		return disconnectCount;
	}

	public final int getFailCount()
	{
		return failCount;
	}

	public final synchronized boolean isReceiving()
	{
		return receiving;
	}

	public final synchronized String getDeviceName()
	{
		return deviceName;
	}

	public final void connect()
	{
		String address = deviceAddress;
			BluetoothAdapter adapter = this.adapter;
			if (adapter == null)
			{
				pending = false;
				return;
			}
			
			// An invalid address makes getRemoteDevice throw IllegalArgumentException, which
			// restartConnection's catch absorbs.
			BluetoothDevice device = adapter.getRemoteDevice(address);
			connectTo(device);
	}

	/**
	 * Replaces both timers with new ones running on their own threads and cancels any outgoing or
	 * reading thread. An existing AcceptThread is kept rather than opening a second server socket.
	 */
	public final synchronized void listen()
	{
		active = true;
		if (packetTimer != null)
		{
			packetTimer.stop();
			packetTimer = null;
		}

		packetTimer = new TimerThread(false, "pack tmrout", 100, packetTimeoutHandler, 5000, false);
		new Thread(packetTimer).start();
		if (retryTimer != null)
		{
			retryTimer.stop();
			retryTimer = null;
		}

		retryTimer = new TimerThread(false, "retry conn", 1000, retryHandler, 10000, true);
		new Thread(retryTimer).start();
		retryTimer.start();
		if (connectThread != null)
		{
			connectThread.cancel();
			connectThread = null;
		}

		if (connectedThread != null)
		{
			connectedThread.cancel();
			connectedThread = null;
		}

		if (acceptThread == null)
		{
			acceptThread = new AcceptThread(this);
			acceptThread.start();
		}

		state = STATE_LISTEN;
		sendEvent(11);
	}
}
