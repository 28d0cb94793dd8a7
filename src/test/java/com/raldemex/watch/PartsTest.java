/*
 * Tests the four tabs of the spare-parts activity under Robolectric against the stub server's
 * data. The activity is rebuilt for run 1 before each test, and the tab, pull, await and fetch
 * helpers drive it and wait for replies. Expected rows come straight from the server's sections:
 * parts recomputes each part's stock status from the stock-in and stock-out orders through moved,
 * and partNames turns an order's lines into part names. Replies.failing and replying change one
 * endpoint's replies only while a step runs, to reach the error paths. open taps a list's first
 * row and builds the detail activity from the intent that the tap recorded.
 */
package com.raldemex.watch;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldemex.watch.activity.PartComsumeActivity;
import com.raldemex.watch.activity.PartInDetailActivity;
import com.raldemex.watch.activity.PartOutDetailActivity;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspRealTimeStockDo;
import com.raldemex.watch.fragment.PartComsumeChildFragment1;
import com.raldemex.watch.fragment.PartComsumeChildFragment2;
import com.raldemex.watch.fragment.PartComsumeChildFragment3;
import com.raldemex.watch.fragment.PartComsumeChildFragment4;
import com.raldemex.watch.testing.StubRunner;
import com.raldemex.watch.untils.PreferencesUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import watcher.stub.Data;
import watcher.stub.Dates;

import static com.raldemex.watch.Replies.await;
import static com.raldemex.watch.Replies.fetch;
import static com.raldemex.watch.Screens.tab;
import static com.raldemex.watch.Screens.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Spare parts (PartComsumeActivity): stock list, stock-in and stock-out records with their details, stock page. */
@RunWith(StubRunner.class)
public class PartsTest {
    /**
     * The server's live data object; one test holds its lock to keep a refresh in flight while the
     * list is checked.
     */
    private final Data data = StubRunner.SERVER.data();
    private PartComsumeActivity activity;

    @Before
    public void open() {
        // Every test starts logged in for run 1, which parts and the stock page check against.
        Session.login("admin", true, 1);
        activity = Robolectric.buildActivity(PartComsumeActivity.class).setup().get();
    }

    @Test
    public void stockListRefreshesPageOneAndLoadsPageTwo() throws Exception {
        View tab = tab(activity, 0, PartComsumeChildFragment1.class);
        ListView list = tab.findViewById(R.id.lv_list);
        List<String> normal = parts(0);
        // More than 10 normal parts are needed so that a second page exists.
        assertTrue(normal.size() > 10);
        // The first page holds 10 rows.
        await(() -> list.getCount() == 10);

        // Pulling with -1 loads the next page, which here brings in every normal part; the list
        // must keep its scroll position instead of jumping back to the top.
        pull(tab, -1);
        await(() -> list.getCount() == normal.size());
        assertEquals(normal, texts(list, R.id.item_records_one_1));
        assertTrue(list.getFirstVisiblePosition() > 0);

        // Pulling with 1 refreshes, which brings back only page one.
        pull(tab, 1);
        await(() -> list.getCount() == 10);
        assertEquals(normal.subList(0, 10), texts(list, R.id.item_records_one_1));
    }

    @Test
    public void stockListFiltersByStateAndName() throws Exception {
        View tab = tab(activity, 0, PartComsumeChildFragment1.class);
        ListView list = tab.findViewById(R.id.lv_list);
        await(() -> list.getCount() == 10);

        // Opens the filter and ticks the second box; the expected rows are parts(1), which covers
        // states 1 and 2.
        tab.findViewById(R.id.records_select).performClick();
        tab.findViewById(R.id.cb_part_select_checkBox2).performClick();
        tab.findViewById(R.id.bt_submit).performClick();
        List<String> low = parts(1);
        await(() -> list.getCount() == low.size());
        assertEquals(low, texts(list, R.id.item_records_one_1));

        // With the first box clicked and the name text set, the expected rows are the normal-state
        // parts whose names contain that text, in data order.
        tab.findViewById(R.id.cb_part_select_checkBox1).performClick();
        ((EditText) tab.findViewById(R.id.records_one_1)).setText("滚刀");
        tab.findViewById(R.id.bt_submit).performClick();
        List<String> cutters = new ArrayList<>();
        for (String name : parts(0)) {
            if (name.contains("滚刀")) {
                cutters.add(name);
            }
        }
        await(() -> list.getCount() == cutters.size());
        assertEquals(cutters, texts(list, R.id.item_records_one_1));
    }

