package moa.simbest.ha.chinamobile.com.maip.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.File;

/**
 * 用系统DownloadManager下载：网页里的文件下载到公共下载目录；安装包下载到maip/maip.apk，
 * 下载完成后由interf.DownloadManagerReceiver打开安装。
 */
public class DownloadManagerUtil {

    private static final String APK_DIR = "maip";
    private static final String APK_NAME = "maip.apk";

    private final Context context;
    private final DownloadManager downloadManager;

    private DownloadManagerUtil(Context context) {
        this.context = context.getApplicationContext();
        this.downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static DownloadManagerUtil getInstance(Context context) {
        return new DownloadManagerUtil(context);
    }

    /**
     * A file a web page offers: the page's cookie and user agent go with the request, so signed-in
     * downloads work; the file lands in the public Downloads folder. Returns the download id.
     */
    public long enqueueDownload(String url, String cookie, String userAgent, String fileName, String mimeType, long contentLength) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        if (!TextUtils.isEmpty(cookie)) {
            request.addRequestHeader("Cookie", cookie);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            request.addRequestHeader("User-Agent", userAgent);
        }
        String name = TextUtils.isEmpty(fileName) ? URLUtil.guessFileName(url, null, mimeType) : fileName;
        request.setMimeType(mimeType);
        request.setTitle(name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        return downloadManager.enqueue(request);
    }

    /**
     * A background download shown in the notification bar. With apk the file replaces
     * maip/maip.apk on external storage, the file the completion receiver installs; otherwise it goes
     * to the public Downloads folder under its URL name.
     */
    public long enqueueFileDownload(String url, String title, boolean apk) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        if (apk) {
            File dir = new File(Environment.getExternalStorageDirectory(), APK_DIR);
            dir.mkdirs();
            File file = new File(dir, APK_NAME);
            if (file.exists()) {
                file.delete();
            }
            request.setMimeType("application/vnd.android.package-archive");
            request.setDestinationUri(Uri.fromFile(file));
        } else {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, null, null));
        }
        return downloadManager.enqueue(request);
    }
}
