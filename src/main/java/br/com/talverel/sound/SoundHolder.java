/*
 * An empty class with no fields, methods or state.
 */
package br.com.talverel.sound;

public final class SoundHolder {}
