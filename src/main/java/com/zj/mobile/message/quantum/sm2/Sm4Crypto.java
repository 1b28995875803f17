/*
 * Encrypts and decrypts byte arrays with SM4 through Bouncy Castle. encrypt and decrypt both pass
 * their arguments to process, which builds a new padded CBC cipher on every call, so calls share
 * no cipher state. generateKey makes a key string in the hex form that process reads.
 */
package com.zj.mobile.message.quantum.sm2;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.util.encoders.Hex;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * SM4 in CBC mode with PKCS#7 padding. Keys are hex strings of 128 bits (32 hex digits); a longer
 * key string uses its first 128 bits. The IV is 16 bytes.
 */
public class Sm4Crypto {
    private static final int KEY_SIZE = 16;

    /**
     * A random 128-bit key as 32 hex digits.
     */
    public static String generateKey() {
        byte[] key = new byte[KEY_SIZE];
        new SecureRandom().nextBytes(key);
        return Hex.toHexString(key);
    }

    public static byte[] encrypt(String key, byte[] data, byte[] iv) throws InvalidCipherTextException {
        return process(true, key, data, iv);
    }

    public static byte[] decrypt(String key, byte[] data, byte[] iv) throws InvalidCipherTextException {
        return process(false, key, data, iv);
    }

    private static byte[] process(boolean encrypt, String key, byte[] data, byte[] iv) throws InvalidCipherTextException {
        byte[] keyBytes = Hex.decode(key);
        // Fewer than 16 decoded bytes is refused here; the copy below cuts off any extra bytes.
        if (keyBytes.length < KEY_SIZE) {
            throw new IllegalArgumentException("SM4 key must be " + KEY_SIZE + " bytes");
        }
        BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SM4Engine()), new PKCS7Padding());
        cipher.init(encrypt, new ParametersWithIV(new KeyParameter(Arrays.copyOf(keyBytes, KEY_SIZE)), iv));
        // getOutputSize is only an upper bound. When decrypting, doFinal removes the padding, so
        // 32 ciphertext bytes holding 20 plaintext bytes give len 20, and the array is trimmed on
        // return.
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int len = cipher.processBytes(data, 0, data.length, out, 0);
        // doFinal adds padding when encrypting, and checks and strips it when decrypting; bad
        // padding throws InvalidCipherTextException.
        len += cipher.doFinal(out, len);
        return len == out.length ? out : Arrays.copyOf(out, len);
    }
}
