/*
 * Stores and reads int, long and String values in private SharedPreferences files, passing each
 * key argument through n.a before every put, get or remove so that the same raw key always reaches
 * the same entry. Each three-argument overload forwards to its four-argument twin with the file
 * name "ssoconfigs", while the four-argument forms accept any file name. Writes use apply(), so
 * they are queued for disk and return at once, and later reads in the same process already see the
 * new value.
 */
package com.cmic.sso.sdk.d;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写工具，键在存取前经 n.a 转换
 */
public class u {

    public static void a(Context context, String key, int value) {
        a(context, "ssoconfigs", key, value);
    }

    /**
     * A value written here must be read back with the same file name and the same value type
     * through b, because getInt on an entry stored as another type throws ClassCastException.
     */
    public static void a(Context ctx, String name, String key, int value) {
        SharedPreferences share = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        String newKey = n.a(key);
        share.edit().putInt(newKey, value).apply();
    }

    public static int b(Context context, String key, int defaultValue) {
        return b(context, "ssoconfigs", key, defaultValue);
    }

    /**
     * Returns defaultValue when the named file holds no entry under the converted key.
     */
    public static int b(Context ctx, String name, String key, int defaultValue) {
        SharedPreferences share = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        String newKey = n.a(key);
        return share.getInt(newKey, defaultValue);
    }

    public static void a(Context context, String key, long value) {
        a(context, "ssoconfigs", key, value);
    }

    public static void a(Context ctx, String name, String key, long value) {
        SharedPreferences share = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        String newKey = n.a(key);
        share.edit().putLong(newKey, value).apply();
    }

    public static long b(Context context, String key, long defaultValue) {
        return b(context, "ssoconfigs", key, defaultValue);
    }

    public static long b(Context ctx, String name, String key, long defaultValue) {
        SharedPreferences share = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        String newKey = n.a(key);
        return share.getLong(newKey, defaultValue);
    }

    public static void a(Context context, String key, String value) {
        a(context, "ssoconfigs", key, value);
    }

    public static void a(Context ctx, String name, String key, String value) {
        SharedPreferences share = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        String newKey = n.a(key);
        share.edit().putString(newKey, value).apply();
    }

    public static String b(Context context, String key, String defaultValue) {
        return b(context, "ssoconfigs", key, defaultValue);
    }

    public static String b(Context ctx, String name, String key, String defaultValue) {
        SharedPreferences share = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        String newKey = n.a(key);
        return share.getString(newKey, defaultValue);
    }

    public static void a(Context context) {
        a(context, "ssoconfigs");
    }

    /**
     * Empties the whole named file, including entries that were not written through n.a-converted
     * keys.
     */
    public static void a(Context ctx, String name) {
        SharedPreferences.Editor edit = ctx.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        edit.clear();
        edit.apply();
    }

    /**
     * Despite sharing the name b with the readers, this two-argument form removes a key,
     * forwarding to c with the default file.
     */
    public static void b(Context context, String key) {
        c(context, "ssoconfigs", key);
    }

    /**
     * The key is converted exactly as on write, so the entry removed is the one that was put under
     * the same raw key.
     */
    public static void c(Context ctx, String name, String key) {
        SharedPreferences.Editor edit = ctx.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        String newKey = n.a(key);
        edit.remove(newKey);
        edit.apply();
    }

}
