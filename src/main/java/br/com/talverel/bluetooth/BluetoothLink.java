package br.com.talverel.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import br.com.talverel.marker.Marker;
import br.com.talverel.link.DeviceInfo;
import br.com.talverel.link.DeviceSelection;
import br.com.talverel.link.LinkType;
import br.com.talverel.timer.TimerThread;
import br.com.talverel.libBlueActivity.DeviceListActivity;
import br.com.talverel.dialog.DialogUtils;
import br.com.talverel.resources.BluetoothConnection;
import br.com.talverel.resources.ColorResources;

/**
 * A static class for handling all operations related to Bluetooth
 * communications, used for ERoad support.
 */
public final class BluetoothLink {
  public static boolean running;
  public static Marker marker2 = new Marker();
  /** Device bluetooth supported signal. */
  public static boolean bluetoothSupported = false;
  /** Device bluetooth enabled state. */
  public static boolean bluetoothEnabled = false;
  /** Application enabled option state. */
  public static boolean optionEnabled = false;
  private static BluetoothAdapter adapter = null;
  public static BluetoothConnection connection = null;
  public static int lastStatus = -1;
  public static int connectState = 0;
  /** Set while the device list is open. */
  public static boolean connecting = false;
  public static boolean suppressEnable = false;
  public static int lastLink = -1;
  public static int lastDevice = -1;
  /** Packets sent by sendPacket since it was last zeroed. */
  public static int packetCounter = 0;

  /** Link major version. */
  public static byte versionMajor = 0;
  /** Link minor version. */
  public static byte versionMinor = 0;
  public static boolean proModeOne = false;
  public static boolean proModeTwo = false;
  /** Totem type parsed from the totem info string. */
  public static byte totemType = 0;

  /**
   * A message handler.
   */
  private static final Handler aliveHandler = new AliveHandler();

  /** An alive interval timer. */
  private static TimerThread aliveTimer;

  private static Handler handler = null;
  private static Context context = null;
  private static int requestCodeDevice = 0;
  private static int requestCodeEnable = 0;

  /**
   * Get bluetooth connection state, used for display.
   * 
   * @param state
   *          text shown while connecting
   */
  public static DeviceInfo getStatusText(final String state) {
    final DeviceInfo info = new DeviceInfo();
    @SuppressWarnings("deprecation")
    int color = context.getResources().getColor(ColorResources.vermelho_claro);
    String text = "null";
    if (connection != null) {
      switch (connection.getState()) {
      case BluetoothConnection.STATE_NONE:
        text = "none";
        color =
            context.getResources().getColor(ColorResources.vermelho_claro);
        break;
      case BluetoothConnection.STATE_LISTEN:
        text = "radio on " + connection.getDeviceName() + " (" + state + ")...";
        color =
            context.getResources().getColor(ColorResources.amarelo_2);
        break;
      case BluetoothConnection.STATE_OPENING:
        text = "pesquisando " + connection.getDeviceName() + " (" + state + ")...";
        color =
            context.getResources().getColor(ColorResources.amarelo_2);
        break;
      case BluetoothConnection.STATE_CONNECTED:
        text = connection.getDeviceName() + "";
        color =
            context.getResources().getColor(ColorResources.verde_claro);
        break;
      default:
        break;
      }
    }
    info.color = color;
    info.statusText = text;

    return info;
  }

  /**
   * Starts the device scanner.
   * 
   * @param startOrientation
   *          orientation passed to the device list
   */
  public static void startDeviceList(final int startOrientation) {
    if (running) {
      if (connection != null) {
        connection.disconnect(true);
      }
      SystemClock.sleep(250);
    }
    connecting = true;
    final Intent intent = new Intent(context, DeviceListActivity.class);
    intent.putExtra("START_ORIENTATION", startOrientation);
    // Launch the DeviceListActivity to see devices and do scan
    ((Activity) context).startActivityForResult(intent, requestCodeDevice);

  }

  public static void init(final Context context, final Handler handler) {
    BluetoothLink.handler = handler;
    BluetoothLink.context = context;
    BluetoothLink.requestCodeDevice = 104;
    BluetoothLink.requestCodeEnable = 103;

    running = true;
    connecting = false;
    suppressEnable = false;

    if (aliveTimer != null) {
      aliveTimer.stop();
      aliveTimer = null;
    }
    aliveTimer =
        new TimerThread(false, "TmrBlieAlive", 1000, aliveHandler, 5000, true);
    new Thread(aliveTimer).start();
    aliveTimer.start();
  }

