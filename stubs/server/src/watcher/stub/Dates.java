// Stand-in for the app's backend (WATCHER_SERV and the WATCHER_MOBILE pages), written from the app's calls.
// Date forms: the server sends yyyy-MM-dd'T'HH:mm:ssZ (as in CryptUtil.main) and reads that or the forms the app sends.
package watcher.stub;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Dates {
    public static final DateTimeFormatter SERVER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    private static final DateTimeFormatter[] DATE_TIMES = {
            DateTimeFormatter.ofPattern("uuuu-M-d'T'H:m:s"), DateTimeFormatter.ofPattern("uuuu-M-d H:m:s"),
            DateTimeFormatter.ofPattern("uuuu-M-d H:m"), DateTimeFormatter.ofPattern("d/M/uuuu H:m:s"),
            DateTimeFormatter.ofPattern("d/M/uuuu H:m")};
    private static final DateTimeFormatter[] DATES = {
            DateTimeFormatter.ofPattern("uuuu-M-d"), DateTimeFormatter.ofPattern("d/M/uuuu")};
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("uuuu-M");
    private static final Pattern RELATIVE = Pattern.compile("@day([+-]\\d+)?(?: (\\d{1,2}):(\\d{2}))?");

    private Dates() {
    }

    public static String format(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).format(SERVER);
    }

    public static String format(LocalDate day) {
        return format(day.atStartOfDay());
    }

    /**
     * Reads the server form (also with +01:00 or without zone), yyyy-M-d[ H:m[:s]], d/M/yyyy[ H:m[:s]] and yyyy-M;
     * null for null or blank text; IllegalArgumentException for anything else.
     */
    public static LocalDateTime parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String s = text.trim();
        try {
            return ZonedDateTime.parse(s, SERVER).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
        } catch (DateTimeParseException e) {
            // next form
        }
        try {
            return OffsetDateTime.parse(s).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
        } catch (DateTimeParseException e) {
            // next form
        }
        for (DateTimeFormatter f : DATE_TIMES) {
            try {
                return LocalDateTime.parse(s, f);
            } catch (DateTimeParseException e) {
                // next form
            }
        }
        for (DateTimeFormatter f : DATES) {
            try {
                return LocalDate.parse(s, f).atStartOfDay();
            } catch (DateTimeParseException e) {
                // next form
            }
        }
        try {
            return YearMonth.parse(s, MONTH).atDay(1).atStartOfDay();
        } catch (DateTimeParseException e) {
            // not a date
        }
        throw new IllegalArgumentException("Unreadable date: " + text);
    }

    public static LocalDate parseDate(String text) {
        LocalDateTime t = parse(text);
        return t == null ? null : t.toLocalDate();
    }

    /** "@day-3" (3 days before today), "@day+1 08:00" (tomorrow 08:00) into the server form; other text unchanged. */
    public static String resolve(String text, LocalDate today) {
        Matcher m = RELATIVE.matcher(text);
        if (!m.matches()) {
            return text;
        }
        LocalDate day = today.plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
        LocalDateTime time = m.group(2) == null ? day.atStartOfDay()
                : day.atTime(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        return format(time);
    }
}
