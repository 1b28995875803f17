/*
 * Wraps a file request body so that each chunk written to the network is counted and reported to
 * an optional ProgressListener2. Type and length come from the wrapped body. writeTo() routes each
 * write through a fresh counting sink, so a repeated write starts counting from zero again.
 */
package moa.simbest.ha.chinamobile.com.maip.model.upload;

import java.io.File;
import java.io.IOException;

import moa.simbest.ha.chinamobile.com.maip.interf.ProgressListener2;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * A multipart file body that reports upload progress to a listener while it is written.
 */
public class UploadFileRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final ProgressListener2 progressListener;

    public UploadFileRequestBody(File file, ProgressListener2 progressListener) {
        // The file is always sent with the fixed type multipart/form-data, whatever its real kind.
        this.requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A counting sink around the real one; it is flushed so the last bytes are counted before
        // the call returns.
        BufferedSink bufferedSink = Okio.buffer(countingSink(sink));
        requestBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    private Sink countingSink(Sink sink) {
        return new ForwardingSink(sink) {
            long bytesWritten = 0L;
            long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The length is looked up on the first write and kept for later writes.
                if (contentLength == 0) {
                    contentLength = contentLength();
                }
                bytesWritten += byteCount;
                if (progressListener != null) {
                    // Example: a 10,000-byte file written as 8192 and then 1808 bytes reports
                    // (8192, 10000, false) and then (10000, 10000, true).
                    progressListener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            }
        };
    }
}
