/*
 * Two static helpers built on an Android Context: one asks the PackageManager whether a package is
 * installed, and the other hands a URL to whatever activity can view it.
 */
package com.cmcc.miguhelpersdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 应用相关操作，如检查是否安装、打开链接
 * <p>
 */

public class AppUtil2 {

    public static boolean isPackageInstalled(Context context, String pkg) {

        // init  pkg  info
        PackageInfo info = null;

        // check param
        if (TextUtils.isEmpty(pkg) || context == null) {
            return false;
        }

        try {
            // Flag 0 asks for no extra package details; a NameNotFoundException leaves info null,
            // so a missing package returns false instead of throwing.
            info = context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.d("AppUtil", "get packageinfo failed");
        }

        // return
        if (info == null) {
            return false;
        }

        return true;
    }

    //启动浏览器
    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK allows starting from a non-activity context; any failure, such as no
            // activity for the URL, is only logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.e("AppUtil", "startActivity error", e);
        }
    }
}
