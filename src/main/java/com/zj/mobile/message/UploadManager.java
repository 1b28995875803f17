/*
 * Tracks pending file uploads by id and routes the upload results back to the caller's callback.
 * uploadFile makes an id, stores the callback under it and starts the upload through IMInterface.
 * Later, notifyStatus, notifySuccess or notifyFailed is called with that id. Each hands the
 * callback call to a shared thread pool, so callbacks never run on the thread that reported the
 * event. Success and failure remove the entry, while status updates leave it in place. Map access
 * is guarded by a lock on the singleton instance.
 */
package com.zj.mobile.message;

import android.text.TextUtils;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.bingo.util.NetworkChecker;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UploadManager {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object.
     */
    private volatile static UploadManager instance;

    /**
     * Upload id to callback for uploads not yet finished. An entry lives from uploadFile until the
     * first success or failure notice for its id.
     */
    Map<String, UploadCallback> callbacks = Collections.synchronizedMap(new HashMap<String, UploadCallback>());

    /**
     * Double-checked lazy creation: only the first caller pays for the lock, and the second null
     * check stops two racing threads from both constructing.
     */
    public static UploadManager getInstance() {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager();
                }
            }
        }
        return instance;
    }

    public void notifySuccess(String id, final String url, final String name, final String md5, final String fileType, final String coverImage, final long fileSize) {
        synchronized (instance) {
            // Removing inside the lock means a repeated or late success or failure for the same id
            // finds nothing, so each callback gets at most one terminal call. Ids that were never
            // registered are ignored silently.
            final UploadCallback callback = removeCallback(id);
            if (callback != null) {
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUploadSuccess(url, name, md5, fileType, coverImage, fileSize);
                    }
                });
            }
        }
    }

    public void notifyFailed(String id, final int errorCode) {
        // Runs before the lock and for every failure report, even when the id has no registered
        // callback.
        NetworkChecker.INSTANCE.checkNetOnlineOnce("文件上传失败，检测网络", "onUploadFailed >> id:[" + id + "] , errorCode:[" + errorCode + "]");
        synchronized (instance) {
            final UploadCallback callback = removeCallback(id);
            if (callback != null) {
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUploadFailed(errorCode);
                    }
                });
            }
        }
    }

    public void notifyStatus(String id, final int status) {
        // Reads without removing, so any number of status updates can reach the callback before
        // its success or failure.
        final UploadCallback callback = getCallback(id);
        if (callback != null) {
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadStatus(status);
                }
            });
        }
    }

    public UploadCallback getCallback(String id) {
        synchronized (instance) {
            return callbacks.get(id);
        }
    }

    public UploadCallback removeCallback(String id) {
        synchronized (instance) {
            return callbacks.remove(id);
        }
    }

    public int uploadFile(String fileType, String filePath, UploadCallback callback) {
        String id;
        synchronized (instance) {
            // The id is a UUID plus the current pending count; with two uploads pending it ends in
            // ":2". Uniqueness comes from the UUID, since the count repeats as entries are
            // removed.
            id = ToolsUtils.getUUID() + ":" + callbacks.size();
            // Registered before the upload starts, so a notification that arrives during the
            // synchronous call below can still find the callback.
            callbacks.put(id, callback);
        }
        // Runs outside the lock so a long upload does not block notifications. The SDK's result
        // code is returned unchanged.
        return IMInterface.uploadFileOriginSync(id, fileType, filePath);
    }

    /**
     * Exact, case-sensitive match against a fixed set of type strings; null or any other value
     * returns false.
     */
    public static boolean isMediaType(String fileType) {
        return TextUtils.equals("image", fileType)
                || TextUtils.equals("video", fileType)
                || TextUtils.equals("audio", fileType)
                || TextUtils.equals("file", fileType)
                || TextUtils.equals("template/lzjm/document", fileType)
                || TextUtils.equals("template/lzjm/picture", fileType)
                || TextUtils.equals("template/lzjm/vmedia", fileType)
                || TextUtils.equals("template/push/burni", fileType)
                || TextUtils.equals("template/push/burnv", fileType)
                || TextUtils.equals("template/push/burna", fileType);
    }

    public interface UploadCallback {
        void onUploadSuccess(String url, String name, String md5, String fileType, String coverImage, long fileSize);

        void onUploadFailed(int errorCode);

        void onUploadStatus(int status);
    }
}
