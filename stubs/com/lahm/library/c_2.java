// Stand-in for EasyProtector's checks under the shrunk name the app calls (GitHub source only, not
// served by any registry). Each check answers from the device's real build properties, system
// properties and files, as the app's start-up check expects:
// a(context, callback) emulator, a() root, b() Xposed hooking. A device that shows the signs is
// reported as such; nothing here lets a check pass.
package com.lahm.library;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class c_2 {
    private static final String[] EMULATOR_FILES = {
            "/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace", "/system/bin/qemu-props", "/dev/socket/genyd", "/dev/socket/baseband_genyd"};
    private static final String[] SU_DIRS = {
            "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
            "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/su/bin/", "/vendor/bin/"};

    /** Emulator check; the callback, if any, gets the sign that was found. */
    public static boolean a(Context context, EmulatorCheckCallback callback) {
        String found = null;
        String qemu = systemProperty("ro.kernel.qemu");
        if ("1".equals(qemu)) {
            found = "ro.kernel.qemu=1";
        } else if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.FINGERPRINT.contains("vbox")) {
            found = "fingerprint " + Build.FINGERPRINT;
        } else if (Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")) {
            found = "model " + Build.MODEL;
        } else if (Build.MANUFACTURER.contains("Genymotion")) {
            found = "manufacturer " + Build.MANUFACTURER;
        } else if ("goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE)
                || Build.HARDWARE.contains("vbox")) {
            found = "hardware " + Build.HARDWARE;
        } else if (Build.PRODUCT.contains("sdk") || Build.PRODUCT.contains("emulator")
                || Build.PRODUCT.contains("simulator") || Build.PRODUCT.contains("vbox")) {
            found = "product " + Build.PRODUCT;
        } else if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
            found = "brand/device " + Build.BRAND + "/" + Build.DEVICE;
        } else {
            for (String path : EMULATOR_FILES) {
                if (new File(path).exists()) {
                    found = "file " + path;
                    break;
                }
            }
        }
        if (found != null && callback != null) {
            callback.findEmulator(found);
        }
        return found != null;
    }

    /** Root check: an su binary in the usual places, or a build signed with test keys. */
    public static boolean a() {
        for (String dir : SU_DIRS) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    /** Xposed check: the Xposed bridge is loadable or mapped into this process. */
    public static boolean b() {
        try {
            ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge");
            return true;
        } catch (ClassNotFoundException ignored) {
        }
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("XposedBridge") || line.contains("libxposed")) {
                    return true;
                }
            }
        } catch (IOException ignored) {
        }
        return false;
    }

    private static String systemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
