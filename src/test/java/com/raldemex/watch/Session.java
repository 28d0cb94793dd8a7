package com.raldemex.watch;

import android.content.Context;

import com.raldemex.watch.config.Constant;
import com.raldemex.watch.testing.StubRunner;
import com.raldemex.watch.untils.PreferencesUtils;

import org.robolectric.RuntimeEnvironment;

import watcher.stub.Data;

/**
 * Leaves the preferences as a log-in does (LoginTest goes through LoginActivity itself): a token
 * that the stand-in server handed to the user, the user id, the record-editing role and the run.
 */
public final class Session {

    public static void login(String username, boolean role, int runId) {
        Context context = RuntimeEnvironment.getApplication();
        Data data = StubRunner.SERVER.data();
        synchronized (data) {
            PreferencesUtils.putString(context, Constant.token, data.newToken(data.userByName(username)));
            PreferencesUtils.putString(context, Constant.userId, Data.str(data.userByName(username), "id"));
        }
        PreferencesUtils.putBoolean(context, Constant.role, role);
        PreferencesUtils.putInt(context, Constant.RunId, runId);
    }
}
