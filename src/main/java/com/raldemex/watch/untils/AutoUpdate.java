package com.raldemex.watch.untils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.raldemex.watch.R;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.OkHttpException;
import com.raldemex.watch.https.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Checks AppSettings.ApkUpdate for a newer version of the app. The reply's data holds
 * "versionCode" (int) and "downloadPath", the apk's path on the server's host (or a full URL).
 */
public class AutoUpdate {

    private static Context context;

    public AutoUpdate(Context context) {
        AutoUpdate.context = context;
    }

    /**
     * Offers the download when the server has a newer versionCode than the installed one, and
     * otherwise says that this is the newest version.
     */
    public static void checkUpdate() {
        final Context context = AutoUpdate.context;
        HttpRequest.GetDataByPost(AppSettings.ApkUpdate, new JSONObject().toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object obj) {
                try {
                    JSONObject meta = new JSONObject(String.valueOf(obj));
                    int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    if (meta.getInt("versionCode") > installed) {
                        showDownload(context, new URL(new URL(AppSettings.ApkUpdate), meta.getString("downloadPath")).toString());
                    } else {
                        ToastUtil.toast(context, R.string.update_latest);
                    }
                } catch (JSONException | PackageManager.NameNotFoundException | MalformedURLException e) {
                    e.printStackTrace();
                    ToastUtil.toast(context, e.getMessage());
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                ToastUtil.toast(context, e.getEmsg());
            }
        });
    }

    private static void showDownload(final Context context, final String url) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.update_new)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // the browser or the download manager fetches the apk
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