  public static boolean isConnected() {
    boolean result = (connection != null && optionEnabled && bluetoothSupported && bluetoothEnabled && connection.getState() == BluetoothConnection.STATE_CONNECTED);
    return result;
  }

  /**
   * Handle device list result (from DeviceListActivity).
   * 
   * @param resultCode
   * @param data
   * @param deviceSelection
   * @return true if a device was selected while no connection existed yet
   */
  public static boolean handleResult(final int resultCode, final Intent data, final DeviceSelection deviceSelection) {
    boolean deviceChanged = false;
    switch (resultCode) {
    case Activity.RESULT_OK:
      // Get the Bluetooth MAC address of the selected device
      final String address =
          data.getStringExtra("device_address");
      // Get the Bluetooth device name of the selected device
      final String name = data.getStringExtra("device_name");

      deviceSelection.deviceAddress = address;
      deviceSelection.deviceName = name;
      if (connection != null) {
        connection.setDeviceAddress(address);
      }
      else {
        deviceChanged = true;
      }
      break;
    default:
      break;
    }

    connectDevice(deviceSelection.deviceAddress);
    return deviceChanged;
  }

  /**
   * Send a command package.
   * 
   * @param buffer
   *          To be sent without the checksum (checksum is auto added inside).
   * @return true = enviado, false = radio off ou desconectado e por isto não
   *         enviado
   */
  public static boolean sendPacket(final byte[] buffer) {
    if (!running || !isConnected()) {
      return false;
    }

    // add headers and ending

    final int length = 3 + buffer.length + 1;

    final byte[] outBuffer = new byte[length];

    int finalCheckSum = 0;
    outBuffer[0] = 'A';
    outBuffer[1] = 'K';
    outBuffer[2] = (byte) buffer.length;
    for (int i = 0; i < buffer.length; i++) {
      finalCheckSum ^= buffer[i];
      outBuffer[i + 3] = buffer[i];
    }
    finalCheckSum++;
    outBuffer[outBuffer.length - 1] = (byte) finalCheckSum;

    connection.write(outBuffer);
    packetCounter++;

    return true;
  }

  /**
   * Connect to given bluetooth device.
   * 
   * @param deviceAddress
   */
  public static synchronized void connectDevice(final String deviceAddress) {
    try {
      if (deviceAddress == null) {
        Toast.makeText(context, "MAC Adress Invalido (nulo) ", Toast.LENGTH_LONG)
            .show();
        return;
      }
      if (deviceAddress.length() < 10) {
        Toast.makeText(context, "MAC Adress Invalido (Conecte ao EvoLink) [" + deviceAddress + "]", Toast.LENGTH_LONG).show();
        return;
      }

      if (!bluetoothSupported) {
        Toast.makeText(context, "Hardware não suporta Bluetooth", Toast.LENGTH_LONG).show();
        return;
      }
      if (!bluetoothEnabled) {
        Toast.makeText(context, "Hard Blue não habilitado", Toast.LENGTH_LONG).show();
        return;
      }
      if (!optionEnabled) {
        Toast.makeText(context, "Opção [ Planilha Andar Sozinha ] não habilitada", Toast.LENGTH_LONG).show();
        return;
      }
      if (connection == null) {
        connection = new BluetoothConnection(handler, deviceAddress);
      }
      connection.listen();
      connection.connect();
    } catch (final Exception e) {
      return;
    }
  }

  public static boolean isCommandReady() {
    return (isConnected() && connection.isReceiving());
  }

  public static boolean sendCommand(final byte[] command) {
    if (!isConnected()) {
      return false;
    }
    final byte[] packet = new byte[command.length + 1];
    packet[0] = 'd';
    for (int loop = 0; loop < command.length; loop++) {
      packet[loop + 1] = command[loop];
    }

    return sendPacket(packet);
  }

