/*
 * Holds process-wide static state for patch loading, and setPatchVersion both updates the
 * in-memory version and persists it.
 */
package com.taobao.sophix.global;

import android.app.Application;

import com.taobao.sophix.util.SophixLogger;
import com.taobao.sophix.util.PreferenceUtils;
import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.io.File;

/**
 * 用于保存一些全局属性
 */
public class GlobalProperty {
    public static Application application;
    public static File patchRootDir;
    public static File patchFileDir;
    public static File patchTempDir;
    /**
     * Volatile, so a version written by setPatchVersion is visible to other threads that read it.
     */
    public static volatile int patchVersion;
    public static PatchLoadStatusListener statusListener;
    public static boolean initialized;

    public static void setPatchVersion(int version) {
        GlobalProperty.patchVersion = version;
        // Persists the new value under the key hpatch_version through the stored application.
        PreferenceUtils.putInt(application, "hpatch_version", patchVersion);
        SophixLogger.log("GlobalProperty", "addPatch", "update patch version", patchVersion);
    }

}
