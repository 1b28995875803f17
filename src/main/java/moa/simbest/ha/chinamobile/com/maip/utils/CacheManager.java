/*
 * A lazily created singleton over Glide's disk and memory caches, reached through GlideUtils2 with
 * the application instance. getCacheSize sums the sizes of every file under the cache folder and
 * formats the total. Each of the two clear methods picks the thread that Glide's call needs.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

import android.os.Looper;

import java.io.File;
import java.text.DecimalFormat;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.GlideUtils2;

/**
 * 图片缓存（Glide）的大小与清理，“关于我们”页的清除缓存用。
 * getCacheSize为磁盘缓存目录的大小（如"1.25MB"）；clearDisk删除磁盘缓存（在后台线程），
 * clearMemory清空内存缓存（须在主线程）。
 */
public class CacheManager {

    /**
     * volatile together with the double check in getInstance makes sure the instance is created
     * once and never seen half-built by another thread.
     */
    private static volatile CacheManager instance;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /** 磁盘缓存大小，按B/KB/MB/GB格式化 */
    public String getCacheSize() {
        File dir = GlideUtils2.getGlideCacheDir(App.getInstance());
        return formatSize(dirSize(dir));
    }

    public void clearDisk() {
        // Glide's clearDiskCache must run off the main thread, so a call from the main thread
        // moves to a new thread; from any other thread it runs in place.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GlideUtils2.getGlide(App.getInstance()).clearDiskCache();
                }
            }).start();
        } else {
            GlideUtils2.getGlide(App.getInstance()).clearDiskCache();
        }
    }

    public void clearMemory() {
        // Glide's clearMemory must run on the main thread; called from another thread this does
        // nothing.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GlideUtils2.getGlide(App.getInstance()).clearMemory();
        }
    }

    private static long dirSize(File file) {
        // A missing folder counts as 0, and a folder whose listFiles gives null adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += dirSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long bytes) {
        // "#.##" keeps at most two decimals and drops trailing zeros: 1536 bytes gives "1.5KB",
        // 2048 gives "2KB", and 1310720 gives "1.25MB".
        DecimalFormat df = new DecimalFormat("#.##");
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return df.format(bytes / 1024.0) + "KB";
        } else if (bytes < 1024L * 1024 * 1024) {
            return df.format(bytes / (1024.0 * 1024)) + "MB";
        }
        return df.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
    }
}
