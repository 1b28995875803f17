/*
 * Stores and reads simple values in the private SharedPreferences file "share_data". put picks the
 * typed editor call from the value's runtime class and writes through EditorApplier. EditorApplier
 * prefers apply, found by reflection, and falls back to commit. get picks the typed getter from
 * the default value's class, so a value written by put should be read back with a default of the
 * same type.
 */
package ixbevio;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;

public final class PrefsHelper {

    private static SharedPreferences getPrefs() {
        return AppContext.getContext().getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    public static boolean put(String key, Object value) {
        AppContext.getContext();
        SharedPreferences prefs = PrefsHelper.getPrefs();
        final SharedPreferences.Editor editor = prefs.edit();
        // A null value writes nothing and returns false.
        if (null == value) {
            return false;
        }
        String type = value.getClass().getSimpleName();
        if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        }else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        EditorApplier.applyEditor(editor);

        return true;
    }

    static final class EditorApplier {

        /**
         * Looked up once when the class loads, and null if Editor has no public apply method.
         */
        private static final Method applyMethod = EditorApplier.findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * If apply is missing or its call throws, commit writes the change instead.
         */
        public static void applyEditor(SharedPreferences.Editor editor) {
            if (applyMethod != null) {
                try {
                    applyMethod.invoke(editor);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            editor.commit();
        }

    }


    /**
     * @param key          key
     * @param defaultValue 默认值
     * @return 值
     */
    public static Object get(String key, Object defaultValue) {
        AppContext.getContext();
        SharedPreferences prefs = PrefsHelper.getPrefs();
        if (defaultValue instanceof String) {
            return prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        }
        // A null default, or a default of any type not listed, returns null without reading the
        // stored value.
        return null;
    }
}
