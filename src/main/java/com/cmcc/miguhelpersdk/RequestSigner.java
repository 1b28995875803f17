package com.cmcc.miguhelpersdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs service paths: the app key, a timestamp and an HMAC-SHA256 signature over the method, the
 * path and the sorted parameters are appended as query parameters.
 */
public class RequestSigner {
    private static volatile RequestSigner instance;
    private String appSecret = "YOUR_APP_SECRET";

    public static RequestSigner getInstance() {
        if (instance == null) {
            synchronized (RequestSigner.class) {
                if (instance == null) {
                    instance = new RequestSigner();
                }
            }
        }
        return instance;
    }

    /**
     * Full URL of a signed POST to the service path; absolute URLs are returned as they are.
     */
    public String buildUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return MiguHelperConfig.apiHost + signPath(path, "POST", new TreeMap<String, String>());
    }

    /**
     * Returns the path with its query string: the given parameters plus appkey, timestamp and
     * signature.
     */
    public String signPath(String path, String method, Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>(params);
        sorted.put("appkey", MiguHelperConfig.getInstance().getAppKey());
        sorted.put("timestamp", String.valueOf(System.currentTimeMillis()));
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        String signature = sign(method + "\n" + path + "\n" + query);
        return path + "?" + query + "&signature=" + signature;
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            return "";
        }
    }
}
