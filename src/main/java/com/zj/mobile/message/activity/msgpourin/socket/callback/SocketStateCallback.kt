package com.zj.mobile.message.activity.msgpourin.socket.callback

/**
 * SocketStateCallback
 * 备 注： socket建立--进行回传
 *
 */
interface SocketStateCallback {
    fun onStart()
    /**
     * Step values are passed through without a fixed range here.
     */
    fun onStep(step: Int)

    /**
     * 块级进度
     */
    fun onRangeProgress(current: Int, last: Int)

    /**
     * 结束接受
     */

    fun onFinish2()

    /**
     * 取消消息发送
     */
    fun onCancel()
}
