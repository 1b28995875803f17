/*
 * Converts between byte arrays and hexadecimal text: a(byte[]) writes two uppercase hex digits per
 * byte, and a(String) parses pairs of hex digits back into bytes.
 */
package com.cmic.sso.sdk.d;

import java.util.Locale;

public class x {

    public static String a(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();

        for (byte byte0 : bytes) {
            // 将每个字节转换为十六进制
            md5str.append(String.format("%02x", 0xff & byte0));
        }

        return md5str.toString().toUpperCase(Locale.getDefault());
    }

    public static byte[] a(String hex) {
        byte[] buffer = hex.getBytes();
        byte[] result = new byte[buffer.length / 2];

        // Each output byte uses two input characters, high nibble first, so "1F" gives (1<<4)|15 =
        // 31. An odd trailing character is dropped by the halved length, and a non-hex character
        // makes Byte.decode throw NumberFormatException.
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte)
                    ((
                            Byte.decode("0x" + new String(new byte[] {buffer[i * 2]})) << 4)
                            |
                            Byte.decode("0x" + new String(new byte[] {buffer[i * 2 + 1]}))
                    );
        }

        return result;
    }
}
