package com.raldemex.watch.untils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Shows msg briefly. A null context (a fragment already detached) or message shows nothing.
     */
    public static void toast(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, int resId) {
        if (context == null) {
            return;
        }
        toast(context, context.getString(resId));
    }
}
