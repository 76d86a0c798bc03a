package br.com.talverel.licence.expiry;

/**
 * The licence records kept per device serial. Nothing in the app supplies one, so every serial has
 * none and the licence is reported as not found.
 */
public final class LicenseCache
{
	public static LicenseRecord getRecord( int serial )
	{
		return null;
	}
}
