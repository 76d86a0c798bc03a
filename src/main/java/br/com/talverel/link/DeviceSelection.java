package br.com.talverel.link;

/**
 * A class to save client selected BLE device information.
 */
public final class DeviceSelection {

  /** Current selected device MAC address. */
  public String deviceAddress;
  /** Current selected device human readable name. */
  public String deviceName;

}
