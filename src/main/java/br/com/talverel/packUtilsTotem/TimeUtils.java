/*
 * Splits a duration given in hundredths of a second into hours, minutes, seconds and hundredths.
 */
package br.com.talverel.packUtilsTotem;

import br.com.talverel.time.TimeParts;

public final class TimeUtils
{
    static public TimeParts fromHundredths(long hundredths, boolean roundSeconds)
    {
        int hundredthsTmp;

        // Adding 50 rounds to the nearest second and reports the hundredths as zero. With
        // rounding, 6150 becomes 1 min 2 s; without it, 6150 is 1 min 1 s and 50 hundredths.
        if (roundSeconds)
        {
            hundredths += 50L;
            hundredthsTmp = 0;
        }
        else
        {
            hundredthsTmp = (int) (hundredths % 100L);
        }

        long seconds = hundredths / 100L;
        long minutes = seconds / 60L;
        long hours = minutes / 60L;

        int hundredths_c = hundredthsTmp;
        int seconds_c = (int) (seconds - (minutes * 60L));
        int minutes_c = (int) (minutes - (hours * 60L));
        // Hours are not wrapped at 24.
        int hours_c = (int) hours;

        TimeParts tp = new TimeParts();

        tp.hundredths = hundredths_c;
        tp.seconds = seconds_c;
        tp.minutes = minutes_c;
        tp.hours = hours_c;

        return tp;
    }
}
