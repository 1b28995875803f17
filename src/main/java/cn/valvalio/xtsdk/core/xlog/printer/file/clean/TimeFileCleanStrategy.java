package cn.valvalio.xtsdk.core.xlog.printer.file.clean;

import java.io.File;

/**
 * Log files last modified longer ago than maxTimeMillis are to be deleted.
 */
public class TimeFileCleanStrategy {

    private final long maxTimeMillis;

    public TimeFileCleanStrategy(long maxTimeMillis) {
        this.maxTimeMillis = maxTimeMillis;
    }

    public boolean shouldClean(File file) {
        return System.currentTimeMillis() - file.lastModified() > maxTimeMillis;
    }
}
