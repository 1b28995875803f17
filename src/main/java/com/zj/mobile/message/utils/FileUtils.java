package com.zj.mobile.message.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;
import com.evledex.logging.ToastUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * File helpers of the messaging module: sizes, copies, deletes, zipping, downloads and the
 * temporary files of the camera and of shared QR pictures.
 */
public class FileUtils {

    /**
     * Files larger than this (500 MB) are not forwarded.
     */
    private static final long LARGE_FILE_SIZE = 500L * 1024 * 1024;

    public static long getLargeFileSize() {
        return LARGE_FILE_SIZE;
    }

    public static String getLargeFileSizeTip() {
        return "不支持转发超过" + byte2FitMemorySize(LARGE_FILE_SIZE) + "的文件";
    }

    /**
     * Length in bytes, or -1 when the path is empty or names no file.
     */
    public static long getFileLength(String filePath) {
        return TextUtils.isEmpty(filePath) ? -1 : getFileLength(new File(filePath));
    }

    public static long getFileLength(File file) {
        if (file == null || !file.isFile()) {
            return -1;
        }
        return file.length();
    }

    /**
     * Formatted size of the file, or "" when it does not exist.
     */
    public static String getFileSize(File file) {
        long len = getFileLength(file);
        return len == -1 ? "" : byte2FitMemorySize(len);
    }

    public static String formatFileSize(long size) {
        return ToolsUtils.formatFileSize(size);
    }

    /**
     * Size with the fitting binary unit, e.g. 1536 gives "1.50KB".
     */
    public static String byte2FitMemorySize(long byteNum) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (byteNum < 0) {
            return "";
        } else if (byteNum < 1024) {
            return byteNum + "B";
        } else if (byteNum < 1024L * 1024) {
            return df.format(byteNum / 1024.0) + "KB";
        } else if (byteNum < 1024L * 1024 * 1024) {
            return df.format(byteNum / 1048576.0) + "MB";
        } else {
            return df.format(byteNum / 1073741824.0) + "GB";
        }
    }

    /**
     * Usable bytes of external storage (or of internal storage when internal is true); -1 when
     * external storage is not mounted.
     */
    public static long getFreeDiskSpace(boolean internal) {
        File dir;
        if (internal) {
            dir = Environment.getDataDirectory();
        } else {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return -1L;
            }
            dir = Environment.getExternalStorageDirectory();
        }
        StatFs stat = new StatFs(dir.getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public static boolean createOrExistsDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File file = new File(dirPath);
        return file.exists() ? file.isDirectory() : file.mkdirs();
    }

    public static boolean deleteFile(String filePath) {
        return !TextUtils.isEmpty(filePath) && deleteFile(new File(filePath));
    }

    /**
     * True when the file is gone afterwards (also when it never existed).
     */
    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        return !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean deleteDirOrFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            delAllFile(path);
        }
        return file.delete();
    }

    /**
     * Deletes everything inside the directory; the directory itself stays.
     */
    public static void delAllFile(String path) {
        File dir = new File(path);
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                delAllFile(child.getAbsolutePath());
            }
            child.delete();
        }
    }

    /**
     * Copies the file to newPath, creating the parent directories. False when the source is
     * missing or the copy fails.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        if (!oldFile.isFile()) {
            return false;
        }
        File newFile = new File(newPath);
        if (newFile.getParentFile() != null) {
            newFile.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(oldFile); OutputStream out = new FileOutputStream(newFile)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies the file and tells the user where it was saved, or that saving failed.
     */
    public static void toastAfterCopyFile(String oldPath, String newPath) {
        if (copyFile(oldPath, newPath)) {
            ToastUtil.show("已保存至" + newPath);
        } else {
            ToastUtil.show("保存失败");
        }
    }

    /**
     * Zips the file or the directory tree at srcPath into zipPath; entry names are relative to
     * srcPath's parent, so the archive holds the folder itself.
     */
    public static void ZipFolder(String srcPath, String zipPath) {
        File src = new File(srcPath);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            zipFiles(src.getParent() == null ? "" : src.getParent() + File.separator, src, out);
        } catch (IOException e) {
            com.zj.mobile.bingo.util.LogUtil.LogE("ZipFolder: " + e.getMessage());
            new File(zipPath).delete();
        }
    }

    private static void zipFiles(String basePath, File file, ZipOutputStream out) throws IOException {
        String entryName = file.getAbsolutePath().substring(basePath.length());
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            out.putNextEntry(new ZipEntry(entryName + "/"));
            out.closeEntry();
            if (children != null) {
                for (File child : children) {
                    zipFiles(basePath, child, out);
                }
            }
        } else {
            out.putNextEntry(new ZipEntry(entryName));
            try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            out.closeEntry();
        }
    }

    /**
     * Downloads url into path (into path/fileName when a file name is given), sending the headers
     * with the request.
     */
    public static void downLoad(String url, HashMap<String, String> headers, String fileName, String path, DownloadListener listener) {
        String target = TextUtils.isEmpty(fileName) ? path : new File(path, fileName).getAbsolutePath();
        download(url, headers, target, listener);
    }

    /**
     * Downloads an emoticon resource to path.
     */
    public static void downloadEmoticon(String url, HashMap<String, String> headers, String path, DownloadListener listener) {
        download(url, headers, path, listener);
    }

    private static void download(String url, HashMap<String, String> headers, final String target, final DownloadListener listener) {
        File targetFile = new File(target);
        if (targetFile.getParentFile() != null) {
            targetFile.getParentFile().mkdirs();
        }
        OkHttpUtils.getInstance().DownLoadNoPart(target + ".tmp", target, url, headers, new DownloadUtils.OldDownloadListener() {
            @Override
            public void downloading(int progress) {
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }

            @Override
            public void downloaded(boolean boo, String e) {
                if (listener == null) {
                    return;
                }
                if (boo) {
                    listener.onSuccess(target);
                } else {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * A file for a content or file Uri: the file itself for file Uris, the media store's data
     * path for content Uris, or null.
     */
    public static File uri2File(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if ("content".equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = Utils.getApp().getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    return TextUtils.isEmpty(path) ? null : new File(path);
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * A Uri other apps can read: through the app's file provider from Android 7 on, a file Uri
     * before.
     */
    public static Uri getUriFromFile(String filePath) {
        File file = new File(filePath);
        Context context = Utils.getApp();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * A new empty JPEG file in the app's external pictures folder (the cache folder when there is
     * none), named by the time.
     */
    public static File createTmpFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", dir);
    }

    /**
     * Saves the QR picture as a PNG in the module's image folder and returns its path, or null
     * when it cannot be written.
     */
    public static String saveShareQRBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(ToolsUtils.ORIGINAL_IMG_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "share_qr_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
