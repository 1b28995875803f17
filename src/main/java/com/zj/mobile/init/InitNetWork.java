/*
 * Configures OkGo's HTTP clients: a shared OkHttp builder gets logging, a header and timeout
 * interceptor, a timeout-recovery and response-decoding interceptor, a DNS resolver that can put
 * IPv4 first, and HTTP/1.1 only. Interceptors run in the order they were added, so the header
 * interceptor wraps the decoding one and sees its exceptions. The two interceptors share the
 * closeNext flag. When a socket timeout occurs, the later interceptor sets the flag and empties
 * the connection pool, and the earlier one makes the next request close its connection. The same
 * builder then produces a no-timeout client and, after a pool and call timeout are added, the main
 * client.
 */
package com.zj.mobile.init;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.f.ContextHolder;
import com.evledex.logging.HttpJsonLogger;
import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.message.utils.DeviceUtils;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.util.CloudDocUtil;
import com.zj.mobile.bingo.util.LogUtil;
import com.zj.mobile.util.MoaApiGetWay;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.logging.LoggingEventListener;

import okio.Buffer;
import okio.BufferedSource;

public class InitNetWork {

    private static volatile InitNetWork instance;

    /**
     * Set after a socket timeout and cleared by the next request through either client, because
     * both clients share these interceptors.
     */
    private AtomicBoolean closeNext = new AtomicBoolean(false);

    public static InitNetWork getInstance() {
        if (instance == null) {
            synchronized (ContextHolder.class) {
                if (instance == null) {
                    instance = new InitNetWork();
                }
            }
        }
        return instance;
    }

    /**
     * Holds the resolver built by networkInit; it stays null until networkInit has run.
     */
    public Dns dns;

