package com.zj.mobile.bingo.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of texts and files (lower-case hex), and the conversation id of a two-party chat.
 */
public class MD5Utils {

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * MD5 of the file's bytes, or "" when it cannot be read.
     */
    public static String md5sum(String filePath) {
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Conversation id of the chat between two parties: the MD5 of both ids in sorted order, so
     * either side computes the same id.
     */
    public static String createConversationId(String one, String other) {
        String a = one == null ? "" : one;
        String b = other == null ? "" : other;
        return a.compareTo(b) <= 0 ? md5(a + b) : md5(b + a);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte value : bytes) {
            sb.append(String.format("%02x", value & 0xff));
        }
        return sb.toString();
    }
}
