package com.cmcc.miguhelpersdk;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Detects vendor ROMs that need their own status bar handling.
 */
public class RomUtil {

    /**
     * MIUI sets the ro.miui.ui.version.name system property.
     */
    public static boolean isMiui() {
        return getSystemProperty("ro.miui.ui.version.name").length() > 0;
    }

    private static String getSystemProperty(String name) {
        try {
            Process process = Runtime.getRuntime().exec("getprop " + name);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            reader.close();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
