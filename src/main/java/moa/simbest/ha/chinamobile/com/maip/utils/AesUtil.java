/*
 * Encrypts UTF-8 text with AES in CBC mode with PKCS5 padding and returns Base64, using the
 * password's bytes as the key. The two methods differ only in the IV: encrypt uses the fixed
 * built-in one, encryptWithIv takes it from a caller string.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    /**
     * Fixed 16-byte IV shared by every encrypt call; AES-CBC requires exactly 16 bytes here.
     */
    static byte[] iv = {85, 60, 12, 116, 99, -67, -83, 19, -118, -73, -24, -8, 82, -24, -56, -14};

    public static String encrypt(String content, String password) throws Exception {
        if (password == null) {
            System.out.print("Key为空null");
            return null;
        }
        // Checks character count, not byte count; the key comes from getBytes in the platform
        // charset, so it is 16 bytes only when each character encodes to one byte.
        if (password.length() != 16) {
            System.out.print("Key长度不是16位");
            return null;
        }
        byte[] raw = password.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv1 = new IvParameterSpec(iv);

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv1);

        byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));

        // Base64.DEFAULT inserts line breaks and a trailing newline, so receivers comparing
        // strings must allow for them.
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    public static String encryptWithIv(String content, String password, String iv2) throws Exception {
        if (password == null) {
            System.out.print("Key为空null");
            return null;
        }
        if (password.length() != 16) {
            System.out.print("Key长度不是16位");
            return null;
        }
        byte[] raw = password.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // iv2 must encode to exactly 16 bytes or init throws; a null iv2 throws
        // NullPointerException.
        IvParameterSpec iv1 = new IvParameterSpec(iv2.getBytes());

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv1);

        byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));

        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

}
