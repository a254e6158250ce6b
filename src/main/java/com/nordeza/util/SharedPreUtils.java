/*
 * Static wrappers over one private SharedPreferences file. Each put or remove opens the file
 * through getSp and commits with apply. Each getter returns a fixed default, "" or 0, for a
 * missing key.
 */
package com.nordeza.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file (stored user, nick name ...).
 */
public class SharedPreUtils {
    private static final String FILE_NAME = "nordeza_prefs";

    /**
     * Opened on every call; the framework keeps one instance per file name, so repeated calls see
     * the same data.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk asynchronously, but the in-memory value is visible to later reads
        // at once.
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * "" when nothing is stored under key.
     */
    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    /**
     * 0 when nothing is stored under key.
     */
    public static int getInt(Context context, String key) {
        return getSp(context).getInt(key, 0);
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
