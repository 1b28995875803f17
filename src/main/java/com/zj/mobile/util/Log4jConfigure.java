/*
 * Points the log4j root logger at a rolling im.log in the app's logInfo folder, logging from DEBUG
 * up; configure should run once, as each call adds another appender.
 */
package com.zj.mobile.util;

import com.blankj.utilcode.util.Utils;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

import java.io.File;
import java.io.IOException;

/**
 * Sets up log4j for the messaging module's log: a rolling file im.log (5 files of 2 MB) in the
 * app's logInfo folder.
 */
public class Log4jConfigure {
    private static final String LOG_PATTERN = "%d{yyyy-MM-dd HH:mm:ss.SSS} %-5p [%c] %m%n";

    public static void configure() {
        File dir = new File(Utils.getApp().getFilesDir(), "logInfo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Logger root = Logger.getRootLogger();
        root.setLevel(Level.DEBUG);
        try {
            // Appends to an existing file across restarts (true); when the file cannot be opened,
            // the root logger gets no file output and only logcat records the reason.
            RollingFileAppender appender = new RollingFileAppender(new PatternLayout(LOG_PATTERN),
                    new File(dir, "im.log").getAbsolutePath(), true);
            appender.setMaxFileSize("2MB");
            appender.setMaxBackupIndex(5);
            root.addAppender(appender);
        } catch (IOException e) {
            android.util.Log.e("Log4jConfigure", "log file not available: " + e.getMessage());
        }
    }
}
