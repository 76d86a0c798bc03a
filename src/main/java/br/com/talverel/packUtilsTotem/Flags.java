/*
 * Holds one mutable global boolean that stays false until some code sets it.
 */
package br.com.talverel.packUtilsTotem;

/**
 * Flags globais
 */
public final class Flags
{
	public static boolean enabled = false;
}
