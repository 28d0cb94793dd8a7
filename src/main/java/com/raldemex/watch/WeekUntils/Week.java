package com.raldemex.watch.WeekUntils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * One week, Monday to Sunday, as picked in WeekPickerDialog.
 */
public class Week {

    // Text form "yyyy/MM/dd-yyyy/MM/dd(Wn)", e.g. "2020/08/03-2020/08/09(W32)": no '-' inside a date.
    private static final String DATE_FORMAT = "yyyy/MM/dd";

    private final Calendar begin;
    private final Calendar end;

    /**
     * The week that holds the given day.
     */
    public Week(Calendar day) {
        begin = Calendar.getInstance();
        begin.clear();
        begin.setFirstDayOfWeek(Calendar.MONDAY);
        begin.setMinimalDaysInFirstWeek(4);
        begin.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Back to Monday
        int offset = (begin.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        begin.add(Calendar.DAY_OF_MONTH, -offset);
        end = (Calendar) begin.clone();
        end.add(Calendar.DAY_OF_MONTH, 6);
    }

    /**
     * The week that lies the given number of weeks after this one (before it if negative).
     */
    Week plusWeeks(int weeks) {
        Calendar day = (Calendar) begin.clone();
        day.add(Calendar.DAY_OF_MONTH, 7 * weeks);
        return new Week(day);
    }

    public String getSelectWeekBeginAndEnd() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        return format.format(begin.getTime()) + "-" + format.format(end.getTime())
                + "(W" + begin.get(Calendar.WEEK_OF_YEAR) + ")";
    }
}
