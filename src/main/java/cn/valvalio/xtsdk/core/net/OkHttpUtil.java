package cn.valvalio.xtsdk.core.net;

import cn.valvalio.xtsdk.core.ApiUrls;

import java.util.Map;

/**
 * Sends an SDK API request: the path is resolved against the server base URL and the parameters
 * travel in the signed, encrypted envelope of ApiClient. The listener gets the result code and the
 * decrypted data (or the error text) on the main thread.
 */
class OkHttpUtil {

    static void request(String path, Map<String, Object> params, ResultListener listener) {
        ApiClient.postEncrypted(ApiUrls.url(path), params, listener);
    }
}
