package cn.valvalio.xtsdk.im.throttle

/**
 * 两次执行间隔超过 intervalMillis 毫秒时才执行的动作
 */
abstract class ThrottledAction(private val intervalMillis: Int = 600) {
    /**
     * Starts at 0, so the first call always runs.
     */
    private var lastInvokeTime: Long = 0
    abstract fun onInvoke(data:Any?)

    fun invokeIfReady(data:Any?) {
        val now = System.currentTimeMillis()
        // Strictly greater than: with 600 ms, a second call exactly 600 ms later is dropped. This
        // uses wall-clock time, so a clock change can shift or block the next run.
        if (now - lastInvokeTime > intervalMillis) {
            onInvoke(data)
            // Set after onInvoke, so if onInvoke throws, the time is not updated and the next call
            // may run.
            lastInvokeTime = now
        }
    }
}
