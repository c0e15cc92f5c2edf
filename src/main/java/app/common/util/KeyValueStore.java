/*
 * Reads and writes simple settings in one private SharedPreferences file of the application from
 * Utils.getApp(), looked up again on every call rather than held. Missing keys read as false, 0 or
 * the caller's default. Writes use apply(), so they reach memory at once and disk in the
 * background; a read right after a put already sees the new value.
 */
package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's key-value settings, kept in SharedPreferences.
 */
public final class KeyValueStore {

    private static final String NAME = "key_value_store";

    private KeyValueStore() {
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** Reads a string, or {@code defValue} when none is stored. */
    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /** Stores a string. */
    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
