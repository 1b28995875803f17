package com.zj.mobile.message.utils;

import com.google.gson.Gson;
import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.bingo.util.LogUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * Tracking of the messaging module: operating logs go to the server's operating-log endpoint,
 * process events go to the local log.
 */
public class AppTrackUtil {

    /**
     * Reports one operating log. Keys and values are sent as their string forms; a failure while
     * reporting is only logged, so tracking never breaks the caller.
     */
    public static void trackOperatingLog(Map<?, ?> params) {
        if (params == null) {
            return;
        }
        try {
            Map<String, String> log = new TreeMap<>();
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                log.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
            IMApi.saveOperatingLog(log);
        } catch (Throwable e) {
            LogUtil.LogE("trackOperatingLog failed: " + e.getMessage());
        }
    }

    /**
     * Serialises the map to a JSON object string for the errorInfo field of an operating log. Any
     * failure yields an empty string.
     */
    public static String buildOperatingLogErrorInfo(Map<?, ?> errorInfoMap) {
        try {
            return new Gson().toJson(errorInfoMap);
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Writes a process event to the local log; level 1 and above are written as warnings.
     */
    public static void track(String msg, int level) {
        if (level >= 1) {
            LogUtil.LogW(msg);
        } else {
            LogUtil.LogI(msg);
        }
    }
}
