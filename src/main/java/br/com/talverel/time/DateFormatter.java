/*
 * Formats a Calendar with a pattern chosen from a CalendarFormat.
 */
package br.com.talverel.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateFormatter {
    /**
     * A null calendar yields "x-x". A new SimpleDateFormat is built on every call, so no formatter
     * is shared between calls or threads.
     */
    public static String formatCalendar(Calendar calendar, CalendarFormat format) {
        String result;
        if (calendar == null) {
            result = "x-x";
        } else {
            SimpleDateFormat df;
            String s = "falha";
            switch (format) {
                // For example, 14:05:09 comes out as "14:05:09". The last pattern joins every
                // field with underscores and has no slashes or colons.
                case opCAL_HMS:
                    s = "HH:mm:ss";
                    break;
                case opCAL_DataHMS:
                    s = "dd/MM/yyyy HH:mm:ss";
                    break;
                case opCAL_Data:
                    s = "dd/MM/yyyy";
                    break;
                case opCAL_aYYYYmMMdDDHHhMMmSSs:
                    s = "yyyy_MM_dd_HH_mm_ss";
                    break;
                default:
                    break;
            }
            // Locale.US keeps the output free of locale-specific symbols.
            df = new SimpleDateFormat(s, Locale.US);
            result = df.format(calendar.getTime());
        }
        return result;
    }
}
