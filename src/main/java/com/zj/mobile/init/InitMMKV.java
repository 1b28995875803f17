/*
 * Sets up MMKV key-value storage through a lazily created singleton and then, in the main process,
 * starts the APM component. init first points MMKV at a data folder under the app's files
 * directory, which has to happen before any store is opened. It then creates a persistent random
 * id and opens the default, uuid, Data, per-user and uid-named stores in multi-process mode.
 * Storage setup and APM setup sit in separate try blocks, so a failure in one cannot stop the
 * other. A private helper copies values from several SharedPreferences files into an encrypted
 * Data store and clears the originals.
 */
package com.zj.mobile.init;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.f.ContextHolder;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.util.ApmUtil;
import com.zj.mobile.bingo.util.LogUtil;
import com.zj.mobile.util.SPUtils;

import java.util.UUID;

public class InitMMKV {

    /**
     * Volatile so that a thread skipping the lock in getInstance never sees a partly built
     * instance.
     */
    private static volatile InitMMKV instance;

    /**
     * Double-checked lock using a volatile field. The lock object is ContextHolder.class, the same one
     * InitNetWork uses.
     */
    public static InitMMKV getInstance() {
        if (instance == null) {
            synchronized (ContextHolder.class) {
                if (instance == null) {
                    instance = new InitMMKV();
                }
            }
        }
        return instance;
    }

    /**
     * Returns this so the call can be chained on getInstance(). Every Throwable is caught and
     * logged, so a failed setup never propagates to the caller.
     */
    public InitMMKV init() {
        try {
            LogUtil.logDebug("imMessage", "start init MMKV");
            // The root folder is the app's files directory plus "/data". Every later mmkvWithID
            // call depends on this having run first.
            MMKV.initialize(ContextHolder.getInstance().getApplication().getFilesDir().getAbsolutePath() + "/data");
            MMKV.setLogLevel(MMKVLogLevel.LevelNone);
            // Mode 2 is MMKV's multi-process mode, so other app processes can open the same store.
            MMKV uuidMV = MMKV.mmkvWithID("uuid", 2);
            // The id is generated only once; later runs keep the stored value. A random UUID has
            // 36 characters, and removing its 4 dashes leaves 32 hex characters.
            if (!uuidMV.containsKey("uuid")) {
                uuidMV.encode("uuid", UUID.randomUUID().toString().replace("-", ""));
            }
            SharedPreferences sharedPreferences = ContextHolder.getInstance().getApplication().getSharedPreferences("Data", Context.MODE_PRIVATE);
            String lowVersion = sharedPreferences.getString("version", "");
            if (!TextUtils.isEmpty(lowVersion)) {
                Integer.valueOf(lowVersion.replace(".", "")).intValue();
            }
            MMKV.defaultMMKV(2, null);
            MMKV.mmkvWithID("uuid", 2);
            MMKV.mmkvWithID("Data", 2);
            MMKV.mmkvWithID(ToolUtils.myUserId(), 2);
            MMKV.mmkvWithID(ToolUtils.newMyUserId(), 2);
            MMKV.mmkvWithID(ToolUtils.newMyUserId(), 2);
            String uid = MMKV.defaultMMKV(2, null).getString("uid", "");
            // The third argument is the crypt key, so the store named by the uid is opened
            // encrypted. If the default store holds no uid, the empty string is used as the name.
            MMKV.mmkvWithID(uid, 2, "moa");
            LogUtil.logDebug("imMessage", "init MMKV  over");
        } catch (Throwable e) {
            Log.e("imMessage", "mmkv init failed", e);
            e.printStackTrace();
        }
        try {
            // APM starts only when both checks pass. Any error, including one from the checks
            // themselves, is caught here and only logged.
            if (isMainProcess() && agreedPrivatePolicy()) {
                ApmUtil.init(ContextHolder.getInstance().getApplication());
                Log.e("omg", "init apm");
            }
        } catch (Throwable e) {
            Log.e("omg", "init apm error");
        }
        return this;
    }

    /**
     * Reads the "showPrivacyPolicy" flag from the "Data" preferences. It returns false when the
     * flag is missing or when reading it throws.
     */
    public boolean agreedPrivatePolicy() {
        boolean showPrivacyPolicy = false;
        try {
            showPrivacyPolicy = SPUtils.getBooleanPreference("Data", "showPrivacyPolicy", false);
        } catch (Throwable e) {
        }
        return showPrivacyPolicy;
    }

    /**
     * Moves the whole source preferences into the "Data" store, encrypted with the stored uuid,
     * and clears the source. Uri.decode then percent-decodes the saved pwd and defaultPhone
     * values, so "%2B86" becomes "+86". The gesture value for the current user is stored under
     * "gesture" + userId + "password", and "guide" comes from the "sp" file. Each file is cleared
     * after it is read.
     */
    private void changeToMMKV(SharedPreferences sp) {
        MMKV dataMV = MMKV.mmkvWithID("Data", 2, MMKV.mmkvWithID("uuid", 2).decodeString("uuid"));
        dataMV.importFromSharedPreferences(sp);
        sp.edit().clear().apply();
        String cookiePwd = dataMV.decodeString("pwd");
        String cookiePho = dataMV.decodeString("defaultPhone");
        String pwd = Uri.decode(cookiePwd);
        String defaultPhone = Uri.decode(cookiePho);
        dataMV.encode("pwd", pwd);
        dataMV.encode("defaultPhone", defaultPhone);
        SharedPreferences sharedPreferences = ContextHolder.getInstance().getApplication().getSharedPreferences("gesture", Context.MODE_PRIVATE);
        String gesture = sharedPreferences.getString(ToolUtils.myUserId() + "password", "");
        dataMV.encode("gesture" + ToolUtils.myUserId() + "password", gesture);
        sharedPreferences.edit().clear().apply();
        sharedPreferences = ContextHolder.getInstance().getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE);
        dataMV.encode("guide", sharedPreferences.getString("guide", ""));
        sharedPreferences.edit().clear().apply();
    }

    /**
     * Looks up this process's pid among the running app processes and compares that process's name
     * with the package name. It returns false when the pid is not found.
     */
    private boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) ContextHolder.getInstance().getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (pid == appProcess.pid) {
                String name = appProcess.processName;
                String mainProName = ContextHolder.getInstance().getApplication().getPackageName();
                return mainProName.equals(name);
            }
        }
        return false;
    }
}
