/*
 * Static logger: init() stores the config and printers that every static and tagged call shares,
 * and println() filters by the configured level before handing each record to the printers in the
 * order given. Calls made before init(), or after init() with a null config, print nothing.
 */
package cn.valvalio.xtsdk.core.xlog;

import android.util.Log;

import cn.valvalio.xtsdk.core.xlog.printer.LogPrinter;

/**
 * SDK logger: sends each record at or above the configured level to every printer given to
 * init(). Before init() records are dropped.
 */
public class Logger {

    static final String DEFAULT_TAG = "XT_Log";

    private static LogConfig config;
    private static LogPrinter[] printers = new LogPrinter[0];

    private Logger() {
    }

    public static void init(LogConfig logConfig, LogPrinter... logPrinters) {
        config = logConfig;
        // A null printer array becomes empty so println can loop without a null check; a non-null
        // array is kept as passed.
        printers = logPrinters == null ? new LogPrinter[0] : logPrinters;
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static TaggedLogger tag(String tag) {
        // Tagged loggers from here write log() records at DEBUG; config() gives the INFO variant
        // of the same tag.
        return new TaggedLogger(tag, Log.DEBUG);
    }

    public static void debug(String msg) {
        println(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void info(String msg) {
        println(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void warn(String msg) {
        println(Log.WARN, DEFAULT_TAG, msg);
    }

    public static void error(String msg) {
        println(Log.ERROR, DEFAULT_TAG, msg);
    }

    static void println(int level, String tag, String msg) {
        // Example: with logLevel WARN (5), a debug record (3) returns here while an error record
        // (6) reaches the printers.
        if (config == null || level < config.logLevel) {
            return;
        }
        for (LogPrinter printer : printers) {
            // A null tag falls back to DEFAULT_TAG, so printers never receive a null tag from
            // here.
            printer.println(level, tag == null ? DEFAULT_TAG : tag, msg);
        }
    }

    /**
     * Logs under a fixed tag; log() writes at this logger's own level.
     */
    public static class TaggedLogger {
        private final String tag;
        private final int level;

        TaggedLogger(String tag, int level) {
            this.tag = tag;
            this.level = level;
        }

        public void debug(String msg) {
            println(Log.DEBUG, tag, msg);
        }

        public void info(String msg) {
            println(Log.INFO, tag, msg);
        }

        public void warn(String msg) {
            println(Log.WARN, tag, msg);
        }

        public void error(String msg) {
            println(Log.ERROR, tag, msg);
        }

        /**
         * The same tag at info level, for configuration and protocol notes.
         */
        public TaggedLogger config() {
            return new TaggedLogger(tag, Log.INFO);
        }

        public void log(String msg) {
            println(level, tag, msg);
        }

        /**
         * The tag parameter hides the field, so this record carries the given tag, not this
         * logger's own tag, at this logger's level.
         */
        public void log(String tag, String msg) {
            println(level, tag, msg);
        }
    }
}
