/*
 * Wraps an OkHttp request body so that uploading it reports progress as a percentage. writeTo
 * sends the wrapped body's output through a counting sink, which adds up bytes as they pass to the
 * real sink and calls the listener after each write. Content type and length come from the wrapped
 * body.
 */
package cn.valvalio.xtsdk.im.conversation.bigfile;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    protected RequestBody delegate;
    protected ProgressListener2 listener;
    protected CountingSink countingSink;


    public ProgressRequestBody(RequestBody delegate, ProgressListener2 listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();

    }

    @Override
    public long contentLength() {
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When the wrapped body cannot give its length, -1 is returned, which OkHttp treats as an
        // unknown length.
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each writeTo call makes a new counting sink, so a repeated write counts from zero again.
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        delegate.writeTo(bufferedSink);
        // Flushing pushes out bytes still held in the buffer, so the last progress call is made
        // before writeTo returns.
        bufferedSink.flush();
    }

    protected final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);

            bytesWritten += byteCount;
            // The division is done in float before truncating: 2500 of 10000 bytes gives 100F *
            // 2500 / 10000 = 25.
            listener.onProgress((int) (100F * bytesWritten / contentLength()));

        }
    }

    public interface ProgressListener2 {
        void onProgress(int progress);
    }
}
