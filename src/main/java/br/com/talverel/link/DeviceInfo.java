package br.com.talverel.link;

/**
 * A class to return the status text and color of the bluetooth connection.
 */
public final class DeviceInfo {

  public int color;

  public String statusText;

}
