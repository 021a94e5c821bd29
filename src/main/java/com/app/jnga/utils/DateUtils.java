package com.app.jnga.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date text conversion.
 */
public class DateUtils {

    /**
     * Re-formats a date text from one pattern to another; the text is returned unchanged when it
     * does not match the source pattern.
     */
    public static String convertDateFormat(String date, String fromPattern, String toPattern) {
        // Null gives empty text instead of an exception.
        if (date == null) {
            return "";
        }
        try {
            // Both formatters are created per call because SimpleDateFormat is not thread-safe.
            return new SimpleDateFormat(toPattern, Locale.CHINA)
                    .format(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
