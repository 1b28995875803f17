package com.zj.mobile.message.activity.readzip.extract;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The archive type of a file from its first bytes, whatever its name says: "zip" (which docx and
 * xlsx files are too), "rar", "7z" or "gz"; "" for anything else or an unreadable path.
 */
public class FileTypeResolver {

    public static String resolve(String path) {
        if (path == null) {
            return "";
        }
        byte[] head = new byte[6];
        int read;
        try (InputStream in = new FileInputStream(path)) {
            read = in.read(head);
        } catch (IOException e) {
            return "";
        }
        if (read >= 4 && head[0] == 0x50 && head[1] == 0x4B && (head[2] == 0x03 || head[2] == 0x05 || head[2] == 0x07)) {
            return "zip";
        }
        if (read >= 4 && head[0] == 0x52 && head[1] == 0x61 && head[2] == 0x72 && head[3] == 0x21) {
            return "rar";
        }
        if (read >= 6 && head[0] == 0x37 && head[1] == 0x7A && (head[2] & 0xFF) == 0xBC && (head[3] & 0xFF) == 0xAF) {
            return "7z";
        }
        if (read >= 2 && (head[0] & 0xFF) == 0x1F && (head[1] & 0xFF) == 0x8B) {
            return "gz";
        }
        return "";
    }
}
