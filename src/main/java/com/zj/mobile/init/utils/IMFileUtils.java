package com.zj.mobile.init.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.evledex.logging.ToastUtil;
import com.privatia.imsdk.utils.AssetsUtils;
import com.privatia.imsdk.utils.FileUtils;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.utils.DownloadUtils;

import java.io.File;

/**
 * Files of the IM module: opening a local file in another app, and the IM stack's licence
 * certificate.
 */
public class IMFileUtils {
    /**
     * Folder of the IM stack's certificates, in the assets and under the SDK's data folder.
     */
    private static final String CERT_DIR = "imcerts";

    /**
     * Opens file in the app the system picks for its type.
     */
    public static void openFile(Activity activity, File file) {
        if (file == null || !file.exists()) {
            ToastUtil.show("文件不存在");
            return;
        }
        try {
            activity.startActivity(buildViewIntent(activity, file));
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("没有可以打开该文件的应用");
        }
    }

    /**
     * Lets the user choose the app that opens file ("open with another app").
     */
    public static void doJumpPenFile(Activity activity, File file) {
        if (file == null || !file.exists()) {
            ToastUtil.show("文件不存在");
            return;
        }
        try {
            activity.startActivity(Intent.createChooser(buildViewIntent(activity, file), "选择打开方式"));
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("没有可以打开该文件的应用");
        }
    }

    /**
     * Puts the licence certificate of the IM stack back from the assets when it is missing from
     * {files}/{package}/imcerts (the folder IMSDKManage hands to the stack).
     *
     * @return whether the certificate is there now
     */
    public static boolean licenseFileIsExists() {
        Context context = IMInitialize.getInstance().getApplication();
        String account = context.getPackageName();
        File license = new File(FileUtils.getFilesPath(context) + File.separator + account
                + File.separator + CERT_DIR, "license.cert");
        if (!license.exists()) {
            AssetsUtils.getInstance(context).copyAssetsToSD(account, CERT_DIR, CERT_DIR);
        }
        return license.exists();
    }

    private static Intent buildViewIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, DownloadUtils.getMIMEType(file));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
