/*
 * Drives each of the six tabs of ReporFormActivity under Robolectric and checks the PDF the server
 * returns for the URL that tab's WebView loads. open builds the activity, moves the ViewPager to
 * one tab and keeps that tab's WebView in a field. report then polls that WebView until its last
 * loaded URL differs from the one kept in url, fetches it with the same extra headers and extracts
 * the PDF's text. Because report compares against the previous URL, each test calls it once for
 * the load made on opening and again after each control change. Expected figures come from run 1
 * of the server's data, summed by sum or counted by HomeApi.doneRings.
 */
package com.raldemex.watch;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldemex.watch.activity.ReporFormActivity;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.testing.StubRunner;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.TemporalAdjusters;
import java.util.Map;

import watcher.stub.Data;
import watcher.stub.Dates;
import watcher.stub.HomeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The six report tabs of the Workbench's report screen: each opens on its default report, loads another
 * when another shift, ring, day, week or month is chosen, and the server answers each URL with a PDF of
 * that report's data.
 */
@RunWith(StubRunner.class)
public class ReportTest {
    /**
     * Taken once when the test instance is built; the opening reports of the shift, daily and
     * weekly tabs are expected to carry this day.
     */
    private final LocalDate today = LocalDate.now();
    /**
     * Set by open and read by report, so only the tab opened last is watched.
     */
    private WebView webView;
    /**
     * URL that report returned last. It is null before the first call, so the first call takes any
     * loaded URL and later calls wait for a different one.
     */
    private String url;

    /**
     * Runs before each test: it stores a token, a user id, the editing role set to true and run id
     * 1 in the preferences, so every tab asks for run 1's reports.
     */
    @Before
    public void logIn() {
        Session.login("admin", true, 1);
    }

    /**
     * Spinner positions 0 and 1 map to entries 0 and 1 of the run's shifts array. The PDF prints
     * that entry's teamName after the day and two spaces.
     */
    @Test
    public void shiftReportOpensOnShiftOneAndFollowsTheSpinner() throws Exception {
        View tab = open(0);
        JsonObject run = StubRunner.SERVER.data().run(1);
        // This first call takes the URL loaded when the tab opened.
        String text = report(AppSettings.FindReportShiftApi);
        assertTrue(text, text.contains("Shift report " + today + "  " + shift(run, 0)));

        ((Spinner) tab.findViewById(R.id.report_form_1)).setSelection(1);
        text = report(AppSettings.FindReportShiftApi);
        assertTrue(text, text.contains("Shift report " + today + "  " + shift(run, 1)));
    }

    @Test
    public void shiftReportTakesADayPickedBeforeTheShiftsArrive() throws Exception {
        View tab;
        LocalDate day;
        // Opening the tab and picking a day both run while this thread holds the monitor of the
        // server's data object, the same object Session.login locks. The day is thus chosen before
        // anything locking that object can read the shifts.
        synchronized (StubRunner.SERVER.data()) {
            tab = open(0);
            // Two days back, so the expected day differs from today.
            day = pickDay(tab, today.minusDays(2));
        }
        // The lock is released by now; the report must name the picked day together with shift
        // index 0.
        String text = report(AppSettings.FindReportShiftApi);
        assertTrue(text, text.contains("Shift report " + day + "  " + shift(StubRunner.SERVER.data().run(1), 0)));
    }

    @Test
    public void ringReportOpensOnTheCurrentRingAndFollowsTheDrawer() throws Exception {
        View tab = open(1);
        // The current ring is the count of rings done up to today, as HomeApi.doneRings works it
        // out from the run.
        int current = HomeApi.doneRings(StubRunner.SERVER.data().run(1), today);
        assertTrue(report(AppSettings.FindReportRingApi).contains("Ring report: ring " + current + "\nChainage: "));

        // Clicking the ring field opens the drawer with its two lists, lv_list and lv_list1.
        tab.findViewById(R.id.report_form_1).performClick();
        click(tab.findViewById(R.id.lv_list), 1);
        click(tab.findViewById(R.id.lv_list1), 0);
        // The test expects row 1 of the first list to be the hundred before the current ring's
        // hundred, and row 0 of the second list to be its first ring. For current ring 250 this
        // gives (249 / 100 − 1) × 100 + 1 = 101.
        int chosen = ((current - 1) / 100 - 1) * 100 + 1;
        // The chosen ring shows in report_form_2 before the report reloads.
        assertEquals(String.valueOf(chosen), ((TextView) tab.findViewById(R.id.report_form_2)).getText().toString());
        assertTrue(report(AppSettings.FindReportRingApi).contains("Ring report: ring " + chosen + "\nChainage: "));
    }

