/*
 * Checked exception carrying only a message, for license failures.
 */
package br.com.talverel.eroadAutoBlue.exceptions;

public final class LicenseException extends Exception 
{
	public LicenseException(String message)
	{
		super(message);
	}
}
