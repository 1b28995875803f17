/*
 * Builds and caches the Retrofit service objects the app uses to reach its servers. The main
 * OkHttpClient runs two interceptors in order. The first adds a versionName to JSON request bodies
 * and attaches the current token. The second, TokenRefreshInterceptor, retries once with a new
 * token after a 401. Login, token and refreshed-timeout services share that client. The custom and
 * AI services get their own clients without those two interceptors. Static fields start up when
 * the class loads, and the cache directory calls App.getInstance(), so App must exist before
 * ApiClient is first touched.
 */
package moa.simbest.ha.chinamobile.com.maip.network;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.model.logging.Level;
import moa.simbest.ha.chinamobile.com.maip.model.logging.LoggingInterceptor;
import moa.simbest.ha.chinamobile.com.maip.network.api.EAIApi;
import moa.simbest.ha.chinamobile.com.maip.network.api.ECustomApi;
import moa.simbest.ha.chinamobile.com.maip.network.api.ELoginApi;
import moa.simbest.ha.chinamobile.com.maip.network.api.ETokenApi;
import moa.simbest.ha.chinamobile.com.maip.token.AppResponseConverterFactory;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;
import moa.simbest.ha.chinamobile.com.maip.view.ai.SignInterceptor;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
* 类说明：  网络请求
* */
public class ApiClient {

    // 自己的服务器接口地址相关
    public static String authToken = "";
    public static String serverBaseUrl = "http://203.0.113.10:8088/";
    // ai接口地址
    public static String aiBaseUrl = "http://10.218.174.114:9050/ai/hnydai/";


    /**
     * OkHttpClient相关
     */

    private static File cacheDirectory = new File(App.getInstance().getCacheDir(), "MaipCache");
    /**
     * Disk cache of 10 * 1024 * 1024 = 10485760 bytes. The main and custom clients share it.
     */
    private static Cache httpCache = new Cache(cacheDirectory, 10*1024*1024);

    /**
     * Attached only to the client built in getCustomApi.
     */
    private static LoggingInterceptor loggingInterceptor = new LoggingInterceptor.Builder()
            .loggable(false)
            .setLevel(Level.BASIC)
            .log(4)
            .request("zxl_Request")
            .response("zxl_Response")
            .build();

    // 自己的服务器okhttpclient拦截器相关
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                // Runs before TokenRefreshInterceptor, so the retry there already sees the updated
                // body and header.
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();

