/*
 * Sends an encrypted, signed JSON POST and turns the reply into a string code plus text for a
 * ResultListener. buildSignedParams adds a nonce and timestamp, signs the flattened fields via
 * parseJsonToMap, AES-encrypts the JSON under a fresh key and wraps that key with RSA.
 * HttpClient.post hands back the raw body on the main thread, because the callback is a
 * MainThreadCallback<String>. handleBody then decrypts the payload or maps the server's rsCode. A
 * login listener, created once by reflection, is told when the server reports code 13.
 */
package cn.valvalio.xtsdk.core.net;

import cn.valvalio.xtsdk.core.AppHolder;
import cn.valvalio.xtsdk.core.LoginExpiryListener;
import cn.valvalio.xtsdk.core.R;
import cn.valvalio.xtsdk.core.net.crypto.AesUtils;
import cn.valvalio.xtsdk.core.net.crypto.RsaUtils;
import cn.valvalio.xtsdk.core.net.crypto.Signer;
import cn.valvalio.xtsdk.core.net.json.JsonUtils;
import cn.valvalio.xtsdk.core.utils.StringUtils;
import cn.valvalio.xtsdk.core.xlog.Logger;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ApiClient {

    public final static String TAG = "d";

    /**
     * Stays null if the reflective lookup below fails, because each exception is only printed;
     * handleBody checks for null before using it.
     */
    private static LoginExpiryListener loginListener;

    static {
        try {
             loginListener = (LoginExpiryListener) Class.forName("cn.valvalio.xtsdk.core.net.e").newInstance();;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports through resultCallback in one of three ways: code "0" with the decrypted payload
     * (possibly null) as the second argument, the server's own code with a message, or "-1" for
     * bodies that are not JSON and for transport or HTTP errors.
     */
    public static void postEncrypted(String url, Map<String, Object> params, final ResultListener resultCallback) {
        HttpClient.post(url, JsonUtils.toJson4(buildSignedParams(params)), new MainThreadCallback<String>() {

            @Override
            public void onUiSuccess(String o) {
                handleBody(o);
            }

            public void handleBody(String result) {
                // Only bodies starting with "{" are parsed as ResProtocol; anything else yields
                // code "-1".
                if (result.startsWith("{")) {
                    ResProtocol protocol = JsonUtils.fromJson5(result, ResProtocol.class);
                    if ("0".equals(protocol.getRsCode())) {
                        ResData data = protocol.getData();
                        String decryptData = null;
                        if (data != null) {
                            // The reply's AES key arrives RSA-encrypted in enkey (under the client
                            // key pair, private half in the string resource xtsdk_client_private_key)
                            // and is then used to decrypt endata.
                            String aesKey = RsaUtils.decrypt(data.getEnkey(), AppHolder.getInstance().getContext().getString(R.string.xtsdk_client_private_key));
                            String ret = AesUtils.decrypt(data.getEndata(), aesKey);

                            // A blank result or the literal text "null" is passed on as null, so
                            // callers see one value for no payload.
                            decryptData = StringUtils.isBlank(ret) || "null".equals(ret) ? null : ret;
                        }
                        resultCallback.result("0", decryptData);
                    } else if ("13".equals(protocol.getRsCode())) {
                        if (loginListener != null) {
                            loginListener.onLoginExpired();
                        }
                        resultCallback.result(protocol.getRsCode(), "用户信息过期,请重新登录");
                        Logger.tag(TAG).config().log(TAG, "onUiSuccess:用户信息过期,请重新登录 ,code=" + protocol.getRsCode());

                    } else {
                        resultCallback.result(protocol.getRsCode(), protocol.getRsCause());
                        Logger.tag(TAG).config().log(TAG, "onUiSuccess:返回格式有误 ,code=" + protocol.getRsCode());
                    }
                } else {
                    resultCallback.result("-1", "返回格式有误");
                    Logger.tag(TAG).config().log(TAG, "onUiSuccess:返回格式有误 ");
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // The numeric code i (HTTP status or -1) is dropped; callers always get "-1" with
                // the message.
                resultCallback.result("-1", s);
                Logger.tag(TAG).config().log(TAG, "onUiFailure:" + s);
            }
        });
    }

    /**
     * Adds nonce and timestamp to the caller's own map, or to a new map when params is null. The
     * signature covers the plaintext fields. The server receives those fields AES-encrypted as
     * endata, with nonce, timestamp, signature and appkey sent in clear.
     */
    private static Map<String, Object> buildSignedParams(Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        String nonce = UUID.randomUUID().toString();
        long timestamp = System.currentTimeMillis();
        params.put("nonce", nonce);
        params.put("timestamp", timestamp);
        String json = JsonUtils.toJson4(params);
        String signature = Signer.sign(parseJsonToMap(json));
        // A new 16-character AES key is used for every request. It travels RSA-encrypted under the
        // server public key (string resource xtsdk_server_public_key) as enkey.
        String seed = StringUtils.randomAlphanumeric(16);
        String enkey = RsaUtils.encrypt(seed, AppHolder.getInstance().getContext().getString(R.string.xtsdk_server_public_key));
        String endata = AesUtils.encrypt(json, seed);
        Map<String, Object> map = new HashMap<>();
        // A null encryption result is sent as an empty string, so no envelope value is null.
        map.put("endata", endata == null ? "" : endata);
        map.put("enkey", enkey == null ? "" : enkey);
        map.put("nonce", nonce);
        map.put("signature", signature);
        map.put("timestamp", timestamp);
        map.put("appkey", "YOUR_APP_KEY");

        return map;
    }

    /**
     * Flattens a JSON object into string values for signing: primitives via getAsString, anything
     * else as its JSON text. For {"a":1,"b":{"c":2},"d":null} this gives a="1", b="{"c":2}",
     * d="null". Input that is not an object throws RuntimeException.
     */
    public static Map<String, String> parseJsonToMap(String jsonText) {
        JsonParser parser = new JsonParser();
        JsonElement element = parser.parse(jsonText);
        if (element == null || !element.isJsonObject()) {
            throw new RuntimeException("解析JSON文本失败：目标JSON元素必须是一个对象");
        }
        Map<String, String> map = new HashMap<>();
        Set<Map.Entry<String, JsonElement>> entrySet = element.getAsJsonObject().entrySet();
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            String strValue = value.isJsonPrimitive() ? value.getAsString() : value.toString();
            map.put(key, strValue);
        }

        return map;
    }

}
