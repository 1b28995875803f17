/*
 * Declares what a socket session reports back: connecting, retries, batches of received messages,
 * error codes, status text, closing and progress.
 */
package com.zj.mobile.message.activity.msgpourin.socket.callback

/**
 * SocketCallback
 * 备 注： 回调数据处理
 *
 */
interface SocketCallback {
    fun onConnect()
    fun onRetry()
    fun onMessages(onMessage: List<String>)
    fun onError(errCode: Int)
    /**
     * 连接过程中的状态提示（如账号不一致）
     */
    fun onStatusText(hite: String)
    fun onClose()

    fun onProgress(progress: Int)
}
