/*
 * Mutable holder for one display's state: a km and trc value, active, visible, locked and selected
 * flags, mode bytes and a bitmap offset and size.
 */
package br.com.talverel.model;

public final class DisplayState {
    public int km;
    public int trc;
    public boolean active;
    public boolean visible;
    boolean locked;
    public boolean selected;
    byte modeA;
    byte modeB;
    int bitmapOffset;
    int bitmapSize;
    byte modeC;
    byte modeD;
    byte modeE;
    byte modeF;
}
