/*
 * Every call resolves the application's default preferences file. put picks the typed setter from
 * the runtime class of the value, and get picks the typed getter from the runtime class of the
 * default. A value can only be read back as written when both sides use the same boxed type; for
 * example, an Integer written and read with a Long default falls back to the default.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用默认SharedPreferences的读写，值的类型由默认值/写入值决定
 */
public class SpUtils {

    private static SharedPreferences prefs(Context context) {
        // Uses the application context, so the preferences object obtained never depends on which
        // activity or service passed the context in.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Stores a String, Integer, Boolean, Float or Long as that type; anything else as its text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types are stored as their toString text; for example, a Double 1.5 becomes the
            // string "1.5". A null value goes to putString as null, which SharedPreferences treats
            // as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // get straight after put already sees the new value.
        editor.apply();
    }

    /**
     * Reads key with the type of defaultValue; the default when the key is absent. A stored value of
     * another type also gives the default.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        try {
            if (defaultValue instanceof String) {
                return sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            }
            // A default of any other type, or null, reads the key as a string, so the result is a
            // String or null rather than the default's own type.
            return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static Object getValue(Context context, String key, Object defaultValue) {
        return get(context, key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static String getString(Context context, String key, String defaultValue) {
        // The cast holds because a String or null default always leads down a path that returns a
        // String or null.
        return (String) get(context, key, defaultValue);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static void remove(Context context, String key) {
        // Both remove and clear use apply, so they take effect in memory immediately and reach
        // disk asynchronously.
        prefs(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
