package com.zj.mobile.util;

import com.zj.mobile.message.utils.ToolUtils;

import okhttp3.Request;

/**
 * Cloud documents: whether the feature is on, and the headers requests to the cloud document
 * service carry.
 */
public class CloudDocUtil {
    /**
     * User agent the cloud document service expects from this client.
     */
    public static final String MOA_USERAGENT = "MOA-Android";

    /**
     * The feature switch the host app stores under "enableCloudDocs" (off when never set).
     */
    public static boolean enableCloudDocs() {
        return SPUtils.getBooleanPreference("Data", "enableCloudDocs", false);
    }

    /**
     * A request marked with the "wps-3" header, rewritten for the cloud document service: the
     * marker is removed and the app token cookie and user agent are added.
     */
    public static Request modifierRequest(Request request) {
        return request.newBuilder()
                .removeHeader("wps-3")
                .header("Cookie", "MOAAppToken=" + ToolUtils.appAccessToken() + ";")
                .header("User-Agent", MOA_USERAGENT)
                .build();
    }
}
