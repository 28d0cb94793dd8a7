/*
 * Drives the remote-monitoring screens under Robolectric against the stub server's data. Each
 * real-time test opens its screen from a menu and hands the controller to followsTheRun.
 * followsTheRun copies the run, edits the server's live run through put, publishes broker messages
 * and polls the screen's views through assertShows. The page test instead reads the URL each web
 * screen loaded, decodes its d parameter and fetches that URL over HTTP. Every read or write of
 * DATA is made under its monitor, and followsTheRun puts the run back in a finally block so later
 * tests see the original values.
 */
package com.raldemex.watch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldemex.watch.activity.CirculateActivity;
import com.raldemex.watch.activity.GuidanceActivity;
import com.raldemex.watch.activity.MainActivity;
import com.raldemex.watch.activity.MineRealTimeActivity;
import com.raldemex.watch.activity.RealTimeMon588Activity;
import com.raldemex.watch.activity.RealTimeMonActivity;
import com.raldemex.watch.activity.WaterCycleActivity;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.testing.StubRunner;
import com.raldemex.watch.untils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import watcher.stub.Data;
import watcher.stub.HomeApi;

import static com.raldemex.watch.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Remote monitoring (main-screen "mine" tab and Workbench tile 8): the real-time screens of runs 1
 * and 2 with the broker's refresh, and the water-cycle, circulation and guidance pages.
 */
@RunWith(StubRunner.class)
public class MonitoringTest {
    /**
     * The server's live data object; tests lock on it whenever they copy or change a run.
     */
    private static final Data DATA = StubRunner.SERVER.data();

