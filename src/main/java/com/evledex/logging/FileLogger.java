/*
 * Appends timestamped lines to a per-day log file in a moa folder under the app's files directory,
 * using the context held by OkGo. Each line is written as "yyyy-MM-dd HH:mm:ss message".
 */
package com.evledex.logging;

import com.lzy.okgo.OkGo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {

    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static void log(String log) {
        writeLog(log);
    }

    /**
     * Synchronized so that concurrent callers neither interleave writes nor use the two shared
     * SimpleDateFormat instances at once, since that class is not thread-safe.
     */
    public static synchronized void writeLog(String info) {
        try {
            String storageState = OkGo.getInstance().getContext().getFilesDir() + "/moa";
            BufferedWriter out = null;
            try {
                File fileURL = new File(storageState);
                if (!fileURL.exists()) {
                    fileURL.mkdirs();
                }
                // The name is "moa-" plus the yyyy-MM-dd date plus ".log", so a new file starts
                // each day.
                File urlFile = new File(storageState, "moa-" + dateFormat.format(new Date()) + ".log");
                info = dateTimeFormat.format(new Date()) + " " + info;
                String logInfo = info + "\n";
                // Opened in append mode and closed after each line; write errors are dropped
                // silently.
                out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(urlFile, true)));
                out.write(logInfo);
            } catch (Exception e) {

            } finally {
                try {
                    if (out != null)
                        out.close();
                } catch (IOException e) {
                }
            }
        } catch (Throwable e) {
            // Catches failures outside the inner block, such as getting the OkGo context.
            e.printStackTrace();
        }
    }

}
