package ixbevio;

import com.evledex.logging.HttpJsonLogger;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * One logging interceptor for the speech client: each request and reply is written in full to the
 * log file through HttpJsonLogger.
 */
public final class NetworkInterceptorHolder {
    private static final NetworkInterceptorHolder INSTANCE = new NetworkInterceptorHolder();

    public final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpJsonLogger());

    private NetworkInterceptorHolder() {
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    public static NetworkInterceptorHolder getInstance() {
        return INSTANCE;
    }
}
