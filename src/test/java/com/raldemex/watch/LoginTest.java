/*
 * Drives the log-in, main and settings screens under Robolectric with StubRunner, whose SERVER
 * supplies the Data that both the app's replies and these assertions read. Each test builds
 * activities with Robolectric, fills fields and clicks, then polls with waitFor until a toast, a
 * finishing activity or a dialog shows the reply was handled. Tests that change Data (a user's
 * runIds, the viewer's password, the apk section) save the old value first and put it back in a
 * finally block. Every read or write of DATA in this class holds the DATA lock. The helpers logIn,
 * password, changePassword and setApk hold the steps the tests repeat.
 */
package com.raldemex.watch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raldemex.watch.activity.EditPwdActivity;
import com.raldemex.watch.activity.EquipmentAlarmActivity;
import com.raldemex.watch.activity.LoginActivity;
import com.raldemex.watch.activity.MainActivity;
import com.raldemex.watch.activity.MaintenConActivity;
import com.raldemex.watch.activity.MaintenRecordsActivity;
import com.raldemex.watch.activity.MineRealTimeActivity;
import com.raldemex.watch.activity.PartComsumeActivity;
import com.raldemex.watch.activity.ReporFormActivity;
import com.raldemex.watch.activity.StatisticalActivity;
import com.raldemex.watch.activity.SystemSetActivity;
import com.raldemex.watch.activity.WorkbenchActivity;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.fragment.HomeFragment;
import com.raldemex.watch.fragment.MineFragment;
import com.raldemex.watch.fragment.ReportFragment;
import com.raldemex.watch.fragment.StatisticsFragment;
import com.raldemex.watch.fragment.WorkbenchFragment;
import com.raldemex.watch.testing.StubRunner;
import com.raldemex.watch.untils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import watcher.stub.Data;

import static com.raldemex.watch.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log-in, the main screen's tabs, the Workbench menu and the system settings (password, update
 * check) against the stand-in server.
 */
@RunWith(StubRunner.class)
public class LoginTest {
    /**
     * The server's records: tests read expected values from it and edit it to change what the app
     * is told, which is why every edit below is undone afterwards.
     */
    private static final Data DATA = StubRunner.SERVER.data();

    @Test
    public void emptyAccountOrPasswordIsRefusedBeforeSending() {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields blank the account check comes first, so the toast must name the account
        // and not the password.
        login.findViewById(R.id.bt_submit).performClick();
        assertEquals(login.getString(R.string.no_acconut_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_username)).setText("admin");
        // The account is now set but the password is still blank, so the second check's toast is
        // the one expected.
        login.findViewById(R.id.bt_submit).performClick();
        assertEquals(login.getString(R.string.no_pwd_empty), ShadowToast.getTextOfLatestToast());
        // the loading dialog goes up only when a request is sent
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        // Prefixing "x" to the stored password gives a string that differs from it whatever it
        // holds, so the server must refuse it.
        LoginActivity login = logIn("admin", "x" + password("admin"));
        // The reply arrives asynchronously; waitFor polls until any toast has been shown instead
        // of relying on a fixed delay.
        waitFor(() -> ShadowToast.shownToastCount() > 0, 100);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        // No started activity means the refused log-in left the user on this screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void goodLogInOpensMainAndKeepsTheSession() throws Exception {
        // Each row pairs a user name with the role flag the app is expected to store for it: true
        // for admin, false for viewer.
        Object[][] users = {{"admin", true}, {"viewer", false}};
        for (Object[] u : users) {
            String name = (String) u[0];
            LoginActivity login = logIn(name, password(name));
            // The activity finishing is the sign that the reply was handled and the next screen
            // was started.
            waitFor(login::isFinishing, 100);
            assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            synchronized (DATA) {
                String id = Data.str(DATA.userByName(name), "id");
                // The stored token must resolve on the server to the same user id, so a token for
                // another user, or none, fails here.
                assertEquals(id, Data.str(DATA.userForToken(PreferencesUtils.getString(login, Constant.token)), "id"));
                assertEquals(id, PreferencesUtils.getString(login, Constant.userId));
            }
            // The user name is the assertion message, so a failure says which of the two users got
            // the wrong role flag.
            assertEquals(name, u[1], PreferencesUtils.getBoolean(login, Constant.role));
            // Both users are expected to have run id 1 stored after logging in.
            assertEquals(1, PreferencesUtils.getInt(login, Constant.RunId));
        }
    }

