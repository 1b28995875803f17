/*
 * Probes internet reachability by requesting a fixed public HTTPS page on an IO coroutine and
 * treating an HTTP 200 reply as online. One entry point retries on connection errors and reports
 * the outcome through a callback. The other tries once and only logs and tracks the result,
 * together with context supplied by the caller. Both write the same object-level url and status
 * fields, so a logged status reflects the most recent probe from either entry point.
 */
package com.zj.mobile.bingo.util

import com.zj.mobile.message.utils.AppTrackUtil
import com.zj.mobile.message.utils.ChainTreeMap
import com.zj.mobile.message.utils.LogUtil
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object NetworkChecker {

    private var url: URL? = null
    private var con: HttpURLConnection? = null
    /**
     * Holds the last HTTP status read and stays -1 until some probe gets a response, so a run
     * whose attempts all threw logs -1 or an earlier probe's code.
     */
    private var state = -1

    fun checkNetOnline(listener: (Boolean)-> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            var result = false
            var counts = 0
            // Only exceptions cause a retry; a response with any status ends the loop. Five failed
            // connections, with a one-second delay after each, give false.
            while (counts < 5) {
                try {
                    url = URL("https://www.baidu.com")
                    val c = url?.openConnection() as HttpURLConnection
                    try {
                        state = c.responseCode
                    } finally {
                        c.disconnect()
                    }
                    LogUtil.logDebug("checkNet","isNetOnline counts: $counts , state: $state")
                    if (state == 200) {
                        result = true
                    }
                    break
                } catch (e: Exception) {
                    counts++
                    LogUtil.logDebug("checkNet", "isNetOnline URL不可用，连接第 $counts 次")
                    delay(1000)
                    result = false
                }
            }
            LogUtil.logDebug("checkNet", "result: state is $state")
            // The listener runs on the IO dispatcher thread, before the tracking call.
            listener(result)
            AppTrackUtil.trackOperatingLog(
                ChainTreeMap<String, Any>()
                    .puts("operatingId", "checkNetOnline_0001")
                    .puts("operatingTitle", "检测网络状态")
                    .puts("network status" , "isOnline:${result}")
            )
        }
    }



    /**
     * Nothing is returned to the caller, and any exception from the tracking call is swallowed.
     */
    fun checkNetOnlineOnce(moaUrl: String , moreMessage: String)  {
        CoroutineScope(Dispatchers.IO).launch {
            var result = false
            try {
                url = URL("https://www.baidu.com")
                val c = url?.openConnection() as HttpURLConnection
                try {
                    state = c.responseCode
                } finally {
                    c.disconnect()
                }
                result = if (state == 200) {
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                result = false
            }
            LogUtil.logDebug("networkChecker" , "isOnline:[$result] state is $state , rawUrl=${moaUrl}  , MoreInfo=${moreMessage}")
            try {
                AppTrackUtil.trackOperatingLog(
                    ChainTreeMap<String, Any>()
                        .puts("operatingId", "checkNetOnline_0002")
                        .puts("operatingTitle", "检测网络状态-请求失败后")
                        .puts("network status" , "isOnline:[${result}] , state:[${state}]")
                        .puts("url" , "[${moaUrl}]")
                        .puts("moreMessage" , moreMessage)
                )
            } catch (e: Exception) {}
        }
    }
}
