/*
 * Decrypts bytes with AES in ECB mode and PKCS5 padding; decodeECBbytes hands the decrypt mode to
 * the shared cipher helper.
 */
package com.zj.mobile.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in ECB mode with PKCS5 padding: decrypts the gateway's encrypted replies.
 */
public class AESUtil {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static byte[] decodeECBbytes(String key, byte[] data) throws Exception {
        return cipher(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] cipher(int mode, String key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The UTF-8 bytes of the key text must number 16, 24 or 32, or init throws.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher.doFinal(data);
    }
}
