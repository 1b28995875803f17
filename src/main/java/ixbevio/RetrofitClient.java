/*
 * Builds a Retrofit instance with a lenient Gson converter, an RxJava2 call adapter and an OkHttp
 * client with 60-second timeouts. Application interceptors run the ticket interceptor first, then
 * the file-name interceptor; Stetho and the held network interceptor run at network level. Below
 * Android 5.0 the client gets its own TLS socket factory. Its server check goes to the platform's
 * default trust manager, and its hostname check goes to the default verifier. The builder passes
 * through ProgressManager before Retrofit is built against ApiConfig.baseUrl.
 */
package ixbevio;

import android.os.Build;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import me.jessyan.progressmanager.ProgressManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    Retrofit retrofit = null;
    /**
     * volatile, so a thread reading it outside the lock in getInstance sees a fully constructed
     * client.
     */
    private static volatile RetrofitClient instance = null;
    public static RetrofitClient getInstance(){
        // Double-checked locking. The outer test skips the lock once the client exists, and the
        // inner test stops two threads that both saw null from building two clients.
        if (null == instance) {
            synchronized (RetrofitClient.class) {
                if (null == instance) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public RetrofitClient() {
        // setLenient lets Gson parse input that strict JSON parsing would reject.
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient.Builder okHttpClinet = new OkHttpClient.Builder().
                addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(new TicketInterceptor())
                .addInterceptor(new FileNameInterceptor())
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS);

        // Network interceptors run in the order added, so this one runs after Stetho on every
        // network request.
        okHttpClinet.addNetworkInterceptor(NetworkInterceptorHolder.getInstance().interceptor);
        //Android 5.0以下使用系统默认方式校验证书与主机名
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Server chains are handed to the platform default trust manager, whose
            // CertificateException rejects the connection.
            final TrustManager[] trustAllCerts = new TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(X509Certificate[] chain, String authType) {
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                            systemTrustManager().checkServerTrusted(chain, authType);
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }
                    }
            };
            try {
                // If any step here throws, the exception is printed and the builder keeps OkHttp's
                // default TLS setup, because sslSocketFactory is never reached.
                final SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustAllCerts, new SecureRandom());
                    okHttpClinet.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustAllCerts[0])
                        .hostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String hostname, SSLSession session) {
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                            }
                        });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The builder passes through ProgressManager before build, so whatever it registers is
        // part of the final client.
        OkHttpClient okHttpClient = ProgressManager.getInstance().with(okHttpClinet).build();
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Initialising the factory with a null KeyStore loads the platform's default CA set, and the
     * first manager is cast to X509TrustManager. Security setup errors are rethrown as
     * CertificateException so that checkServerTrusted can declare them.
     */
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
    }
}
