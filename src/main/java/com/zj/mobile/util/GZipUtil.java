/*
 * Unpacks gzip-compressed bytes into UTF-8 text by streaming them through a fixed buffer into
 * memory.
 */
package com.zj.mobile.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * Unpacking of gzip-compressed replies.
 */
public class GZipUtil {

    /**
     * The gzip data unpacked and read as UTF-8 text.
     */
    public static String uncompressToString(byte[] bytes) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes));
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            // Loops until read reports the end of the stream with -1; corrupt gzip data throws
            // IOException to the caller.
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            // Decoding once after all bytes are collected keeps multi-byte UTF-8 characters that
            // span two buffers intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
