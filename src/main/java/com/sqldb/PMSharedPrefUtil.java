/*
 * Stores and reads int settings in one private preferences file; every call opens that same named
 * file, so a value one screen writes is seen by the others.
 */
package com.sqldb;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's int settings in its shared preferences.
 */
public class PMSharedPrefUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("surahkalima_settings", Context.MODE_PRIVATE);
    }

    public static void setSetting(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getIntSetting(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }
}
