package com.zj.mobile.message.activity.msgpourin.socket.callback

/**
 * SocketStateCallback
 * 备 注： socket建立--进行回传
 *
 */
interface SocketStateCallback {
    /**
     * 服务端已在端口上监听，可以生成二维码。
     * (Named onServerStarted: an onStart here would clash with Activity.onStart of the implementer.)
     */
    fun onServerStarted()
    /**
     * Step values are passed through without a fixed range here.
     */
    fun onStep(step: Int)

    /**
     * 块级进度
     */
    fun onRangeProgress(current: Int, last: Int)

    /**
     * 端口绑定失败，本次监听结束，调用方换端口重试
     */
    fun onBindFailed()

    /**
     * 取消消息发送
     */
    fun onCancel()
}
