package com.zj.mobile.message.utils;

/**
 * 下载监听
 * 监听下载的进度和成功失败
 */
public interface DownloadListener {
    //成功
    void onSuccess(String path);

    //失败
    void onFailed(String path);

    //进度
    void onProgress(int progress);

}
