/*
 * Singleton whose info() writes under Logger's default tag at INFO, subject to the same level
 * filter and init().
 */
package cn.valvalio.xtsdk.core.xlog;

import android.util.Log;

/**
 * Instance-style access to the SDK log.
 */
public class XLogger {

    private static final XLogger instance = new XLogger();

    public static XLogger getInstance() {
        return instance;
    }

    public void info(String msg) {
        Logger.println(Log.INFO, Logger.DEFAULT_TAG, msg);
    }
}
