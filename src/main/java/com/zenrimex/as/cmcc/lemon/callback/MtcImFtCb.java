/*
 * Hands each transfer event from a static entry point to one listener kept in a volatile static
 * field. setCallback installs or replaces that listener at any time, and every forwarding method
 * copies the field into a local before testing it. Events sent before a listener is set, or after
 * it is cleared with null, are not queued or replayed.
 */
package com.zenrimex.as.cmcc.lemon.callback;

/**
 * Java side of the native HTTP file transfer (upload, download, refresh) callbacks: the native
 * stack calls the static methods below on its own thread, and each passes the event on to the
 * registered Callback (none registered: the event is dropped).
 */
public class MtcImFtCb {
    /**
     * Each method runs synchronously on the thread that called the matching static method, and
     * gets its arguments unchanged.
     */
    public interface Callback {
        void mtcImCbFtHttpDownloadFailed(int msgid, int errorCode);

        void mtcImCbFtHttpRefreshFailed(int msgid, int error);

        void mtcImCbFtHttpDownloadOk(int msgid, int category, int percent);

        void mtcImCbFtHttpDownloading(int msgid, int category, int percent);

        void mtcImCbFtHttpRefreshOk(int msgid);

        void mtcImCbFtHttpUploadOk(int msgid, int percentage, int fileSizeMax);

        void mtcImCbFtHttpUploading(int msgid, int percent, int fileSize);

        void mtcImCbFtHttpUploadLast(int msgid, int flag, int errorCode);

        void mtcImCbFtHttpUploadFailed(int msgid, int errorCode);
    }

    /**
     * volatile makes a listener set on one thread visible to the threads that deliver events,
     * without further locking.
     */
    private static volatile Callback sCallback;

    /**
     * Only one listener is held: a second call replaces the first, and null stops delivery.
     */
    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    public static void mtcImCbFtHttpDownloadFailed(int msgid, int errorCode) {
        // The field is read once into a local because testing sCallback and then calling it
        // directly could hit null if setCallback(null) ran in between; the other forwarders follow
        // the same pattern.
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcImCbFtHttpDownloadFailed(msgid, errorCode);
        }
    }

    public static void mtcImCbFtHttpRefreshFailed(int msgid, int error) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcImCbFtHttpRefreshFailed(msgid, error);
        }
    }

    public static void mtcImCbFtHttpDownloadOk(int msgid, int category, int percent) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcImCbFtHttpDownloadOk(msgid, category, percent);
        }
    }

    public static void mtcImCbFtHttpDownloading(int msgid, int category, int percent) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcImCbFtHttpDownloading(msgid, category, percent);
        }
    }

    public static void mtcImCbFtHttpRefreshOk(int msgid) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcImCbFtHttpRefreshOk(msgid);
        }
    }

    public static void mtcImCbFtHttpUploadOk(int msgid, int percentage, int fileSizeMax) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcImCbFtHttpUploadOk(msgid, percentage, fileSizeMax);
        }
    }

    public static void mtcImCbFtHttpUploading(int msgid, int percent, int fileSize) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcImCbFtHttpUploading(msgid, percent, fileSize);
        }
    }

    public static void mtcImCbFtHttpUploadLast(int msgid, int flag, int errorCode) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcImCbFtHttpUploadLast(msgid, flag, errorCode);
        }
    }

    public static void mtcImCbFtHttpUploadFailed(int msgid, int errorCode) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcImCbFtHttpUploadFailed(msgid, errorCode);
        }
    }
}
