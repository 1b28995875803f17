package com.zj.mobile.message.activity.msgpourin.socket.callback

/**
 * SocketCallback
 * 备 注： 回调数据处理
 *
 */
interface SocketCallback {
    fun onConnect()
    fun onRetry()
    /**
     * Messages arrive in batches as raw strings.
     */
    fun onMessages(onMessage: MutableList<String>)
    fun onError(errCode: Int)
    fun onFailure(failReason: String)
    fun onClose()

    fun onProgress(progress: Int)
}
