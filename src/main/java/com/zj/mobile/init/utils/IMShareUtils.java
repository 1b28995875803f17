package com.zj.mobile.init.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.activity.SelectForwardActivity;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Content other apps share into the app (ACTION_SEND / ACTION_SEND_MULTIPLE): text, or files
 * handed over as Uris, which are forwarded to a chat the user picks.
 */
public class IMShareUtils {

    public static boolean isFromShare(Intent intent) {
        if (intent == null) {
            return false;
        }
        String action = intent.getAction();
        return Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action);
    }

    /**
     * Opens the forward screen with the shared text or files. False, with nothing started, when
     * the intent is no share or carries nothing that can be sent.
     */
    public static boolean parseAndroidShare(Activity activity, Intent intent) {
        if (!isFromShare(intent)) {
            return false;
        }
        List<Uri> uris = new ArrayList<>();
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (uri != null) {
                uris.add(uri);
            }
        } else {
            ArrayList<Uri> list = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (list != null) {
                uris.addAll(list);
            }
        }
        ArrayList<ForwardBean> forwardList = new ArrayList<>();
        String from = InjectionWrapper.getTempInjection().myName();
        for (Uri uri : uris) {
            File file = toLocalFile(activity, uri);
            if (file == null) {
                continue;
            }
            ForwardBean bean = new ForwardBean();
            bean.contentType = contentTypeOf(activity.getContentResolver().getType(uri), file);
            bean.path = file.getAbsolutePath();
            bean.from = from;
            bean.isCombineForward = false;
            forwardList.add(bean);
        }
        if (forwardList.isEmpty()) {
            CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
            if (TextUtils.isEmpty(text)) {
                return false;
            }
            ForwardBean bean = new ForwardBean();
            bean.contentType = "text";
            bean.text = text.toString();
            bean.from = from;
            bean.isCombineForward = false;
            forwardList.add(bean);
        }
        SelectForwardActivity.startForward(activity, forwardList);
        return true;
    }

    /**
     * "image" and "video" by MIME type (or by the file name when the type is unknown), else
     * "file".
     */
    private static String contentTypeOf(String mimeType, File file) {
        if (TextUtils.isEmpty(mimeType) || "*/*".equals(mimeType)) {
            mimeType = com.zj.mobile.message.utils.DownloadUtils.getMIMEType(file);
        }
        if (mimeType.startsWith("image/")) {
            return "image";
        }
        if (mimeType.startsWith("video/")) {
            return "video";
        }
        return "file";
    }

    /**
     * The file behind uri; a Uri without a readable path is copied into the cache folder
     * "share" under its display name. Null when it cannot be read.
     */
    private static File toLocalFile(Context context, Uri uri) {
        File file = FileUtils.uri2File(uri);
        if (file != null && isInPrivateDir(context, file)) {
            return null;
        }
        if (file != null && file.canRead()) {
            return file;
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        File dir = new File(context.getCacheDir(), "share");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static boolean isInPrivateDir(Context context, File file) {
        try {
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }
}
