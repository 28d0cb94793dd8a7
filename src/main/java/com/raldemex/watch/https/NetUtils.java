/*
 * Stateless helper that asks the system ConnectivityManager for the current active network on each
 * call.
 */
package com.raldemex.watch.https;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    /**
     * Whether the device has a connected network (needs ACCESS_NETWORK_STATE).
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as offline instead of throwing.
        if (manager == null) {
            return false;
        }
        // getActiveNetworkInfo is null when no network is active, which also gives false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
