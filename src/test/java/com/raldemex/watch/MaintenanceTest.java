/*
 * Drives the maintenance content, records and reminder screens under Robolectric with StubRunner
 * and checks what they show or store against the server's Data. Most tests open
 * MaintenRecordsActivity, pick a tab with tab(), then pull, tap or fill views and call settle()
 * before comparing list counts or stored records with figures computed from DATA by count().
 * settle() idles the main looper until no dialog is showing, so each step that sends a request is
 * followed by it before results are read. Steps wrapped in Replies.failing are the failed
 * attempts; the tests then check what the screen does on its next attempt.
 */
package com.raldemex.watch;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldemex.watch.activity.MaintenConActivity;
import com.raldemex.watch.activity.MaintenConDetailActivity;
import com.raldemex.watch.activity.MaintenRecordsActivity;
import com.raldemex.watch.activity.MaintenRecordsDetailActivity;
import com.raldemex.watch.activity.RecordsCreaterActivity;
import com.raldemex.watch.activity.RecordsEdtActivity;
import com.raldemex.watch.activity.RecordsRemindActivity;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.entity.RspMaintenConDo;
import com.raldemex.watch.entity.RspMaintenRecordsDo;
import com.raldemex.watch.fragment.RecordsSetChildFragment1;
import com.raldemex.watch.fragment.RecordsSetChildFragment2;
import com.raldemex.watch.testing.StubRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.function.Predicate;

import watcher.stub.Data;
import watcher.stub.Dates;

import static com.raldemex.watch.Screens.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static watcher.stub.Data.str;

/** Maintenance content and records (Workbench tiles 4 and 5) against the stand-in server's data. */
@RunWith(StubRunner.class)
public class MaintenanceTest {
    /**
     * The server's records; expected counts and stored values below are read from it.
     */
    private static final Data DATA = StubRunner.SERVER.data();