    @Test
    public void passwordIsStoredAndFilledInOnlyWhileKept() throws Exception {
        String pwd = password("viewer");
        LoginActivity kept = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The keep-password box is ticked before submitting, which is what makes this log-in store
        // the password.
        kept.findViewById(R.id.cb_keepPwd_checkBox).performClick();
        ((EditText) kept.findViewById(R.id.et_username)).setText("viewer");
        ((EditText) kept.findViewById(R.id.et_pwd)).setText(pwd);
        kept.findViewById(R.id.bt_submit).performClick();
        waitFor(kept::isFinishing, 100);
        // A freshly built LoginActivity fills its fields from what was stored, so a filled
        // password proves it was persisted, not just left in the old views.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(pwd, ((EditText) again.findViewById(R.id.et_pwd)).getText().toString());
        // unticked, the stored password is no longer filled in, and the next log-in stores none
        again.findViewById(R.id.cb_keepPwd_checkBox).performClick();
        // Built after the box was unticked: the user name is still filled in but the password
        // field must stay empty.
        LoginActivity unkept = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("viewer", ((EditText) unkept.findViewById(R.id.et_username)).getText().toString());
        assertEquals("", ((EditText) unkept.findViewById(R.id.et_pwd)).getText().toString());
        ((EditText) unkept.findViewById(R.id.et_pwd)).setText(pwd);
        unkept.findViewById(R.id.bt_submit).performClick();
        waitFor(unkept::isFinishing, 100);
        // Reading an empty string rather than the viewer's password shows the unticked log-in
        // cleared what the first log-in stored.
        assertEquals("", PreferencesUtils.getString(unkept, Constant.pwd));
    }

    @Test
    public void logInReplyWithoutARunKeepsTheScreenAndSaysSo() throws Exception {
        // The viewer's own runIds are kept so the finally block can put them back for the tests
        // that follow.
        JsonArray runIds;
        synchronized (DATA) {
            runIds = DATA.userByName("viewer").getAsJsonArray("runIds");
            // An empty array makes the log-in reply carry no run for this user.
            DATA.userByName("viewer").add("runIds", new JsonArray());
        }
        try {
            LoginActivity login = logIn("viewer", password("viewer"));
            waitFor(() -> ShadowToast.shownToastCount() > 0, 100);
            // Exactly one toast: the missing run is reported once and nothing else is toasted.
            assertEquals(1, ShadowToast.shownToastCount());
            // The loading dialog was shown for the request and must be dismissed even though the
            // log-in went no further.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(login.isFinishing());
            assertNull(shadowOf(login).getNextStartedActivity());
        } finally {
            synchronized (DATA) {
                DATA.userByName("viewer").add("runIds", runIds);
            }
        }
    }

