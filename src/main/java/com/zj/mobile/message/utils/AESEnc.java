package com.zj.mobile.message.utils;

import com.zj.mobile.message.activity.msgpourin.socket.util.AesCipher;

/**
 * AES of the message transfer QR code: the same cipher as the transfer socket (AesCipher), with
 * the bytes carried in the code as a hex string.
 */
public class AESEnc {
    private final AesCipher cipher = new AesCipher();

    public static AESEnc newInstance() {
        return new AESEnc();
    }

    public byte[] encrypt(byte[] input) throws Exception {
        return cipher.encrypt(input);
    }

    public byte[] decrypt(byte[] input) throws Exception {
        return cipher.decrypt(input);
    }

    /**
     * Hex string (two digits per byte, either case) to bytes.
     */
    public byte[] toByte(String hexString) {
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = (byte) Integer.parseInt(hexString.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    /**
     * Bytes to an upper-case hex string, two digits per byte.
     */
    public String toHexString(byte[] buf) {
        StringBuilder result = new StringBuilder(2 * buf.length);
        for (byte b : buf) {
            result.append(String.format("%02X", b & 0xff));
        }
        return result.toString();
    }
}
