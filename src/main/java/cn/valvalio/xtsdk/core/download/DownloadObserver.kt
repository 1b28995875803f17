/*
 * Adapts the Rx download stream to a DownloadListener2: each emitted DownloadInfo is marked
 * downloading and forwarded. The last one seen is kept so that an error or completion can be
 * reported for it.
 */
package cn.valvalio.xtsdk.core.download

import android.util.Log
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DownloadObserver(private val listener: DownloadListener2?) : Observer<Any> {
    public override fun onNext(next: Any) {
        // Any item that is not a DownloadInfo throws ClassCastException here.
        val downloadInfo = next as DownloadInfo
        onDownloading(downloadInfo)
    }

    public override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    fun onDownloading(downloadInfo: DownloadInfo) {
        lastInfo = downloadInfo
        downloadInfo.downloadStatus = "downloading"
        listener?.onDownload(downloadInfo)
    }

    public override fun onError(e: Throwable) {
        Log.e("DownloadObserver", "onError", e)
        lastInfo?.let {
            val downloading = DownloadManager2.getInstance().isDownloading(it.url)
            // This runs only while the url is still in the manager's calls map. pauseDownload
            // cancels and removes the call and reports download_pause to the manager's callback;
            // the status is then overwritten with download_error for this listener.
            if (downloading) {
                DownloadManager2.getInstance().pauseDownload(it)
                it.downloadStatus = "download_error"
                listener?.onDownload(it)
            }
        }
    }

    public override fun onComplete() {
        Log.d("DownloadObserver", "onComplete")
        // A stream that emitted nothing (its url was already downloading) reports nothing.
        lastInfo?.let {
            it.downloadStatus = "download_over"
            listener?.onDownload(it)
        }
    }

    // 最新一条消息
    @Deprecated("")
    private var lastInfo: DownloadInfo? = null

    // 当前任务对象
    @Deprecated("")
    private var disposable: Disposable? = null
}
