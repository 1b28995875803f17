/*
 * Request body wrapper that reports upload progress. It forwards content type and length to the
 * wrapped body, and writeTo routes the wrapped body's bytes through a counting sink that calls the
 * listener after each chunk.
 */
package com.cmcc.miguhelpersdk;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    /**
     * 实际发送的请求体
     */
    public RequestBody delegate;

    /**
     * 进度监听
     */
    public ProgressListener2 progressListener;

    //此包装类的实例在writeTo方法中创建
    public CountingSink countingSink;

    public ProgressRequestBody(RequestBody delegate, ProgressListener2 progressListener) {
        this.delegate = delegate;
        this.progressListener = progressListener;
    }

    /**
     * 重写调用实际的请求体的contentType
     */
    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    /**
     * 重写调用实际的请求体的contentLength
     */
    @Override
    public long contentLength() {
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When the wrapped body's length throws, the listener receives -1 as the total.
        return -1;
    }

    /**
     * 重写进行写入
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A fresh sink is made on each writeTo call, so if the body is written a second time the
        // count starts again at zero.
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        //将缓冲对象转换流写入
        delegate.writeTo(bufferedSink);
        //必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }

    /**
     * 用于监听写入的 Sink。
     */
    public final class CountingSink extends ForwardingSink {

        public long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // Progress is reported after the bytes are forwarded. For a 10000-byte body written as
            // 8192 then 1808 bytes, the listener gets 8192/10000 and then 10000/10000.
            progressListener.onProgress(bytesWritten, contentLength());
        }
    }

    public interface ProgressListener2 {
        void onProgress(long bytesWritten, long totalBytes);
    }
}
