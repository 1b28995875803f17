/*
 * Registers the crash reporter as the process-wide uncaught exception handler and starts a
 * background upload of previously stored crash records.
 */
package ixbevio

/**
 * @file CrashHandlerInstaller.kt
 * @desc Crash 处理器的安装入口
 */
object CrashHandlerInstaller {

    fun install() {
        // The instance is fetched before it is registered, so it captures the previous default
        // handler and not itself.
        val asrCrashHandlerProxy = CrashReporter.getInstance()
        CrashReporter.uploadErrorsInBackground()
        println("asrCrashHandlerProxy:$asrCrashHandlerProxy")
        Thread.setDefaultUncaughtExceptionHandler(asrCrashHandlerProxy)
    }
}
