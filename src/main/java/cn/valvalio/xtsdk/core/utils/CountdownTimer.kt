/*
 * Builds an Rx countdown stream that emits once per second on the Android main thread.
 */
package cn.valvalio.xtsdk.core.utils

import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

object CountdownTimer {
    fun countdown(element: Long): io.reactivex.Observable<Long> {
        // Zero or negative input leaves countTime at 0, so the stream emits a single 0.
        var countTime = 0L
        // 计数总时间
        if (element > 0) {
            countTime = element
        }
        // interval emits tick 0 immediately, and map turns tick n into countTime minus n. With
        // element 3, take(4) keeps 3, 2, 1, 0 and then completes.
        val observable = io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { aLong: Long -> countTime - aLong.toInt() }
            .take(countTime + 1)
        return observable
    }
}
