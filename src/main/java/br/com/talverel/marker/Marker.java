package br.com.talverel.marker;

/**
 * Empty marker class.
 */
public final class Marker {
}