    @Test
    public void stockInRecordFoundByFiltersOpensWithItsParts() throws Exception {
        // The second stock-in order is the target; its number, date, state and user must together
        // pick out only that order.
        JsonObject order = data.section("stockIn").get(1).getAsJsonObject();
        View tab = tab(activity, 1, PartComsumeChildFragment2.class);
        ListView list = tab.findViewById(R.id.lv_list);
        Spinner users = tab.findViewById(R.id.item_part_comsume_two_4);
        // Both the user spinner and the list must have loaded before a user can be selected and
        // the filter applied.
        await(() -> users.getCount() > 1 && list.getCount() > 1);

        tab.findViewById(R.id.records_select).performClick();
        ((EditText) tab.findViewById(R.id.item_part_comsume_two_1)).setText(Data.str(order, "inOrder"));
        pickDate(tab.findViewById(R.id.item_part_comsume_two_2), Data.str(order, "inDate"));
        ((Spinner) tab.findViewById(R.id.item_part_comsume_two_3)).setSelection((int) Data.num(order, "state"));
        // position throws if the order's user is missing from the spinner.
        users.setSelection(position(users, Data.str(order, "userName")));
        tab.findViewById(R.id.bt_submit).performClick();
        await(() -> list.getCount() == 1);
        assertEquals(Data.str(order, "inOrder"), texts(list, R.id.item_records_two_1).get(0));

        // The detail must show the order's number and user, and one line for each of its parts, in
        // order.
        PartInDetailActivity detail = open(list, PartInDetailActivity.class);
        ListView lines = detail.findViewById(R.id.lv_list);
        await(() -> lines.getAdapter() != null);
        assertEquals(Data.str(order, "inOrder"), ((TextView) detail.findViewById(R.id.partin_part_1)).getText().toString());
        assertEquals(Data.str(order, "userName"), ((TextView) detail.findViewById(R.id.partin_part_4)).getText().toString());
        assertEquals(partNames(order), texts(lines, R.id.item_part_detail_1));
    }

    @Test
    public void stockOutRecordFoundByFiltersOpensWithItsParts() throws Exception {
        // Same check for the stock-out tab, using the second stock-out order's number, date,
        // recipient and issuing user.
        JsonObject order = data.section("stockOut").get(1).getAsJsonObject();
        View tab = tab(activity, 2, PartComsumeChildFragment3.class);
        ListView list = tab.findViewById(R.id.lv_list);
        Spinner issuers = tab.findViewById(R.id.item_part_comsume_three_3);
        // The issuer spinner must have loaded entries beyond its first before a selection is made.
        await(() -> issuers.getCount() > 1 && list.getCount() > 1);

        tab.findViewById(R.id.records_select).performClick();
        ((EditText) tab.findViewById(R.id.item_part_comsume_three_1)).setText(Data.str(order, "outOrder"));
        pickDate(tab.findViewById(R.id.item_part_comsume_three_2), Data.str(order, "outDate"));
        ((EditText) tab.findViewById(R.id.item_part_comsume_three_4)).setText(Data.str(order, "outUser"));
        issuers.setSelection(position(issuers, Data.str(order, "createUser")));
        tab.findViewById(R.id.bt_submit).performClick();
        await(() -> list.getCount() == 1);
        assertEquals(Data.str(order, "outOrder"), texts(list, R.id.item_records_two_1).get(0));

        PartOutDetailActivity detail = open(list, PartOutDetailActivity.class);
        ListView lines = detail.findViewById(R.id.lv_list);
        await(() -> lines.getAdapter() != null);
        assertEquals(Data.str(order, "outOrder"), ((TextView) detail.findViewById(R.id.partout_part_1)).getText().toString());
        assertEquals(Data.str(order, "outUser"), ((TextView) detail.findViewById(R.id.partout_part_4)).getText().toString());
        assertEquals(partNames(order), texts(lines, R.id.item_part_detail_1));
    }

    @Test
    public void stockPageCarriesRunAndTokenAndListsTheRunsParts() throws Exception {
        WebView web = tab(activity, 3, PartComsumeChildFragment4.class).findViewById(R.id.web_view);
        // The stock page's web view uses the default cache mode.
        assertEquals(WebSettings.LOAD_DEFAULT, web.getSettings().getCacheMode());
        String url = shadowOf(web).getLastLoadedUrl();
        // d is Base64 of a JSON object that carries the run id and the saved token.
        JSONObject d = new JSONObject(new String(Base64.decode(Uri.parse(url).getQueryParameter("d"), Base64.DEFAULT)));
        assertEquals(1, d.getInt("runId"));
        assertEquals(PreferencesUtils.getString(activity, Constant.token), d.getString("token"));

        String page = fetch(url);
        for (JsonElement part : data.section("parts")) {
            String id = Data.str(part.getAsJsonObject(), "partId");
            // A part id appears as element text on the page exactly when the part belongs to run
            // 1.
            assertEquals(id, Data.num(part.getAsJsonObject(), "runId") == 1, page.contains(">" + id + "<"));
        }
        // Changes the token and encodes it again; Uri.encode escapes the Base64 characters that
        // are not allowed in a query, and the server must answer 401.
        d.put("token", "not-a-token");
        String other = Uri.encode(Base64.encodeToString(d.toString().getBytes(), Base64.DEFAULT));
        HttpURLConnection refused = (HttpURLConnection) new URL(url.split("\\?")[0] + "?d=" + other).openConnection();
        assertEquals(401, refused.getResponseCode());
    }

