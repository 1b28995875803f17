package com.zj.mobile.message.utils

import android.util.Log

/**
 * Log helper of the messaging module. Debug lines are written only while the module's log switch
 * (com.zj.mobile.bingo.util.LogUtil.SWITCH_LOG) is on; errors are always written.
 */
object LogUtil {

    @JvmStatic
    fun logDebug(tag: String?, msg: String?) {
        if (com.zj.mobile.bingo.util.LogUtil.SWITCH_LOG) {
            Log.d(tag ?: "", msg ?: "")
        }
    }

    @JvmStatic
    fun logError(tag: String?, msg: String?) {
        Log.e(tag ?: "", msg ?: "")
    }
}