                    String contentType = "";
                    RequestBody requestSource = request.body();
                    if (requestSource != null && requestSource.contentType() != null) {
                        contentType = requestSource.contentType().type();
                    }
                    // Multipart bodies are left alone. Any other body is read out in full so it
                    // can be parsed as JSON.
                    if (requestSource != null && !"multipart".equals(contentType)) {
                        Buffer buffer = new Buffer();
                        requestSource.writeTo(buffer);
                        String body = buffer.readUtf8();
                        // A body that is not a JSON object throws JSONException here, and the
                        // original request is sent unchanged. For example, {"a":1,"kv":{}} becomes
                        // a body with versionName both at the top level and inside kv.
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // 额外添加versionName字段
                            PackageInfo packageInfo = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0);
                            if (jsonObject.has("kv")) {
                                jsonObject.getJSONObject("kv").put("versionName", packageInfo.versionName);
                            }
                            jsonObject.put("versionName", packageInfo.versionName);
                            body = jsonObject.toString();
                            RequestBody newRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
                            // post() sets the method to POST while replacing the body.
                            request = request.newBuilder().post(newRequestBody).build();
                        } catch (JSONException | PackageManager.NameNotFoundException i) {

                        }
                    }

                    // Without a stored token the request goes out with no Authorization header.
                    if (AppState.getToken() == null) {
                        return chain.proceed(request);
                    } else {
                        Request.Builder builder = request.newBuilder();
                        builder.header("Authorization", "Bearer " + AppState.getToken());
                        LogUtil2.log("请求token");
                        return chain.proceed(builder.build());
                    }
                }
            }).addInterceptor(new TokenRefreshInterceptor()) //添加拦截器
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .cache(httpCache) //添加缓存
            .build();

    private static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory rxCallAdapterFactory = RxJavaCallAdapterFactory.create();
    private static final Object lock = new Object();

    /**
     * Retrofit requires a base URL ending in a slash, which this keeps as long as serverBaseUrl
     * ends in one.
     */
    public static String getMaipBaseUrl() {
        return serverBaseUrl + "maip/";
    }

    /*-------------------登录相关接口--------------------*/

    private static ELoginApi loginApi;
    private static ECustomApi customApi;
    private static EAIApi aiApi;
    
    /**
     * Built lazily on the main client, so login calls carry versionName and the token header.
     * Parsing uses plain Gson.
     */
    public static ELoginApi getLoginApi() {
        if (loginApi == null) {
            loginApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(getMaipBaseUrl())
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxCallAdapterFactory)
                    .build().create(ELoginApi.class);
        }
        return loginApi;
    }

    /**
     * The baseUrl argument only matters on the first call. Once customApi exists, later calls
     * return it whatever URL they pass.
     */
    public static ECustomApi getCustomApi(String baseUrl) {
        if (customApi == null) {
            // 此处custom接口的okHttpClient和其他接口的不同，需要单独配置，因为包涵不同的拦截器逻辑
            OkHttpClient customOkHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor) // loggingInterceptor
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .cache(httpCache) //添加缓存
                    .build();
            customApi = new Retrofit.Builder()
                    .client(customOkHttpClient)
                    .baseUrl(baseUrl)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxCallAdapterFactory)
                    .build().create(ECustomApi.class);
        }
        return customApi;
    }

    private static Retrofit tokenRetrofit;

    private static ApiClient instance;
    private static ETokenApi tokenApi;

    /**
     * Goes through createService, so it uses the shared token Retrofit with isResponseConvert
     * false on first creation.
     */
    public static ETokenApi getTokenApi() {
        if (tokenApi == null) {
            tokenApi = ApiClient.getInstance().createService(ETokenApi.class);
        }
        return tokenApi;
    }

    /**
     * Same as createTokenApi with a 30-second read timeout and response conversion on.
     */
    public static ETokenApi createDefaultTokenApi() {
        return createTokenApi(30);
    }

    /**
     * @param timeout 读超时（秒）
     * @return
     */
    public static ETokenApi createTokenApi(int timeout) {
        return buildTokenApi(timeout, true);
    }

    /**
     * @param timeout 读超时（秒）
     * @return
     */
    public static ETokenApi createPlainTokenApi(int timeout) {
        return buildTokenApi(timeout, false);
    }

    /**
     * A fresh Retrofit is built on every call and not cached. newBuilder keeps the main client's
     * interceptors, cache and other settings and changes only the read timeout, in seconds.
     */
    public static ETokenApi buildTokenApi(int timeout, boolean isResponseConvert) {
        OkHttpClient client = okHttpClient.newBuilder()
                .readTimeout(timeout, TimeUnit.SECONDS)
                .build();

        Retrofit newTokenRetrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(getMaipBaseUrl())
                .addCallAdapterFactory(rxCallAdapterFactory)
                .addConverterFactory(AppResponseConverterFactory.create2(isResponseConvert))
                .build();
        return newTokenRetrofit.create(ETokenApi.class);
    }

    public <T> T createService(Class<T> serviceClass) {
        return createServiceWithConverter(false, serviceClass);
    }

    /**
     * Services made here share one Retrofit and therefore one converter setting.
     */
    public <T> T createServiceWithConverter(boolean isResponseConvert, Class<T> serviceClass) {
        return getTokenRetrofit(isResponseConvert).create(serviceClass);
    }

    /**
     * Double-checked locking on lock builds the Retrofit once. The converter is built from the
     * flag of whichever call creates it, and every later call gets that same instance.
     */
    private static Retrofit getTokenRetrofit(boolean isResponseConvert) {
        if (tokenRetrofit == null) {
            synchronized (lock) {
                if (tokenRetrofit == null) {
                    tokenRetrofit = new Retrofit.Builder()
                            .client(okHttpClient)
                            .baseUrl(getMaipBaseUrl())
                            .addCallAdapterFactory(rxCallAdapterFactory)
                            .addConverterFactory(AppResponseConverterFactory.create2(isResponseConvert))
                            .build();
                }
            }
        }
        return tokenRetrofit;
    }

    /**
     * Double-checked locking on the class object gives one ApiClient. Its only use here is to
     * reach the instance methods createService and createServiceWithConverter.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    // ai数据请求实例
    public static EAIApi getAiApi() {
        if (aiApi == null) {
            aiApi = new Retrofit.Builder()
                    .client(new OkHttpClient.Builder()
                            .addInterceptor(new SignInterceptor(false))
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build())
                    .baseUrl(serverBaseUrl)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxCallAdapterFactory)
                    .build().create(EAIApi.class);
        }
        return aiApi;
    }

}
