package moa.simbest.ha.chinamobile.com.maip.utils;

import cn.valvalio.xtsdk.core.net.crypto.RsaUtils;
import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * 登录字段(手机号、密码、设备号等)的RSA加密，使用服务端提供的公钥
 */
public class EncryptUtils {

    /**
     * RSA/ECB/PKCS1 of the UTF-8 text with the login public key, as Base64; null for null text or
     * when the key cannot be used.
     */
    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        // The login server's RSA public key (X.509, Base64) is supplied per deployment in the
        // string resource login_rsa_public_key.
        return RsaUtils.encrypt(text, App.getAppContext().getString(R.string.login_rsa_public_key));
    }
}
