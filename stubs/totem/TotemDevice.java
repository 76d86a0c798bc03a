/*
 * Stand-in for the odometer device (the "TOTEM" / EVO-Link unit the app talks to over Bluetooth
 * SPP). It is not the device: it runs under Robolectric only, on its shadows. It makes a bonded
 * device named TOTEM0123X on the shadow adapter and plays the device's end of the app's socket
 * (ShadowBluetoothSocket): what it writes to the input feeder the app reads, what the app writes
 * it reads from the output sink.
 * - Device -> app frames: 'A' 'B' len payload xor. Once the app connects it sends a 0xA1 odometer
 *   frame every 0.2 s from a simulated drive (15 m/s from trc 1, a new trc every 2000 m; driveAt
 *   moves it, haltAt stops it at a point), coded as processPacket decodes it (key 0x5A, variant
 *   0), and answers every empty app frame (link-info query, ping, poll) with a 0xA3 link-info
 *   frame: version 1.0, link type 1 (standard). press(key) sends a key of the button box wired to
 *   it (a 0xA2 frame).
 * - App -> device frames: 'A' 'K' len payload xor+1. It keeps the payload of each well-formed one.
 * - Its Shadow hands the app's socket call the socket it plays (tests and the start use
 *   @Config(shadows = TotemDevice.Shadow.class)).
 * - stop() powers it off: its thread ends, so the app's next read fails as a lost link does.
 * Compiled with the tests only (pom: build-helper add-test-source); main code never sees it.
 */
package totem;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;

public final class TotemDevice implements Runnable {
  public static final String ADDRESS = "00:12:6F:01:23:45";
  public static final String NAME = "TOTEM0123X";

  private final BluetoothSocket socket;
  private final List<byte[]> received = Collections.synchronizedList(new ArrayList<byte[]>());
  private volatile boolean on = true;
  private Thread thread;
  private final List<byte[]> toSend = Collections.synchronizedList(new ArrayList<byte[]>());
  private volatile int trc = 1, metres;
  private volatile int halt = Integer.MAX_VALUE;
  private byte keys;

  public TotemDevice() throws IOException {
    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    shadowOf(adapter).setEnabled(true);
    final BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
    shadowOf(device).setName(NAME);
    shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
    shadowOf(adapter).setBondedDevices(Collections.singleton(device));
    // Robolectric hands every caller the same socket: this one is the app's too.
    socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
  }

  public void start() {
    thread = new Thread(this, "TotemDevice");
    thread.start();
  }

  public void stop() throws InterruptedException {
    on = false;
    thread.join();
  }

  /** Moves the simulated drive to metres into trc; it goes on from there. */
  public void driveAt(int trc, int metres) {
    this.trc = trc;
    this.metres = metres;
  }

  /** Stops the simulated drive at metres into its trc: it keeps sending that reading. */
  public void haltAt(int metres) {
    halt = metres;
  }

  /** Presses a key of the button box (0xF0..0xF3): each press a new count in byte 2. */
  public void press(int key) {
    toSend.add(frame(new byte[] {(byte) 0xA2, (byte) key, ++keys, '"', '3'}));
  }

  /** Payloads of the app's frames read so far. */
  public List<byte[]> received() {
    return received;
  }

  @Override
  public void run() {
    // The device writes from this thread only: a pipe fails its reader once the writer is gone.
    final OutputStream toApp = shadowOf(socket).getInputStreamFeeder();
    final InputStream fromApp = shadowOf(socket).getOutputStreamSink();
    try {
      while (on && !socket.isConnected()) {
        Thread.sleep(10);
      }
      long nextOdometer = System.currentTimeMillis() + 200;
      while (on) {
        if (fromApp.available() > 0 && fromApp.read() == 'A' && fromApp.read() == 'K') {
          final byte[] payload = new byte[fromApp.read()];
          int xor = 0;
          for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) fromApp.read();
            xor ^= payload[i];
          }
          if ((byte) fromApp.read() == (byte) (xor + 1)) {
            received.add(payload);
            if (payload.length == 0) {
              toApp.write(frame(new byte[] {(byte) 0xA3, 1, 0, 1}));
            }
          }
        }
        if (System.currentTimeMillis() >= nextOdometer) {
          toApp.write(odometerFrame());
          nextOdometer += 200;
        }
        while (!toSend.isEmpty()) {
          toApp.write(toSend.remove(0));
        }
        Thread.sleep(10);
      }
    } catch (IOException | InterruptedException e) {
      // the app closed its end: the device goes quiet
    }
  }

  /**
   * Robolectric shadows only the secure socket call, as one shared socket; the app asks for the
   * insecure one first. With this shadow (@Config(shadows = TotemDevice.Shadow.class)) both calls
   * give that socket.
   */
  @Implements(BluetoothDevice.class)
  public static class Shadow extends ShadowBluetoothDevice {
    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(final UUID uuid) throws IOException {
      return createRfcommSocketToServiceRecord(uuid);
    }
  }

  private byte[] odometerFrame() {
    metres = Math.min(metres + 3, halt);
    if (metres >= 2000) {
      trc++;
      metres -= 2000;
    }
    final int odom = metres;
    final int key = 0x5A;
    final byte[] p = new byte[21];
    p[0] = (byte) 0xA1;
    p[1] = (byte) key;
    p[2] = 0;
    p[5] = (byte) trc;
    p[18] = (byte) ((trc >> 8) + 10);
    p[12] = (byte) odom;
    p[14] = (byte) ((odom >> 8) + 15);
    p[16] = (byte) (odom >> 16);
    for (int i = 3; i < p.length; i++) {
      p[i] ^= key;
    }
    return frame(p);
  }

  private static byte[] frame(final byte[] payload) {
    final byte[] out = new byte[payload.length + 4];
    out[0] = 'A';
    out[1] = 'B';
    out[2] = (byte) payload.length;
    byte xor = 0;
    for (int i = 0; i < payload.length; i++) {
      out[i + 3] = payload[i];
      xor ^= payload[i];
    }
    out[out.length - 1] = xor;
    return out;
  }
}
