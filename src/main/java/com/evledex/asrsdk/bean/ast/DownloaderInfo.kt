package com.evledex.asrsdk.bean.ast

import com.liulishuo.filedownloader.a_2
import com.liulishuo.filedownloader.i_2

/**
 * description : 下载文件信息
 */

class DownloaderInfo(
    // 文件下载对应的id
    val taskId: Int,
    // 监听文件下载状态
    val listener: i_2,
    // 下载任务
    val downloadTask: a_2
)
