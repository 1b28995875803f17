/*
 * Saves uncaught exceptions as local records and later re-sends them to the server. A single
 * instance, created lazily through the holder object, captures the default handler that was
 * registered at that moment. uncaughtException saves a record, passes the throwable to that
 * captured handler, then waits half a second and kills the process. On a later start,
 * uploadErrorsInBackground walks the stored records on an IO thread and deletes each one the
 * server accepts, so a record stays stored until an upload of it succeeds.
 */
package ixbevio

import android.os.Process
import com.evledex.asrsdk.bean.AsrErrorInfo
import io.reactivex.Observable
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 自定义 Crash 上报类（单例模式实现）
 * 功能：捕获全局未处理异常，记录错误信息，上传至服务器，并优雅地处理异常退出流程。
 */
class CrashReporter private constructor(
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    /**
     * 次构造函数：初始化时获取系统默认的全局异常处理器，供后续调用
     */
    constructor() : this(Thread.getDefaultUncaughtExceptionHandler())

    /**
     * 内部静态持有类，利用 JVM 类加载机制，保证在并发环境下单例的线程安全性
     */
    private object InstanceHolder {
        val instance: CrashReporter = CrashReporter()
    }

    companion object {
        /**
         * 提供给外部调用的全局唯一实例入口
         */
        fun getInstance(): CrashReporter = InstanceHolder.instance

        /**
         * 在后台批量提交本地崩溃日志
         * 利用 Observable 在 IO 线程执行上传操作
         */
        fun uploadErrorsInBackground() {
            // The seed item only triggers the map step, and uploadStoredErrors ignores its value.
            val voiceObservable: Observable<Any> = Observable.just("")
                .map { uploadStoredErrors(it) }

            // An exception thrown while uploading, such as an IOException from execute, reaches
            // the ignoring error consumer and ends the pass; records not yet reached stay stored
            // for the next run.
            subscribeIgnoringResult(voiceObservable)
        }

        /**
         * 扫描本地缓存的历史报错信息，并尝试同步回服务端。
         * 上传成功则删除对应的本地记录。
         */
        @Throws(IOException::class)
        private fun uploadStoredErrors(data: String): Unit {

            val allErrorInfos = RecordRepository.getAllErrorInfos()
            for (e in allErrorInfos) {
                // execute runs synchronously on the current IO thread, and a record whose response
                // is unsuccessful is kept rather than deleted.
                if (AsrApiClient.getApi().reportErrorInfo(e).execute().isSuccessful) {
                    RecordRepository.deleteErrorInfo(e.id)
                }
            }
        }
    }

    /**
     * 懒加载初始化日志存储路径并创建相关文件夹
     */
    private val errorLogPath: String by lazy {
        // Resolved on first access: joins the root path with an errorLog folder and creates that
        // folder if it is missing.
        val ff = PathUtils.getRootPath()
        val errorLogPath = "$ff${File.separator}errorLog"
        val errorLogFilePath = File(errorLogPath)
        if (errorLogFilePath.exists().not()) {
            errorLogFilePath.mkdirs()
        }
        errorLogPath
    }

    /**
     * 懒加载构建的 Retrofit 接口对象
     */
    private val apiService: VoiceApiService by lazy {
        Retrofit.Builder()
            .baseUrl("http://192.168.126.58:8000")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(VoiceApiService::class.java)
    }

    /**
     * 核心：当应用发生不可预见的崩溃时调用该方法。
     *
     * @param thread 出现崩溃的工作线程
     * @param e 具体的捕获异常/崩潰對象
     */
    override fun uncaughtException(thread: Thread?, e: Throwable?) {
        // A null throwable skips saving, but the captured handler is still called and the process
        // is still killed afterwards; the record is saved before control passes to that handler.
        e?.also { throwable ->
            val userId = AsrUtils.getCachedUserId()
            val sessionId = AsrUtils.getSessionId()
            val stringWriter = StringWriter()
            val writter = PrintWriter(stringWriter)
            throwable.printStackTrace(writter)
            writter.close()
            val errorLog = stringWriter.toString()
            val cost = AsrUtils.getDuration().toString()
            val recordTime = DateFormatUtils.formatTime(
                System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"
            )
            // 将上面的信息拼成一个错误传输对象
            val errorInfo = AsrErrorInfo(userId, sessionId, errorLog, cost, recordTime, "2")
            // 保存到本地
            RecordRepository.saveErrorInfo(errorInfo)
        }

        // 交给原有的默认异常处理器
        defaultHandler?.uncaughtException(thread, e)

        // 停留半秒后再结束进程
        Thread.sleep(500)
        // 杀掉当前出错的进程
        Process.killProcess(Process.myPid())
    }

}
