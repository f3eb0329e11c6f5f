/*
 * Writes debug messages to logcat under one fixed tag.
 */
package utils;

import android.util.Log;

public class print {
    public static void message(String message) {
        Log.d("surahkalima", message);
    }
}
