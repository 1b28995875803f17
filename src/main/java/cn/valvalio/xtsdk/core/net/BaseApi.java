/*
 * Connects typed API calls to OkHttpUtil. Each helper writes the fixed appkey into the parameter
 * map, sends the map to the given URL, and turns the (code, body) reply into one call on the
 * ResultCallback. The first character of the body decides the outcome: "{" is parsed as an object,
 * "[" as a list, and any other text goes to onFailure as the message. ChatApi inherits these
 * static helpers and calls them for every endpoint.
 */
package cn.valvalio.xtsdk.core.net;

import cn.valvalio.xtsdk.core.net.json.JsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BaseApi {
    /**
     * Changes the given map in place and returns that same map, overwriting any earlier "appkey"
     * entry; a map that rejects put throws here.
     */
    protected static Map<String, Object> addAppKey(Map<String, Object> map) {
        map.put("appkey", "im_app_android");
        return map;
    }

    protected static <T> void requestObject(String url, Map<String, Object> map, Class<T> clz, ResultCallback<T> callback) {
        // A null map is replaced so that addAppKey always has a map to write into.
        if (map == null) map = new HashMap<>();
        OkHttpUtil.request(url, addAppKey(map), (code, data) -> {
            // no body with code "0" counts as an empty success
            if (data == null) {
                if ("0".equals(code)) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(code, "没有更多数据");
                }
            } else if (data.startsWith("{")) {
                // Only a body starting with "{" is parsed into clz. A non-empty body of any other
                // shape goes to onFailure as the message, whatever the code.
                callback.onSuccess(JsonUtils.fromJson5(data, clz));
            } else {
                callback.onFailure(code, data);
            }
        });
    }

    /**
     * Same flow as requestObject, but parsing uses a reflect Type, so results whose class has type
     * arguments can be read.
     */
    protected static <T> void requestType(String url, Map<String, Object> map, Type type, ResultCallback<T> callback) {
        if (map == null) map = new HashMap<>();
        OkHttpUtil.request(url, addAppKey(map), (code, data) -> {
            // no body with code "0" counts as an empty success
            if (data == null) {
                if ("0".equals(code)) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(code, "没有更多数据");
                }
            } else if (data.startsWith("{")) {
                callback.onSuccess(JsonUtils.fromJsonType(data, type));
            } else {
                callback.onFailure(code, data);
            }
        });
    }

    protected static <T> void requestList(String url, Map<String, Object> map, Class<T> clz, ResultCallback<List<T>> callback) {
        if (map == null) map = new HashMap<>();
        OkHttpUtil.request(url, addAppKey(map), (code, data) -> {
            // Unlike the two object helpers, a missing body is a failure here even when the code
            // is "0".
            if (data == null) {
                callback.onFailure(code, "没有更多数据");
            } else if (data.startsWith("[")) {
                callback.onSuccess(JsonUtils.fromJsonList(data, clz));
            } else {
                callback.onFailure(code, data);
            }
        });
    }
}