    @Test
    public void stockListMadeAgainStartsFromPageOne() throws Exception {
        View tab = tab(activity, 0, PartComsumeChildFragment1.class);
        ListView list = tab.findViewById(R.id.lv_list);
        await(() -> list.getCount() == 10);
        // Loads page two first, so a stale paging state would show up when the tab is made again.
        pull(tab, -1);
        await(() -> list.getCount() > 10);

        // The pager settles on the stock page and lets the first tab's view go.
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        // Idling lets the pager finish releasing the first tab before it is asked for again.
        shadowOf(Looper.getMainLooper()).idle();
        ListView again = tab(activity, 0, PartComsumeChildFragment1.class).findViewById(R.id.lv_list);
        await(() -> again.getCount() == 10);
        // The rebuilt list must start again from page one's 10 rows.
        assertEquals(parts(0).subList(0, 10), texts(again, R.id.item_records_one_1));
    }

    @Test
    public void recycledStockRowDropsTheLowStockColours() throws Exception {
        View tab = tab(activity, 0, PartComsumeChildFragment1.class);
        ListView list = tab.findViewById(R.id.lv_list);
        await(() -> list.getCount() == 10);
        tab.findViewById(R.id.records_select).performClick();
        tab.findViewById(R.id.cb_part_select_checkBox2).performClick();
        tab.findViewById(R.id.bt_submit).performClick();
        // Filters to low stock, which gives rows with state "2" and rows with other states.
        await(() -> list.getCount() == parts(1).size());
        int low = -1;
        int safe = -1;
        // Records the last row of each kind; if either kind were missing its index would stay -1
        // and getView would fail.
        for (int i = 0; i < list.getCount(); i++) {
            if ("2".equals(((RspRealTimeStockDo) list.getItemAtPosition(i)).getState())) {
                low = i;
            } else {
                safe = i;
            }
        }
        // The same safe row is drawn once fresh and once into a view that held a low-stock row;
        // background and the three text colours must match.
        View fresh = list.getAdapter().getView(safe, null, list);
        View recycled = list.getAdapter().getView(safe, list.getAdapter().getView(low, null, list), list);
        assertEquals(fresh.getBackground(), recycled.getBackground());
        for (int id : new int[]{R.id.item_records_one_1, R.id.item_records_one_2, R.id.item_records_one_3}) {
            assertEquals(((TextView) fresh.findViewById(id)).getCurrentTextColor(), ((TextView) recycled.findViewById(id)).getCurrentTextColor());
        }
    }

    @Test
    public void listsShowNoRowsThatARefreshClearedWhileItIsInFlight() throws Exception {
        List<Class<? extends Fragment>> types = Arrays.asList(
                PartComsumeChildFragment1.class, PartComsumeChildFragment2.class, PartComsumeChildFragment3.class);
        // Runs once for each of the three list tabs.
        for (int i = 0; i < types.size(); i++) {
            View tab = tab(activity, i, types.get(i));
            ListView list = tab.findViewById(R.id.lv_list);
            await(() -> list.getCount() > 1);
            // Holding data's lock keeps the refresh's reply from being built, so the list must
            // already be empty 100 ms after the pull.
            synchronized (data) {
                pull(tab, 1);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                assertEquals(0, list.getCount());
            }
            // After the lock is released, the refresh must fill the list again.
            await(() -> list.getCount() > 1);
        }
    }

    @Test
    public void stockInFilterSubmitsWhenTheUserListFailed() throws Exception {
        // With the stock-in user list failing, building the activity must show a toast.
        Replies.failing(AppSettings.FindStockInUserListApi, () -> {
            activity = Robolectric.buildActivity(PartComsumeActivity.class).setup().get();
            await(() -> ShadowToast.shownToastCount() > 0);
        });
        View tab = tab(activity, 1, PartComsumeChildFragment2.class);
        ListView list = tab.findViewById(R.id.lv_list);
        await(() -> list.getCount() > 1);
        // Submitting the untouched filter must still query the server even though the user spinner
        // never loaded; one row is expected.
        tab.findViewById(R.id.records_select).performClick();
        tab.findViewById(R.id.bt_submit).performClick();
        await(() -> list.getCount() == 1);
    }

