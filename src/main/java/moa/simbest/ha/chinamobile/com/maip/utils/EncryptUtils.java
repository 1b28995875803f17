package moa.simbest.ha.chinamobile.com.maip.utils;

import cn.valvalio.xtsdk.core.net.crypto.RsaUtils;

/**
 * 登录字段(手机号、密码、设备号等)的RSA加密，使用服务端提供的公钥
 */
public class EncryptUtils {

    /**
     * The login server's RSA public key (X.509, Base64); supplied per deployment.
     */
    private static final String LOGIN_PUBLIC_KEY = "YOUR_LOGIN_RSA_PUBLIC_KEY";

    /**
     * RSA/ECB/PKCS1 of the UTF-8 text with the login public key, as Base64; null for null text or
     * when the key cannot be used.
     */
    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        return RsaUtils.encrypt(text, LOGIN_PUBLIC_KEY);
    }
}
