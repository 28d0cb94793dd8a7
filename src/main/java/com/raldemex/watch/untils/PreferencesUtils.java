/*
 * Reads and writes single string, boolean and int values in one private SharedPreferences file,
 * looking the file up again through the given context on each call. Writes use apply(), so getters
 * see the new value at once while the disk write finishes in the background.
 */
package com.raldemex.watch.untils;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldemex.watch.config.AppSettings;

/**
 * The app's settings, all in one SharedPreferences file named AppSettings.PREFERENCE_NAME.
 * Unset values read as null, false and 0.
 */
public class PreferencesUtils {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(AppSettings.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * If a key holds a value of another type, this getter throws ClassCastException instead of
     * returning the default.
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
