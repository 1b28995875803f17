/*
 * Runs JSON POST requests through one shared OkHttpClient and decodes replies according to the
 * callback's declared type. The client is built once in the static initializer with 30-second read
 * and write timeouts, the socket factory and trust manager from SslConfig, a body-level logging
 * interceptor and a per-host cookie jar. Cookies live in cookieStore and are mirrored to
 * SharedPreferences only once setContext has supplied a live Context. post adds token and client
 * headers and enqueues the call. OkHttp failures become code -1 with a message, and each response
 * goes through handleResponse.
 */
package cn.valvalio.xtsdk.core.net;

import android.content.Context;
import android.content.SharedPreferences;

import cn.valvalio.xtsdk.core.AppHolder;
import cn.valvalio.xtsdk.core.net.response.BaseResponse;
import cn.valvalio.xtsdk.core.net.response.DataResponse;
import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.core.utils.log.HttpLoggingInterceptor;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient {
    public final static String TAG = "f";

    private static OkHttpClient client;

    /**
     * Per-host cookie cache, read before SharedPreferences; a concurrent map because OkHttp calls
     * the cookie jar from its dispatcher threads for enqueued calls.
     */
    private static final Map<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();

    private static final Gson gson = new Gson();

    private static final String TOKEN = "access-token";
    private static final String CLIENT_TYPE = "x-client-type";
    private static final String CLIENT_VER = "x-client-ver";

    private static final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");

    /**
     * Held weakly so the client does not keep the Context alive; while it is unset or collected,
     * cookies stay in memory only.
     */
    private static WeakReference<Context> contextRef;

    public static void setContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    static {
        client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30 , TimeUnit.SECONDS)
                .sslSocketFactory(SslConfig.socketFactory(), SslConfig.trustManager())
                .addInterceptor(createLoggingInterceptor())
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // Each response replaces the host's whole cookie list, in memory and in
                        // prefs, rather than merging. The key is the host only, so cookies for
                        // different paths of one host share one entry.
                        cookieStore.put(url.host(), cookies);
                        if (contextRef != null && contextRef.get() != null) {
                            SharedPreferences sp = contextRef.get().getSharedPreferences("WFC_OK_HTTP_COOKIES", Context.MODE_PRIVATE);
                            Set<String> set = new HashSet<>();
                            for (Cookie cookie : cookies) {
                                // Each Cookie is stored as Gson JSON in a string set;
                                // loadForRequest reads it back with gson.fromJson.
                                set.add(gson.toJson(cookie));
                            }
                            sp.edit().putStringSet(url.host(), set).apply();
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(url.host());
                        // Prefs are read only on a cache miss. The result is cached even when it
                        // is an empty list, so later requests for that host skip
                        // SharedPreferences.
                        if (cookies == null && contextRef != null && contextRef.get() != null) {
                            SharedPreferences sp = contextRef.get().getSharedPreferences("WFC_OK_HTTP_COOKIES", Context.MODE_PRIVATE);
                            Set<String> set = sp.getStringSet(url.host(), new HashSet<>());
                            cookies = new ArrayList<>();
                            for (String s : set) {
                                cookies.add(gson.fromJson(s, Cookie.class));
                            }
                            cookieStore.put(url.host(), cookies);
                        }
                        return cookies != null ? cookies : new ArrayList<>();
                    }
                })
                .build();
    }

    /**
     * 通用 Post 异步请求方法
     *
     * @param url      请求地址
     * @param json     JSON 字符串
     * @param callback 结果回调
     * @param <T>      返回实体类型
     */
    public static <T> void post(String url, String json, ApiCallback<T> callback) {
        // Headers: access-token from InfoCache, x-client-type fixed at "1", and x-client-ver from
        // the app version code.
        RequestBody body = RequestBody.create(jsonType, json);
        Request request = new Request.Builder().url(url)
                .addHeader("Content-Type", "application/json")
                .addHeader(TOKEN, InfoCache.getInstance().getToken())
                .addHeader(CLIENT_TYPE, "1")
                .addHeader(CLIENT_VER, String.valueOf(AppHolder.getInstance().getVersionCode()))
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (callback != null) {
                    // All transport failures report code -1; only the message differs between
                    // timeout, unknown host and other IOExceptions.
                    if(e instanceof SocketTimeoutException){
                        callback.onError(-1, "网络请求超时,请检查DNS配置以及网络环境");
                    } else if(e instanceof UnknownHostException) {
                        callback.onError(-1, "网络请求失败,请检查网络环境");
                    } else {
                        callback.onError(-1, "网络请求失败,请稍后再试");
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 统一处理响应逻辑
                handleResponse(url, call, response, callback);
            }
        });
    }

    /**
     * Clears every host in the cookie prefs file and in the memory cache; setContext must have
     * been called first, since contextRef is dereferenced without a check.
     */
    public static void clearCookies() {
        SharedPreferences sp = contextRef.get().getSharedPreferences("WFC_OK_HTTP_COOKIES", Context.MODE_PRIVATE);
        sp.edit().clear().apply();
        cookieStore.clear();
    }

    /**
     * 统一处理网络响应结果
     */
    public static <T> void handleResponse(String requestUrl, Call call, Response response, ApiCallback<T> callback) {
        if (callback == null) {
            return;
        }

        // HTTP 状态码判断
        if (response.code() != 200) {
            response.close();
            callback.onError(response.code(), response.message());
            return;
        }

        // 获取泛型类型
        Type type;
        // The type argument must be declared directly by the callback's class, as in new
        // MainThreadCallback<String>() {...}, or by ApiCallback<Foo> as its first implemented
        // interface; otherwise the ParameterizedType cast throws.
        if (callback instanceof MainThreadCallback) {
            type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        } else {
            type = ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        }

        if (type.equals(Void.class)) {
            response.close();
            callback.onSuccess(null);
            return;
        }

        if (type.equals(String.class)) {
            try {
                // body().string() reads and closes the body, so this branch needs no explicit
                // close.
                callback.onSuccess((T) response.body().string());
            } catch (IOException e) {
                e.printStackTrace();
                callback.onError(-1, e.getMessage());
            }
            return;
        }

        try {
            if ((type instanceof Class<?>) && type.equals(BaseResponse.class)) {
                BaseResponse res = gson.fromJson(response.body().string(), BaseResponse.class);
                if (res == null) {
                    callback.onError(-1, "response is null");
                } else if (res.isSuccess()) {
                    callback.onSuccess((T) res);
                } else {
                    callback.onError(res.getCode(), res.getMessage());
                }
            } else {
                DataResponse<T> res = gson.fromJson(response.body().string(), new GenericType(type));
                if (res == null) {
                    callback.onError(-1, "response is null");
                } else if (res.isSuccess() && res.getData() != null) {
                    callback.onSuccess(res.getData());
                } else {
                    callback.onError(res.getCode(), res.getMessage());
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            callback.onError(-1, e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(-1, e.getMessage());
        }
    }

    private static Interceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(TAG);
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    // 适用于 DataResponse<T> 的泛型封装
    private static class GenericType implements ParameterizedType {
        private final Type argType;

        public GenericType(Type argType) {
            this.argType = argType;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{argType};
        }

        @Override
        public Type getRawType() {
            return DataResponse.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
