/*
 * Counts whole calendar days between two Calendar values. It moves both values to midnight and
 * divides the millisecond gap by the length of a day.
 */
package br.com.talverel.packUtilsTotem;

import java.util.Calendar;

public final class DateUtils
{
    /**
     * @param calendarStart Origem (inicio)
     * @param calendarEnd Alvo (fim)
     * 
     * @return A quantidade de dias entre duas datas
     */
    public static int daysBetween(
            Calendar calendarStart,
            Calendar calendarEnd)
    {
        if ((calendarStart == null) || (calendarEnd == null))
            return 0;

        // Works on copies because clearTime mutates its argument, which leaves the caller's
        // calendars unchanged.
        calendarEnd = (Calendar) calendarEnd.clone();
        calendarStart = (Calendar) calendarStart.clone();

        DateUtils.clearTime(calendarEnd);
        DateUtils.clearTime(calendarStart);

        // Rounding instead of truncating absorbs daylight-saving days of 23 or 25 hours: a 23-hour
        // gap gives 0.96, which rounds to 1. The result is negative when the end comes before the
        // start.
        return (int) Math.round(((calendarEnd.getTimeInMillis() -
                calendarStart.getTimeInMillis()) * 1.0d) / (1000 * 60 * 60 * 24));
    }

    public static void clearTime(Calendar calendar)
    {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