    @Test
    public void bottomTabsSwitchFragmentTitleAndIcon() {
        // The admin session is set before MainActivity is built; the arguments match the name,
        // role flag true and run id 1 that a real admin log-in stores in
        // goodLogInOpensMainAndKeepsTheSession.
        Session.login("admin", true, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The arrays that follow are parallel: index i gives one tab's button, its icon view, its
        // pressed and normal drawables, its title and its fragment class.
        int[] tabs = {R.id.id_tab_home, R.id.id_tab_zl, R.id.id_tab_xm, R.id.id_tab_mine, R.id.id_tab_tj};
        int[] icons = {R.id.id_tab_home_img, R.id.id_tab_zl_img, R.id.id_tab_xm_img, R.id.id_tab_mine_img, R.id.id_tab_tj_img};
        int[] pressed = {R.drawable.icon_bottom_press_01, R.drawable.icon_bottom_press_02, R.drawable.icon_bottom_press_03,
                R.drawable.icon_bottom_press_04, R.drawable.icon_bottom_press_05};
        int[] normal = {R.drawable.icon_bottom_normal_01, R.drawable.icon_bottom_normal_02, R.drawable.icon_bottom_normal_03,
                R.drawable.icon_bottom_normal_04, R.drawable.icon_bottom_normal_05};
        int[] titles = {R.string.home_title, R.string.second_name, R.string.three_name, R.string.four_name, R.string.five_name};
        Class<?>[] fragments = {HomeFragment.class, ReportFragment.class, WorkbenchFragment.class, MineFragment.class,
                StatisticsFragment.class};
        // Tabs are visited 1 to 4 and home last, so home is checked after being left and not only
        // in its first state.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            main.findViewById(tabs[i]).performClick();
            // Fragment transactions commit on the main looper, so it is idled before the title and
            // visibility are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(main.getString(titles[i]), ((TextView) main.findViewById(R.id.title_name)).getText().toString());
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only the chosen tab's fragment may be visible and every other one must be
                // hidden; the fragment's toString is the failure message.
                assertEquals(f.toString(), fragments[i].isInstance(f), !f.isHidden());
            }
            for (int j = 0; j < icons.length; j++) {
                ImageButton icon = main.findViewById(icons[j]);
                // The drawable each icon was created from must be the pressed one for the chosen
                // tab and the normal one for every other tab.
                assertEquals(j == i ? pressed[j] : normal[j], shadowOf(icon.getBackground()).getCreatedFromResId());
            }
        }
        // After all five clicks exactly five fragments exist, so switching back to a tab reuses
        // its fragment instead of adding another.
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void workbenchTilesOpenTheirScreens() {
        Session.login("admin", true, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tiles are on the Workbench tab, so it is selected and the looper idled before they
        // are looked up.
        main.findViewById(R.id.id_tab_xm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // tiles and screens are parallel: clicking tile i must start screens[i].
        int[] tiles = {R.id.work_ac_title1, R.id.work_ac_title2, R.id.work_ac_title3, R.id.work_ac_title4, R.id.work_ac_title5,
                R.id.work_ac_title6, R.id.work_ac_title7, R.id.work_ac_title8, R.id.work_ac_title9};
        Class<?>[] screens = {WorkbenchActivity.class, EquipmentAlarmActivity.class, PartComsumeActivity.class,
                MaintenConActivity.class, MaintenRecordsActivity.class, StatisticalActivity.class, ReporFormActivity.class,
                MineRealTimeActivity.class, SystemSetActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each turn reads only the
            // intent its own click started.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // the manifest declares it and it opens
            assertNotNull(screens[i].getName(), main.getPackageManager().resolveActivity(intent, 0));
            // Building each screen from the real intent fails the test if the screen throws while
            // starting; asSubclass is needed because the array is typed Class<?>.
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), intent).setup();
        }
    }

    @Test
    public void passwordChangeChecksTheOldOneAndTheNextLogInNeedsTheNewOne() throws Exception {
        // Viewer session with role flag false and run 1, matching what a viewer log-in stores.
        Session.login("viewer", false, 1);
        String old = password("viewer");
        try {
            SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
            settings.findViewById(R.id.ll_system_edt_pwd).performClick();
            EditPwdActivity edit = Robolectric.buildActivity(EditPwdActivity.class,
                    shadowOf(settings).getNextStartedActivity()).setup().get();
            // First attempt with an old password that cannot match; the server's refusal must keep
            // the edit screen open.
            changePassword(edit, "x" + old, "new789");
            waitFor(() -> ShadowToast.shownToastCount() > 0, 100);
            assertEquals("The old password is wrong", ShadowToast.getTextOfLatestToast());
            assertFalse(edit.isFinishing());

            // Second attempt with the real old password; changePassword resets the toasts, so the
            // "Ok" read below comes only from this reply.
            changePassword(edit, old, "new789");
            waitFor(edit::isFinishing, 100);
            assertEquals("Ok", ShadowToast.getTextOfLatestToast());
            // Logging in with the new password shows the server stored it, not only that the edit
            // screen closed.
            LoginActivity login = logIn("viewer", "new789");
            waitFor(login::isFinishing, 100);
            assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        } finally {
            synchronized (DATA) {
                // Puts the viewer's original password back in the shared data whether or not the
                // assertions passed.
                DATA.userByName("viewer").addProperty("password", old);
            }
        }
    }