    @Test
    public void productionDailyReportOpensOnTodayAndFollowsThePicker() throws Exception {
        View tab = open(2);
        JsonObject run = StubRunner.SERVER.data().run(1);
        // On opening, the count of rings done up to today must appear; the total after the slash
        // is not checked.
        assertTrue(report(AppSettings.FindReportDay1Api).contains("Rings done: " + HomeApi.doneRings(run, today) + " / "));

        LocalDate day = pickDay(tab, today.minusDays(10));
        String text = report(AppSettings.FindReportDay1Api);
        assertTrue(text, text.contains("Daily report (production) " + day));
        // The cd value for that single day, written as Data.text writes it.
        assertTrue(text, text.contains("Cuts: " + sum(run, "cd", day, day)));
        assertTrue(text, text.contains("Rings done: " + HomeApi.doneRings(run, day) + " / "));
    }

    /**
     * Runs with the zh-rCN resource qualifier, so the report labels are the Chinese strings given
     * here. The jj sum must follow the first status label of the table, and the dj sum must follow
     * another label, each followed by a space.
     */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void hoursDailyReportOpensOnTodayAndFollowsThePickerInChinese() throws Exception {
        View tab = open(3);
        JsonObject run = StubRunner.SERVER.data().run(1);
        assertTrue(report(AppSettings.FindReportDay2Api).contains("日报（工时） " + today + "\n状态 小时 占比(%)\n掘进 " + sum(run, "jj", today, today)));

        LocalDate day = pickDay(tab, today.minusDays(3));
        String text = report(AppSettings.FindReportDay2Api);
        assertTrue(text, text.contains("日报（工时） " + day + "\n状态 小时 占比(%)\n掘进 " + sum(run, "jj", day, day)
                + " ") && text.contains("等待 " + sum(run, "dj", day, day) + " "));
    }

    @Test
    public void weeklyReportOpensOnTodayAndFollowsTheWeekPicker() throws Exception {
        View tab = open(4);
        JsonObject run = StubRunner.SERVER.data().run(1);
        String text = report(AppSettings.FindReportWeekApi);
        // On opening, the week range is today to today, so the Total row counts only today's
        // rings.
        assertTrue(text, text.contains(today + " - " + today + "\n") && text.contains("Total " + sum(run, "rings", today, today) + " "));

        tab.findViewById(R.id.report_form_2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView weeks = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The week list is expected to hold the current week at count / 2, so count / 2 − 1 is the
        // week before. With 21 rows, row 9 is clicked.
        click(weeks, weeks.getCount() / 2 - 1);
        // For a Wednesday, previousOrSame gives the Monday two days earlier, and minusWeeks(1)
        // moves seven days further back. The range ends six days later, on Sunday.
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(1);
        text = report(AppSettings.FindReportWeekApi);
        // The Total row must start with the rings sum and then the cd sum over those seven days.
        assertTrue(text, text.contains(monday + " - " + monday.plusDays(6) + "\n")
                && text.contains("Total " + sum(run, "rings", monday, monday.plusDays(6)) + " " + sum(run, "cd", monday, monday.plusDays(6)) + " "));
    }

    @Test
    public void monthlyReportOpensOnThisMonthAndFollowsTheMonthPicker() throws Exception {
        View tab = open(5);
        JsonObject run = StubRunner.SERVER.data().run(1);
        YearMonth month = YearMonth.now();
        String text = report(AppSettings.FindReportMonthApi);
        assertTrue(text, text.contains("Monthly report " + month)
                && text.contains("Total " + sum(run, "rings", month.atDay(1), month.atEndOfMonth()) + " "));

        tab.findViewById(R.id.report_form_2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content is expected to be a container whose child 0 is a row of pickers and
        // whose child 1 is the confirm view, which is clicked afterwards.
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Going back one month from January gives December of the year before; YearMonth handles
        // the year.
        month = month.minusMonths(1);
        // The year goes to the first NumberPicker found in the row and the month to the second.
        int[] values = {month.getYear(), month.getMonthValue()};
        // n advances only on NumberPicker children, so other views in the row are skipped.
        for (int i = 0, n = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof NumberPicker) {
                NumberPicker picker = (NumberPicker) row.getChildAt(i);
                int old = picker.getValue();
                picker.setValue(values[n++]);
                // NumberPicker.setValue does not call the change listener, so the listener is
                // called here with the old and new values.
                shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, picker.getValue());
            }
        }
        ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // After confirming, the URL must change to one for the previous month.
        text = report(AppSettings.FindReportMonthApi);
        assertTrue(text, text.contains("Monthly report " + month)
                && text.contains("Total " + sum(run, "rings", month.atDay(1), month.atEndOfMonth()) + " "));
    }

