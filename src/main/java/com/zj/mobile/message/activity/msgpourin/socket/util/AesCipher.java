/*
 * Encrypts and decrypts byte arrays with AES in ECB mode and PKCS5 padding, under one key that is
 * built once in the constructor. Each encrypt or decrypt call gets and initializes its own Cipher,
 * so no cipher state carries over between calls.
 */
package com.zj.mobile.message.activity.msgpourin.socket.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private String transformation =  "AES/ECB/PKCS5Padding";


    private SecretKey secretKey;
    private final String algorithm;
    private byte[] keyBytes;

    public AesCipher() {
        algorithm = "AES";
        keyBytes = getKeyBytes();
        secretKey = new SecretKeySpec(keyBytes, algorithm);
    }

    /**
     * 获取秘钥
     */
    private byte[] getKeyBytes() {
        // String.getBytes uses the platform default charset, and AES accepts only 16, 24 or 32 key
        // bytes, so a key string of any other length makes cipher init throw.
        return "YOUR_AES_KEY_16B".getBytes();
    }

    /**
     * 加密
     *
     * @param input 加密内容
     */
    public byte[] encrypt(byte[] input) throws Exception {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            // Padding rounds the output up to the next multiple of 16 bytes, so a 20-byte input
            // yields 32 bytes and a 16-byte input yields 32.
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 解密
     *
     * @param input 解密内容
     */
    public byte[] decrypt(byte[] input) throws Exception {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            // Input must be a whole number of 16-byte blocks with valid padding, or doFinal throws
            // instead of returning data.
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw e;
        }
    }


}
