/*
 * Logging front end gated by SWITCH_LOG, whose starting value, like the tag, is read from
 * IMInitialize when the class loads, so IMInitialize must be ready before first use. Messages
 * longer than 3000 characters are cut into 3000-character chunks. For info, the full chunks go to
 * the Android log and the remainder to log4j; for warn and error, every piece goes to log4j. log4j
 * is configured lazily on the first logger lookup.
 */
package com.zj.mobile.bingo.util;

import android.text.TextUtils;
import android.util.Log;

import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.util.Log4jConfigure;

import org.apache.log4j.Logger;

public class LogUtil {
    /**
     * Becomes true after the first Log4jConfigure.configure(); setting it back to false through
     * setIsConfigured makes the next log call configure again.
     */
    private static boolean isConfigured = false;

    /**
     * Computed once at class initialisation from the app name and version, as "name(version)".
     */
    private static final String TAG = IMInitialize.getInstance().appName + "(" + IMInitialize.getInstance().VERSION_NAME + ")";
    /**
     * Starts from the IMInitialize flag; setSwitchLog changes it at runtime for every later call.
     */
    public static boolean SWITCH_LOG = IMInitialize.getInstance().LOG_OPEN;
    /**
     * Chunk size in characters used to split long messages.
     */
    private static int num = 3000;

    public static void setSwitchLog(boolean log) {
        SWITCH_LOG = log;
    }

    public static void LogD(String vCmd) {
        if (SWITCH_LOG) {
            if (vCmd != null) {
                while (vCmd.length() > num) {
                    String temp = vCmd.substring(0, num);
                    vCmd = vCmd.replace(temp, "");
                }
            }
        }
    }

    /**
     * Example: a 7000-character message sends two 3000-character chunks to Log.i and the remaining
     * 1000 characters to log4j at info level. A null message is ignored.
     */
    public static void LogI(String vCmd) {
        if (SWITCH_LOG) {
            if (vCmd != null) {
                while (vCmd.length() > num) {
                    String temp = vCmd.substring(0, num);
                    Log.i(TAG, temp);
                    vCmd = vCmd.substring(num);
                }
                Logger log = getLogger(TAG);
                log.info(vCmd);
            }
        }
    }

    /**
     * Every chunk, including the last, goes to log4j at warn level; nothing is written through
     * android.util.Log here.
     */
    public static void LogW(String vCmd) {
        if (SWITCH_LOG) {
            if (vCmd != null) {
                while (vCmd.length() > num) {
                    String temp = vCmd.substring(0, num);
                    getLogger(TAG).warn(temp);
                    vCmd = vCmd.substring(num);
                }

                Logger log = getLogger(TAG);
                log.warn(vCmd);
            }
        }
    }

    /**
     * Same chunking as LogW, at error level.
     */
    public static void LogE(String vCmd) {
        if (SWITCH_LOG) {
            if (vCmd != null) {
                while (vCmd.length() > num) {
                    String temp = vCmd.substring(0, num);
                    getLogger(TAG).error(temp);
                    vCmd = vCmd.substring(num);
                }
                Logger log = getLogger(TAG);
                log.error(vCmd);
            }
        }
    }

    /**
     * 打印调试信息
     */

    public static void logDebug(String tag, String message) {
        // Delegates directly and is not gated by SWITCH_LOG here.
        com.zj.mobile.message.utils.LogUtil.INSTANCE.logDebug(tag, message);
    }

    //------------------------------------------------ Private Methods --------------------------------------/

    /**
     * 获取Logger.
     *
     * @param name the name
     * @return the logger
     */
    private static Logger getLogger(String name) {
        // Runs the log4j configuration the first time any logger is requested, so configuration
        // happens only when logging is switched on.
        if (!isConfigured) {
            Log4jConfigure.configure();
            isConfigured = true;
        }

        // An empty or null name falls back to the root logger.
        return (TextUtils.isEmpty(name)) ? Logger.getRootLogger() : Logger.getLogger(name);
    }

    public static boolean isConfigured() {
        return isConfigured;
    }

    public static void setIsConfigured(boolean isConfigured) {
        LogUtil.isConfigured = isConfigured;
    }

}
