/*
 * Helpers for handing a local file to another app, and for reading file names and file bytes.
 * buildOpenFileIntent turns a File into an ACTION_VIEW intent. The URI form depends on the
 * platform level, and the MIME type comes from substring matches on the path. openFile starts that
 * intent at once, while getFileName and readFileBytes stand alone.
 */
package cn.valvalio.xtsdk.im.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import cn.valvalio.xtsdk.core.utils.DensityUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileOpenHelper {
    /**
     * Relative path of the form Android/data/<package name>, built once when the class loads from
     * the name DensityUtils reports.
     */
    public static final String appDataPath = "Android/data/" + DensityUtils.getAppPackageName();

    /**
     * The intent carries FLAG_ACTIVITY_NEW_TASK, so a non-Activity context works here; Android
     * throws ActivityNotFoundException when no app accepts the type.
     */
    public static void openFile(Context context, File file) {
        Intent intent = buildOpenFileIntent(context, file);
        context.startActivity(intent);
    }

    /*
     * 7.0及以上通过FileProvider生成content Uri并授予读权限，之前的版本使用file Uri；
     * 再按文件扩展名设置MIME类型。
     */
    public static Intent buildOpenFileIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".provider", so a FileProvider must be
            // declared under exactly that authority with a path covering the file, or
            // getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // The whole lowercased path is searched with contains, not just its ending, and the first
        // matching branch wins; for example "/sdcard/Notes.TXT" becomes "/sdcard/notes.txt",
        // misses every earlier test and gets text/plain.
        String name = file.toString().toLowerCase();
        if (name.contains(".doc") || name.contains(".docx")) {
            intent.setDataAndType(uri, "application/msword");
        } else if (name.contains(".pdf")) {
            intent.setDataAndType(uri, "application/pdf");
        } else if (name.contains(".ppt") || name.contains(".pptx")) {
            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        } else if (name.contains(".xls") || name.contains(".xlsx")) {
            intent.setDataAndType(uri, "application/vnd.ms-excel");
        } else if (name.contains(".rtf")) {
            intent.setDataAndType(uri, "application/rtf");
        } else if (name.contains(".wav") || name.contains(".mp3")) {
            intent.setDataAndType(uri, "audio/x-wav");
        } else if (name.contains(".gif")) {
            intent.setDataAndType(uri, "image/gif");
        } else if (name.contains(".jpg")
                || name.contains(".jpeg")
                || name.contains(".png")) {
            intent.setDataAndType(uri, "image/jpeg");
        } else if (name.contains(".txt")) {
            intent.setDataAndType(uri, "text/plain");
        } else if (name.contains(".3gp")
                || name.contains(".mpg")
                || name.contains(".mpeg")
                || name.contains(".mpe")
                || name.contains(".mp4")
                || name.contains(".avi")) {
            intent.setDataAndType(uri, "video/*");
        } else if (name.contains(".apk")) {
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(uri, "*/*");
        }
        // New-task, read and write flags are set at every platform level, on top of the read grant
        // from the content-URI branch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public static String getFileName(String url) {
        if (url != null && url.length() > 0) {
            int last = url.lastIndexOf('/');
            if (last > -1 && last < url.length() - 1) {
                return url.substring(last + 1);
            }
        }
        return url;
    }

    /**
     * Returns the whole file as bytes, or null after printing the stack trace when it can't be
     * opened or read; if the stream ends before the buffer fills, the remaining bytes stay zero.
     */
    public static byte[] readFileBytes(String filename) {
        File file = new File(filename);
        try (FileInputStream fis = new FileInputStream(file)) {
            // The buffer is sized from file.length() cast to int; reads repeat until it is full
            // or the stream ends.
            byte[] buffer = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < buffer.length && (n = fis.read(buffer, off, buffer.length - off)) != -1) {
                off += n;
            }
            return buffer;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
