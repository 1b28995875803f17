/*
 * Turns a Base64 string into text in one static method with no shared state: it decodes the
 * Base64, inflates the bytes as GZIP or zlib, and reads the result as UTF-8.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * 服务端压缩后Base64编码的正文（如compressBase字段）的解压：Base64解码后按GZIP（以1f 8b开头）
 * 或zlib解压，得到UTF-8文本。空串或null原样返回，无法解码/解压时返回null。
 */
public class CompressUtil2 {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String decompress(String compressed) {
        if (TextUtils.isEmpty(compressed)) {
            return compressed;
        }
        byte[] data;
        try {
            data = Base64.decode(compressed, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            LogUtil2.log("解压失败，Base64解码出错：" + e.getMessage());
            return null;
        }
        // Bytes are signed in Java, so each is masked with 0xff before comparing; otherwise 0x8b
        // would read as -117. Input of two bytes or fewer always goes to zlib.
        boolean gzip = data.length > 2 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b;
        InputStream in = null;
        try {
            in = gzip ? new GZIPInputStream(new ByteArrayInputStream(data))
                    : new InflaterInputStream(new ByteArrayInputStream(data));
            // The buffer starts at four times the input size, for example 4000 bytes for 1000, and
            // grows when the output is larger.
            ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), UTF8);
        } catch (IOException e) {
            LogUtil2.log("解压失败：" + e.getMessage());
            return null;
        } finally {
            // `in` stays null when a constructor throws; GZIPInputStream reads the header while it
            // is being constructed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
