/*
 * Wraps a fixed byte array as an OkHttp request body. The length reported up front is the array's
 * length, and writeTo streams those same bytes into the connection's sink, so the two always
 * agree.
 */
package ixbevio;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public final class ByteArrayRequestBody extends RequestBody {
    private MediaType mediaType;
    private byte[] content;

    public ByteArrayRequestBody(MediaType mediaType, byte[] content) {
        this.mediaType = mediaType;
        this.content = content;
    }

    @Override
    public final long contentLength() {
        return content.length;
    }

    @Override
    public final MediaType contentType() {
        return mediaType;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            // The array is read through an Okio source over an in-memory stream, and the finally
            // block closes that source whether or not writeAll throws.
            source = Okio.source(new ByteArrayInputStream(content));
            sink.writeAll(source);
        } finally {
            Util.closeQuietly(source);
        }
    }
}
