package com.evledex.asrsdk.bean.ast

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

/**
 * description : 下载文件信息
 */

class DownloaderInfo(
    // 文件下载对应的id
    val taskId: Int,
    // 监听文件下载状态
    val listener: FileDownloadListener,
    // 下载任务
    val downloadTask: BaseDownloadTask
)