    public void networkInit(boolean ipv4) {
        OkGo.getInstance().setClient(IMApi.getAndroidClient());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        ConnectionPool connectionPool = new ConnectionPool(10, 5, TimeUnit.SECONDS);
        // Turning off OkHttp's silent retry, together with setRetryCount(0) at the end, means a
        // failed connection is reported to the caller right away.
        builder.retryOnConnectionFailure(false);
        // 日志打印拦截器
        if (IMInitialize.getInstance().LOG_OPEN) {
            builder.eventListenerFactory(new LoggingEventListener.Factory());
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpJsonLogger());
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addNetworkInterceptor(loggingInterceptor);
            // net logging interceptor
            com.lzy.okgo.interceptor.HttpLoggingInterceptor loggingInterceptorNate = new com.lzy.okgo.interceptor.HttpLoggingInterceptor("Network");
            loggingInterceptorNate.setPrintLevel(com.lzy.okgo.interceptor.HttpLoggingInterceptor.Level.BODY);
            loggingInterceptorNate.setColorLevel(Level.INFO);

            builder.addInterceptor(loggingInterceptorNate);
        }
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            // A request counts as an upload when its URL contains the file-upload path or its
            // "notimeout" header is exactly "true". Uploads skip the custom headers below and get
            // 200-second timeouts.
            boolean uploadFile = request.url().toString()
                    .contains("interface/v1/api/fileUpload")
                    || (request.headers() != null &&
                    TextUtils.equals("true", request.headers().get("notimeout")));
            // compareAndSet lets exactly one request consume the flag. That request also sends
            // Connection: close.
            if (closeNext.compareAndSet(true, false)) {
                request = request.newBuilder()
                        .header("Connection", "close")
                        .build();
            }
            // Adds the app version, hashed organisation, department and user ids, the device IMEI
            // and a Keep-Alive hint. .header replaces any value already set under the same name.
            if (!uploadFile) {
                request = request.newBuilder()
                        .header("moa3versioncode", ToolsUtils.getAppVersionName())
                        .header("moa3org", ToolUtils.myNewCompanyIdMD5())
                        .header("moa3dpt", ToolUtils.myDeptIdMD5())
                        .header("moa3uid", ToolUtils.myNewUIdMD5())
                        .header("moa3imei", DeviceUtils.getImei())
                        .header("Keep-Alive", "timeout=" + 5 + ", max=100")
                        .build();
            }
            /**
             * 云文档处理
             */
            try {
                // Only requests with a non-empty "wps-3" header are rewritten. If the rewrite
                // throws, the error is printed and the unmodified request goes on.
                if (!TextUtils.isEmpty(request.header("wps-3"))) {
                    request = CloudDocUtil.modifierRequest(request);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            /**
             * 请求超时时间
             * 取APIHeader 的timeoutms值
             */
            try {
                // A per-request "timeoutms" header is checked before the upload case, so it wins
                // even for uploads. For example, "2500" sets connect, read and write to 2500 ms
                // and removes Keep-Alive. A non-numeric value is swallowed and the request falls
                // through to the default timeouts, while IOExceptions are rethrown.
                if (!TextUtils.isEmpty(request.header("timeoutms"))) {
                    int timeoutMs = Integer.parseInt(request.header("timeoutms"));
                    LogUtil.LogE("timeoutms " + timeoutMs);
                    request = request.newBuilder()
                            .removeHeader("Keep-Alive")
                            .build();
                    return chain
                            .withConnectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                            .withReadTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                            .withWriteTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                            .proceed(request);
                }
            } catch (Throwable e) {
                if (e instanceof IOException) {
                    throw (IOException) e;
                }
            }
            if (uploadFile) {
                return chain
                        .withConnectTimeout(200, TimeUnit.SECONDS)
                        .withReadTimeout(200, TimeUnit.SECONDS)
                        .withWriteTimeout(200, TimeUnit.SECONDS)
                        .proceed(request);
            }
            // Ordinary requests get a 3-second connect timeout. Read and write keep the builder's
            // 15-second values.
            return chain
                    .withConnectTimeout(3, TimeUnit.SECONDS)
                    .proceed(request);
        });
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            Response proceed = null;
            try {
                proceed = chain.proceed(request);
            } catch (Throwable e) {
                // The request still fails, because the exception is rethrown. Before that, the
                // next request is flagged to send Connection: close, and idle pooled connections
                // are evicted so they are not reused.
                if (e instanceof SocketTimeoutException) {
                    closeNext.set(true);
                    try {
                        connectionPool.evictAll();
                    } catch (Throwable e1) {
                        LogUtil.LogD("network okhttp close socket while socket timeout");
                    }
                }
                throw e;
            }
            // Only responses from URLs beginning with IMApi.APP_DOMAIN are decoded; all others
            // pass through untouched.
            if (!request.url().toString().startsWith(IMApi.APP_DOMAIN)) {
                return proceed;
            }
            if (proceed.isSuccessful()) {
                ResponseBody body = proceed.body();
                BufferedSource source = body.source();
                // Buffers the whole body. Reading a clone of the buffer leaves the original bytes
                // unread, so the response still works when it is not replaced.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                // Uses the charset from Content-Type when it names one, otherwise the platform
                // default.
                Charset charset = Charset.defaultCharset();
                MediaType contentType = body.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }
                String that = buffer.clone().readString(charset);
                long decodeTimeMills = System.currentTimeMillis();
                String value = MoaApiGetWay.decode(that);
                decodeTimeMills = System.currentTimeMillis() - decodeTimeMills;
                LogUtil.LogD("解密完成 cost:" + decodeTimeMills + "  " + request.url());
                // The body is replaced only when decoding changed the text, and the new body keeps
                // the original content type.
                if (!TextUtils.equals(value, that)) {
                    ResponseBody newBody = ResponseBody.create(contentType, value);
                    proceed = proceed.newBuilder().body(newBody).build();
                }
            }
            return proceed;
        });
        builder.pingInterval(1000, TimeUnit.MILLISECONDS);
        // When ipv4 is true, each IPv4 address is inserted at the front and IPv6 addresses are
        // appended, except for the one listed host, whose IPv6 addresses are dropped. For example,
        // [v4a, v6a, v4b] becomes [v4b, v4a, v6a], or [v4b, v4a] for that host. Otherwise the
        // system's order is kept. A NullPointerException from the lookup is rethrown as
        // UnknownHostException.
        builder.dns(dns = new Dns() {
            @Override
            public List lookup(String host) throws UnknownHostException {
                if (host == null) {
                    throw new UnknownHostException("hostname == null");
                } else {
                    try {
                        boolean hb = TextUtils.equals("hb.gateway.example", host);
                        List<InetAddress> result = new ArrayList<>();
                        for (InetAddress address : InetAddress.getAllByName(host)) {
                            if (ipv4) {
                                if (address instanceof Inet4Address) {
                                    result.add(0, address);
                                } else if (!hb) {
                                    result.add(address);
                                }
                            } else {
                                result.add(address);
                            }
                        }
                        LogUtil.LogE("ipv -----------------start");
                        for (InetAddress address : result) {
                            LogUtil.LogE((address instanceof Inet4Address ? "ipv4:" : "ipv6:") + address.toString());
                        }
                        LogUtil.LogE("ipv -----------------end");
                        return result;
                    } catch (NullPointerException e) {
                        UnknownHostException ex = new UnknownHostException("Broken system behavior");
                        ex.initCause(e);
                        throw ex;
                    }
                }
            }
        });
        // Limits connections to HTTP/1.1, the protocol that the Connection and Keep-Alive headers
        // set above apply to.
        List<Protocol> protocols1 = new ArrayList<>();
        protocols1.add(Protocol.HTTP_1_1);
        builder.protocols(protocols1);
        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_1_1);

        // Builder defaults that the chain timeouts in the first interceptor override for each
        // request, for example connect drops from 8 s to 3 s for ordinary requests.
        builder.readTimeout(15000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(15000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(8000, TimeUnit.MILLISECONDS);

        // The no-timeout client is built before the pool and call timeout are added to the
        // builder, so it has its own default pool and no overall call limit. The main client gets
        // the shared pool that evictAll empties. Its 10-second call timeout bounds each whole call
        // on that client, whatever the per-step timeouts.
        OkGo.getInstance()
                .init(ContextHolder.getInstance().getApplication())
                .setNoTimeoutClient(builder.protocols(protocols1).build())
                .setOkHttpClient(builder.protocols(protocols)
                        .connectionPool(connectionPool)
                        .callTimeout(10000, TimeUnit.MILLISECONDS)
                        .build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setRetryCount(0);
    }


}
