/*
 * Static wrapper over one private SharedPreferences file that picks the typed getter or putter
 * from the runtime type of the value. Strings, Integers, Booleans, Floats and Longs are stored
 * natively. Any other object is Java-serialized, Base64-encoded and kept as a string by putObject,
 * then decoded by getObject. The preferences field is opened once, on the first call, from
 * whichever Context is passed then.
 */
package com.cmcc.miguhelpersdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SharedPrefsUtils {

    /**
     * Shared by both entry points; later calls reuse it and ignore their own Context.
     */
    public static SharedPreferences preferences;
    private static final String FILE_NAME = "migu_helper_sdk";

    @SuppressLint("CommitPrefEdits")
    public static synchronized Object getPreferenceValue(Context context, String key, Object defaultValue) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }

        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        } else if (defaultValue instanceof String) {
            return preferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else {
            Object object =  getObject(preferences, key);
            return object != null ? object : defaultValue;
        }
    }

    @SuppressLint("CommitPrefEdits")
    public static void setPreferenceValue(Context context, String key, Object value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = preferences.edit();
        // An empty key ends the call before any write or commit.
        if (TextUtils.isEmpty(key)) {
            return;
        }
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
            putObject(editor, key, value);
        }
        // commit writes synchronously, and it runs even when putObject stored nothing.
        editor.commit();
    }


    /**
     * A null value is serialized too and later reads back as null, so the getter returns the
     * default. A value that is not Serializable raises an IOException, which is only logged, and
     * the key is left unchanged.
     */
    public static void putObject(SharedPreferences.Editor editor, String key, Object object) {
        //创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            //创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            //将对象写入字节流
            oos.writeObject(object);
            //将字节流编码成base64的字符串
            String oAuth_Base64 = Base64.encodeToString(baos.toByteArray(),
                    Base64.DEFAULT);
            editor.putString(key, oAuth_Base64);
        } catch (IOException e) {
            Logger2.d("SPUtils", e.toString());
        }
    }

    /**
     * Returns null on any caught failure. For a missing key, the empty default decodes to zero
     * bytes, so opening the object stream fails and null comes back.
     */
    public static Object getObject(SharedPreferences preferences, String key) {
        Object object = null;

        //读取字节
        byte[] base64 = Base64.decode(preferences.getString(key, ""), Base64.DEFAULT);

        //封装到字节流
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        try {
            //再次封装
            ObjectInputStream bis = new ObjectInputStream(bais);
            try {
                //读取对象
                object = bis.readObject();
                return object;
            } catch (ClassNotFoundException e) {
                Logger2.d("SPUtils", e.toString());
            }
        } catch (StreamCorruptedException e1) {
            Logger2.d("SPUtils", e1.toString());
        } catch (IOException e1) {
            Logger2.d("SPUtils", e1.toString());
        }
        return object;
    }
}
