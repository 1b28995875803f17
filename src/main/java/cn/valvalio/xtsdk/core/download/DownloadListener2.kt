/*
 * Implemented by callers; both DownloadManager2 and DownloadObserver call onDownload.
 */
package cn.valvalio.xtsdk.core.download

interface DownloadListener2 {
    /**
     * 下载的状态会在这个方法里回调出来
     */
    fun onDownload(downloadInfo: DownloadInfo?)
}
