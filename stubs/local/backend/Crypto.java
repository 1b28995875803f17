// Stands in for the crypto of the app's servers (main, IM, xtsdk): RSA in key-sized blocks with
// Base64 keys, AES/ECB, DESede/ECB, and the digests they sign with. Plain JDK, usable outside Android.
package local.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {

    private Crypto() {
    }

    /** Base64 text (with or without line breaks) to bytes. */
    static byte[] unbase64(String text) {
        return Base64.getMimeDecoder().decode(text.trim());
    }

    static String base64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /** RSA/ECB/PKCS1 with an X.509 public key, in blocks of the key size less 11. */
    static byte[] rsaEncrypt(byte[] data, String publicKey) throws Exception {
        Key key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(unbase64(publicKey)));
        return rsa(Cipher.ENCRYPT_MODE, key, data, ((RSAKey) key).getModulus().bitLength() / 8 - 11);
    }

    /** RSA/ECB/PKCS1 with a PKCS#8 private key, in blocks of the key size. */
    static byte[] rsaDecrypt(byte[] data, String privateKey) throws Exception {
        Key key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(unbase64(privateKey)));
        return rsa(Cipher.DECRYPT_MODE, key, data, ((RSAKey) key).getModulus().bitLength() / 8);
    }

    private static byte[] rsa(int mode, Key key, byte[] data, int block) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }

    /** Base64 of the RSA encryption of the UTF-8 text. */
    static String rsaEncryptText(String text, String publicKey) throws Exception {
        return base64(rsaEncrypt(text.getBytes(StandardCharsets.UTF_8), publicKey));
    }

    /** UTF-8 text of the RSA decryption of Base64 input. */
    static String rsaDecryptText(String base64Text, String privateKey) throws Exception {
        return new String(rsaDecrypt(unbase64(base64Text), privateKey), StandardCharsets.UTF_8);
    }

    /** AES/ECB/PKCS5 with the key's UTF-8 bytes, as Base64. */
    static String aesEncrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return base64(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String aesDecrypt(String base64Text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(unbase64(base64Text)), StandardCharsets.UTF_8);
    }

    /** DESede/ECB/PKCS5 with the 24-byte key's UTF-8 bytes, from Base64 (the host app's stored-data cipher). */
    static String desedeDecrypt(String base64Text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"));
        return new String(cipher.doFinal(unbase64(base64Text)), StandardCharsets.UTF_8);
    }

    /** Lower-case hex digest of the bytes. */
    static String hex(String algorithm, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