    @Test
    public void contentListOpensItsDetail() {
        Session.login("viewer", false, 1);
        Activity list = Robolectric.buildActivity(MaintenConActivity.class).setup().get();
        // The list is filled only when the reply arrives, so settle runs before its count is read.
        settle();
        ListView lv = list.findViewById(R.id.lv_list);
        // Only content of run 1 is expected, the run of the viewer session set above.
        assertEquals(count("maintenanceContent", c -> str(c, "runId").equals("1")), lv.getCount());
        // tap builds row 1's view and clicks it, which starts the detail screen for that row.
        tap(lv, 1);
        // The detail is built from the intent the list started, so it gets the same extras the app
        // sends.
        Activity detail = Robolectric.buildActivity(MaintenConDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        settle();
        // The clicked row's objId finds the server record whose detail list size the detail screen
        // must match.
        JsonObject content = DATA.find("maintenanceContent", "objId", ((RspMaintenConDo) lv.getItemAtPosition(1)).getObjId());
        // The first field must show the project name of run 1.
        assertEquals(str(DATA.run(1).getAsJsonObject("project"), "projName"), text(detail, R.id.mainben_part_1));
        assertEquals(content.getAsJsonArray("mtncDetailList").size(), ((ListView) detail.findViewById(R.id.lv_list)).getCount());
    }

    @Test
    public void weekTabShowsItsFirstPageWhenItsViewIsMadeAgain() {
        Session.login("viewer", false, 1);
        Activity host = Robolectric.buildActivity(MaintenRecordsActivity.class).setup().get();
        // Tab 3 is loaded and pulled with -1, then the test switches to tab 0 and back, which
        // makes tab 3's view again.
        pull(tab(host, 3), -1);
        settle();
        tab(host, 0);
        ListView lv = tab(host, 3).findViewById(R.id.lv_list);
        // The remade view must show one first page of 10 rows, the page size
        // weekTabFiltersByMaintainerAndDatesAndLoadsMore also sees, not the rows loaded before.
        assertEquals(10, lv.getCount());
    }

    @Test
    public void weekTabKeepsItsPlaceWhenItLoadsMore() {
        Session.login("viewer", false, 1);
        View tab = tab(Robolectric.buildActivity(MaintenRecordsActivity.class).setup().get(), 3);
        pull(tab, -1);
        settle();
        // A first visible position above 0 means the list was not scrolled back to the top when
        // the new rows were added.
        assertTrue(((ListView) tab.findViewById(R.id.lv_list)).getFirstVisiblePosition() > 0);
    }

    @Test
    public void failedLoadMoreIsAskedForAgainByTheNextPull() throws Exception {
        Session.login("viewer", false, 1);
        View tab = tab(Robolectric.buildActivity(MaintenRecordsActivity.class).setup().get(), 3);
        // The first load-more pull runs inside Replies.failing for the history list API, and
        // settle lets that attempt end before the next pull.
        Replies.failing(AppSettings.FindMaintenHistoryListApi, () -> {
            pull(tab, -1);
            settle();
        });
        // This second pull must ask for the same page again; if the failed page had been counted
        // as loaded, rows would be skipped and the count below would fall short.
        pull(tab, -1);
        settle();
        // The list must then hold every week record of run 1.
        assertEquals(count("maintenanceRecords", MaintenanceTest::isWeek), ((ListView) tab.findViewById(R.id.lv_list)).getCount());
    }

    @Test
    public void refreshedListShowsNoRowsWhileTheReplyIsOnItsWay() {
        Session.login("viewer", false, 1);
        // Tab 5 holds run 1's quarter records, as the expected count below shows.
        View tab = tab(Robolectric.buildActivity(MaintenRecordsActivity.class).setup().get(), 5);
        ListView lv = tab.findViewById(R.id.lv_list);
        // The refresh and a short idle run while this test holds the DATA lock; the list must
        // already be empty then, and the rows come back only after the lock is released and settle
        // runs.
        synchronized (DATA) {
            pull(tab, 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(0, lv.getCount());
        }
        settle();
        assertEquals(count("maintenanceRecords", r -> str(r, "runId").equals("1") && str(r, "type").equals("quarter")), lv.getCount());
    }

    @Test
    public void weekTabFiltersByMaintainerAndDatesAndLoadsMore() {
        Session.login("admin", true, 1);
        View tab = tab(Robolectric.buildActivity(MaintenRecordsActivity.class).setup().get(), 3);
        ListView lv = tab.findViewById(R.id.lv_list);
        // records_select opens the filter; the maintainer field is set and submit applies it.
        tab.findViewById(R.id.records_select).performClick();
        ((TextView) tab.findViewById(R.id.records_one_2)).setText("王磊");
        tab.findViewById(R.id.bt_submit).performClick();
        settle();
        int expected = count("maintenanceRecords", r -> isWeek(r) && str(r, "mtncBy").contains("王磊"));
        // More matches than one page is a precondition, or the load-more step below would show
        // nothing.
        assertTrue(expected > 10);
        // Only the first page of 10 shows before the pull.
        assertEquals(10, lv.getCount());
        pull(tab, -1);
        settle();
        assertEquals(expected, lv.getCount());
        // Every row, including the ones added by the pull, must still match the maintainer filter.
        for (int i = 0; i < lv.getCount(); i++) {
            assertTrue(((RspMaintenRecordsDo) lv.getItemAtPosition(i)).getMtncBy().contains("王磊"));
        }

        // A window from 30 to 2 days back; the check below includes both ends.
        LocalDate from = LocalDate.now().minusDays(30), to = LocalDate.now().minusDays(2);
        tab.findViewById(R.id.records_select).performClick();
        // Both ends are set through the date picker dialogs, as a user would set them.
        pickDate(tab.findViewById(R.id.records_one_1), from);
        pickDate(tab.findViewById(R.id.records_one_11), to);
        tab.findViewById(R.id.bt_submit).performClick();
        settle();
        // The expected count applies only the date range, so the earlier maintainer filter must no
        // longer narrow the list.
        assertEquals(count("maintenanceRecords", r -> isWeek(r) && !Dates.parseDate(str(r, "date")).isBefore(from)
                && !Dates.parseDate(str(r, "date")).isAfter(to)), lv.getCount());
    }

    @Test
    public void userWithoutRoleReadsDetailAndMayNotCreate() {
        // The viewer's role flag is false, so creating is refused below.
        Session.login("viewer", false, 1);
        Activity host = Robolectric.buildActivity(MaintenRecordsActivity.class).setup().get();
        View tab = tab(host, 0);
        ListView lv = tab.findViewById(R.id.lv_list);
        tap(lv, 0);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(MaintenRecordsDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(MaintenRecordsDetailActivity.class, open).setup().get();
        settle();
        JsonObject record = DATA.find("maintenanceRecords", "objId", ((RspMaintenRecordsDo) lv.getItemAtPosition(0)).getObjId());
        assertEquals(str(record, "mtncBy"), text(detail, R.id.records_part_3));
        // The detail list shows the items of every system together, so its row count is the sum of
        // the detailList sizes.
        int items = 0;
        for (JsonElement system : record.getAsJsonArray("systemList")) {
            items += system.getAsJsonObject().getAsJsonArray("detailList").size();
        }
        assertEquals(items, ((ListView) detail.findViewById(R.id.lv_list)).getCount());

        // As a viewer, records_xj must toast the role message and start nothing.
        tab.findViewById(R.id.records_xj).performClick();
        assertEquals(host.getString(R.string.role), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void createdWeekRecordIsStoredAndListedInWeekTab() {
        Session.login("admin", true, 1);
        Activity host = Robolectric.buildActivity(MaintenRecordsActivity.class).setup().get();
        View tab = tab(host, 3);
        tab.findViewById(R.id.records_xj).performClick();
        // Started for a result; the host's reply to that result is what brings the new record into
        // the list.
        Intent create = shadowOf(host).getNextStartedActivityForResult().intent;
        Activity creater = Robolectric.buildActivity(RecordsCreaterActivity.class, create).setup().get();
        settle();
        // Opened from tab 3, the creater screen is titled as a week record.
        assertEquals(host.getString(R.string.type_week), text(creater, R.id.tv_title_name));
        ListView items = creater.findViewById(R.id.lv_list);
        // One click changes row 0's state; createdRecordRowKeepsItsStateWhenShownAgain shows a
        // second click gives flg 1, so one click must store 0.
        items.getChildAt(0).findViewById(R.id.bt_state).performClick();
        ((TextView) creater.findViewById(R.id.records_part_3)).setText("周检新建");
        creater.findViewById(R.id.title_right_text).performClick();
        settle();
        assertTrue(creater.isFinishing());
        ShadowActivity result = shadowOf(creater);
        // The result is handed back by hand, since activities built separately in Robolectric do
        // not pass results to each other.
        shadowOf(host).receiveResult(create, result.getResultCode(), result.getResultIntent());
        settle();

        ListView lv = tab.findViewById(R.id.lv_list);
        // The new record must head the list after the host reloads.
        assertEquals("周检新建", ((RspMaintenRecordsDo) lv.getItemAtPosition(0)).getMtncBy());
        JsonObject stored = DATA.find("maintenanceRecords", "mtncBy", "周检新建");
        assertEquals("week", str(stored, "type"));
        // The record must be dated today.
        assertEquals(LocalDate.now(), Dates.parseDate(str(stored, "date")));
        JsonObject first = stored.getAsJsonArray("systemList").get(0).getAsJsonObject()
                .getAsJsonArray("detailList").get(0).getAsJsonObject();
        assertEquals("0", str(first, "flg"));
        // Its first detail item keeps the text shown on row 0.
        assertEquals(text(items.getChildAt(0), R.id.item_records_2), str(first, "mtncDetai"));
    }

    @Test
    public void dayTabCreatesDayRecordsAndReloadsFromFirstPage() {
        Session.login("admin", true, 1);
        Activity host = Robolectric.buildActivity(MaintenRecordsActivity.class).setup().get();
        // Tab 2 is the day tab, as the MRDATA extra checked below shows.
        View tab = tab(host, 2);
        ListView lv = tab.findViewById(R.id.lv_list);
        int shown = lv.getCount();
        // A load-more pull before creating, so the list holds more than its first page.
        pull(tab, -1);
        settle();
        tab.findViewById(R.id.records_xj).performClick();
        Intent create = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("day", create.getStringExtra("MRDATA"));
        // After even a cancelled result the list must be back at the row count it had before the
        // load-more, that is, reloaded from its first page.
        shadowOf(host).receiveResult(create, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(shown, lv.getCount());
    }

    @Test
    public void editedRecordShowsChangeAfterReload() {
        Session.login("admin", true, 1);
        Activity host = Robolectric.buildActivity(MaintenRecordsActivity.class).setup().get();
        View tab = tab(host, 2);
        ListView lv = tab.findViewById(R.id.lv_list);
        // On tab 2 an admin's tap opens the edit screen.
        tap(lv, 0);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(RecordsEdtActivity.class.getName(), open.getComponent().getClassName());
        Activity edit = Robolectric.buildActivity(RecordsEdtActivity.class, open).setup().get();
        settle();
        ((TextView) edit.findViewById(R.id.records_part_3)).setText("日检改");
        edit.findViewById(R.id.title_right_text).performClick();
        settle();
        assertTrue(edit.isFinishing());

        // A pull with 1 reloads the list from the server before row 0 is read again.
        pull(tab, 1);
        settle();
        RspMaintenRecordsDo first = (RspMaintenRecordsDo) lv.getItemAtPosition(0);
        assertEquals("日检改", first.getMtncBy());
        // The server's record with the same id must carry the change too.
        assertEquals("日检改", str(DATA.find("maintenanceRecords", "id", first.getId()), "mtncBy"));
    }

    @Test
    public void weeklyReminderIsStored() {
        // Run 2 this time, so the stored reminder is looked up by runId 2.
        Session.login("admin", true, 2);
        Activity remind = Robolectric.buildActivity(RecordsRemindActivity.class).setup().get();
        TextView time = remind.findViewById(R.id.records_set_1);
        time.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first Button found in the time picker's view tree is clicked; the time then shown in
        // records_set_1 is what the stored reminder must match.
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        ((TextView) remind.findViewById(R.id.et_records_edit)).setText("检查刮刀");
        remind.findViewById(R.id.bt_submit).performClick();
        settle();
        assertTrue(remind.isFinishing());
        JsonObject stored = null;
        // The loop keeps the last match, so the week reminder of run 2 furthest along the section
        // is the one checked.
        for (JsonElement e : DATA.section("reminders")) {
            if (str(e.getAsJsonObject(), "runId").equals("2") && str(e.getAsJsonObject(), "type").equals("week")) {
                stored = e.getAsJsonObject();
            }
        }
        assertEquals("检查刮刀", str(stored, "remindText"));
        // timeStr must hold today's date, and its hours and minutes, formatted like the field,
        // must equal the time shown.
        LocalDateTime at = Dates.parse(str(stored, "timeStr"));
        assertEquals(LocalDate.now(), at.toLocalDate());
        assertEquals(time.getText().toString(), String.format("%02d:%02d", at.getHour(), at.getMinute()));
    }

    @Test
    public void editSavedAgainAfterFailedSaveStoresEachItemOnce() throws Exception {
        Session.login("admin", true, 1);
        Activity host = Robolectric.buildActivity(MaintenRecordsActivity.class).setup().get();
        ListView lv = tab(host, 2).findViewById(R.id.lv_list);
        tap(lv, 0);
        Activity edit = Robolectric.buildActivity(RecordsEdtActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        View save = edit.findViewById(R.id.title_right_text);
        // The first save runs inside Replies.failing for the update API and must leave the edit
        // screen open.
        Replies.failing(AppSettings.FindUpdateHistoryApi, () -> {
            save.performClick();
            settle();
        });
        assertFalse(edit.isFinishing());
        // Saving again must not keep items from the failed attempt as well, so the stored item
        // count must equal the edit list's rows.
        save.performClick();
        settle();
        assertTrue(edit.isFinishing());
        int items = 0;
        for (JsonElement system : DATA.find("maintenanceRecords", "id", ((RspMaintenRecordsDo) lv.getItemAtPosition(0)).getId())
                .getAsJsonArray("systemList")) {
            items += system.getAsJsonObject().getAsJsonArray("detailList").size();
        }
        assertEquals(((ListView) edit.findViewById(R.id.lv_list)).getCount(), items);
    }

    @Test
    public void createdRecordRowKeepsItsStateWhenShownAgain() {
        Session.login("admin", true, 1);
        // Built directly with MRDATA week and type 1 as extras instead of through a tab.
        Activity creater = Robolectric.buildActivity(RecordsCreaterActivity.class,
                new Intent().putExtra("MRDATA", "week").putExtra("type", 1)).setup().get();
        settle();
        ListView items = creater.findViewById(R.id.lv_list);
        items.getChildAt(0).findViewById(R.id.bt_state).performClick();
        ((BaseAdapter) items.getAdapter()).notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(creater.getString(R.string.records_state_1), text(items.getChildAt(0), R.id.bt_state));
        items.getChildAt(0).findViewById(R.id.bt_state).performClick();
        assertEquals(creater.getString(R.string.records_state), text(items.getChildAt(0), R.id.bt_state));
        // After two clicks the first item in the static dataList holds flag 1.
        assertEquals("1", RecordsCreaterActivity.dataList.get(0).getFlg());
    }

    @Test
    public void sundayReminderIsNotStoredAsMonday() {
        Session.login("admin", true, 1);
        FragmentActivity remind = Robolectric.buildActivity(RecordsRemindActivity.class).setup().get();
        View week = Screens.tab(remind, 0, RecordsSetChildFragment1.class);
        ((Spinner) week.findViewById(R.id.records_set_11)).setSelection(6);
        assertEquals("0", str(saveReminder(week, "week"), "weekDay"));
    }

    @Test
    public void reminderSavedWithOnlyOnceCheckedIsNotRepeated() {
        Session.login("admin", true, 1);
        FragmentActivity remind = Robolectric.buildActivity(RecordsRemindActivity.class).setup().get();
        View month = Screens.tab(remind, 1, RecordsSetChildFragment2.class);
        // The month page's checkbox starts ticked, and saving it must store repeat 0.
        assertTrue(((CheckBox) month.findViewById(R.id.cb_records_checkBox)).isChecked());
        assertEquals("0", str(saveReminder(month, "month"), "repeat"));
        remind = Robolectric.buildActivity(RecordsRemindActivity.class).setup().get();
        // A fresh activity repeats the check on the week page.
        assertEquals("0", str(saveReminder(Screens.tab(remind, 0, RecordsSetChildFragment1.class), "week"), "repeat"));
    }

    /** Saves the reminder page with a time of day and hands back run 1's stored reminder of the type. */
    private static JsonObject saveReminder(View page, String type) {
        ((TextView) page.findViewById(R.id.records_set_1)).setText("08:30");
        // Only the time is set; every other field keeps its default.
        page.findViewById(R.id.bt_submit).performClick();
        settle();
        // The activity finishing shows the save reply was handled before DATA is searched.
        assertTrue(((Activity) page.getContext()).isFinishing());
        synchronized (DATA) {
            for (JsonElement e : DATA.section("reminders")) {
                // Hands back the first reminder of run 1 with the given type.
                if (str(e.getAsJsonObject(), "runId").equals("1") && str(e.getAsJsonObject(), "type").equals(type)) {
                    return e.getAsJsonObject();
                }
            }
        }
        // Reached when the save stored no reminder of that type for run 1.
        throw new AssertionError("no " + type + " reminder");
    }

    private static boolean isWeek(JsonObject r) {
        // Matches week records of run 1, the run of the sessions in the records tests.
        return str(r, "runId").equals("1") && str(r, "type").equals("week");
    }

    private static int count(String section, Predicate<JsonObject> test) {
        // The whole section is counted under the DATA lock so the test sees it in one pass.
        synchronized (DATA) {
            int n = 0;
            for (JsonElement e : DATA.section(section)) {
                n += test.test(e.getAsJsonObject()) ? 1 : 0;
            }
            return n;
        }
    }

    /** Selects the records tab through the tab bar and returns its page once loaded. */
    private static View tab(Activity host, int index) {
        ((TabLayout) host.findViewById(R.id.tablayout)).getTabAt(index).select();
        // settle lets the tab's first load finish before its page is searched for.
        settle();
        // Child fragment names count from one, so index 3 maps to MaintenRecordsChildFragment4.
        String name = "MaintenRecordsChildFragment" + (index + 1);
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(name)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + name);
    }

    private static void tap(ListView lv, int position) {
        // The row view is made by the adapter so a row with no child view on screen can still be
        // clicked; the position also serves as the id.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    private static String text(Object screen, int id) {
        // Takes an activity or a view, so the same helper reads fields of screens and of list
        // rows.
        View v = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void pickDate(View field, LocalDate day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so LocalDate's month is lowered by one: month 3
        // is passed as 2.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date-set callback write the field before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search that returns the first view of the type, the root included, or null
        // if there is none.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the replies arrive: runs the main looper until no dialog (the loading ones) is showing. */
    private static void settle() {
        // At most 200 rounds; each idles the looper by 20 ms of looper time and then sleeps 30 ms
        // of real time, giving a reply handled on another thread time to arrive.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            boolean busy = false;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                busy |= d.isShowing();
            }
            // i > 0 forces at least two rounds, so a request whose loading dialog is not yet
            // showing on the first round is not missed.
            if (!busy && i > 0) {
                return;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A dialog still showing after every round fails the test instead of leaving it waiting.
        throw new AssertionError("no reply");
    }
}
