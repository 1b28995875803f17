/*
 * Receives byte counts from ProgressRequestBody and hands each sample to HttpClient's executor as
 * a ProgressNotifier, so the callback runs there and not on the thread writing the body.
 */
package com.cmcc.miguhelpersdk;

public class UploadProgressListener implements ProgressRequestBody.ProgressListener2 {
    public final MultipartRequest request;
    public final ResponseCallback callback;

    public UploadProgressListener(final MultipartRequest request, final ResponseCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onProgress(final long bytesWritten, final long contentLength) {
        HttpClient.getInstance().getExecutor().execute(new ProgressNotifier(this, bytesWritten, contentLength));
    }
}