    /** Opens the report screen as the Workbench tile does, on the given tab, and keeps that tab's WebView. */
    private View open(int position) {
        // setup takes the activity through create, start, resume and visible.
        ReporFormActivity activity = Robolectric.buildActivity(ReporFormActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(position, false);
        // Idling lets the pager's fragment work run, so the tab's view exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so the
        // tab's fragment is found by its position.
        View tab = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
        webView = tab.findViewById(R.id.web_view);
        return tab;
    }

    /**
     * Waits until the tab's WebView loads a new URL of the report, fetches it with the headers the app
     * gave the WebView and returns the text of the PDF it answers.
     */
    private String report(String api) throws Exception {
        ShadowWebView shadow = shadowOf(webView);
        // Polls up to 100 rounds of 50 ms while nothing is loaded yet or the URL still equals the
        // last one returned. If the rounds run out, the checks below use whatever URL was loaded
        // last.
        for (int i = 0; i < 100 && (shadow.getLastLoadedUrl() == null || shadow.getLastLoadedUrl().equals(url)); i++) {
            Thread.sleep(50);
            // idle runs only the tasks already due and leaves the looper clock where it is.
            shadowOf(Looper.getMainLooper()).idle();
        }
        url = shadow.getLastLoadedUrl();
        // The URL must call the given report endpoint with a p query parameter whose value is not
        // the text null.
        assertTrue(url, url != null && url.startsWith(api + "?p=") && !url.endsWith("=null"));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Copies the headers the app passed to the WebView along with the URL, so the server gets
        // the same request the WebView would send.
        for (Map.Entry<String, String> header : shadow.getLastAdditionalHttpHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        // Asking for the content type sends the request; the reply must be a PDF.
        assertEquals("application/pdf", connection.getContentType());
        try (InputStream in = connection.getInputStream(); PDDocument pdf = PDDocument.load(in)) {
            // Carriage returns are dropped, so the expected texts can use plain \n line breaks.
            return new PDFTextStripper().getText(pdf).replace("\r", "");
        }
    }

    /** Picks the day in the tab's date dialog. */
    private LocalDate pickDay(View tab, LocalDate day) {
        // Clicking report_form_2 opens the tab's DatePickerDialog, which is then read as the
        // latest dialog.
        tab.findViewById(R.id.report_form_2).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months run from 0 to 11, so 1 is taken off the month value.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Pressing the positive button hands the date to the tab's listener, which loads the new
        // report.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return day;
    }

    /**
     * performItemClick needs a row view, so one is built from the adapter, with the position also
     * used as the id. The looper is then idled so the work posted by the click runs.
     */
    private static void click(View list, int position) {
        ListView listView = (ListView) list;
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The teamName of the shift at index in the run's shifts array.
     */
    private static String shift(JsonObject run, int index) {
        return Data.str(run.getAsJsonArray("shifts").get(index).getAsJsonObject(), "teamName");
    }

    /** A daily value of the run summed over the days from..to, as the reports write numbers. */
    private static String sum(JsonObject run, String key, LocalDate from, LocalDate to) {
        // Both ends are included. When from equals to, only that one day's value counts, and days
        // with no daily entry add nothing.
        double sum = 0;
        for (JsonElement e : run.getAsJsonArray("daily")) {
            LocalDate day = Dates.parseDate(Data.str(e.getAsJsonObject(), "date"));
            if (!day.isBefore(from) && !day.isAfter(to)) {
                sum += Data.num(e.getAsJsonObject(), key);
            }
        }
        // Formatted by Data.text, so the string matches how the reports print numbers.
        return Data.text(sum);
    }
}
