/*
 * Forwards debug, info, warning and error messages to the xlog Logger, each level with or without
 * a tag. JvmStatic lets Java callers use these as static methods.
 */
package cn.valvalio.xtsdk.core.utils

import cn.valvalio.xtsdk.core.xlog.Logger

object LogUtils {
    /**
     * 日志输出：logDebug, logInfo, logWarning, logError（可自定义tag）
     */
    @JvmStatic
    fun logDebug(msg: String?) {
        Logger.debug(msg)
    }

    @JvmStatic
    fun logInfo(msg: String?) {
        Logger.info(msg)
    }

    @JvmStatic
    fun logWarning(msg: String?) {
        Logger.warn(msg)
    }

    @JvmStatic
    fun logError(msg: String?) {
        Logger.error(msg)
    }

    @JvmStatic
    fun logDebug(tag: String?, msg: String?) {
        // Each tagged call asks Logger.tag for a tagged logger and logs through it at the same
        // level as the untagged variant.
        Logger.tag(tag).debug(msg)
    }

    @JvmStatic
    fun logInfo(tag: String?, msg: String?) {
        Logger.tag(tag).info(msg)
    }

    @JvmStatic
    fun logWarning(tag: String?, msg: String?) {
        Logger.tag(tag).warn(msg)
    }

    @JvmStatic
    fun logError(tag: String?, msg: String?) {
        Logger.tag(tag).error(msg)
    }
}
