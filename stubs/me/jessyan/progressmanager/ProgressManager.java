// Stands in for ProgressManager (me.jessyan.progressmanager.ProgressManager, not served): an OkHttp interceptor that reports upload progress of request bodies to listeners registered per URL.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Only request bodies are wrapped, so listeners see upload progress alone; the ProgressManager
 * library also wraps response bodies and has addResponseListener and
 * addDiffResponseListenerOnSameUrl for download progress, which this stub lacks.
 */
public class ProgressManager {

    /** Marks the part of a URL that tells requests to the same address apart. */
    private static final String DIFF_MARK = "#progress-";
    private static final long REFRESH_MS = 150;

    private static final ProgressManager INSTANCE = new ProgressManager();

    private final Map<String, List<ProgressListener>> requestListeners = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Interceptor interceptor = chain -> chain.proceed(wrap(chain.request()));

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(interceptor);
    }

    public void addRequestListener(String url, ProgressListener listener) {
        List<ProgressListener> list = requestListeners.get(url);
        if (list == null) {
            requestListeners.put(url, list = new CopyOnWriteArrayList<>());
        }
        list.add(listener);
    }

    /**
     * Registers the listener under a new URL that reaches the same address but is told apart from
     * other requests to it; the caller sends its request to the returned URL.
     */
    public String addDiffRequestListenerOnSameUrl(String url, ProgressListener listener) {
        String diffUrl = url + DIFF_MARK + ids.incrementAndGet();
        addRequestListener(diffUrl, listener);
        return diffUrl;
    }

    private Request wrap(Request request) {
        RequestBody body = request.body();
        String url = request.url().toString();
        List<ProgressListener> listeners = requestListeners.get(url);
        if (body == null || listeners == null || listeners.isEmpty()) {
            return request;
        }
        if (url.contains(DIFF_MARK)) {
            requestListeners.remove(url);
        }
        return request.newBuilder().method(request.method(), new ProgressRequestBody(body, listeners)).build();
    }

    private final class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final List<ProgressListener> listeners;

        ProgressRequestBody(RequestBody delegate, List<ProgressListener> listeners) {
            this.delegate = delegate;
            this.listeners = listeners;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final ProgressInfo.Counter counter = new ProgressInfo.Counter(ids.incrementAndGet(), contentLength());
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long lastReport;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    ProgressInfo info = counter.add(byteCount);
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= REFRESH_MS || info.isFinish()) {
                        lastReport = now;
                        for (ProgressListener l : listeners) {
                            main.post(() -> l.onProgress(info));
                        }
                    }
                }
            });
            try {
                delegate.writeTo(counting);
                counting.flush();
            } catch (IOException | RuntimeException e) {
                for (ProgressListener l : listeners) {
                    main.post(() -> l.onError(counter.info.getId(), e));
                }
                throw e;
            }
        }
    }
}
