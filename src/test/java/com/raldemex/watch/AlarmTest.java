/*
 * Robolectric tests of the equipment alarm screen against the stub server's data. Each test logs
 * in, opens the screen, and compares its three tabs' lists and detail screens with expectations
 * rebuilt from the same data by alarms() and rows(), newest first. expectRows() and await() poll
 * the main looper until the screen matches, because the screen fills in only after replies come
 * back. The date and picker helpers drive the history tab's filter dialogs as a user would.
 */
package com.raldemex.watch;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldemex.watch.activity.EquipmentAlarmActivity;
import com.raldemex.watch.activity.EquipmentAlarmDetailActivity;
import com.raldemex.watch.activity.EquipmentDetailActivity;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.entity.RspRiskListPageDo;
import com.raldemex.watch.fragment.EquipAlarmChildFragment1;
import com.raldemex.watch.fragment.EquipAlarmChildFragment2;
import com.raldemex.watch.fragment.EquipAlarmChildFragment3;
import com.raldemex.watch.testing.StubRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import watcher.stub.Data;
import watcher.stub.Dates;

import static com.raldemex.watch.Replies.await;
import static com.raldemex.watch.Screens.tab;
import static com.raldemex.watch.Screens.pull;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Equipment alarms (EquipmentAlarmActivity): current alarms, the alarm history's filters and pages, risk sources. */
@RunWith(StubRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class AlarmTest {
    /**
     * The server's live data. Its sections are read here only while holding its lock, and alarm
     * rows are deep-copied so that later changes do not alter them.
     */
    private final Data data = StubRunner.SERVER.data();
    private EquipmentAlarmActivity activity;

    @Before
    public void open() {
        // Logs in before each test; the lists are checked against run 1's records only.
        Session.login("admin", true, 1);
        activity = Robolectric.buildActivity(EquipmentAlarmActivity.class).setup().get();
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void currentAlarmsListedAndOneOpenedInChinese() throws Exception {
        // Current alarms are those whose endTime is empty. In Chinese, each row shows the ring
        // followed by the alarm's "zh" text.
        ListView list = tab(activity, 0, EquipAlarmChildFragment1.class).findViewById(R.id.lv_list);
        List<JsonObject> current = alarms(true, a -> true);
        expectRows(rows(current, "zh"), list);

        // The first row is the newest current alarm, so this detail must match current.get(0).
        Activity detail = open(list, 0, EquipmentDetailActivity.class);
        JsonObject alarm = current.get(0);
        assertEquals(Data.str(alarm, "ring"), text(detail, R.id.equip_alarm_2));
        assertEquals(Data.str(alarm, "zh"), text(detail, R.id.equip_alarm_3));
        // The detail shows the start time to the minute, so any seconds in startTime are dropped.
        assertEquals(Dates.parse(Data.str(alarm, "startTime")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")),
                text(detail, R.id.equip_alarm_1));
    }

    @Test
    public void historyLoadsMoreAndShowsOnlyTheDatesOrRingsChosen() throws Exception {
        View tab = tab(activity, 1, EquipAlarmChildFragment2.class);
        ListView list = tab.findViewById(R.id.lv_list);
        List<JsonObject> all = alarms(false, a -> true);
        // More than ten history alarms are needed so the first page of ten rows leaves something
        // for load-more. After one pull, the whole history is expected.
        assertTrue(all.size() > 10);
        expectRows(rows(all.subList(0, 10), "en"), list);
        pull(tab, -1);
        expectRows(rows(all, "en"), list);

        // The list is newest first, so index 9 is older than index 6 and from never falls after
        // to. The filter keeps both end days.
        LocalDate from = day(all.get(9)), to = day(all.get(6));
        pickDate(tab.findViewById(R.id.et_start_date), from);
        pickDate(tab.findViewById(R.id.et_end_date), to);
        tab.findViewById(R.id.tv_select).performClick();
        // The expected rows are the history alarms started on any day from from to to inclusive.
        // They must form a real subset with more than one row.
        List<JsonObject> days = alarms(false, a -> !day(a).isBefore(from) && !day(a).isAfter(to));
        assertTrue(days.size() > 1 && days.size() < all.size());
        expectRows(rows(days, "en"), list);

        // rings outside those days: saving them drops the dates
        int low = ring(all.get(all.size() - 1)), fromRing = ring(all.get(4)), toRing = ring(all.get(1));
        tab.findViewById(R.id.ll_ring).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Picker values are offsets from the oldest alarm's ring: with low 100 and fromRing 112,
        // the first picker moves to 12. fromRing comes from an older alarm than toRing, which
        // keeps the range in order.
        scroll(picker.findViewById(R.id.numpick1), fromRing - low);
        scroll(picker.findViewById(R.id.numpick2), toRing - low);
        // Saving a ring range clears the chosen dates, so the next query filters by rings alone.
        picker.findViewById(R.id.save_buttom).performClick();
        tab.findViewById(R.id.tv_select).performClick();
        List<JsonObject> rings = alarms(false, a -> ring(a) >= fromRing && ring(a) <= toRing);
        assertTrue(rings.size() > 1 && rings.size() < all.size());
        expectRows(rows(rings, "en"), list);
        assertEquals("", text(tab, R.id.et_start_date));
    }

    @Test
    public void historyLoadMoreThatFailsAsksForThatPageAgain() throws Exception {
        View tab = tab(activity, 1, EquipAlarmChildFragment2.class);
        ListView list = tab.findViewById(R.id.lv_list);
        List<JsonObject> all = alarms(false, a -> true);
        expectRows(rows(all.subList(0, 10), "en"), list);
        // While the block runs the history API fails. The wait lasts until the loading dialog
        // closes after the failed request.
        Replies.failing(AppSettings.FindQueryAlarmHisApi, () -> {
            pull(tab, -1);
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        // With the API answering again, a second pull must fetch that same second page, so the
        // list ends as the full history with no gap.
        pull(tab, -1);
        expectRows(rows(all, "en"), list);
    }

    @Test
    public void ringDialogHoldsNoScreenOnceItIsLeft() throws Exception {
        // Only a weak reference to the left screen remains, so it can be collected once nothing
        // else holds it.
        WeakReference<Activity> left = leftAfterRingDialog();
        // Robolectric keeps the latest dialog and toast, which hold their screen's context.
        // Resetting them drops those references.
        ShadowDialog.reset();
        ShadowToast.reset();
        // Up to 20 collections, each followed by a short wait, give the collector time before the
        // screen is judged still held.
        for (int i = 0; i < 20 && left.get() != null; i++) {
            System.gc();
            Replies.waitFor(() -> false, 1);
        }
        assertNull(left.get());
    }

    @Test
    public void riskDetailShowsItsFieldsAndPicture() throws Exception {
        ListView list = tab(activity, 2, EquipAlarmChildFragment3.class).findViewById(R.id.lv_list);
        List<String> names = new ArrayList<>();
        JsonObject risk = null;
        // Collects run 1's risks in the server's order, since the list's first column must show
        // the same names in the same order. The first such risk is kept for the detail check.
        synchronized (data) {
            for (JsonElement e : data.section("risks")) {
                if (Data.str(e.getAsJsonObject(), "runId").equals("1")) {
                    names.add(Data.str(e.getAsJsonObject(), "riskName"));
                    risk = risk == null ? e.getAsJsonObject().deepCopy() : risk;
                }
            }
        }
        await(() -> names.equals(texts(list, R.id.item_alarm_1)));

        Activity detail = open(list, 0, EquipmentAlarmDetailActivity.class);
        // ids and keys pair by index. alarm_detail_8 is left out of ids because it holds the
        // picture, which is checked below.
        int[] ids = {R.id.alarm_detail_1, R.id.alarm_detail_2, R.id.alarm_detail_3, R.id.alarm_detail_4,
                R.id.alarm_detail_5, R.id.alarm_detail_6, R.id.alarm_detail_7, R.id.alarm_detail_9, R.id.alarm_detail_10};
        String[] keys = {"riskNo", "riskPosition", "riskName", "warnStartMile", "warnEndMile", "vs", "vv", "describe", "remark"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(Data.str(risk, keys[i]), text(detail, ids[i]));
        }
        ImageView picture = detail.findViewById(R.id.alarm_detail_8);
        await(() -> picture.getDrawable() instanceof BitmapDrawable);
        // the picture shown was read from the file the stand-in sent: the risk's first file
        String shown = shadowOf(((BitmapDrawable) picture.getDrawable()).getBitmap()).getCreatedFromPath();
        // fileNames is a comma-separated list, and only its first name is compared.
        assertArrayEquals(Files.readAllBytes(data.file(Data.str(risk, "fileNames").split(",")[0])),
                Files.readAllBytes(Paths.get(shown)));
    }

    @Test
    public void riskTabMadeAgainListsItsRisksFromTheFirstPage() throws Exception {
        View tab = tab(activity, 2, EquipAlarmChildFragment3.class);
        ListView list = tab.findViewById(R.id.lv_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        List<String> risks = texts(list, R.id.item_alarm_1);
        // Loads the next page before the tab is left; the names kept above are from the first page
        // only.
        pull(tab, -1);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Leaving for tab 0 and coming back builds a new view for the risk tab, as the identity
        // check confirms.
        tab(activity, 0, EquipAlarmChildFragment1.class);
        ListView again = tab(activity, 2, EquipAlarmChildFragment3.class).findViewById(R.id.lv_list);
        assertTrue(again != list);
        // The rebuilt tab must list the first page again, not the pages loaded before it was left.
        await(() -> risks.equals(texts(again, R.id.item_alarm_1)));
    }

    @Test
    public void recycledRiskRowLosesTheWarningColours() throws Exception {
        ListView list = tab(activity, 2, EquipAlarmChildFragment3.class).findViewById(R.id.lv_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // The loop keeps the last row of each kind: status "1" marks a warning row, and any other
        // status a calm one.
        int warn = -1, calm = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("1".equals(((RspRiskListPageDo) list.getAdapter().getItem(i)).getStatus())) {
                warn = i;
            } else {
                calm = i;
            }
        }
        assertTrue(warn >= 0 && calm >= 0);
        // Draws a calm row into a fresh view and again into a view last used for a warning row.
        // The background and the three text colours must match between the two.
        View fresh = list.getAdapter().getView(calm, null, list);
        View recycled = list.getAdapter().getView(calm, list.getAdapter().getView(warn, null, list), list);
        assertEquals(fresh.findViewById(R.id.ll_linear).getBackground(), recycled.findViewById(R.id.ll_linear).getBackground());
        for (int id : new int[]{R.id.item_alarm_1, R.id.item_alarm_2, R.id.item_alarm_3}) {
            assertEquals(((TextView) fresh.findViewById(id)).getCurrentTextColor(),
                    ((TextView) recycled.findViewById(id)).getCurrentTextColor());
        }
    }

    /** Opens another alarm screen, opens and cancels its ring dialog, leaves the screen; the screen, weakly held. */
    private static WeakReference<Activity> leftAfterRingDialog() throws Exception {
        // A second screen, separate from the one opened in open(), so destroying it does not
        // disturb the test's own activity.
        ActivityController<EquipmentAlarmActivity> screen = Robolectric.buildActivity(EquipmentAlarmActivity.class).setup();
        View ring = tab(screen.get(), 1, EquipAlarmChildFragment2.class).findViewById(R.id.ll_ring);
        // The click is repeated while the latest dialog lacks numpick1, for instance while only
        // the loading dialog has been shown.
        await(() -> {
            if (ShadowDialog.getLatestDialog().findViewById(R.id.numpick1) == null) {
                ring.performClick();
            }
            return ShadowDialog.getLatestDialog().findViewById(R.id.numpick1) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        // The screen goes through its whole teardown before the reference is taken. The controller
        // is local, so only the weak reference outlives this method.
        screen.pause().stop().destroy();
        return new WeakReference<>(screen.get());
    }

    /** Run 1's alarms still on or ended that pass the test, newest first. */
    private List<JsonObject> alarms(boolean current, Predicate<JsonObject> keep) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (data) {
            for (JsonElement e : data.section("alarms")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                // An empty endTime means the alarm is still on: current set to true keeps those,
                // and false keeps the ended ones.
                if (Data.str(a, "runId").equals("1") && Data.str(a, "endTime").isEmpty() == current && keep.test(a)) {
                    rows.add(a);
                }
            }
        }
        // Sorting by parsed startTime and then reversing puts the newest alarm first, as on
        // screen.
        rows.sort(Comparator.comparing((JsonObject a) -> Dates.parse(Data.str(a, "startTime"))).reversed());
        return rows;
    }

    private static LocalDate day(JsonObject alarm) {
        return Dates.parseDate(Data.str(alarm, "startTime"));
    }

    private static int ring(JsonObject alarm) {
        return Integer.parseInt(Data.str(alarm, "ring"));
    }

    /** "ring text" of each alarm, text in the language given. */
    private static List<String> rows(List<JsonObject> alarms, String lang) {
        List<String> rows = new ArrayList<>();
        for (JsonObject a : alarms) {
            // Joined with one space, matching how rows(ListView) joins the ring and text columns.
            rows.add(Data.str(a, "ring") + " " + Data.str(a, lang));
        }
        return rows;
    }

    private static List<String> rows(ListView list) {
        // Pairs each ring with its text by row index. Both lists come from the same adapter, so
        // they have the same length.
        List<String> rings = texts(list, R.id.item_alarm_2), texts = texts(list, R.id.item_alarm_3);
        for (int i = 0; i < rings.size(); i++) {
            rings.set(i, rings.get(i) + " " + texts.get(i));
        }
        return rings;
    }

    private static void expectRows(List<String> expected, ListView list) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about five seconds), running pending main-thread
        // work each time. The final assert reports the difference if the rows never match.
        for (int i = 0; i < 100 && !expected.equals(rows(list)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, rows(list));
    }

    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        // Each row is built anew with no view to reuse, so this reads what the adapter would show
        // rather than what is on screen. With no adapter, the result is an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static String text(Object screen, int id) {
        View view = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** Taps the list's row and starts the activity it asks for. */
    private <T extends Activity> T open(ListView list, int position, Class<T> type) {
        // Started activities are read from the test's own activity, so the list must belong to it.
        // The target activity is then built from that intent.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void pickDate(View field, LocalDate day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so August is 7.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the picker to the value as a finger's scroll does, telling its listener. */
    private static void scroll(NumberPicker picker, int value) {
        // NumberPicker.setValue does not call the value-change listener. This private method does,
        // with its notify flag set, as a scroll would.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

}
