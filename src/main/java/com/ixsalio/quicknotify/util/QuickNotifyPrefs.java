/*
 * Per-name settings stores backed by MMKV: each call opens the store named by customName and reads
 * or writes one key in it. getSessionId and setSessionId are fixed to the "SessionId" key of the
 * "Notify" store. Every read and write runs under one static lock shared by all stores, while the
 * store is opened before the lock is taken.
 */
package com.ixsalio.quicknotify.util;

import com.tencent.mmkv.MMKV;

public class QuickNotifyPrefs {
    /**
     * A single lock covers every store and key, so operations on unrelated stores also wait on
     * each other.
     */
    private static final Object lock = new Object();
    private static MMKV cachedMmkv;

    /**
     * 保存某个用户的 String 类型设置.
     */
    public static void putString(String customName, String key, String value) {
        MMKV mmkv = getMmkv(customName);
        synchronized (lock) {
            mmkv.edit().putString(key, value);
        }
    }

    /**
     * Runs on every get and put, so each access repeats both store lookups; cachedMmkv holds only
     * the store opened last.
     */
    public static MMKV getMmkv(String customName) {
        // the encryption key of each store is kept in the "uuid" store
        cachedMmkv = MMKV.mmkvWithID(customName, 2, MMKV.mmkvWithID("uuid", 2).decodeString("uuid"));
        return cachedMmkv;
    }

    /**
     * 保存某个用户的 int 类型设置.
     */
    public static void putInt(String customName, String key, int value) {
        MMKV mmkv = getMmkv(customName);
        synchronized (lock) {
            mmkv.edit().putInt(key, value);
        }
    }

    /**
     * 得到某个用户的 int 设置.
     */
    public static int getInt(String customName, String key, int defValue) {
        MMKV mmkv = getMmkv(customName);
        synchronized (lock) {
            return mmkv.getInt(key, defValue);
        }
    }

    /**
     * 保存某个用户的 boolean 类型设置.
     */
    public static void putBoolean(String customName, String key, boolean value) {
        MMKV mmkv = getMmkv(customName);
        synchronized (lock) {
            mmkv.edit().putBoolean(key, value);
        }
    }

    /**
     * 得到某个用户的 boolean 设置.
     */
    public static boolean getBoolean(String customName, String key, boolean defValue) {
        MMKV mmkv = getMmkv(customName);
        synchronized (lock) {
            return mmkv.getBoolean(key, defValue);
        }
    }

    /**
     * 得到某个用户的 String 设置.
     */
    public static String getString(String customName, String key, String defValue) {
        MMKV mmkv = getMmkv(customName);
        synchronized (lock) {
            return mmkv.getString(key, defValue);
        }
    }

    /**
     * 得到 QuickNotify 所需要的 sessionId。
     */
    public static String getSessionId() { return getString("Notify", "SessionId", ""); }

    /**
     * 保存 QuickNotify 所需要的 sessionId。
     */
    public static void setSessionId(String sessionId) { putString("Notify", "SessionId", sessionId); }
}