  /**
   * Reads version and link type from a link info response.
   */
  public static LinkType parseLinkType(final byte[] ret) {
    versionMajor = ret[1];
    versionMinor = ret[2];
    final byte value = ret[3];

    LinkType type = LinkType.CTE_EVO_LINK_NONE;
    if (value == 1) {
      proModeTwo = false;
      proModeOne = false;
      type = LinkType.CTE_EVO_LINK_STANDARD_HUM;
    }
    else if (value == 2) {
      proModeTwo = false;
      proModeOne = false;
      type = LinkType.CTE_EVO_LINK_PRO_DOIS;
    }
    else if (value == 3) {
      proModeTwo = false;
      proModeOne = true;
      type = LinkType.CTE_EVO_LINK_PRO_DOIS;
    }
    else if (value == 4) {
      proModeTwo = true;
      proModeOne = false;
      type = LinkType.CTE_EVO_LINK_PRO_DOIS;
    }
    return type;
  }

  /**
   * Parses the totem info string into the totem type and number.
   * 
   * @param value
   */
  public static void parseTotemInfo(final String value) {
    totemType = 0;
    parsedValue = 0;
    if (!TextUtils.isEmpty(value)) {
      if (value.indexOf("TOTEM") >= 0) {
        if (value.indexOf("", 7) >= 0) {
          totemType = 1;
        }
        if (value.indexOf("", 7) >= 0) {
          totemType = 2;
        }
      }
      try {
        parsedValue = Integer.parseInt(value.substring(5, value.length() - 1));
      } catch (final Exception e) {
        parsedValue = 0;
      }
    }
  }

  /**
   * Number parsed from the totem info string.
   */
  public static int parsedValue = 0;

  public static boolean requestLinkInfo() {
    versionMajor = 0;
    versionMinor = 0;
    proModeOne = false;
    proModeTwo = false;
    final byte[] buffer = new byte[] {};
    return sendPacket(buffer);
  }

  /**
   * Verifica se o o bluetooth está habilitado e selecionado correto.
   * 
   * @param remoteAddress
   */
  public static void checkBluetooth(final String remoteAddress) {
    // obtem o handler de Bluetooth do dispositivo
    adapter = BluetoothAdapter.getDefaultAdapter();
    if (adapter == null) {
      bluetoothSupported = false;
      Toast.makeText(context, "Hardware não suporta Bluetooth", Toast.LENGTH_LONG).show();
    }
    else {
      bluetoothSupported = true;
    }

    if (!bluetoothSupported) {
      return;
    }

    // Se bluetooth não estiver habilitado, requisita ligar
    bluetoothEnabled = adapter.isEnabled();
    if (bluetoothEnabled == false && !suppressEnable) {
      final Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
      ((Activity) context).startActivityForResult(enableIntent, requestCodeEnable);
    }
    if (bluetoothEnabled && !connecting) {
      connectDevice(remoteAddress);
    }
    suppressEnable = false;
    connecting = false;
  }

  /**
   * Shows the status value of the received packet.
   * 
   * @param statusPacket
   *          The raw packet received.
   */
  public static void logLinkStatus(final byte[] statusPacket) {
    int current = lastStatus;
    lastStatus = -1;
    final String msg =
        "" + (((statusPacket[2] & 0xFF) << 8) + ((statusPacket[1] & 0xFF))) + " / Android = " + current;
    DialogUtils.showAlert(context, msg);
  }

  public static boolean sendVersionQuery() {
    boolean res = false;
    if (isConnected()) {
      // Query command with the totem type
      byte command = 'Y';
      byte model = BluetoothLink.totemType;
      byte[] dataOut = new byte[] {
          command, model };
      res = BluetoothLink.sendPacket(dataOut);
    }
    return res;
  }

  public static boolean sendPing() {
    final byte[] data = new byte[] {};
    return sendPacket(data);
  }

  public static void restartAliveTimer() {
    if (totemType == 1) {
      aliveTimer.restart(3000);
      aliveTimer.start();
    }
    else if (totemType == 2) {
      aliveTimer.restart(4000);
      aliveTimer.start();
    }
    else {
      aliveTimer.restart(5000);
      aliveTimer.start();
    }
  }

  /** Pauses the alive timer until restartAliveTimer. */
  public static void stopAliveTimer() {
    aliveTimer.reset();
  }

  public static boolean sendStatusPoll() {
    boolean res =
        BluetoothLink.sendPacket(new byte[] {});
    return res;
  }

  public static void sendHeartbeat() {
    BluetoothLink.sendPacket(new byte[] {});
  }

  public static void stopAliveIfEnabled() {
    if (running && connection != null) {
      connection.disconnect(false);
    }
  }

  public static void stopConnection() {
    if (connection != null) {
      connection.disconnect(false);
    }
  }

}
