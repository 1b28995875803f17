/*
 * Builds the attachment-file hosts from the API base URL once, when the class is first loaded, so
 * both fields always start with the same value.
 */
package moa.simbest.ha.chinamobile.com.maip;

import android.net.Uri;

import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;

/**
 * 附件文件服务器地址(host[:port])，与接口地址ApiClient.serverBaseUrl取自同一设置
 */
public class AppConfig {

    /**
     * Host of the demand-trade attachment files.
     */
    public static String tradeFileHost = hostOf(ApiClient.serverBaseUrl);

    /**
     * Host of the through-train demand attachment files.
     */
    public static String throughFileHost = hostOf(ApiClient.serverBaseUrl);

    private static String hostOf(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null) {
            return "";
        }
        return uri.getPort() > 0 ? host + ":" + uri.getPort() : host;
    }
}
