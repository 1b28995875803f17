/*
 * Reports progress, completion details or a failure code for a transfer queued through
 * ShareHelper.enqueueTask.
 */
package com.ixsalio.quicknotify.other;

public interface TransferListener {
    void onProgress(int progress);

    void onComplete(String newPath, String name, String key, String shortUrl, String fakePath, long dbDataId);

    void onFailure(int code);
}
