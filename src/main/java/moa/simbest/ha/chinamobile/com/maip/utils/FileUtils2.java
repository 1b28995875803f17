/*
 * Helpers for attachment files: they format sizes, derive a lower-case type from a name, path, url
 * or mime type, resolve picked Uris to readable paths, pick type icons, build open intents, and
 * write or read small files. typeOf feeds isImageFile, showFileInfo and getOpenFileIntent, so all
 * three agree on what a file's type is. getPathFromUri asks the content provider for a data-column
 * path first and falls back to copying the content into the cache folder. saveCache and loadCache
 * share the json_cache folder through cacheFile and pair up by key, with Gson on both sides.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.andhallflutter.FlutterAKResult;

/**
 * 附件相关的文件工具：大小格式化、Uri转路径、文件名编码、图片判断、简单的json缓存
 */
public class FileUtils2 {

    /**
     * Lower-case extensions counted as pictures; typeOf lower-cases its input, so matching ignores
     * case. iconOf also uses this list to choose the picture icon.
     */
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    /**
     * Name of the file, under the app's files folder, that the Flutter pages read the access token
     * from.
     */
    public static final String FLUTTER_TOKEN_FILE = "flutter_token.json";

    private FileUtils2() {
    }

    /**
     * Size with the fitting binary unit, e.g. 512 gives "512B" and 1536 gives "1.50KB".
     */
    public static String formatFileSize(long size) {
        // Each unit is a step of 1024. For 5242880 bytes the MB branch gives 5242880 / 1048576.0 =
        // 5.0, printed as "5.00MB". A negative size gives "".
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 0) {
            return "";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1048576.0) + "MB";
        } else {
            return df.format(size / 1073741824.0) + "GB";
        }
    }

    /**
     * The file type part of a name, path, url or mime type, lower case: "a/b.JPG" gives "jpg",
     * "image/png" gives "png", "pdf" stays "pdf".
     */
    private static String typeOf(String nameOrType) {
        if (nameOrType == null) {
            return "";
        }
        String s = nameOrType.trim().toLowerCase(Locale.ROOT);
        int query = s.indexOf('?');
        if (query >= 0) {
            s = s.substring(0, query);
        }
        // The cut falls after whichever of the last dot or last slash comes later, which covers
        // both "dir/file.png" and "image/png". For "a.b/readme" the slash is later, so the result
        // is "readme". A trailing dot or slash yields "".
        int cut = Math.max(s.lastIndexOf('.'), s.lastIndexOf('/'));
        return cut >= 0 ? s.substring(cut + 1) : s;
    }

    /**
     * Names, urls and mime types all work, because typeOf reduces each one to its last part. Null
     * gives an empty type and so false.
     */
    public static boolean isImageFile(String nameOrType) {
        return IMAGE_TYPES.contains(typeOf(nameOrType));
    }

    public static boolean isImageType(String type) {
        return isImageFile(type);
    }

    public static String getFileName(File file) {
        return file == null ? "" : file.getName();
    }

    /**
     * The file name URL-encoded as UTF-8, for the filename attribute of a multipart part.
     */
    public static String encodeFileName(File file) {
        String name = getFileName(file);
        try {
            // URLEncoder turns spaces into "+", not "%20". UTF-8 is always supported, so the catch
            // exists only for the checked exception.
            return URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return name;
        }
    }

    /**
     * Resolves a picked Uri to a file path: file Uris directly, media, download and external
     * storage documents and plain content Uris through their data column. Content that has no
     * readable path is copied into the cache folder under its display name. Null when none of
     * this works.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String path = null;
        try {
            // A file Uri carries the path itself, so it is returned without the readability check
            // below.
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
            if (DocumentsContract.isDocumentUri(context, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String authority = uri.getAuthority();
                if ("com.android.externalstorage.documents".equals(authority)) {
                    // Ids here look like "primary:DCIM/a.jpg". Only the primary volume maps to a
                    // path; other volumes leave path null, and the content is then copied to the
                    // cache.
                    String[] split = docId.split(":");
                    if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                        path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if ("com.android.providers.downloads.documents".equals(authority)) {
                    // Ids that start with "raw:" hold the path after the 4-character prefix.
                    // All-digit ids are looked up as rows of public_downloads. An empty id passes
                    // isDigitsOnly, but parseLong then throws; that is caught below and leaves
                    // path null.
                    if (docId.startsWith("raw:")) {
                        path = docId.substring(4);
                    } else if (TextUtils.isDigitsOnly(docId)) {
                        path = queryDataColumn(context, ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                    }
                } else if ("com.android.providers.media.documents".equals(authority)) {
                    // Media ids look like "image:42". The part after the colon is the row _id in
                    // the matching MediaStore table. Any other kind finds no table and gives no
                    // path.
                    String[] split = docId.split(":");
                    Uri contentUri = null;
                    if ("image".equals(split[0])) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(split[0])) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(split[0])) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    if (contentUri != null && split.length > 1) {
                        path = queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                path = queryDataColumn(context, uri, null, null);
            }
        } catch (Exception e) {
            // Any failure here, such as a malformed id, leaves path null so that the cache copy is
            // tried.
            path = null;
        }
        // A data-column path may not exist or may not be readable by this app. It is used only
        // when the file can be read; otherwise the content is copied.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            // Only the _data column is requested. A provider that has no rows gives null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex returns -1 when the provider leaves the column out.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        // Only content Uris can be opened through the resolver here. File Uris have already
        // returned their path, and any other scheme gives null.
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        String name = null;
        Cursor cursor = null;
        try {
            // The provider's display name becomes the name of the cache file. The Uri's last path
            // segment is the fallback.
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        // getName keeps only the final segment of the name, so the copy always lands directly in
        // the picked folder. A later pick with the same name overwrites the earlier copy.
        File target = new File(dir, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            // Copies in 8 KB chunks until read returns -1. Try-with-resources closes both streams,
            // and any failure returns null.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Shows a local file's type icon, its size and its name.
     */
    public static void showFileInfo(String path, ImageView iconView, TextView sizeView, TextView nameView) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (nameView != null) {
            nameView.setText(file.getName());
        }
        if (sizeView != null) {
            sizeView.setText(file.exists() ? formatFileSize(file.length()) : "");
        }
        if (iconView != null) {
            // The icon comes from the path's type alone, so a missing file still gets an icon and
            // its name, while the size shows empty.
            iconView.setImageResource(iconOf(typeOf(path)));
        }
    }

    private static int iconOf(String type) {
        // Image types are checked first, so all six picture extensions share one icon. Anything
        // not listed, including an empty type, gets the generic icon.
        if (IMAGE_TYPES.contains(type)) {
            return R.drawable.bm_attatch_pic;
        }
        switch (type) {
            case "doc":
            case "docx":
                return R.drawable.bm_attatch_word;
            case "ppt":
            case "pptx":
                return R.drawable.bm_attatch_ppt;
            case "xls":
            case "xlsx":
                return R.drawable.bm_attatch_excel;
            case "txt":
                return R.drawable.bm_attatch_txt;
            case "zip":
                return R.drawable.bm_attatch_zip;
            case "rar":
                return R.drawable.bm_attatch_rar;
            case "pdf":
                return R.drawable.bm_attatch_pdf;
            case "mp4":
                return R.drawable.bm_attatch_mp4;
            default:
                return R.drawable.bm_attatch_other;
        }
    }

    /**
     * An intent that opens the file with an app for its mime type, through the app's file provider.
     */
    public static Intent getOpenFileIntent(Context context, String filePath) {
        File file = new File(filePath);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(typeOf(filePath));
        // The authority is the package name plus ".file.provider" and must match the FileProvider
        // the app declares. A file outside that provider's configured paths makes getUriForFile
        // throw IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".file.provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a context that is not an activity start the intent. The read grant lets
        // the receiving app open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mime == null ? "*/*" : mime);
        return intent;
    }

    /**
     * Decodes base64 content into dir/fileName, creating the folder; false when it fails.
     */
    public static boolean saveDecodedFile(String base64, String dir, String fileName) {
        if (base64 == null || TextUtils.isEmpty(fileName)) {
            return false;
        }
        File folder = new File(dir);
        // An existing folder is reused. If mkdirs fails, the method returns false before any
        // decoding.
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(new File(folder, fileName))) {
            // Malformed Base64 makes decode throw IllegalArgumentException, which is caught and
            // returned as false. A file with the same name is overwritten.
            out.write(Base64.decode(base64, Base64.DEFAULT));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Writes the token reply as json to FLUTTER_TOKEN_FILE in the app's files folder.
     */
    public static boolean saveTokenToFile(Context context, FlutterAKResult result) {
        if (context == null || result == null) {
            return false;
        }
        File file = new File(context.getFilesDir(), FLUTTER_TOKEN_FILE);
        // Each save replaces the whole token file with the Gson json of the result.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(new Gson().toJson(result));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static File cacheFile(Context context, String key) {
        // The folder sits under the cache folder, where the system may delete files. loadCache
        // then finds no file and returns null.
        File dir = new File(context.getCacheDir(), "json_cache");
        dir.mkdirs();
        // The key is the file name itself, so each key has one file, and a new save under that key
        // replaces the old one.
        return new File(dir, key);
    }

    /**
     * Stores data as json under key, for loadCache to show before the network reply.
     */
    public static void saveCache(Context context, String key, Object data) {
        if (context == null || data == null) {
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(cacheFile(context, key)), StandardCharsets.UTF_8)) {
            writer.write(new Gson().toJson(data));
        } catch (Exception e) {
            // Failures are only logged. The method returns nothing, so callers cannot tell that a
            // save failed.
            LogUtil2.log("saveCache " + key + " failed: " + e.getMessage());
        }
    }

    /**
     * The data saveCache stored under key, read as type (a class or a generic type); null when
     * nothing was stored or it cannot be read.
     */
    public static Object loadCache(Context context, String key, Type type) {
        if (context == null) {
            return null;
        }
        File file = cacheFile(context, key);
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            // Passing a Type, such as one taken from a Gson TypeToken, lets generic lists come
            // back with their element types; the caller casts the returned Object. Malformed json
            // or a mismatched type makes Gson throw, and that gives null.
            return new Gson().fromJson(reader, type);
        } catch (Exception e) {
            return null;
        }
    }
}
