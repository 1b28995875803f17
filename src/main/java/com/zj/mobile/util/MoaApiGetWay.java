/*
 * Unwraps an encrypted JSON response envelope. The result string is Base64-decoded and then
 * decrypted with RSA, AES or nothing, according to encryptType. It is gunzipped when gzipFlag is
 * "1" and put back under result as parsed JSON, or as a plain string if it does not parse.
 * decode() is the entry point and returns its input unchanged on any failure.
 */
package com.zj.mobile.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.f.ContextHolder;
import com.lzy.okgo.f.RSAUtils;
import com.zj.mobile.message.R;

import android.util.Base64;

public class MoaApiGetWay {
    public static final String ENCRYPT_TYPE_RSA = "RSA";
    public static final String ENCRYPT_TYPE_AES = "AES";

    public static String decode(String json) {
        try {
            // Every exception, from bad JSON to a failed decryption, is swallowed, so callers
            // cannot tell a failed decode from a response that needed none.
            json = firstDecode(json);
        } catch (Exception e) {
        }
        return json;
    }

    private static String firstDecode(String json) throws Exception {
        JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();
        JsonElement result = jsonObject.get("result");
        JsonElement encryptType = jsonObject.get("encryptType");
        JsonElement gzipFlag = jsonObject.get("gzipFlag");
        String encryptType1 = "";
        String gzipFlag1 = "";
        try {
            // A missing encryptType means RSA. A missing gzipFlag makes the next line throw after
            // encryptType1 is set, leaving gzipFlag1 empty, so no gunzip happens.
            encryptType1 = encryptType != null ? encryptType.getAsString() : ENCRYPT_TYPE_RSA;
            gzipFlag1 = gzipFlag.getAsString();
        } catch (Throwable e) {
        }
        // An explicit empty encryptType, or one that is not a primitive, returns the original text
        // untouched.
        if (TextUtils.isEmpty(encryptType1)) {
            return json;
        }
        if (result != null) {
            decodeResult(jsonObject, result, encryptType1, gzipFlag1);
        }
        // The envelope is re-serialized, so other fields keep their values but formatting may
        // change.
        return jsonObject.toString();
    }

    public static void decodeResult(JsonObject jsonObject, JsonElement result, String encryptType, String gzipFlag) throws Exception {
        boolean isJsonObject = result.isJsonObject();
        if (isJsonObject) {
            String aesStr = result.getAsJsonObject().getAsString();
            addToElement(jsonObject, aesStr, encryptType, gzipFlag);
        } else if (result.isJsonPrimitive()) {
            String aesStr = result.getAsJsonPrimitive().getAsString();
            addToElement(jsonObject, aesStr, encryptType, gzipFlag);
        } else if (result.isJsonArray()) {
            String aesStr = result.getAsJsonArray().getAsString();
            addToElement(jsonObject, aesStr, encryptType, gzipFlag);
        } else if (result.isJsonNull()) {
            // A JSON null result stays null, and no decryption is attempted.
            jsonObject.add("result", JsonNull.INSTANCE);
        }
    }

    private static boolean shouldUnGzip(String gzipFlag) {
        // Only the exact string "1" enables decompression; "true" does not.
        return "1".equals(gzipFlag);
    }

    private static void addToElement(JsonObject jsonObject, String aesStr, String encryptType, String gzipFlag) throws Exception {
        byte[] decrypt = decrypt(aesStr, encryptType);
        String newStr;
        if (shouldUnGzip(gzipFlag)) {
            newStr = GZipUtil.uncompressToString(decrypt);
            Log.d("omg", "gzip解压缩-->" + newStr);
        } else {
            // Without gzip, the decrypted bytes are read as UTF-8 text.
            newStr = new String(decrypt, "utf-8");
        }
        try {
            JsonElement element = JsonParser.parseString(newStr);
            if (element.isJsonObject()) {
                jsonObject.add("result", element.getAsJsonObject());
            } else if (element.isJsonPrimitive()) {
                jsonObject.add("result", element.getAsJsonPrimitive());
            } else if (element.isJsonArray()) {
                jsonObject.add("result", element.getAsJsonArray());
            } else if (element.isJsonNull()) {
                jsonObject.add("result", JsonNull.INSTANCE);
            }
        } catch (Throwable e) {
            // Text that fails to parse as JSON replaces result as a string property.
            jsonObject.addProperty("result", newStr);
        }

    }

    private static byte[] decrypt(String str, String encryptType) throws Exception {
        // A switch on a null String throws, so null is mapped to the empty string, which falls to
        // the default branch.
        if (encryptType == null) {
            encryptType = "";
        }
        byte[] decode = Base64.decode(str, Base64.DEFAULT);
        byte[] bytes = null;
        switch (encryptType) {
            case ENCRYPT_TYPE_RSA:
                // The RSA private key comes from a string resource read through the application
                // context held by ContextHolder.
                bytes = RSAUtils.decryptByPrivateKey(decode, ContextHolder.getInstance().getContext().getString(R.string.privatekey100));
                break;
            case ENCRYPT_TYPE_AES:
                bytes = AESUtil.decodeECBbytes("YOUR_AES_KEY_16B", decode);
                break;
            default:
                // Any other type, for example "NONE", passes the Base64-decoded bytes through
                // unchanged.
                bytes = decode;
                break;
        }
        return bytes;
    }

}
