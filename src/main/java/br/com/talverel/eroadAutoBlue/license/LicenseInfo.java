/*
 * Holds the license start date read by LicenseBlockBuilder, plus a state and two limits set by
 * reset.
 */
package br.com.talverel.eroadAutoBlue.license;

import java.util.Calendar;

public final class LicenseInfo 
{
	Calendar startDate =null;
	private int lowerLimit;
	private int upperLimit;
	private int state;
	public LicenseInfo()
	{
	   startDate =Calendar.getInstance();
	   // Calendar months are zero-based, and set leaves the millisecond field at the value taken
	   // from the current time.
	   startDate.set(2014, 5, 1, 0, 0, 0);
	}

	public final void reset()
	{
		state      =LicenseErrors.CODE_EMPTY;
	    upperLimit =250;
	    lowerLimit =249;
	}
}
