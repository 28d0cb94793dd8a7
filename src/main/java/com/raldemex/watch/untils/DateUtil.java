package com.raldemex.watch.untils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Converts between the texts the screens show and the server's dates.
 * The server's form is "yyyy-MM-dd'T'HH:mm:ssZ" (e.g. "2020-08-03T01:00:00+0100").
 * Screen texts are those the pickers write: "zh" "yyyy-MM-dd" (and "yyyy-MM-dd HH:mm", "yyyy-MM"),
 * "en" "dd/MM/yyyy" (and "dd/MM/yyyy HH:mm", "MM/yyyy"). As input, any separator and unpadded
 * numbers are accepted; the four-digit number is the year, so "2020-8-3" and "3/8/2020" are the
 * same day. Text that is not such a date ends in a ParseException.
 */
public class DateUtil {

    private static final String SERVER = "yyyy-MM-dd'T'HH:mm:ssZ";

    /**
     * A picked date, "yyyy-MM-dd" or "dd/MM/yyyy", to the server's form at 00:00.
     */
    public static String dealDateFormatReverse(String date) throws ParseException {
        return toServer(parse(date, true, false));
    }

    /**
     * A picked date and time, "yyyy-MM-dd HH:mm" or "dd/MM/yyyy HH:mm", to the server's form.
     */
    public static String dealDateFormatReverse1(String dateTime) throws ParseException {
        return toServer(parse(dateTime, true, true));
    }

    /**
     * A picked month, "yyyy-MM" or "MM/yyyy", to the server's form of its first day.
     */
    public static String dealDateFormatReverse2(String month) throws ParseException {
        return toServer(parse(month, false, false));
    }

    /**
     * The English month text, "M/yyyy", to the server's form of its first day.
     */
    public static String dealDateFormatReverse2ForEn(String month) throws ParseException {
        return toServer(parse(month, false, false));
    }

    /**
     * One half of the week picker's text (its begin or end date) to the server's form at 00:00.
     */
    public static String dealDateFormatReverse3(String date) throws ParseException {
        return toServer(parse(date, true, false));
    }

    /**
     * A server date to the shown date and time.
     */
    public static String getDateFormatDate(String date) throws ParseException {
        return format(fromServer(date), isEn() ? "dd/MM/yyyy HH:mm" : "yyyy-MM-dd HH:mm");
    }

    /**
     * A server date to the shown date.
     */
    public static String getDateFormatReverse(String date) throws ParseException {
        return format(fromServer(date), isEn() ? "dd/MM/yyyy" : "yyyy-MM-dd");
    }

    /**
     * A server date to the shown month.
     */
    public static String getDateFormatReverse1(String date) throws ParseException {
        return format(fromServer(date), isEn() ? "MM/yyyy" : "yyyy-MM");
    }

    /**
     * A server date to the shown time of day, "HH:mm".
     */
    public static String getDateFormatTime(String date) throws ParseException {
        return format(fromServer(date), "HH:mm");
    }

    private static boolean isEn() {
        return LanguageSettings.getInstance().getCurrentLanguage().equals("en");
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static String toServer(Date date) {
        return format(date, SERVER);
    }

    private static Date fromServer(String text) throws ParseException {
        if (text == null) {
            throw new ParseException("No date", 0);
        }
        SimpleDateFormat format = new SimpleDateFormat(SERVER, Locale.US);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text.trim(), position);
        if (date == null || position.getIndex() != text.trim().length()) {
            throw new ParseException("Unparseable date: " + text, position.getErrorIndex());
        }
        return date;
    }

    /**
     * Reads a screen text: year, month and (when day) day in either order, then (when time)
     * hours and minutes.
     */
    private static Date parse(String text, boolean day, boolean time) throws ParseException {
        if (text == null) {
            throw new ParseException("No date", 0);
        }
        String[] parts = text.trim().split("\\D+");
        int dateCount = day ? 3 : 2;
        if (parts.length != dateCount + (time ? 2 : 0) || parts[0].isEmpty()) {
            throw new ParseException("Unparseable date: " + text, 0);
        }
        int[] n = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].length() > 4) {
                throw new ParseException("Unparseable date: " + text, 0);
            }
            n[i] = Integer.parseInt(parts[i]);
        }
        int year, month, dayOfMonth = 1;
        if (parts[0].length() == 4) {
            year = n[0];
            month = n[1];
            if (day) {
                dayOfMonth = n[2];
            }
        } else if (parts[dateCount - 1].length() == 4) {
            year = n[dateCount - 1];
            month = n[dateCount - 2];
            if (day) {
                dayOfMonth = n[0];
            }
        } else {
            throw new ParseException("Unparseable date: " + text, 0);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setLenient(false);
        calendar.set(year, month - 1, dayOfMonth, time ? n[dateCount] : 0, time ? n[dateCount + 1] : 0, 0);
        try {
            return calendar.getTime();
        } catch (IllegalArgumentException e) {
            throw new ParseException("Unparseable date: " + text, 0);
        }
    }
}
