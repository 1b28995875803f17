package ixbevio;

import android.util.Log;

import com.evledex.logging.FileLogger;

/**
 * Error log of the speech module: to logcat and to the log file.
 */
public final class AsrLog {
    private static final String TAG = "asrsdk";

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
        FileLogger.log(message + "\n" + Log.getStackTraceString(error));
    }
}
