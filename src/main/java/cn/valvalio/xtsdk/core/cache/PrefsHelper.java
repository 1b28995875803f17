/*
 * Stores and reads string and boolean values in named private SharedPreferences files through
 * static methods that all share one static Context. That context is set only by the protected
 * constructor, so a subclass instance must be built before any read, write or clear. Until then,
 * getPrefs has no context to open a file with.
 */
package cn.valvalio.xtsdk.core.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 基于SharedPreferences封装的数据缓存帮助类
 */
public class PrefsHelper {
    /**
     * Every constructor call overwrites this, so the most recently constructed subclass supplies
     * the context for all later calls.
     */
    private static Context appContext;

    protected PrefsHelper(Context context) {
        appContext = context;
    }

    private static SharedPreferences getPrefs(String name) {
        // Each call looks the file up by name again. MODE_PRIVATE limits the file to this app.
        return appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void clear2(String name) {
        // Removes every key in the named file, not just one. apply() writes in the background, so
        // the method returns before the file on disk is updated.
        getPrefs(name).edit().clear().apply();
    }

    /**
     * 写数据String
     */
    public static void putString(String name, String key, String value) {
        SharedPreferences.Editor edit = getPrefs(name).edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * 读数据
     */
    public static String getString2(String name, String key) {
        SharedPreferences prefs = getPrefs(name);
        return prefs.getString(key, null);
    }
    /**
     * 写数据Boolean
     */
    public static void putBoolean(String name, String key, boolean value) {
        SharedPreferences.Editor edit = getPrefs(name).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * 读数据
     */
    public static boolean getBoolean2(String name, String key, boolean defaultValue) {
        SharedPreferences prefs = getPrefs(name);
        return prefs.getBoolean(key, defaultValue);
    }

    public interface PrefsLoadCallback<T> {
        void onLoad(T t);
    }

}