    @Test
    public void run1RealTimeScreenShowsTheRunAndFollowsThePush() throws Exception {
        // The last argument matches the run id that followsTheRun checks afterwards.
        Session.login("admin", true, 1);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_tab_mine).performClick();
        // Idling runs the tab switch's pending work, so mine_but_1 exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine_but_1).performClick();
        // The click only records the intent; building the target from it passes its extras to the
        // screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RealTimeMonActivity.class.getName(), next.getComponent().getClassName());
        // Run 1's screen shows the done-ring count plus 8 and ends with real_part9_12, which must
        // equal db131_62.
        followsTheRun(Robolectric.buildActivity(RealTimeMonActivity.class, next).setup(), 1, 8, R.id.real_part9_12, "db131_62");
    }

    @Test
    public void run2RealTimeScreenShowsTheRunAndFollowsThePush() throws Exception {
        Session.login("viewer", false, 2);
        Activity menu = Robolectric.buildActivity(MineRealTimeActivity.class).setup().get();
        menu.findViewById(R.id.mine_but_1).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(RealTimeMon588Activity.class.getName(), next.getComponent().getClassName());
        // Run 2's screen adds nothing to the ring count and ends with real_part8_24, which must
        // equal db49_500.
        followsTheRun(Robolectric.buildActivity(RealTimeMon588Activity.class, next).setup(), 2, 0, R.id.real_part8_24, "db49_500");
    }

    @Test
    public void pageScreensLoadTheirPageWithRunAndToken() throws Exception {
        Session.login("viewer", false, 2);
        Activity menu = Robolectric.buildActivity(MineRealTimeActivity.class).setup().get();
        String token = PreferencesUtils.getString(menu, Constant.token);
        JsonObject run;
        synchronized (DATA) {
            // The deep copy taken under the lock fixes the expected values, so later changes to
            // DATA cannot alter them.
            run = DATA.run(2).deepCopy();
        }
        // Each row holds the menu button, the activity it must start and the base URL its web view
        // must load.
        Object[][] pages = {{R.id.mine_but_2, WaterCycleActivity.class, AppSettings.WaterCycleUrl},
                {R.id.mine_but_3, CirculateActivity.class, AppSettings.CirculateUrl},
                {R.id.mine_but_4, GuidanceActivity.class, AppSettings.GuidanceUrl}};
        for (Object[] page : pages) {
            menu.findViewById((Integer) page[0]).performClick();
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(((Class<?>) page[1]).getName(), next.getComponent().getClassName());
            // asSubclass restores the Activity type that the Object array lost.
            Activity screen = Robolectric.buildActivity(((Class<?>) page[1]).asSubclass(Activity.class), next).setup().get();
            String url = shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(page[2] + "?d="));
            // The text after "?d=" is URL-encoded Base64 of a JSON session; the MIME decoder also
            // accepts line breaks in that Base64.
            String d = URLDecoder.decode(url.substring(url.indexOf("?d=") + 3), "UTF-8");
            JsonObject session = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(d), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(2, session.get("runId").getAsInt());
            assertEquals(token, session.get("token").getAsString());

            // Fetching the loaded URL checks that the page server accepts this session and renders
            // run 2's machine number, done rings and db40_20.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, connection.getResponseCode());
            String html;
            try (InputStream in = connection.getInputStream()) {
                html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            assertTrue(html, html.contains(Data.str(run.getAsJsonObject("tbm"), "tbmNo")));
            assertTrue(html, html.contains("<td>" + HomeApi.doneRings(run, LocalDate.now()) + "</td>"));
            assertTrue(html, html.contains("<td>" + Data.str(run.getAsJsonObject("realData"), "db40_20") + "</td>"));
        }
    }

    /**
     * Checks the screen against the run's data, then changes the run's state, rotation and one
     * value, publishes 665 and checks the screen again; then puts the run back, publishes messages
     * that are no refresh request and 665, and checks that the screen follows; last, closes the
     * screen, changes the run again and checks that the closed screen no longer follows.
     */
    private static void followsTheRun(ActivityController<? extends Activity> controller, int runId, int ringShift, int lastView,
                                      String lastKey) throws Exception {
        // The activity is kept after destroy so the last check can still read its views.
        Activity screen = controller.get();
        JsonObject run;
        synchronized (DATA) {
            run = DATA.run(runId).deepCopy();
        }
        JsonObject real = run.getAsJsonObject("realData");
        // Views hold "-" until the first load, so the test waits until the last view has a real
        // value.
        waitFor(() -> !"-".equals(text(screen, lastView)), 100);
        assertShows(screen, run, ringShift);
        // Values are compared as numbers within 0.005, because the screen shows formatted text.
        assertEquals(Data.num(real, lastKey), Double.parseDouble(text(screen, lastView)), 0.005);

        JsonObject changed = run.deepCopy();
        // state % 3 + 1 maps 1 to 2, 2 to 3 and 3 to 1, so the new state always differs and stays
        // within the 1 to 3 that assertShows indexes.
        changed.addProperty("deviceState", run.get("deviceState").getAsInt() % 3 + 1);
        // CW and CCW are swapped, so the rotation indicators must change too.
        changed.getAsJsonObject("realData").addProperty("CW", Data.str(real, "CCW"));
        changed.getAsJsonObject("realData").addProperty("CCW", Data.str(real, "CW"));
        // Adding 1.25 changes the value that is polled to detect the refresh; for example 10.5
        // becomes 11.75.
        changed.getAsJsonObject("realData").addProperty("db40_20", Data.text(Data.num(real, "db40_20") + 1.25));
        try {
            put(runId, changed);
            // the screen subscribes on its own thread: publish until it has joined
            String value = Data.str(changed.getAsJsonObject("realData"), "db40_20");
            BooleanSupplier refreshed = () -> Double.parseDouble(text(screen, R.id.real_part3_1)) == Double.parseDouble(value);
            // Stops at the first try where real_part3_1 shows the new value; if all 20 tries fail,
            // assertShows then reports the mismatch.
            for (int i = 0; i < 20 && !refreshed.getAsBoolean(); i++) {
                HomeTest.publish("{\"code\":665}");
                waitFor(refreshed, 10);
            }
            assertShows(screen, changed, ringShift);

            // With the original restored, "{}" and "no json" are sent before 665: the screen must
            // skip them and still refresh on the 665 that follows.
            put(runId, run);
            HomeTest.publish("{}");
            HomeTest.publish("no json");
            HomeTest.publish("{\"code\":665}");
            waitFor(() -> Double.parseDouble(text(screen, R.id.real_part3_1)) == Data.num(real, "db40_20"), 100);
            assertShows(screen, run, ringShift);

            controller.destroy();
            // The condition is never true, so this waitFor only lets time pass.
            waitFor(() -> false, 20);
            put(runId, changed);
            HomeTest.publish("{\"code\":665}");
            waitFor(() -> false, 20);
            // The closed screen still shows the original run, so it stopped following the pushes.
            assertShows(screen, run, ringShift);
        } finally {
            // Runs even when an assertion fails, so the changed values never stay in the shared
            // data.
            put(runId, run);
        }
    }

    /**
     * Copies only deviceState and realData into the live run. Deep copies keep later edits to
     * values out of the server's data, and the lock keeps the server from reading a half-written
     * run.
     */
    private static void put(int runId, JsonObject values) {
        synchronized (DATA) {
            for (String key : new String[]{"deviceState", "realData"}) {
                DATA.run(runId).add(key, values.get(key).deepCopy());
            }
        }
    }

    /** Ring, chainage, one value, the state (text and icon) and the rotation indicators. */
    private static void assertShows(Activity screen, JsonObject run, int ringShift) {
        JsonObject real = run.getAsJsonObject("realData");
        // The ring shown is doneRings for today plus the screen's ringShift.
        assertEquals(HomeApi.doneRings(run, LocalDate.now()) + ringShift, Double.parseDouble(text(screen, R.id.real_part1_6)), 0.005);
        assertEquals(HomeApi.currentCh(run, LocalDate.now()), Double.parseDouble(text(screen, R.id.real_part1_7)), 0.005);
        assertEquals(Data.num(real, "db40_20"), Double.parseDouble(text(screen, R.id.real_part3_1)), 0.005);
        // The state, from 1 to 3, indexes both the string array and the drawable array below.
        int state = run.get("deviceState").getAsInt();
        assertEquals(screen.getString(new int[]{R.string.home_part6_2, R.string.home_part6_2_1, R.string.home_part6_2_2}[state - 1]),
                text(screen, R.id.real_part1_1));
        assertEquals(new int[]{R.drawable.icon_home_jj, R.drawable.icon_home_pz, R.drawable.icon_home_dk}[state - 1],
                shadowOf(screen.findViewById(R.id.iv_image1).getBackground()).getCreatedFromResId());
        // CCW takes precedence: when both flags are true, only the CCW indicator is expected to be
        // lit.
        boolean ccw = Boolean.parseBoolean(Data.str(real, "CCW"));
        boolean cw = !ccw && Boolean.parseBoolean(Data.str(real, "CW"));
        assertEquals(ccw, lit(screen, R.id.real_part1_4));
        assertEquals(cw, lit(screen, R.id.real_part1_5));
    }

    private static boolean lit(Activity screen, int id) {
        View view = screen.findViewById(id);
        // A view counts as lit when its ColorDrawable background equals color_home_part1_3; any
        // other kind of background throws ClassCastException here.
        return ((ColorDrawable) view.getBackground()).getColor() == screen.getColor(R.color.color_home_part1_3);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
