/*
 * Both public methods run the same brand test chain, lowercased and matched by substring, so a
 * brand's name and version always come from the same branch. Versions are read through getProp,
 * which reaches the hidden SystemProperties class by reflection. The two methods share no state
 * and may be called in any order.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 按手机品牌（Build.BRAND）判断厂商系统（ROM）的名称和版本，如 huawei → EMUI、xiaomi → MIUI。
 * 版本读自各厂商的系统属性，读不到时为空串；未知品牌的名称为品牌本身、版本为Build.DISPLAY。
 */
public class RomUtils {

    public static String getRomName(String brand) {
        // Locale.ROOT keeps the lowercasing independent of the device language, so "HONOR" or
        // "Redmi" still match the lowercase keys. The first matching branch wins, so a brand
        // string that contains two keys takes the earlier one.
        String b = brand == null ? "" : brand.toLowerCase(Locale.ROOT);
        if (b.contains("huawei") || b.contains("honor")) {
            return "EMUI";
        } else if (b.contains("xiaomi") || b.contains("redmi")) {
            return "MIUI";
        } else if (b.contains("oppo") || b.contains("realme")) {
            return "ColorOS";
        } else if (b.contains("vivo")) {
            return "Funtouch";
        } else if (b.contains("meizu")) {
            return "Flyme";
        } else if (b.contains("oneplus")) {
            return "OxygenOS";
        } else if (b.contains("samsung")) {
            return "OneUI";
        }
        // An unknown brand comes back with its original casing, and a null brand gives an empty
        // string.
        return brand == null ? "" : brand;
    }

    public static String getRomVersion(String brand) {
        String b = brand == null ? "" : brand.toLowerCase(Locale.ROOT);
        if (b.contains("huawei") || b.contains("honor")) {
            return getProp("ro.build.version.emui");
        } else if (b.contains("xiaomi") || b.contains("redmi")) {
            return getProp("ro.miui.ui.version.name");
        } else if (b.contains("oppo") || b.contains("realme")) {
            return getProp("ro.build.version.opporom");
        } else if (b.contains("vivo")) {
            return getProp("ro.vivo.os.version");
        } else if (b.contains("meizu")) {
            return getProp("ro.build.display.id");
        } else if (b.contains("oneplus")) {
            return getProp("ro.rom.version");
        } else if (b.contains("samsung")) {
            return getProp("ro.build.version.oneui");
        }
        // For unknown brands this returns the build display string, not a system property, so it
        // need not be empty even when no ROM version exists.
        return Build.DISPLAY;
    }

    /** 读系统属性，读不到为空串 */
    private static String getProp(String key) {
        try {
            // Any failure here, such as a missing class, a missing method or a refused reflective
            // call, gives an empty string. Callers therefore cannot tell a failed read from a
            // property that is not set.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            // A null or empty property value is normalised to an empty string, so callers never
            // receive null.
            return TextUtils.isEmpty(value) ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
