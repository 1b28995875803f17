/*
 * Starts file downloads through FileDownloader into a shared download directory and reports their
 * progress and outcome on the default EventBus as AstDownloadEvent objects. One instance, held by
 * SingletonHolder, keeps a map from file name to the task's DownloaderInfo. download checks this
 * map so a known task is not restarted. The listener removes the entry on completion or error, so
 * a later call for the same name starts afresh.
 */
package ixbevio;

import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.evledex.asrsdk.bean.ast.AstDownloadEvent;
import com.evledex.asrsdk.bean.ast.DownloaderInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class DownloadManager2 {

    final String tag = getClass().getSimpleName();

    /**
     * resolvePath joins this directory and the file name with no separator in between.
     */
    private final String baseDir = PathUtils.getDownloadDir();

    /**
     * Keyed by file name, not by URL or path. An entry exists from start() until the listener's
     * completed or error callback removes it.
     */
    Map<String, DownloaderInfo> downloaders = new HashMap<>();

    /**
     * Holds the one instance, created when this holder class is first initialised.
     */
    public static final class SingletonHolder {
        private static final DownloadManager2 INSTANCE = new DownloadManager2();

        public static DownloadManager2 getInstance() {
            return INSTANCE;
        }
    }

    private String resolvePath(String fileName) {
        return baseDir + fileName;
    }

    /**
     * fileName 文件名
     */
    public final void download(String url, String fileName) {
        // This path is used both for the status lookup below and as the download target.
        String path = resolvePath(fileName);

        // Only a file name that was started and has not yet completed or failed has an entry here.
        DownloaderInfo downloaderInfo = downloaders.get(fileName);
        if (downloaderInfo != null) {
            int status = FileDownloader.getImpl().getStatus(downloaderInfo.getTaskId(), path);
            // a known task with any status other than 0 is not started again
            if (status != 0) {
                // Statuses -3 and 4 only log the target path, and 3 only logs that the task is
                // running. None of them touches the task.
                if (status == -3 || status == 4) {
                    Log.e(tag, "任务已下载完成至:" + path);
                    return;
                }else if (status == 3) {
                    Log.e(tag, "任务正在下载");
                    return;
                }else if (status == -2) {
                    Log.e(tag, "任务已暂停");
                    // The paused and error branches call reuse() on the stored task before returning.
                    downloaderInfo.getDownloadTask().reuse();
                    return;
                }else if (status == -1) {
                    Log.e(tag, "任务下载出错:"+downloaderInfo.getDownloadTask().getErrorCause());
                    downloaderInfo.getDownloadTask().reuse();
                }
                return;
            }
        }

        // A new listener is built for each call and bound to this fileName. Every event it posts
        // carries the name the caller passed, not the task's own file name.
        FileDownloadSampleListener downloadListener = new FileDownloadSampleListener() {
            @Override
            protected final void started(BaseDownloadTask task) {
                super.started(task);
                Log.e(tag, "started");
            }

            @Override
            protected final void error(BaseDownloadTask task, Throwable e) {
                Log.e(tag, "error taskId:" + task.getId() + ",e:" + e.getLocalizedMessage());

                // Error posts progress 100 with the flags (false, true), while completed posts
                // (true, false).
                EventBus.getDefault().post(new AstDownloadEvent(100, false, true, fileName));

                // Dropping the entry lets a later download call for this name create a fresh task.
                downloaders.remove(fileName);
            }

            @Override
            protected final void completed(BaseDownloadTask task) {
                Log.e(tag, "completed:" + task.getFilename());

                EventBus.getDefault().post(new AstDownloadEvent(100, true, false, fileName));

                downloaders.remove(fileName);
            }

            @Override
            protected final void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // This is the fraction of bytes received. For example, 256 of 1024 bytes gives
                // 0.25, which is posted below as 25.
                float progress = soFarBytes / (totalBytes * 1.0f);

                Log.e(tag, "progress taskId:" + task.getId() + ",fileName:" + task.getFilename() + ",soFarBytes:" + soFarBytes +
                        ",totalBytes:" + totalBytes + ",percent:" + ((double) soFarBytes * 1.0 / (double) totalBytes) + ",speed:" + task.getSpeed());
                Log.e(tag, "progress:" + progress);

                // Progress events carry both flags false, which sets them apart from the final
                // completed and error events.
                EventBus.getDefault().post(new AstDownloadEvent((int) (progress * 100), false, false, fileName));
            }

            @Override
            protected final void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.e(tag, "paused taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + ((double) soFarBytes * 1.0 / (double) totalBytes));
            }

            @Override
            protected final void warn(BaseDownloadTask task) {
                Log.e(tag, "warn taskId:" + task.getId());
            }

            @Override
            protected final void blockComplete(BaseDownloadTask task) {
                Log.e(tag, "blockComplete:" + task.getFilename());
            }

            @Override
            protected final void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
                Log.e(tag, "pending");
            }
        };

        // Removes any existing file at the target path before a new download starts.
        new File(path).delete();

        // Each request sends an Authorization header built from the cached user name and writes to
        // the resolved path. The listener above receives every callback.
        BaseDownloadTask downloadTask = FileDownloader.getImpl().create(url).addHeader("Authorization", "ticket " + AsrUtils.getCachedUserName()).setPath(path).setListener(downloadListener);
        int taskId = downloadTask.start();
        // Recorded after start() so that the next download call for this file name can look up the
        // task's status by its id and path.
        downloaders.put(fileName, new DownloaderInfo(taskId, downloadListener, downloadTask));
    }

    private String[] mirrorUrls = new String[]{
            "http://mirrors.163.com/centos/7/isos/x86_64/CentOS-7-x86_64-NetInstall-2009.iso",
            "http://mirrors.163.com/centos/7/isos/x86_64/CentOS-7-x86_64-Minimal-2009.iso",
            "http://mirrors.aliyun.com/centos/7/isos/x86_64/CentOS-7-x86_64-Minimal-2009.iso",
            "http://mirrors.aliyun.com/centos/7/isos/x86_64/CentOS-7-x86_64-NetInstall-2009.iso",
    };
}