    @Test
    public void detailsThatCannotBeShownCloseTheirDialogAndSaySo() throws Exception {
        // The detail reply's state is set to "x"; the screen must still show the order number,
        // close its loading dialog and show one toast.
        replying(AppSettings.FindStockInDetailListApi, "state", "x", () -> {
            ListView list = tab(activity, 1, PartComsumeChildFragment2.class).findViewById(R.id.lv_list);
            await(() -> list.getCount() > 0);
            TextView order = open(list, PartInDetailActivity.class).findViewById(R.id.partin_part_1);
            await(() -> order.getText().length() > 0);
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, ShadowToast.shownToastCount());

        // Same for the stock-out detail, with outDate set to "x"; the toast count adds up to 2
        // over both steps.
        replying(AppSettings.FindStockOutDetailListApi, "outDate", "x", () -> {
            ListView list = tab(activity, 2, PartComsumeChildFragment3.class).findViewById(R.id.lv_list);
            await(() -> list.getCount() > 0);
            TextView order = open(list, PartOutDetailActivity.class).findViewById(R.id.partout_part_1);
            await(() -> order.getText().length() > 0);
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /** Runs step while the stand-in's reply from url's path carries value under key. */
    private static void replying(String url, String key, String value, Replies.Step step) throws Exception {
        // Wraps the real handler, casts its reply to a JsonObject and overwrites key before the
        // reply is returned.
        Replies.routing(url, real -> req -> {
            JsonObject reply = (JsonObject) real.handle(req);
            reply.addProperty(key, value);
            return reply;
        }, step);
    }

    /** Names of run 1's parts in the stock state the list's filter means (1 takes 2 too), in data order. */
    private List<String> parts(int state) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : data.section("parts")) {
            JsonObject part = e.getAsJsonObject();
            if (Data.num(part, "runId") == 1) {
                // Stock is everything moved in minus everything moved out for this part on its
                // run.
                double stock = moved("stockIn", part) - moved("stockOut", part);
                // Below minStock gives 2, up to safeStock gives 1, otherwise 0; for example with
                // 12 in, 9 out and minStock 5, stock 3 gives 2.
                int s = stock < Data.num(part, "minStock") ? 2 : stock <= Data.num(part, "safeStock") ? 1 : 0;
                if (s == state || state == 1 && s == 2) {
                    names.add(Data.str(part, "partName"));
                }
            }
        }
        return names;
    }

    private double moved(String section, JsonObject part) {
        double sum = 0;
        for (JsonElement order : data.section(section)) {
            for (JsonElement line : order.getAsJsonObject().getAsJsonArray("parts")) {
                // Only lines of orders on the part's run that name this part count; ids are
                // compared as strings.
                if (Data.str(order.getAsJsonObject(), "runId").equals(Data.str(part, "runId"))
                        && Data.str(line.getAsJsonObject(), "partId").equals(Data.str(part, "partId"))) {
                    sum += Data.num(line.getAsJsonObject(), "count");
                }
            }
        }
        return sum;
    }

    private List<String> partNames(JsonObject order) {
        List<String> names = new ArrayList<>();
        for (JsonElement line : order.getAsJsonArray("parts")) {
            String id = Data.str(line.getAsJsonObject(), "partId");
            // Each line's part id is looked up in the parts section, so the names follow the
            // order's line order.
            names.add(Data.str(data.find("parts", "partId", id), "partName"));
        }
        return names;
    }

    /** Picks the server date's day in the field's date dialog. */
    private static void pickDate(View field, String serverDate) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = Dates.parseDate(serverDate);
        // DatePickerDialog counts months from 0, so the month is reduced by 1.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
    }

    private static int position(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Compares the spinner's items to the name; if none matches, AssertionError names the
            // missing entry.
            if (name.equals(spinner.getItemAtPosition(i))) {
                return i;
            }
        }
        throw new AssertionError("No " + name);
    }

    /** Taps the list's first row and starts the activity it asks for. */
    private <T extends android.app.Activity> T open(ListView list, Class<T> type) {
        // A freshly drawn first row is passed as the clicked view; the intent is then read from
        // the parts activity that started it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is drawn fresh with no view to reuse, over the adapter's full count rather
            // than only the visible rows.
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

}
