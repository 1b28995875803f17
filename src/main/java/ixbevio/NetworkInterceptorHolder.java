package ixbevio;

import com.evledex.logging.HttpJsonLogger;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * One logging interceptor for the speech client: each request and reply is written in full to the
 * log file through HttpJsonLogger. Chunk uploads register their progress URL in tags; those
 * requests pass unlogged, so a chunk body is not copied into the log.
 */
public final class NetworkInterceptorHolder {
    private static final NetworkInterceptorHolder INSTANCE = new NetworkInterceptorHolder();

    public final Set<String> tags = Collections.synchronizedSet(new HashSet<String>());

    private final HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpJsonLogger());

    public final Interceptor interceptor = chain -> {
        String url = chain.request().url().toString();
        if (tags.remove(url)) {
            return chain.proceed(chain.request());
        }
        return logging.intercept(chain);
    };

    private NetworkInterceptorHolder() {
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    public static NetworkInterceptorHolder getInstance() {
        return INSTANCE;
    }
}
