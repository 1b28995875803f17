package com.evledex.asrsdk.utils;

import android.content.Context;

import java.util.Map;

/**
 * JNI 签名工具类
 */

public class SignatureUtil {

    static {
        // Native methods below fail with UnsatisfiedLinkError if libsignature is not packaged for
        // the device ABI.
        System.loadLibrary("signature");
    }

    /**
     * 产生签名
     *
     * @param context   当前应用上下文
     * @param map       请求参数
     * @param secretKey 签名密钥
     * @return 签名
     */
    public static native String gernerateSignature(Context context, Map<String, Object> map, String secretKey);

    /**
     * 获取包名
     *
     * @param context 当前应用上下文
     * @return 包名
     */
    public static native String getPackageName(Context context);

    /**
     * 获取签名信息
     *
     * @param context 当前应用上下文
     * @return 签名
     */
    public static native String getPackageSign(Context context);
}
