/*
 * Computes a file's MD5 by streaming it through MessageDigest in 1 KB chunks, then turns the
 * digest into lowercase hex and logs it. An MD5 digest is 16 bytes, so the result is 32 hex
 * characters.
 */
package com.zj.mobile.message.activity.msgpourin.socket.util;

import android.util.Log;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util {

    public static final String TAG = "d";

    /*** 按指定算法计算文件摘要 */
    private static byte[] computeDigest(String fileName, String algorithm) throws Exception {

        // 输入流（采用buffer，效率高）
        InputStream inputStream = new FileInputStream(fileName);
        try {
        byte[] buffer = new byte[1024];

        // 获得MessageDigest对象
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);

        int n = 0;
        do {

        n = inputStream.read(buffer);
        // read returns -1 at end of file, which the n > 0 guard keeps out of the digest and which
        // also ends the loop.
        if (n > 0) messageDigest.update(buffer, 0, n);
        } while (n != -1);

        return messageDigest.digest();
        } finally {
            inputStream.close();
        }

        }
    public static String getFileMd5(String filePath) throws Exception {

        return toHex(computeDigest(filePath, "MD5"));
    }
    private static String toHex(byte[] bytes) {

        StringBuilder builder = new StringBuilder();

        for (byte b : bytes) {

        // Adding 0x100 forces three hex digits, and dropping the first gives a zero-padded pair.
        // Byte 0x0a becomes 266, then "10a", then "0a".
        builder.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }
        Log.i(TAG, "checkSum: "+builder.toString());
        return builder.toString();


    }
}
