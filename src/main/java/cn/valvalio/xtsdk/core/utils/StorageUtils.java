/*
 * Stores one value per file as raw bytes, text as UTF-8 and a Parcelable as Parcel.marshall
 * output, each read back by the matching load. Both sides go through the private write and read
 * helpers, so a missing file or read error gives null from either load.
 */
package cn.valvalio.xtsdk.core.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps one value per file: either plain text or a marshalled Parcelable. Loading a missing or
 * unreadable file yields null.
 */
public class StorageUtils {

    public static void save(String text, File file) {
        // Null text writes an empty file, so load(file) then returns "" rather than null.
        write(file, text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
    }

    public static void save(Parcelable value, File file) {
        // A null Parcelable deletes the file, so the Creator-based load then returns null.
        if (value == null) {
            BitmapUtils.delete(file);
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            write(file, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public static String load(File file) {
        byte[] bytes = read(file);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static <T> T load(File file, Parcelable.Creator<T> creator) {
        byte[] bytes = read(file);
        // An empty file, such as one written by save(null text), counts as no value.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data, so it is rewound before the
            // Creator reads.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } catch (RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    private static void write(File file, byte[] bytes) {
        // The directory may have been deleted since the file was named (InfoCache.clear).
        file.getParentFile().mkdirs();
        // Write errors are only logged; callers get no result from save.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            LogUtils.logError("StorageUtils", "write " + file + ": " + e.getMessage());
        }
    }

    private static byte[] read(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length at open time, and the loop repeats because read
            // may return fewer bytes than asked.
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) break;
                off += n;
            }
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }
}
