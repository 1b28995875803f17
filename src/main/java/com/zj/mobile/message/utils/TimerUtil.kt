/*
 * Runs callbacks after delays on coroutines: countdowns wait one second per step and call a
 * listener at the end or after each step, and one-shot methods wait a fixed time before calling
 * it. Each call builds a new CoroutineScope and launches into it without returning the Job, so a
 * started countdown or delay cannot be cancelled through these methods. Countdowns run on
 * Dispatchers.Main and the one-shot delays on Dispatchers.IO.
 */
package com.zj.mobile.message.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object TimerUtil {

    /**
     * With element 3, this logs 3, 2, 1 one second apart, then calls listener after about three
     * seconds; zero or negative calls it without waiting.
     */
    fun ioThreadCountDown(element: Int, listener: () -> Unit) {
        var countDownTime = element
        val main = CoroutineScope(Dispatchers.Main)
        main.launch {
            while (countDownTime > 0) {
                LogUtil.logDebug("CountDown", "count: $countDownTime")
                delay(1000)
                countDownTime--
            }
            listener()
        }
    }


    /**
     * 主线程中计时器
     * @param listener Function0<Unit>
     */
    fun mainThreadCountDown(element: Int, listener: () -> Unit) {
        var countDownTime = element
        val main = CoroutineScope(Dispatchers.Main)
        main.launch {
            while (countDownTime > 0) {
                LogUtil.logDebug("CountDown", "count: $countDownTime")
                delay(1000)
                countDownTime--
            }
            listener()
        }
    }


    /**
     * 主线程中计时器
     * @param listener Function1<Int, Unit>
     */
    fun mainThreadCountDown(element: Int, listener: (Int) -> Unit) {
        // Reports after every tick: element 3 gives 2, 1, 0, while zero or negative never calls
        // listener.
        var countDownTime = element
        val main = CoroutineScope(Dispatchers.Main)
        main.launch {
            while (countDownTime > 0) {
                LogUtil.logDebug("CountDown", "count: $countDownTime")
                delay(1000)
                countDownTime--
                listener(countDownTime)
            }
        }
    }


    /**
     * 登录操作
     * @param listener Function0<Unit>
     */
    fun delayLoginIm(listener: () -> Unit) {
        val main = CoroutineScope(Dispatchers.IO)
        main.launch {
            LogUtil.logDebug("imLogin","start delay")
            // The listener runs about 600 ms later on an IO thread, not the main thread.
            delay(600)
            LogUtil.logDebug("imLogin","do delay")
            listener()
        }
    }

    fun retry(listener: () -> Unit) {
        val main = CoroutineScope(Dispatchers.IO)
        main.launch {
            LogUtil.logDebug("CountDown","delay once")
            // One retry step: a single one-second wait, then listener on an IO thread.
            delay(1000)
            listener()
        }
    }


    fun test() {
    }
}
