/*
 * Builds an OkHttp interceptor that writes each call to AppLogger as two entries: one before the
 * request goes out, and one after the response headers come back. The configured Level sets how
 * much each entry holds. Builder collects the switch, level, priority and tags, and build() copies
 * them into final fields, so an interceptor never changes after it is built. intercept() checks
 * the switch first, then logs the request, times chain.proceed() and logs the response. A failing
 * call gets one failure line under the response tag, and the exception is rethrown.
 */
package moa.simbest.ha.chinamobile.com.maip.model.logging;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * OkHttp拦截器：按Level把请求和响应写进日志（AppLogger），请求用request标签，响应用response标签。
 * loggable为false或Level.NONE时不记录，直接放行。
 * 使用：new LoggingInterceptor.Builder().loggable(..).setLevel(..).log(4).request("..").response("..").build()
 */
public class LoggingInterceptor implements Interceptor {

    /**
     * Fallback charset, used when a body's content type has no charset or there is no content type
     * at all.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /** 正文超过这个长度只记录前面部分 */
    private static final long MAX_BODY_LOG = 64 * 1024;

    private final boolean loggable;
    private final Level level;
    private final int priority;
    private final String requestTag;
    private final String responseTag;

    private LoggingInterceptor(Builder builder) {
        this.loggable = builder.loggable;
        this.level = builder.level;
        this.priority = builder.priority;
        this.requestTag = builder.requestTag;
        this.responseTag = builder.responseTag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With logging off, nothing is built or read, so the chain runs as if the interceptor were
        // absent.
        if (!loggable || level == Level.NONE) {
            return chain.proceed(request);
        }

        logRequest(request);

        // tookMs covers only chain.proceed(); reading the response body afterwards is not timed.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // Logged under the response tag and then rethrown, so callers still see the same
            // IOException and no response entry follows.
            AppLogger.log(priority, responseTag, "<-- HTTP FAILED: " + request.url() + " " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        logResponse(response, tookMs);
        return response;
    }

    private void logRequest(Request request) {
        StringBuilder sb = new StringBuilder();
        sb.append("--> ").append(request.method()).append(' ').append(request.url());
        // HEADERS and BODY both add headers; BASIC prints only the request line and the END
        // marker.
        if (level == Level.HEADERS || level == Level.BODY) {
            appendHeaders(sb, request.headers());
        }
        if (level == Level.BODY) {
            RequestBody body = request.body();
            if (body != null) {
                sb.append('\n');
                if (isPlainText(body.contentType())) {
                    try {
                        Buffer buffer = new Buffer();
                        // The whole request body is written into memory before it is cut to
                        // MAX_BODY_LOG. A 200 KB JSON body is copied in full, but only its first
                        // 65536 bytes are logged, followed by "...".
                        body.writeTo(buffer);
                        Charset charset = charsetOf(body.contentType());
                        sb.append(buffer.size() > MAX_BODY_LOG
                                ? buffer.readString(MAX_BODY_LOG, charset) + "..."
                                : buffer.readString(charset));
                    } catch (IOException e) {
                        sb.append("(body not readable: ").append(e.getMessage()).append(')');
                    }
                } else {
                    // Non-text bodies, and bodies with no content type, get this note instead of
                    // their content.
                    sb.append("(binary body omitted)");
                }
            }
        }
        sb.append("\n--> END ").append(request.method());
        AppLogger.log(priority, requestTag, sb.toString());
    }

    private void logResponse(Response response, long tookMs) {
        StringBuilder sb = new StringBuilder();
        sb.append("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url())
                .append(" (").append(tookMs).append("ms)");
        if (level == Level.HEADERS || level == Level.BODY) {
            appendHeaders(sb, response.headers());
        }
        if (level == Level.BODY) {
            ResponseBody body = response.body();
            // Unlike a request, a response body that is not plain text is skipped with no
            // placeholder line.
            if (body != null && isPlainText(body.contentType())) {
                try {
                    // 只读取缓冲区的副本，不消费响应正文
                    BufferedSource source = body.source();
                    // Asks the source to buffer at least 64 KB, or the whole body if it is
                    // shorter. The buffer may hold more than that, hence the size check below.
                    source.request(MAX_BODY_LOG);
                    // Logging reads from a clone, so the original buffer, and the body the caller
                    // reads later, stay untouched.
                    Buffer buffer = source.getBuffer().clone();
                    Charset charset = charsetOf(body.contentType());
                    sb.append('\n').append(buffer.size() > MAX_BODY_LOG
                            ? buffer.readString(MAX_BODY_LOG, charset) + "..."
                            : buffer.readString(charset));
                } catch (IOException e) {
                    sb.append("\n(body not readable: ").append(e.getMessage()).append(')');
                }
            }
        }
        sb.append("\n<-- END HTTP");
        AppLogger.log(priority, responseTag, sb.toString());
    }

    /**
     * Headers are appended one per line in their received order, so a repeated name appears once
     * for each value.
     */
    private static void appendHeaders(StringBuilder sb, Headers headers) {
        for (int i = 0, n = headers.size(); i < n; i++) {
            sb.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    /**
     * Example: application/json; charset=utf-8 has subtype json and counts as text, image/png does
     * not, and a missing content type is treated as binary.
     */
    private static boolean isPlainText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype() == null ? "" : type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded")
                || subtype.contains("plain");
    }

    /**
     * Example: text/html; charset=GBK gives GBK, while text/html without a charset parameter, or
     * no type at all, gives UTF-8.
     */
    private static Charset charsetOf(MediaType type) {
        Charset charset = type == null ? null : type.charset(UTF8);
        return charset == null ? UTF8 : charset;
    }

    public static class Builder {
        /**
         * Off by default, so an interceptor built without loggable(true) only passes calls
         * through.
         */
        private boolean loggable = false;
        private Level level = Level.BASIC;
        /**
         * Passed unchanged to AppLogger with every entry.
         */
        private int priority = 4;
        private String requestTag = "Request";
        private String responseTag = "Response";

        /** 是否记录日志，正式包一般为false */
        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            // A null level is taken as NONE, which also turns logging off.
            this.level = level == null ? Level.NONE : level;
            return this;
        }

        /** 日志优先级，4为INFO，见AppLogger */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        /** 请求日志的标签 */
        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        /** 响应日志的标签 */
        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
