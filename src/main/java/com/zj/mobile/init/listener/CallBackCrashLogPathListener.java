package com.zj.mobile.init.listener;

import java.io.File;
import java.util.List;

/**
 * Delivers the crash log locations and then the outcome.
 */
public interface CallBackCrashLogPathListener {
    /**
     * 返回日志路径
     * @param appLogsPath 子应用根目录
     * @param broseLogFileList 浏览器日志文件列表
     */
    void onGetLogPath(File appLogsPath, List<File> broseLogFileList);

    void onSuccess();
    void onError(String errMsg);
}
