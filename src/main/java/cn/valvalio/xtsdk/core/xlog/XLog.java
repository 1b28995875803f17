/*
 * Static shorthands that pass straight to Logger.println, so they share its level filter and print
 * nothing before Logger.init().
 */
package cn.valvalio.xtsdk.core.xlog;

import android.util.Log;

/**
 * Tag-first shorthand for Logger used by the meeting code.
 */
public class XLog {

    private static final XLog instance = new XLog();

    public static XLog getInstance() {
        return instance;
    }

    public static void d(String tag, String msg) {
        Logger.println(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        Logger.println(Log.INFO, tag, msg);
    }

    /**
     * The returned logger's log() writes at DEBUG.
     */
    public static Logger.TaggedLogger withTag(String tag) {
        return Logger.tag(tag);
    }
}
