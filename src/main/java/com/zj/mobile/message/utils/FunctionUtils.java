/*
 * Gathers small app-wide helpers: reading the package version code, checking connectivity, pulling
 * host names out of URLs, making the status bar transparent and a time-based double-click guard.
 * The network check reaches the Context through ContextHolder and posts a "closeProgressDialog"
 * event on EventBus whenever it reports no connection. The click guard keeps its last time in a
 * static field, so all callers share one window.
 */
package com.zj.mobile.message.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.lzy.okgo.f.ContextHolder;
import com.zj.mobile.bingo.util.LogUtil;

import org.simple.eventbus.EventBus;

/**
 * 功能函数类
 *
 */
public class FunctionUtils {

    // 获取软件版本号
    public static int getVersionCode(Context ctx) {
        // Returns 0 when the package lookup throws, after logging the error.
        int versionCode = 0;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (Exception e) {
            LogUtil.LogE("getVersionCode---" + e.toString());
        }
        return versionCode;
    }


    /**
     * 有无网络可用
     */
    public static boolean checkNetworkInfo() {
        boolean isAvailable = false;
        try {
            // ContextHolder.getInstance().getApplication() supplies the Context. Any failure, including a null context, counts as
            // offline.
            Context context = ContextHolder.getInstance().getApplication();
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn != null) {
                NetworkInfo net = conn.getActiveNetworkInfo();
                if (net != null && net.isAvailable() && net.isConnected()) {
                    isAvailable = true;
                }
            }
        } catch (Throwable e) {
            // Reports offline and still posts the close event, so any open progress dialog is
            // dismissed.
            EventBus.getDefault().post("", "closeProgressDialog");
            return false;
        }
        if (isAvailable == false) {
            EventBus.getDefault().post("", "closeProgressDialog");
        }

        return isAvailable;
    }

    /**
     * 获取URL正常域名（去掉主机名第一段）
     */
    public static String getDomain(String domain) {
        String temp = "";
        if (TextUtils.isEmpty(domain)) {
            return temp;
        }
        if (domain.startsWith("http")) {
            try {
                Uri uri = Uri.parse(domain);
                String host = uri.getHost();
                if (!TextUtils.isEmpty(host) && host.contains(".")) {
                    temp = host.substring(host.indexOf(".") + 1, host.length());
                }

            } catch (Exception e) {
                return temp;
            }
        }


        return temp;
    }

    public static String getDomains(String domain) {
        String temp = "";
        if (TextUtils.isEmpty(domain)) {
            return temp;
        }
        if (domain.startsWith("http")) {
            try {
                Uri uri = Uri.parse(domain);

                String host = uri.getHost();
                if (!TextUtils.isEmpty(host)) {
                    temp = host;
                }
            } catch (Exception e) {
                return temp;
            }
        }


        return temp;
    }

    public static boolean isDomainXXX(String  targetUrl) {

        return getDomain(targetUrl).equals(".xxx.com");
    }

    //设置透明状态栏
    public static void setTransparentBar(Activity mActivity ){
        // Runs only on API 23 and above. The stable fullscreen layout flags let content draw under
        // the status bar, which is then given a transparent color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int addFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            mActivity.getWindow().getDecorView().setSystemUiVisibility(addFlag);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mActivity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private static long lastClickTime;
    private static long lastClickTime1;
    /**
     * Returns true for a call within 900 ms of the last accepted one. Only accepted calls move
     * lastClickTime, so fast taps stay blocked until 900 ms after the last accepted tap, and a
     * zero or negative gap is accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 900) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
