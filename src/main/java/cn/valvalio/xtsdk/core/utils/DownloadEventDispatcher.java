/*
 * Routes download callbacks to the rest of the app. init must run first: it stores the application
 * context, creates the singleton and builds the shared listener that startDownload hands to
 * DownloadManager2. Each callback is dispatched by tag. It is either posted as a FILE_DOWN_LOAD
 * message on EventBus2, or posted through ComThreadUtils to be shown by DownloadNotifier.
 */
package cn.valvalio.xtsdk.core.utils;

import android.content.Context;

import cn.valvalio.xtsdk.core.DownloadTask.DownloadProgress;
import cn.valvalio.xtsdk.core.MessageEvent;
import cn.valvalio.xtsdk.core.message.EventBus2;
import cn.valvalio.xtsdk.core.download.DownloadInfo;
import cn.valvalio.xtsdk.core.download.DownloadListener2;
import cn.valvalio.xtsdk.core.download.DownloadManager2;

import java.io.File;

/**
 * 下载事件分发器
 *
 * 通过 EventBus2 发布下载状态，tag 为 "0" 时改为显示下载通知。
 */
public class DownloadEventDispatcher {
    private static Context appContext;
    private static DownloadEventDispatcher instance;

    /**
     * Returns null until init has run.
     */
    public static DownloadEventDispatcher getInstance() {
        return instance;
    }

    static DownloadListener2 downloadListener;

    private DownloadEventDispatcher(Context context) {
        appContext = context;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        instance = new DownloadEventDispatcher(appContext);
        // The listener is static and shared by every download started through startDownload.
        downloadListener = info -> postDownloadEvent(info);
    }

    /**
     * 发布下载事件到 EventBus2
     */
    private static void postDownloadEvent(DownloadInfo info) {
        // Each callback goes through the tag-based dispatch below.
        dispatchDownloadEvent(info);
    }

    private static void dispatchDownloadEvent(DownloadInfo info) {
        if(info == null) {
            return;
        }
        // A tag of "0" shows a notification instead of a bus event; any other tag, null
        // included, posts the event.
        if(!"0".equals(info.getTag())) {
            // 发布标准化的下载进度事件
            DownloadProgress progress = new DownloadProgress(
                    info.getDownloadStatus(),
                    info.getProgress(),
                    info.getTotal(),
                    info.getTag(),
                    info.getId()
            );
            EventBus2.getInstance().sendMessage(new MessageEvent("FILE_DOWN_LOAD", progress));
        } else {
            ComThreadUtils.post(() -> {
                showDownloadNotification(info);
            });
        }
    }

    /**
     * 显示下载通知
     */
    private static void showDownloadNotification(DownloadInfo info) {
        String content = "";
        // For example, progress 512 of total 2048 gives 512 * 100 / 2048 = 25. A total of zero or
        // less gives 0, which avoids dividing by zero.
        int progress = info.getTotal() > 0 ? (int) (info.getProgress() * 100L / info.getTotal()) : 0;

        // Finished and failed downloads pass -1 as progress. Any status other than downloading and
        // download_over is shown as a failure.
        if (info.getDownloadStatus().equals("downloading")) {
            content = "正在下载...";
        } else if (info.getDownloadStatus().equals("download_over")) {
            content = "下载完成";
            progress = -1;
        } else {
            content = "下载失败";
            progress = -1;
        }

        File file = new File(info.getFilePath());
        // The id's hash is passed as the notification number, so every update for one download
        // uses the same number.
        DownloadNotifier.getInstance().showDownloadNotification(
                file,
                appContext,
                content,
                progress,
                info.getId().hashCode()
        );
    }

    public void startDownload(String filePath, String fileMd5, long tag) {
        // The long tag is passed as its decimal string, so a tag of 0 becomes "0" and takes the
        // notification path in dispatchDownloadEvent.
        DownloadManager2.getInstance().startDownload(filePath, fileMd5, String.valueOf(tag), downloadListener);
    }

}
