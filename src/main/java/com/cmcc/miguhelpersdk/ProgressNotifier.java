/*
 * A Runnable that forwards one upload progress sample to the request's callback as a fraction,
 * together with the total length and the request type. For example, 512 of 2048 bytes gives 0.25.
 */
package com.cmcc.miguhelpersdk;

public class ProgressNotifier implements Runnable {
    public final UploadProgressListener listener;

    public final long bytesWritten;
    public final long contentLength;

    public ProgressNotifier(final UploadProgressListener listener, final long bytesWritten, final long contentLength) {
        this.listener = listener;
        this.bytesWritten = bytesWritten;
        this.contentLength = contentLength;
    }

    @Override
    public void run() {
        listener.callback.onProgress((1.0f * bytesWritten) / contentLength, contentLength, listener.request.type);
    }
}
