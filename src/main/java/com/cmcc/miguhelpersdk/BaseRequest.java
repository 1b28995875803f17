/*
 * Base for OkHttp request definitions. The constructor stores url, tag, params, headers and type,
 * checks url through Preconditions, then initRequest puts the url, the tag and a header set on the
 * shared requestBuilder. Subclasses supply createBody and buildWithBody, and buildRequest chains
 * createBody, the applyParam hook and buildWithBody in that order. newCall wraps this definition
 * in a RequestCall.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class BaseRequest {


    public String url;
    public Object tag;
    public Map<String, String> params;
    public Map<String, String> headers;

    /**
     * Filled inside this constructor, before any subclass constructor body runs, so subclass
     * fields are still unset if addDefaultHeaders is overridden.
     */
    public Request.Builder requestBuilder = new Request.Builder();

    public int type;

    public BaseRequest(String url, Object tag, Map<String, String> params,
                       Map<String, String> headers, int type) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.type = type;


        if (url == null) {
            Preconditions.fail("url can not be null.");
        }


        initRequest();
    }



    /**
     * 根据body构造请求
     */
    public abstract Request buildWithBody(RequestBody body);

    /**
     * 创建请求体
     */
    public abstract RequestBody createBody();

    /**
     * Hook between body creation and building; by default it returns the body unchanged, and the
     * callback is only passed through for overrides.
     */
    public RequestBody applyParam(RequestBody requestBody, ResponseCallback mCallback) {
        return requestBody;
    }


    public Request buildRequest(ResponseCallback mCallback) {
        RequestBody requestBody = createBody();
        requestBody = applyParam(requestBody, mCallback);
        return buildWithBody(requestBody);
    }

    public RequestCall newCall() {
        return new RequestCall(this);
    }

    public int getType() {
        return this.type;
    }

    /**
     * 初始化
     * 1、请求地址、请求tag；
     * 2、默认请求头；
     */
    public final void initRequest() {
        requestBuilder.url(url).tag(tag);
        addDefaultHeaders();
    }

    /**
     * 默认添加的Header
     * 终端型号
     * OS版本
     * 应用包名
     * SDK版本："Hippo_SDK_A-V1.0.7"
     * UserID
     * appUser(可选)
     * 以及调用方传入的headers
     */
    public void addDefaultHeaders() {
        // Device and package values go through StringEncoder when non-empty and become empty
        // strings otherwise; appUser is sent as is.
        Headers.Builder builder = new Headers.Builder();
        builder.add("phoneModel", TextUtils.isEmpty(DeviceInfo.getDeviceModel()) ? "" : StringEncoder.encode(DeviceInfo.getDeviceModel()));
        builder.add("osVersion", TextUtils.isEmpty(DeviceInfo.getSystemVersion()) ? "" : StringEncoder.encode(DeviceInfo.getSystemVersion()));
        builder.add("packageName", TextUtils.isEmpty(MiguHelperConfig.getInstance().getAppContext().getPackageName()) ? "" : StringEncoder.encode(MiguHelperConfig.getInstance().getAppContext().getPackageName()));
        builder.add("sdkVersion", "Hippo_SDK_A-V1.0.7");
        builder.add("userId", TextUtils.isEmpty(DeviceInfo.getAndroidId()) ? "" : StringEncoder.encode(DeviceInfo.getAndroidId()));
        builder.add("appUser", !TextUtils.isEmpty(MiguHelperConfig.getInstance().getUserId()) ? MiguHelperConfig.getInstance().getUserId() : "");

        if (headers != null && !headers.isEmpty()) {
            // Caller headers are appended with add, so a name matching a default header is sent
            // twice rather than replacing it.
            for (String key : headers.keySet()) {
                builder.add(key, headers.get(key));
            }
        } else {
            Log.e("GH", "had null");
        }
        // headers() replaces whatever headers the builder already held with this set.
        requestBuilder.headers(builder.build());
    }

}
