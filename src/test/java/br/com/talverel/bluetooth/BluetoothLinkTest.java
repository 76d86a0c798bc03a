/*
 * Tests BluetoothLink under Robolectric against a simulated TotemDevice. init connects the link to
 * a main-looper Handler that records every message code, and on code 6 it drains Outbox into
 * payloads. Each test starts a connection with checkBluetooth and then polls with await. The
 * tests' own messages name the codes checked: 4 failed, 5 lost, 6 data, 8 connected, 10 closed.
 * tearDown disconnects the static connection and nulls it so no link carries over into the next
 * test.
 */
package br.com.talverel.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import br.com.talverel.link.DeviceInfo;
import br.com.talverel.resources.BluetoothConnection;
import br.com.talverel.resources.ColorResources;
import br.com.talverel.resources.Outbox;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import totem.TotemDevice;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TotemDevice.Shadow.class)
public class BluetoothLinkTest {
  private final List<Integer> events = new ArrayList<>();
  private final List<byte[]> payloads = new ArrayList<>();

  /** Runs the main looper until done holds or 5 s have passed. */
  private void await(String what, BooleanSupplier done) throws InterruptedException {
    // 500 rounds of 10 ms give the 5 s limit. Idling the main looper on each round delivers the
    // messages that worker threads have posted in the meantime.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // The failure message lists the events received, which shows how far the link got.
    assertTrue(what + " in " + events, done.getAsBoolean());
  }

  private void assertStatus(String text, int color) {
    // The "x" passed here appears in the lost-link status as "(x)".
    DeviceInfo info = BluetoothLink.getStatusText("x");
    assertEquals(text, info.statusText);
    assertEquals(RuntimeEnvironment.getApplication().getColor(color), info.color);
  }

  @After
  public void tearDown() {
    if (BluetoothLink.connection != null) BluetoothLink.connection.disconnect(false);
    BluetoothLink.connection = null;
  }

  /** The link as the app sets it up: its events and the payloads of event 6 are kept. */
  private void init() {
    Application app = RuntimeEnvironment.getApplication();
    BluetoothLink.init(app, new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        events.add(msg.what);
        byte[] payload;
        // A single code-6 message can stand for several queued payloads, so the loop drains Outbox
        // until dequeue returns null.
        if (msg.what == 6) while ((payload = Outbox.dequeue()) != null) payloads.add(payload);
      }
    });
    BluetoothLink.optionEnabled = true;
  }

  /** Waits up to 5 s for the named thread to be in the state. */
  private static Thread awaitThread(String name, Thread.State state) throws InterruptedException {
    for (int i = 0; i < 500; i++) {
      // The link's threads are found by name among all live threads because the test has no handle
      // on them.
      for (Thread t : Thread.getAllStackTraces().keySet()) {
        if (t.getName().equals(name) && t.getState() == state) return t;
      }
      Thread.sleep(10);
    }
    throw new AssertionError(name + " never " + state);
  }

  @Test
  public void aDisconnectWhileConnectingLetsTheAttemptEndThenClosesTheLink() throws Exception {
    TotemDevice totem = new TotemDevice();
    totem.start();
    BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(TotemDevice.ADDRESS)
        .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
    // blockConnect keeps connect() on this socket waiting until unblockConnect, so the test can
    // act in the middle of the attempt.
    shadowOf(socket).blockConnect();
    init();
    BluetoothLink.checkBluetooth(TotemDevice.ADDRESS);
    // WAITING means ConnectThread is parked inside the blocked connect.
    Thread connecting = awaitThread("ConnectThread", Thread.State.WAITING);
    BluetoothConnection connection = BluetoothLink.connection;
    // While the test holds the connection's monitor, the released attempt stops in BLOCKED waiting
    // for it. disconnect therefore runs after the socket has connected but before the attempt
    // hands it over.
    synchronized (connection) {
      // the device answers while the user disconnects: the attempt waits for the connection
      shadowOf(socket).unblockConnect();
      awaitThread("ConnectThread", Thread.State.BLOCKED);
      connection.disconnect(false);
    }
    connecting.join(5000);
    // The finished attempt is still reported with 8, and a 10 must follow it, so the link does not
    // stay open.
    await("connected (8), then closed (10)", () -> events.contains(8) && events.lastIndexOf(10) > events.lastIndexOf(8));
    totem.stop();
  }

  /** Bluetooth that is off: the adapter can't listen. */
  @Implements(BluetoothAdapter.class)
  public static class NoListening extends ShadowBluetoothAdapter {
    @Implementation
    protected BluetoothServerSocket listenUsingRfcommWithServiceRecord(String name, UUID uuid) throws IOException {
      throw new IOException("Bluetooth off");
    }
  }

  /** Bluetooth that is off: the device gives no socket. */
  @Implements(BluetoothDevice.class)
  public static class NoSockets extends TotemDevice.Shadow {
    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
      throw new IOException("Bluetooth off");
    }

    @Implementation
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
      throw new IOException("Bluetooth off");
    }
  }

  @Test
  @Config(shadows = {NoListening.class, NoSockets.class})
  public void withNoSocketsTheAttemptIsReportedFailedAndTheLinkCloses() throws Exception {
    // The adapter is on, so the failure can only come from the sockets that the shadows refuse to
    // create.
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    init();
    BluetoothLink.checkBluetooth(TotemDevice.ADDRESS);
    await("failed (4)", () -> events.contains(4));
    // After the failed attempt, a disconnect must leave the link not connected.
    BluetoothLink.connection.disconnect(false);
    assertFalse(BluetoothLink.isConnected());
  }

  @Test
  public void connectsPassesDeviceFramesToTheHandlerFramesWhatItSendsAndReportsALostLink() throws Exception {
    TotemDevice totem = new TotemDevice();
    totem.start();
    init();
    // Before any connection the status shows the text "null" in light red.
    assertStatus("null", ColorResources.vermelho_claro);

    BluetoothLink.checkBluetooth(TotemDevice.ADDRESS);
    await("event 8", () -> events.contains(8));
    assertTrue(BluetoothLink.isConnected());
    assertStatus(TotemDevice.NAME, ColorResources.verde_claro);

    assertTrue(BluetoothLink.requestLinkInfo());
    assertTrue(BluetoothLink.sendPacket(new byte[] {85, 0, 7}));
    // The device's link-info reply reaches the handler as the payload A3 01 00 01 in a code-6
    // message.
    await("link info as event 6", () -> payloads.stream().anyMatch(p -> Arrays.equals(p, new byte[] {(byte) 0xA3, 1, 0, 1})));
    await("two frames read by the device", () -> totem.received().size() >= 2);
    // The link-info request reaches the device as an empty frame, sent ahead of the packet.
    assertArrayEquals(new byte[] {}, totem.received().get(0));
    assertArrayEquals(new byte[] {85, 0, 7}, totem.received().get(1));

    totem.stop();
    // Stopping the device makes the link report 5, and the status turns yellow "radio on" with the
    // device name.
    await("event 5", () -> events.contains(5));
    assertStatus("radio on " + TotemDevice.NAME + " (x)...", ColorResources.amarelo_2);
  }
}
