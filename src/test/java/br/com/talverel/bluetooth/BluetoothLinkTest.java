package br.com.talverel.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import br.com.talverel.link.DeviceInfo;
import br.com.talverel.resources.ColorResources;
import br.com.talverel.resources.Outbox;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import totem.TotemDevice;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TotemDevice.Shadow.class)
public class BluetoothLinkTest {
  private final List<Integer> events = new ArrayList<>();
  private final List<byte[]> payloads = new ArrayList<>();

  /** Runs the main looper until done holds or 5 s have passed. */
  private void await(String what, BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(what + " in " + events, done.getAsBoolean());
  }

  private void assertStatus(String text, int color) {
    DeviceInfo info = BluetoothLink.getStatusText("x");
    assertEquals(text, info.deviceName);
    assertEquals(RuntimeEnvironment.getApplication().getColor(color), info.color);
  }

  @After
  public void tearDown() {
    if (BluetoothLink.connection != null) BluetoothLink.connection.disconnect(false);
    BluetoothLink.connection = null;
  }

  @Test
  public void connectsPassesDeviceFramesToTheHandlerFramesWhatItSendsAndReportsALostLink() throws Exception {
    TotemDevice totem = new TotemDevice();
    totem.start();
    Application app = RuntimeEnvironment.getApplication();
    BluetoothLink.init(app, new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        events.add(msg.what);
        byte[] payload;
        if (msg.what == 6) while ((payload = Outbox.dequeue()) != null) payloads.add(payload);
      }
    });
    BluetoothLink.optionEnabled = true;
    assertStatus("null", ColorResources.vermelho_claro);

    BluetoothLink.checkBluetooth(TotemDevice.ADDRESS);
    await("event 8", () -> events.contains(8));
    assertTrue(BluetoothLink.isConnected());
    assertStatus(TotemDevice.NAME, ColorResources.verde_claro);

    assertTrue(BluetoothLink.requestLinkInfo());
    assertTrue(BluetoothLink.sendPacket(new byte[] {85, 0, 7}));
    await("link info as event 6", () -> payloads.stream().anyMatch(p -> Arrays.equals(p, new byte[] {(byte) 0xA3, 1, 0, 1})));
    await("two frames read by the device", () -> totem.received().size() >= 2);
    assertArrayEquals(new byte[] {}, totem.received().get(0));
    assertArrayEquals(new byte[] {85, 0, 7}, totem.received().get(1));

    totem.stop();
    await("event 5", () -> events.contains(5));
    assertStatus("radio on " + TotemDevice.NAME + " (x)...", ColorResources.amarelo_2);
  }
}
