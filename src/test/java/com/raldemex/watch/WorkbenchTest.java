/*
 * Robolectric checks of WorkbenchActivity's four tabs against run 1 in the server's data, and of
 * the banner shown when there is no network. page selects a TabLayout tab, idles the looper and
 * returns the view of the visible fragment of the given class. waitFor then polls until a field
 * filled by the reply has text, and check compares TextViews with keys of a JSON object. The run
 * is deep-copied under the data's lock, so the comparisons use a snapshot.
 */
package com.raldemex.watch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raldemex.watch.activity.WorkbenchActivity;
import com.raldemex.watch.fragment.WorkBenchChildFragment1;
import com.raldemex.watch.fragment.WorkBenchChildFragment2;
import com.raldemex.watch.fragment.WorkBenchChildFragment3;
import com.raldemex.watch.fragment.WorkBenchChildFragment4;
import com.raldemex.watch.testing.StubRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import watcher.stub.Data;
import watcher.stub.Dates;
import watcher.stub.HomeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Project information (Workbench tile 1, WorkbenchActivity): project, machine, graph and shifts of
 * run 1 from the stand-in server, and the banner when there is no network.
 */
@RunWith(StubRunner.class)
public class WorkbenchTest {
    /**
     * Shared with the server; reads lock on it.
     */
    private static final Data DATA = StubRunner.SERVER.data();
    /** The shown date form (English locale). */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    @Test
    public void tabsShowTheRunsProjectMachineGraphAndShifts() throws Exception {
        // Run 1 without the editing role.
        Session.login("viewer", false, 1);
        JsonObject run;
        synchronized (DATA) {
            run = DATA.run(1).deepCopy();
        }
        WorkbenchActivity bench = Robolectric.buildActivity(WorkbenchActivity.class).setup().get();
        // With a network present, the banner ll_isnet is gone.
        assertEquals(View.GONE, bench.findViewById(R.id.ll_isnet).getVisibility());
        TabLayout tabs = bench.findViewById(R.id.tablayout);

        View project = page(bench, tabs, 0, WorkBenchChildFragment1.class);
        // Waits until the phone field has text before checking the project's fields.
        waitFor(() -> !text(project, R.id.work_part_16).isEmpty());
        JsonObject p = run.getAsJsonObject("project");
        // Pairs of view id and key; keys starting with @ are dates shown as dd/MM/yyyy.
        check(project, p, R.id.work_part_1, "projName", R.id.work_part_2, "projNo", R.id.work_part_3, "ringSpec",
                R.id.work_part_4, "lineName", R.id.work_part_6, "startCh", R.id.work_part_7, "endCh",
                R.id.work_part_8, "totalRing", R.id.work_part_9, "@planStartTime", R.id.work_part_10, "@planEndTime",
                R.id.work_part_11, "planDayRings", R.id.work_part_12, "planDayCh", R.id.work_part_13, "manager",
                R.id.work_part_14, "managerPhone", R.id.work_part_15, "spotCharge", R.id.work_part_16, "phone");
        // work_part_5 is not a plain key: it shows HomeApi.totalMileage of the run, formatted by
        // Data.text.
        assertEquals(Data.text(HomeApi.totalMileage(run)), text(project, R.id.work_part_5));

        View tbm = page(bench, tabs, 1, WorkBenchChildFragment2.class);
        waitFor(() -> !text(tbm, R.id.work_part2_10).isEmpty());
        check(tbm, run.getAsJsonObject("tbm"), R.id.work_part_111, "tbmNo", R.id.work_part_1, "tbmName",
                R.id.work_part_2, "cutterDiam", R.id.work_part_3, "@purchaseDate", R.id.work_part_4, "type",
                R.id.work_part_5, "producer", R.id.work_part_6, "productNo", R.id.work_part_7, "@mfgDate",
                R.id.work_part_8, "projectOwner", R.id.work_part_9, "contractor", R.id.work_part_10, "chargePerson",
                R.id.work_part_11, "phone", R.id.work_part2_1, "totalLength", R.id.work_part2_2, "totalLengthWithCutter",
                R.id.work_part2_3, "maxDiam", R.id.work_part2_4, "weight", R.id.work_part2_5, "maxRotationRate",
                R.id.work_part2_6, "maxSpeed", R.id.work_part2_7, "maxThrust", R.id.work_part2_8, "maxPressure",
                R.id.work_part2_9, "maxDsPressure", R.id.work_part2_10, "htRadius");

        ImageView graph = page(bench, tabs, 2, WorkBenchChildFragment3.class).findViewById(R.id.iv_workIma);
        waitFor(() -> graph.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) graph.getDrawable()).getBitmap();
        // The graph file named by hGraph is read from disk; equal width and height show the image
        // was shown at its full size.
        BufferedImage file = ImageIO.read(DATA.file(Data.str(run, "hGraph")).toFile());
        assertEquals(file.getWidth(), shown.getWidth());
        assertEquals(file.getHeight(), shown.getHeight());

        ListView list = page(bench, tabs, 3, WorkBenchChildFragment4.class).findViewById(R.id.lv_list);
        JsonArray shifts = run.getAsJsonArray("shifts");
        // Waits until the adapter holds one row per shift.
        waitFor(() -> list.getAdapter().getCount() == shifts.size());
        assertEquals(shifts.size(), list.getAdapter().getCount());
        DateTimeFormatter time = DateTimeFormatter.ofPattern("HH:mm");
        for (int i = 0; i < shifts.size(); i++) {
            JsonObject s = shifts.get(i).getAsJsonObject();
            // Rows are built from the adapter directly, so rows below the visible area are checked
            // too.
            View row = list.getAdapter().getView(i, null, list);
            check(row, s, R.id.item_title, "teamName", R.id.item_phone, "phone", R.id.item_name, "pic");
            // Start and end are shown only as hours and minutes.
            assertEquals(Dates.parse(Data.str(s, "start")).format(time), text(row, R.id.item_startdate));
            assertEquals(Dates.parse(Data.str(s, "end")).format(time), text(row, R.id.item_enddate));
        }
    }

    @Test
    public void bannerShowsWithoutNetwork() {
        Session.login("viewer", false, 1);
        Context context = RuntimeEnvironment.getApplication();
        // With no active network info, the app sees no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WorkbenchActivity bench = Robolectric.buildActivity(WorkbenchActivity.class).setup().get();
        assertEquals(View.VISIBLE, bench.findViewById(R.id.ll_isnet).getVisibility());
    }

    /** Selects the tab and returns its fragment's view. */
    private static View page(WorkbenchActivity bench, TabLayout tabs, int index, Class<? extends Fragment> type) {
        // Selecting a tab and idling lets the pager switch fragments. The first fragment of the
        // class that is found must also be visible.
        tabs.getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : bench.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                assertTrue(f.isVisible());
                return f.getView();
            }
        }
        throw new AssertionError("No " + type.getSimpleName());
    }

    /** Pairs of view id and key; a key starting with @ is a date, shown in the date form. */
    private static void check(View root, JsonObject o, Object... pairs) {
        // pairs alternates an Integer id and a String key; an odd length ends in
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i + 1];
            // For example, @mfgDate reads mfgDate, parses it with Dates.parse and formats it as
            // dd/MM/yyyy; other keys are compared as stored.
            String expected = key.startsWith("@") ? Dates.parse(Data.str(o, key.substring(1))).format(SHOWN) : Data.str(o, key);
            assertEquals(key, expected, text(root, (Integer) pairs[i]));
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms. It returns without failing, so the assertions after it report
        // any value that never came.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
