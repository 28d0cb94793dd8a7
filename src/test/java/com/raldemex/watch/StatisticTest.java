/*
 * Robolectric checks of StatisticalActivity's pages against the server's data. page shows a pager
 * tab and checks that its WebView URL carries a d parameter, Base64 JSON holding the session's
 * runId and token; fetch then downloads that URL's HTML. expectInit works out, from the
 * statusDurations section, the JSON the efficiency chart should get through a javascript:init
 * call, and waits for the WebView to load exactly that URL. Every read of the shared data object
 * happens inside a block synchronized on it, and one test holds that lock to check the order of
 * the ring picker.
 */
package com.raldemex.watch;

import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldemex.watch.activity.StatisticalActivity;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.fragment.StatisticalChildFragment1;
import com.raldemex.watch.fragment.StatisticalChildFragment2;
import com.raldemex.watch.fragment.StatisticalChildFragment3;
import com.raldemex.watch.testing.StubRunner;
import com.raldemex.watch.untils.PreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import watcher.stub.Data;
import watcher.stub.Dates;
import watcher.stub.HomeApi;

import static com.raldemex.watch.Replies.await;
import static com.raldemex.watch.Replies.fetch;
import static com.raldemex.watch.Screens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Statistics (StatisticalActivity): the statistics and custom-numbers pages, and the efficiency chart's queries. */
@RunWith(StubRunner.class)
public class StatisticTest {
    /**
     * The object the server answers from; every read here locks on it.
     */
    private final Data data = StubRunner.SERVER.data();
    /**
     * Built by each test and used by page.
     */
    private StatisticalActivity activity;

    @Test
    public void pageTabsLoadTheRunsPagesWithItsFigures() throws Exception {
        // Run 2 without the editing role, so the pages must show run 2's figures.
        Session.login("viewer", false, 2);
        activity = Robolectric.buildActivity(StatisticalActivity.class).setup().get();
        // fetch asserts HTTP 200 and returns the body as UTF-8.
        String statistics = fetch(page(0, StatisticalChildFragment1.class, AppSettings.StatisticUrl));
        String numbers = fetch(page(2, StatisticalChildFragment3.class, AppSettings.StatisticCustomNumUrl));

        JsonObject run;
        int alarmsOn = 0;
        synchronized (data) {
            // deepCopy, so the sums below work on a snapshot taken outside the lock.
            run = data.run(2).deepCopy();
            for (JsonElement e : data.section("alarms")) {
                JsonObject a = e.getAsJsonObject();
                // An alarm counts as on when it belongs to run 2 and its endTime is empty.
                alarmsOn += Data.str(a, "runId").equals("2") && Data.str(a, "endTime").isEmpty() ? 1 : 0;
            }
        }
        double todayRings = 0;
        for (JsonElement e : run.getAsJsonArray("daily")) {
            // Only daily entries dated today add their rings.
            todayRings += Dates.parseDate(Data.str(e.getAsJsonObject(), "date")).equals(LocalDate.now())
                    ? Data.num(e.getAsJsonObject(), "rings") : 0;
        }
        int done = HomeApi.doneRings(run, LocalDate.now());
        // Rings done are shown against the project's totalRing as done / total.
        assertTrue(statistics, statistics.contains("<td>" + done + " / " + Data.str(run.getAsJsonObject("project"), "totalRing") + "</td>"));
        assertTrue(statistics, statistics.contains("<th>Today</th><td>" + Data.text(todayRings) + "</td>"));
        assertTrue(numbers, numbers.contains("<th>Rings done</th><td>" + done + "</td>"));
        assertTrue(numbers, numbers.contains("<th>Alarms on</th><td>" + alarmsOn + "</td>"));
    }

    @Test
    public void efficiencyTabSendsStatusAndRangeAndDrawsEachStatusHours() throws Exception {
        Session.login("admin", true, 1);
        activity = Robolectric.buildActivity(StatisticalActivity.class).setup().get();
        View tab = tab(activity, 1, StatisticalChildFragment2.class);
        WebView web = tab.findViewById(R.id.web_view);
        // LocalDateTime.MIN and MAX mean no time limit: clipping a period to them leaves it
        // unchanged.
        LocalDateTime all = LocalDateTime.MIN, none = LocalDateTime.MAX;
        // On opening, the tab asks for status 1 with no ring or time limits.
        expectInit(web, 1, Integer.MIN_VALUE, Integer.MAX_VALUE, all, none);

        // statistical_title_2 switches the chart to status 2.
        tab.findViewById(R.id.statistical_title_2).performClick();
        expectInit(web, 2, Integer.MIN_VALUE, Integer.MAX_VALUE, all, none);

        // a time range, as the drawer's pickers write it (one day, cutting a period across midnight)
        tab.findViewById(R.id.statistical_select).performClick();
        // from is midnight two days ago and to is one day later. Periods crossing either end are
        // clipped in expectInit, so a period from 22:00 to 02:00 counts two hours.
        LocalDateTime from = LocalDate.now().minusDays(2).atStartOfDay(), to = from.plusDays(1);
        // Day/month/year hours:minutes, the form the drawer's pickers write into the two fields.
        DateTimeFormatter screen = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
        ((TextView) tab.findViewById(R.id.item_statistical_one_1)).setText(from.format(screen));
        ((TextView) tab.findViewById(R.id.item_statistical_one_2)).setText(to.format(screen));
        tab.findViewById(R.id.bt_submit).performClick();
        // The status stays 2, now with the time range applied.
        expectInit(web, 2, Integer.MIN_VALUE, Integer.MAX_VALUE, from, to);

        // status list row 1 (status 6), then the ring pickers saved as they open: the first ring alone
        ((ListView) tab.findViewById(R.id.lv_list)).performItemClick(null, 1, 1);
        // Choosing a status row drops the earlier time range, so all and none apply again.
        expectInit(web, 6, Integer.MIN_VALUE, Integer.MAX_VALUE, all, none);
        tab.findViewById(R.id.statistical_select).performClick();
        tab.findViewById(R.id.ll_ring).performClick();
        // save_buttom confirms the ring dialog with both pickers still at the values they opened
        // on.
        ShadowDialog.getLatestDialog().findViewById(R.id.save_buttom).performClick();
        tab.findViewById(R.id.bt_submit).performClick();
        // The lowest ring among run 1's periods in any status; both ring pickers are expected to
        // open on it, so the range is that single ring.
        int first = Integer.MAX_VALUE;
        synchronized (data) {
            for (JsonElement s : data.section("statusDurations")) {
                for (JsonElement d : s.getAsJsonObject().getAsJsonArray("details")) {
                    for (JsonElement p : d.getAsJsonObject().getAsJsonArray("periods")) {
                        if (Data.str(p.getAsJsonObject(), "runId").equals("1")) {
                            first = Math.min(first, Integer.parseInt(Data.str(p.getAsJsonObject(), "ring")));
                        }
                    }
                }
            }
        }
        expectInit(web, 6, first, first, all, none);
    }

