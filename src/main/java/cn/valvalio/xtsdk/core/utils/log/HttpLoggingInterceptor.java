/*
 * Logs each request and response that passes through the OkHttp chain, at a level that can change
 * at any time. NONE forwards the call untouched, and each higher level adds headers and then
 * bodies. A call that throws is logged before the exception is rethrown. The timing covers only
 * chain.proceed, so serialising the request body for the log is not counted in the reported
 * milliseconds.
 */
package cn.valvalio.xtsdk.core.utils.log;

import cn.valvalio.xtsdk.core.xlog.Logger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Writes HTTP traffic to the SDK log: BASIC the request line and response status, HEADERS also the
 * headers, BODY also the bodies (the response body is peeked, not consumed).
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {NONE, BASIC, HEADERS, BODY}

    /**
     * Upper bound in bytes on how much of a response body is copied for logging; longer bodies
     * appear truncated.
     */
    private static final long MAX_BODY = 64 * 1024;

    private final String tag;
    /**
     * volatile so that a level set from another thread is seen by later intercept calls.
     */
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read once into a local so that one call logs consistently even if setLevel runs midway.
        Level level = this.level;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        Logger.TaggedLogger log = Logger.tag(tag);
        log.debug("--> " + request.method() + ' ' + request.url());
        // Enum order is NONE, BASIC, HEADERS, BODY, so both HEADERS and BODY pass this check.
        if (level.compareTo(Level.HEADERS) >= 0) {
            log.debug(request.headers().toString());
        }
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            // Serialises the whole request body into a separate in-memory buffer, with no size
            // cap, and decodes it as UTF-8 for the log.
            request.body().writeTo(buffer);
            log.debug(buffer.readString(StandardCharsets.UTF_8));
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log.debug("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1_000_000;
        log.debug("<-- " + response.code() + ' ' + response.message() + ' ' + request.url() + " (" + tookMs + "ms)");
        if (level.compareTo(Level.HEADERS) >= 0) {
            log.debug(response.headers().toString());
        }
        if (level == Level.BODY && response.body() != null) {
            // peekBody copies up to MAX_BODY bytes without consuming the original body, so the
            // caller can still read the response.
            log.debug(response.peekBody(MAX_BODY).string());
        }
        return response;
    }
}
