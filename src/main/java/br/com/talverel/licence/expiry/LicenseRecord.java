package br.com.talverel.licence.expiry;

import java.util.Calendar;

import br.com.talverel.licence.warning.TrialDays;

/**
 * A device's licence; expiry is a day count from 01/06/2014 (TrialDays).
 */
public final class LicenseRecord
{
	public int expiry;

	public static Calendar toCalendar( int aDias )
	{
		return TrialDays.dateAfterDays( aDias );
	}
}
