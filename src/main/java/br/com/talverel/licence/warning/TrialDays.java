package br.com.talverel.licence.warning;

import java.util.Calendar;

import br.com.talverel.packUtilsTotem.DateUtils;

/**
 * Dates kept as whole days counted from 01/06/2014, the minimum date DateValidator accepts.
 */
public final class TrialDays
{
	private static Calendar dataBase()
	{
		Calendar base = Calendar.getInstance();
		// Calendar months count from 0, so 5 is June.
		base.set( 2014, 5, 1 );
		DateUtils.clearTime( base );
		return base;
	}

	/**
	 * Days from the base date to aData, e.g. 02/06/2014 gives 1.
	 */
	public static int countDaysSince( Calendar aData )
	{
		return DateUtils.daysBetween( dataBase(), aData );
	}

	/**
	 * The base date plus aDias days, at 00:00; the inverse of countDaysSince.
	 */
	public static Calendar dateAfterDays( int aDias )
	{
		Calendar data = dataBase();
		data.add( Calendar.DAY_OF_MONTH, aDias );
		return data;
	}
}