    @Test
    public void ringPickerOpensNotBeforeTheRingListArrives() throws Exception {
        Session.login("admin", true, 1);
        // The test expects that no dialog appears while this thread holds the data's monitor, that
        // is, before the ring list can have been read from the data.
        synchronized (data) {
            activity = Robolectric.buildActivity(StatisticalActivity.class).setup().get();
            View tab = tab(activity, 1, StatisticalChildFragment2.class);
            tab.findViewById(R.id.statistical_select).performClick();
            tab.findViewById(R.id.ll_ring).performClick();
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    /** Waits for the chart's init call: each detail of run 1's status with time in the rings and times, in hours. */
    private void expectInit(WebView web, int status, int fromRing, int toRing, LocalDateTime from, LocalDateTime to)
            throws InterruptedException {
        List<Map<String, String>> rows = new ArrayList<>();
        synchronized (data) {
            for (JsonElement e : data.section("statusDurations")) {
                JsonObject s = e.getAsJsonObject();
                // Only status blocks whose runStatusId matches count.
                if (s.get("runStatusId").getAsInt() != status) {
                    continue;
                }
                for (JsonElement d : s.getAsJsonArray("details")) {
                    long ms = 0;
                    for (JsonElement p : d.getAsJsonObject().getAsJsonArray("periods")) {
                        JsonObject period = p.getAsJsonObject();
                        int ring = Integer.parseInt(Data.str(period, "ring"));
                        LocalDateTime start = Dates.parse(Data.str(period, "start")), end = Dates.parse(Data.str(period, "end"));
                        // Clips each period to [from, to]; with the MIN and MAX bounds nothing
                        // changes.
                        start = start.isBefore(from) ? from : start;
                        end = end.isAfter(to) ? to : end;
                        // Counted only for run 1, for rings within [fromRing, toRing] inclusive,
                        // and only when a positive length is left after clipping.
                        if (Data.str(period, "runId").equals("1") && ring >= fromRing && ring <= toRing && end.isAfter(start)) {
                            ms += Duration.between(start, end).toMillis();
                        }
                    }
                    // Details with no counted time do not appear in the chart at all.
                    if (ms > 0) {
                        Map<String, String> row = new LinkedHashMap<>();
                        String den = Data.str(d.getAsJsonObject(), "den");
                        // The name is the detail's den, or the status's cen when den is empty.
                        row.put("name", den.isEmpty() ? Data.str(s, "cen") : den);
                        // Rounded to whole hours: 5 400 000 ms is 1.5 h, which Math.round turns
                        // into 2.
                        row.put("value", String.valueOf(Math.round(ms / 3600000f)));
                        rows.add(row);
                    }
                }
            }
        }
        // With no rows, the expected call is init(1). Otherwise it is the rows as a JSON array of
        // objects; LinkedHashMap keeps name before value, as the URL must match exactly.
        String expected = "javascript:init(" + (rows.isEmpty() ? "1" : new Gson().toJson(rows)) + ")";
        // await fails the test after 100 rounds and moves the looper clock 50 ms each round, which
        // the delayed chart drawing needs.
        await(() -> expected.equals(shadowOf(web).getLastLoadedUrl()));
    }

    /** The tab's page address: the page with d = Base64 {runId, token, lang} of the session. */
    private String page(int page, Class<? extends Fragment> type, String base) throws Exception {
        // The last URL of the tab's WebView, read right after page shows the tab.
        String url = shadowOf((WebView) tab(activity, page, type).findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(base + "?d="));
        // The text after "?d=" is URL-decoded, then Base64-decoded into JSON.
        JSONObject d = new JSONObject(new String(Base64.decode(Uri.decode(url.substring(base.length() + 3)), Base64.DEFAULT)));
        assertEquals(PreferencesUtils.getInt(activity, Constant.RunId), d.getInt("runId"));
        assertEquals(PreferencesUtils.getString(activity, Constant.token), d.getString("token"));
        return url;
    }

    /** Runs the main looper (and its clock: the chart is drawn half a second after the reply) until done. */
}
