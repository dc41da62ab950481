/*
 * Reads and writes strings and ints in the private preferences file named zhihuashi. Every
 * getInstance call returns a new wrapper, but all wrappers use the same file, so a value put
 * through one is seen by the others.
 */
package com.dornelio.tool.zhihuashi.connect;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储（SharedPreferences）
 */
public class PreferenceUtils {
    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        // The application context keeps the wrapper from holding on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences("zhihuashi", Context.MODE_PRIVATE);
    }

    public static PreferenceUtils getInstance(Context context) {
        return new PreferenceUtils(context);
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