    @Test
    public void updateCheckOffersANewerVersionAndOtherwiseSaysNone() throws Exception {
        Session.login("viewer", false, 1);
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        // The installed versionCode is the baseline: the server's apk entry is set one above it
        // and then equal to it.
        int installed = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionCode;
        JsonArray saved;
        synchronized (DATA) {
            // A deep copy is kept so the finally block can restore the section exactly as it was
            // before setApk replaced it.
            saved = DATA.section("apk").deepCopy();
        }
        try {
            // One above the installed code must count as newer, so the update dialog is offered.
            setApk(installed + 1, "watcher-next.apk");
            settings.findViewById(R.id.ll_system_update).performClick();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 100);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(settings.getString(R.string.update_new), shadowOf(dialog).getMessage().toString());
            // Accepting the dialog starts an activity whose data is the download address built
            // from Base_Host and the entry's file name.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(AppSettings.Base_Host + "/g/m/fileStore/getApk?fileName=watcher-next.apk",
                    shadowOf(settings).getNextStartedActivity().getDataString());

            // Equal to the installed code must count as not newer, so a toast says the app is up
            // to date.
            setApk(installed, "watcher-now.apk");
            // Cleared so the waitFor below cannot stop at a toast left from the first check.
            ShadowToast.reset();
            settings.findViewById(R.id.ll_system_update).performClick();
            waitFor(() -> ShadowToast.shownToastCount() > 0, 100);
            assertEquals(settings.getString(R.string.update_latest), ShadowToast.getTextOfLatestToast());
        } finally {
            synchronized (DATA) {
                // Restoring the saved copy undoes both setApk calls for later tests.
                DATA.root.add("apk", saved);
            }
        }
    }

    /** Makes the server's newest version the given one. */
    private static void setApk(int versionCode, String fileName) {
        synchronized (DATA) {
            // The first entry is copied so its other fields stay as the server had them; only
            // versionCode and fileName change.
            JsonObject apk = DATA.section("apk").get(0).getAsJsonObject().deepCopy();
            apk.addProperty("versionCode", versionCode);
            apk.addProperty("fileName", fileName);
            JsonArray only = new JsonArray();
            only.add(apk);
            // Replacing the whole section with a one-element array makes this entry the only
            // version the server can offer.
            DATA.root.add("apk", only);
        }
    }

    /**
     * Reads the password from the shared data, so tests never hard-code it.
     */
    private static String password(String username) {
        synchronized (DATA) {
            return Data.str(DATA.userByName(username), "password");
        }
    }

    /**
     * Builds a fresh log-in screen, fills both fields and submits; it does not wait for the reply,
     * so callers poll afterwards.
     */
    private static LoginActivity logIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.bt_submit).performClick();
        return login;
    }

    private static void changePassword(EditPwdActivity edit, String old, String fresh) {
        // Toasts are cleared first so the caller's wait for a toast sees only this save's reply.
        ShadowToast.reset();
        ((EditText) edit.findViewById(R.id.tv_system_edit_1)).setText(old);
        ((EditText) edit.findViewById(R.id.tv_system_edit_2)).setText(fresh);
        ((EditText) edit.findViewById(R.id.tv_system_edit_3)).setText(fresh);
        // The old password goes in the first field and the new one in both fields below it; the
        // title bar's right text is then clicked to save.
        edit.findViewById(R.id.title_right_text).performClick();
    }

}
