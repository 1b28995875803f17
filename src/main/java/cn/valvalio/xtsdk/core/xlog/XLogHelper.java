package cn.valvalio.xtsdk.core.xlog;

import android.util.Log;

/**
 * Writes IM receiver notes to the SDK log at info level.
 */
public class XLogHelper {

    private static final XLogHelper instance = new XLogHelper();

    public static XLogHelper getInstance() {
        return instance;
    }

    public void log(String msg) {
        Logger.println(Log.INFO, Logger.DEFAULT_TAG, msg);
    }
}
