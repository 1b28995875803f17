/*
 * Wraps RxJava HTTP calls that return a result envelope: each response is unwrapped by its code
 * and then converted, with the request running on an IO thread and callbacks delivered on the main
 * thread. requestWithCallbacks registers its subscription with the presenter so the presenter can
 * dispose it, and turns failures into a display string. subscribeIgnoringResult runs a stream on
 * IO threads and discards both its values and its errors.
 */
package ixbevio

import android.util.Log
import com.evledex.asrsdk.bean.HttpResultEntity
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException

/*
 * @file
 * @desc Kotlin 版 HTTP 请求工具类
 * [提供统一的网络请求封装，包含统一的线程切换和错误拦截]
 */

private fun <T, R> unwrapResult(function: (T) -> R, response: HttpResultEntity<T>): R {
    // Only the string code "200" counts as success; any other code throws an Exception carrying
    // the server message, which onError below passes on as the displayed text.
    if (response.code == "200") {
        return function.invoke(response.result)
    } else {
        throw Exception(response.message)
    }
}

/**
 * 集中处理 HTTP 请求的 RxJava 中的调度和生命周期。
 *
 * @receiver 发起请求的 Presenter，负责管理订阅
 * @param observable 要执行的 HTTP Observable
 * @param function 数据转换函数
 * @param success 成功时回调的数据回调函数
 * @param errorMessageHandler 出错时回传封装好的报错文本
 */
fun <T, R> BasePresenter<*>.requestWithCallbacks(
    observable: Observable<HttpResultEntity<T>>,
    function: (T) -> R,
    success: (R) -> Unit,
    errorMessageHandler: ((String) -> Unit)?
) {
    // RxJava 2 does not allow a null from map, so a null returned by function also ends in onError
    // rather than in success.
    observable
        .map { unwrapResult(function, it) }
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<R> {
            override fun onSubscribe(d: Disposable) {
                this@requestWithCallbacks.addDisposable(d)
            }

            override fun onNext(t: R & Any) {
                success.invoke(t)
            }

            override fun onError(e: Throwable) {
                // The message is built only when a handler was given. Timeouts and handshake
                // failures map to fixed strings first. Otherwise a non-empty message is passed
                // through, except a Gson parse failure on a string body, which is shown as a
                // network error. A null or empty message keeps the unknown-error text.
                errorMessageHandler?.also {
                    var msg = TranslateTextUtils.getStringRes(com.evledex.asrsdk.R.string.unknown_error)
                    when {
                        e is SocketTimeoutException -> msg =
                            TranslateTextUtils.getStringRes(com.evledex.asrsdk.R.string.socket_connect_fail)
                        e is SSLHandshakeException -> msg =
                            TranslateTextUtils.getStringRes(com.evledex.asrsdk.R.string.no_network_error)
                        e.message.isNullOrEmpty().not() -> {
                            val errorMessageStr = e.message
                            // 翻译 message
                            msg = if (errorMessageStr != null
                                && errorMessageStr.contains("java.lang.IllegalStateException: Expected BEGIN_OBJECT but was STRING at line 1 column 1 path")
                            ) {
                                TranslateTextUtils.getStringRes(com.evledex.asrsdk.R.string.no_network_error)
                            } else {
                                errorMessageStr.orEmpty()
                            }
                        }
                    }
                    Log.i("handleError", "----onError---->$msg")
                    errorMessageHandler.invoke(msg)
                }
            }

            override fun onComplete() {
            }
        })
}

/**
 * 用于一些只关心调度不关心具体回参的行为，比如后台静默离线上报等
 */
fun subscribeIgnoringResult(observable: Observable<Any>) {
    observable
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(
            object : Consumer<Any> {
                override fun accept(t: Any) {
                    // 内部忽略成功回传结果
                }
            },
            object : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    // 内部忽略异常
                }
            }
        )
}
