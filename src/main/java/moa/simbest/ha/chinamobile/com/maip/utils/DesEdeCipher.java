/*
 * Encrypts and decrypts strings with triple DES in ECB mode with PKCS5 padding under one fixed
 * key, and carries the ciphertext as Base64 text. Each call builds a fresh Cipher through
 * cipher(mode), so calls share no cipher state and can run from any thread.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES(DESede/ECB/PKCS5)加解密：本地保存的登录信息，以及服务端下发的加密通讯录数据
 */
public class DesEdeCipher {

    /**
     * The 24-byte key shared with the server; supplied per deployment.
     */
    private static final String KEY = "YOUR_DESEDE_KEY_24_BYTES";
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

    private static Cipher cipher(int mode) throws Exception {
        // DESedeKeySpec uses the first 24 bytes of the UTF-8 key and throws InvalidKeyException
        // when fewer than 24 bytes are given.
        DESedeKeySpec spec = new DESedeKeySpec(KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(spec));
        return cipher;
    }

    /**
     * The UTF-8 text encrypted and Base64 encoded (no line breaks); null stays null.
     */
    public static String encrypt(String text) throws Exception {
        if (text == null) {
            return null;
        }
        byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Reverses encrypt; null stays null.
     */
    public static String decrypt(String base64) throws Exception {
        if (base64 == null) {
            return null;
        }
        // Base64.DEFAULT also accepts line breaks, so wrapped input decodes too. A wrong key or
        // truncated data makes doFinal throw, and the exception reaches the caller.
        byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(base64, Base64.DEFAULT));
        return new String(data, StandardCharsets.UTF_8);
    }
}
