/*
 * A singleton downloader built on OkHttp and RxJava. startDownload runs a chain on an io thread:
 * it skips a url already in calls, creates a DownloadInfo (fetching its length and reporting
 * download_start), picks a local file that is not yet complete, then emits from a DownloadTask
 * given the shared client and calls map. Results reach a DownloadObserver on the main thread. The
 * status moves from download_start through downloading to download_pause, download_error or
 * download_over.
 */
package cn.valvalio.xtsdk.core.download

import android.text.TextUtils
import cn.valvalio.xtsdk.core.utils.LogUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownloadManager2 private constructor() {
    private val client: OkHttpClient = OkHttpClient.Builder().build()
    /**
     * Active calls keyed by url; this same map is handed to every DownloadTask and read by
     * isDownloading, pauseDownload and the duplicate-url filter.
     */
    private val calls: HashMap<String, Call> = HashMap()
    /**
     * Replaced on each startDownload, so start and pause notices go to the most recently
     * registered listener, while per-download progress goes to the listener held by that
     * download's DownloadObserver.
     */
    private var callback: DownloadListener2? = null
    fun isDownloading(url: String?): Boolean {
        LogUtils.logDebug("getDownloadUrl url = $url")
        if (TextUtils.isEmpty(url)) {
            return false
        }
        return calls.containsKey(url)
    }

    /**
     * 文件下载对外入口
     *
     * @param url      下载的网址
     * @param filePath 文件存放本地地址
     * @param callback 下载的回调时
     */
    fun download(url: String?, filePath: String?, callback: DownloadListener2) {

        startDownload(url, filePath, null, callback)
    }

    fun startDownload(
        url: String?,
        filePath: String?,
        tag: String?,
        callback: DownloadListener2
    ) {
        if (TextUtils.isEmpty(url)) {
            LogUtils.logInfo("download url is null")
            return
        }
        this.callback = callback
        // Observable.just emits the url once; if the filter drops it because the url is already in
        // calls, the stream completes with no item.
        Observable.just(url)
            .filter { s: String? -> !calls.containsKey(s) }
            .map { it: String? -> // 根据url，创建DownLoadInfo
                createInfo(it, filePath, tag)
            }
            .map {
                // 确定本地文件名及已下载的进度
                resolveUniqueFile(it)
            }
            .flatMap {
                // 真正开始下载...
                return@flatMap Observable.create(
                    DownloadTask(
                        it, client, calls
                    )
                )
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()) // 在异步线程中执行...
            .observeOn(AndroidSchedulers.mainThread()) // 观察在哪执行...
            .subscribe(DownloadObserver(callback))
    }


    /**
     * 暂停下载
     */
    fun pauseDownload(downloadInfo: DownloadInfo?) {
        if (downloadInfo != null) {
            LogUtils.logInfo("DownloadManager", "pauseDownload url = " + downloadInfo.url)
            if (TextUtils.isEmpty(downloadInfo.url)) {
                return
            }
            // Cancels the active call and removes it so the url can be started again, then reports
            // download_pause through the manager's callback rather than the observer's listener.
            val call = calls[downloadInfo.url]
            call?.cancel()
            calls.remove(downloadInfo.url)
            downloadInfo.downloadStatus = "download_pause"
            callback?.onDownload(downloadInfo)
        }
    }


    /**
     * 构建downloadInfo
     *
     * @param url      下载的url
     * @param filePath 需要存到到本地的文件地址
     * @param tag      跟当前下载相关的标记tag
     */
    private fun createInfo(url: String?, filePath: String?, tag: String?): DownloadInfo {
        val downloadInfo = DownloadInfo(url, filePath)
        // A null filePath or a bare file name has no parent directory, so nothing is created
        // here.
        val file = File(filePath ?: "")
        if (file.parentFile?.exists() == false) file.parentFile?.mkdirs()
        // This is a blocking request; createInfo runs inside the Rx chain after subscribeOn(io),
        // so it runs off the main thread.
        downloadInfo.total = fetchContentLength(url)
        downloadInfo.fileName = buildFileName(url)
        downloadInfo.filePath = filePath
        downloadInfo.tag = tag
        downloadInfo.downloadStatus = "download_start"
        // Posted to the main thread because createInfo runs on an io thread.
        AndroidSchedulers.mainThread().scheduleDirect { callback?.onDownload(downloadInfo) }
        return downloadInfo
    }

    /**
     * 获取服务器返回的内容长度
     */
    private fun fetchContentLength(url: String?): Long {
        val request: Request = Request.Builder()
            .url(url)
            .build()
        try {
            val response: Response = client.newCall(request).execute()
            if (response.isSuccessful) {
                // OkHttp reports -1 when the length is unknown, and a reported 0 is also mapped to
                // -1, so any value of 0 or less means the size is unknown.
                val contentLength: Long = response.body()!!.contentLength()
                response.close()
                return if (contentLength == 0L) -1 else contentLength
            }
            response.close()
        } catch (e: Exception) {
            LogUtils.logError("DownloadManager", "Exception$e")
        }
        return -1
    }

    /**
     * 为文件添加序号
     *
     * @param info 下载信息类
     */
    private fun resolveUniqueFile(info: DownloadInfo): DownloadInfo {
        val fileName = info.fileName
        val total = info.total
        if (fileName != null) {
            var file = File(info.resolveFilePath())
            var progress: Long = 0
            if (file.exists()) {
                progress = file.length()
            }
            var index = 1
            // Renaming happens only when total is known: while the candidate already holds at
            // least total bytes, it counts as finished and the next numbered name is tried. For
            // example, with abc.pdf at 100 bytes and total 100, abc(1).pdf is checked next; if it
            // does not exist, its length is 0, so the loop ends with progress 0 and fileName
            // abc(1).pdf.
            while (total > 0 && progress >= total) {
                // This finds the first dot, so a.tar.gz becomes a(1).tar.gz.
                val nameIndex = fileName.indexOf(".")
                val newName = if (nameIndex == -1) {
                    fileName + "(" + index + ")"
                } else {
                    (fileName.substring(0, nameIndex)
                            + "(" + index + ")"
                            + fileName.substring(nameIndex))
                }
                // Candidates sit in the parent directory of resolveFilePath(); File.length()
                // returns 0 for a missing file, which ends the loop.
                file = File(File(info.resolveFilePath()).getParentFile(), newName)
                progress = file.length()
                index++
            }
            info.progress = progress
            info.fileName = file.name
        }
        return info
    }

    /**
     * 根据url的MD5生成一个缓存文件名称
     *
     * @param url 下载的地址
     * @return the string
     */
    fun buildFileName(url: String?): String? {
        try {
            return if (url.isNullOrEmpty()) {
                null
            } else {
                val digest = MessageDigest.getInstance("MD5")
                digest.update(url.toByteArray())
                val sb = StringBuilder()
                for (b in digest.digest()) {
                    // Each byte is written without zero padding, so 0x0a becomes a and the hex
                    // part can be shorter than 32 characters.
                    sb.append(Integer.toHexString(b.toInt() and 0xff))
                }
                val lastSegment = url.substringAfterLast('/')
                val type = if (lastSegment.contains(".")) {
                    // The extension is taken from the last dot in the final path segment of the url.
                    lastSegment.substring(lastSegment.lastIndexOf("."))
                } else {
                    ""
                }
                sb.toString() + type
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        /**
         * 获取 下载器实例
         */
        @JvmStatic
        fun getInstance(): DownloadManager2 {
            // A lock-free lazy singleton: if two threads race, compareAndSet stores only one new
            // instance, the other is discarded, and the loop returns the stored one.
            while (true) {
                val instance = instanceRef.get()
                if (instance != null) return instance
                instanceRef.compareAndSet(null, DownloadManager2())
            }
        }
        private val instanceRef = AtomicReference<DownloadManager2>()
    }
}
