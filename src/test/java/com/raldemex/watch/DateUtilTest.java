/*
 * Unit tests of DateUtil's conversions between the date texts that screens show or pick and the
 * server's form with a zone offset. server() builds the expected server text in the JVM's own time
 * zone. Because one test changes the default locale, the locale is restored after each test.
 */
package com.raldemex.watch;

import com.raldemex.watch.untils.DateUtil;

import org.junit.After;
import org.junit.Test;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * DateUtil's rules as its callers use them: the pickers' texts in either language, padded or not,
 * go to the server's form; the server's dates come back in the shown form.
 */
public class DateUtilTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * month is 1-based here and turned into Calendar's 0-based month. The zone offset is the
     * JVM's, for example +0000 under UTC.
     */
    private static String server(int year, int month, int day, int hour, int minute) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                .format(new GregorianCalendar(year, month - 1, day, hour, minute).getTime());
    }

    @Test
    public void pickedTextsGoToServerForm() throws ParseException {
        String day = server(2020, 8, 3, 0, 0);
        // Year-first and day/month/year texts, padded or not, must all give the same midnight, so
        // "03/08/2020" is read as 3 August.
        for (String text : new String[]{"2020-08-03", "03/08/2020", "2020-8-3", "3/8/2020", "3/08/2020"}) {
            assertEquals(text, day, DateUtil.dealDateFormatReverse(text));
        }
        assertEquals(server(2020, 8, 3, 14, 5), DateUtil.dealDateFormatReverse1("2020-8-3 14:05"));
        assertEquals(server(2020, 8, 1, 0, 0), DateUtil.dealDateFormatReverse2("2020-08"));
        assertEquals(server(2020, 8, 1, 0, 0), DateUtil.dealDateFormatReverse2ForEn("8/2020"));
        assertEquals(day, DateUtil.dealDateFormatReverse3("2020/08/03"));
    }

    @Test
    public void textsThatAreNoDateFailWithParseException() {
        // callers leave the date out of the request on a ParseException
        for (String text : new String[]{"", "2020-8-3 ", "2020-8-101 14:05", "2020-13-01", null}) {
            // A trailing space, day 101, month 13, empty text and null must each throw rather than
            // parse.
            try {
                DateUtil.dealDateFormatReverse1(text);
                fail(text);
            } catch (ParseException expected) {
            }
        }
        try {
            DateUtil.getDateFormatDate(null);
            fail();
        } catch (ParseException expected) {
        }
    }

    @Test
    public void serverDatesShowInTheLanguageAndReadBack() throws ParseException {
        String date = server(2020, 8, 3, 14, 5);
        // Chinese shows year-first dates, while the UK locale below gives day/month/year.
        Locale.setDefault(Locale.CHINA);
        assertEquals("2020-08-03", DateUtil.getDateFormatReverse(date));
        assertEquals("2020-08-03 14:05", DateUtil.getDateFormatDate(date));
        assertEquals("2020-08", DateUtil.getDateFormatReverse1(date));
        Locale.setDefault(Locale.UK);
        assertEquals("03/08/2020", DateUtil.getDateFormatReverse(date));
        assertEquals("14:05", DateUtil.getDateFormatTime(date));
        // the record screens send the shown date back as it stands
        assertEquals(server(2020, 8, 3, 0, 0), DateUtil.dealDateFormatReverse(DateUtil.getDateFormatReverse(date)));
    }
}
