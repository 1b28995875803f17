/*
 * Static helpers used across the app: network checks, URL host parsing, package and device
 * queries, window and keyboard tweaks, click debouncing, signed request building, contact saving,
 * hex decoding and a VIP calling rule. The network checks post an empty event tagged
 * "closeProgressDialog" on the default EventBus whenever they report no connection or fail, so a
 * listener can dismiss a pending progress dialog. Two static timestamps hold the debounce state
 * between calls, one for each isFastDoubleClick overload. Saving a contact first asks for the
 * contact-write permission and only then looks up, deletes and inserts through ContactUtils.
 */
package com.zj.mobile.bingo.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.f.ContextHolder;
import com.marswin89.marsdaemon.PackageUtils;
import com.zj.mobile.base.DataManager;
import com.zj.mobile.bingo.bean.AddressBookBean;
import com.zj.mobile.bingo.bean.getVIPResponse;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.util.PermissionUtil;
import com.zj.mobile.util.ToastManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Holds only static members; its sole mutable state is the two click timestamps below, shared by
 * every caller in the process.
 */
public class FunctionUtils {
    /**
     * Last accepted click time in milliseconds, read and written only by the no-argument
     * isFastDoubleClick.
     */
    private static long lastClickTime;
    /**
     * Kept apart from lastClickTime so the caller-sized window of isFastDoubleClick(int) does not
     * reset or shorten the fixed one-second window.
     */
    private static long lastClickTime1;

    /**
     * Reports true only when an active network exists and is both available and connected. A false
     * result, including one caused by any Throwable, also posts the "closeProgressDialog" event
     * before returning.
     */
    public static boolean checkNetworkInfo() {
        boolean flag = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) ContextHolder.getInstance().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo networkinfo = manager.getActiveNetworkInfo();
                if (networkinfo != null) {
                    if (networkinfo.isAvailable() && networkinfo.isConnected()) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                } else {
                    flag = false;
                }
            } else {
                flag = false;
            }
        } catch (Throwable e) {
            EventBus.getDefault().post("", "closeProgressDialog");
            return false;
        }
        if (!flag) {
            EventBus.getDefault().post("", "closeProgressDialog");
        }
        return flag;
    }

    public static String getDomain(String str) {
        String result = "";
        if (!TextUtils.isEmpty(str)) {
            if (str.startsWith("http")) {
                try {
                    Uri u = Uri.parse(str);
                    String host = u.getHost();
                    if (!TextUtils.isEmpty(host) && host.contains(".")) {
                        result = host.substring(host.indexOf(".") + 1, host.length());
                    }
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    public static String getDomains(String str) {
        String result = "";
        if (!TextUtils.isEmpty(str)) {
            if (str.startsWith("http")) {
                try {
                    Uri u = Uri.parse(str);
                    String host = u.getHost();
                    if (!TextUtils.isEmpty(host)) {
                        result = host;
                    }
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    /**
     * On Wi-Fi the answer comes from ping() rather than from the connected flag, so a Wi-Fi link
     * that cannot reach the outside host counts as offline. On other network types it behaves like
     * checkNetworkInfo. The ping runs an external process and waits for it, so this call blocks
     * its thread.
     */
    public static boolean checkNetworkInfoWithPing() {
        boolean flag = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) ContextHolder.getInstance().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo networkinfo = manager.getActiveNetworkInfo();
                if (networkinfo != null) {
                    if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        flag = ping();
                        LogUtil.LogI("TYPE_WIFI bExistNet = " + flag);
                    } else if (networkinfo.isAvailable() && networkinfo.isConnected()) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                } else {
                    flag = false;
                }
            } else {
                flag = false;
            }
        } catch (Exception e) {
            EventBus.getDefault().post("", "closeProgressDialog");
            return false;
        } catch (Throwable e) {
            if (!flag) {
                EventBus.getDefault().post("", "closeProgressDialog");
            }
            return flag;
        }
        if (!flag) {
            EventBus.getDefault().post("", "closeProgressDialog");
        }
        return flag;
    }

    /**
     * Runs the system ping for one packet to a fixed external host and treats exit status 0 as
     * reachable. Any other status, an IOException or an interruption yields false. The finally
     * block destroys the process on every path, and the result string is only logged.
     */
    public static boolean ping() {

        String result = null;
        Process p = null;
        try {

            String ip = "www.baidu.com";// ping 的地址，可以换成任何一种可靠的外网
            p = Runtime.getRuntime().exec("ping -c 1 -w 100 " + ip);// ping网址1次
            // ping的状态
            int status = p.waitFor();
            if (status == 0) {
                result = "success";
                return true;
            } else {
                result = "failed";
            }
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            if (p != null) {
                p.destroy();
            }
            LogUtil.LogI("------result----- result = : " + result);
        }
        return false;
    }

    /**
     * 判断是否是wifi链接
     */
    public static boolean isWifi(Context context) {
        // Checks only the type of the active network, not whether it is connected; no active
        // network gives false.
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager
                .getActiveNetworkInfo();
        return mWifi != null && mWifi.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getVersionName(Context context) {
        // Returns the manifest versionName, or "" when the package lookup throws.
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            LogUtil.LogE("getVersionName---" + e.toString());
            return "";
        }
    }

    /**
     * Returns the manifest versionCode, or 0 when the package lookup throws.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            LogUtil.LogE("getVersionCode---" + e.toString());
            return 0;
        }
    }

    public static String getWifiIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(context.WIFI_SERVICE);
        // 判断wifi是否开启
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            String ip = intToIp(ipAddress);
            LogUtil.LogW("wifi ip=" + ip);
            return ip;
        }
        return "";
    }

    public static String intToIp(int i) {

        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * Does nothing below API 23. Above it, the layout flags let content extend under the status
     * bar, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar, and the translucent
     * flag is cleared again so that setStatusBarColor with TRANSPARENT takes effect.
     */
    public static void setTransparentBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * @param iv 设置标题栏背景
     */
    public static void setOtherOssUrl(ImageView iv) {
        // Height becomes the status bar height plus 48dp, so the image spans the status bar area
        // and a 48dp title bar. The view must already have layout params, because they are read
        // and changed here.
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.height = InjectionWrapper.getTempInjection().getStatusBarHeight() + ToolsUtils.dp2px(iv.getContext(), 48);
        iv.setLayoutParams(layoutParams);

        // In out-SDK mode the configured top-bar background resource is used, with 0 meaning none
        // configured and falling back to white. Otherwise a remote image URL is loaded with the
        // title drawable as placeholder. The first branch sets the background and the second sets
        // the image content.
        if (InjectionWrapper.getTempInjection().isOutSDK()) {
            if (IMInitialize.getInstance().getTopBarBackground() != 0) {
                iv.setBackgroundResource(IMInitialize.getInstance().getTopBarBackground());
            } else {
                iv.setBackgroundResource(R.color.white);
            }
        } else {
            if (!TextUtils.isEmpty(ToolUtils.myOtherTopOssUrl())) {
                GlideUtils.setImageViewByUrl(ToolUtils.myOtherTopOssUrl(), iv, R.drawable.m_title_bg);
            } else {
                iv.setImageResource(R.drawable.m_title_bg);
            }
        }
    }

    /**
     * 打开输入法键盘
     */
    public static void showInputMethod() {
        // toggleSoftInput flips the keyboard state, so if the keyboard is already showing this
        // call may hide it.
        InputMethodManager imm = (InputMethodManager) ContextHolder.getInstance().getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏输入法键盘
     */
    public static void HideInputMethod(EditText BoardseachBox) {
        // Uses the EditText's window token, so the view must be attached to a window for the hide
        // to reach the right window.
        InputMethodManager imm = (InputMethodManager) ContextHolder.getInstance().getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(BoardseachBox.getWindowToken(), 0);
    }

    /**
     * 用来判断是否有SDCard
     */
    public static boolean checkSDCard() {
        // For one brand and two specific models, a device file is read and a card counts as
        // present only when its first character is '1'; an open or read failure gives false. All
        // other devices report present only when external storage is in the MEDIA_MOUNTED state.
        if ("Huawei".equalsIgnoreCase(android.os.Build.BRAND) && ("C8650".equalsIgnoreCase(android.os.Build.MODEL) || "C8800".equalsIgnoreCase(android.os.Build.MODEL))) {
            boolean bExistHuaWeiSDCARD = false;
            FileInputStream in = null;
            try {
                in = new FileInputStream("/dev/hw_extern_sdcard");
                char[] bChar = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                InputStreamReader reader = new InputStreamReader(in);
                int result = reader.read(bChar);
                System.out.println(bChar.toString());
                if (result > 0 && bChar[0] == '1')
                    bExistHuaWeiSDCARD = true;
            } catch (Exception e) {
                LogUtil.LogE("checkSDCard errormsg---" + e.toString());
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return bExistHuaWeiSDCARD;
        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return true;
            } else
                return false;
        }
    }

    /**
     * Returns true when called less than 1000 ms after the last accepted click. A true result
     * leaves the timestamp alone, so the window runs from the last accepted click. Example:
     * accepted at t=0, a call at 600 returns true, and a call at 1200 returns false and moves the
     * timestamp to 1200. A zero or negative gap (same millisecond, or the clock moved back) counts
     * as not fast.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Same rule with a window chosen by the caller and its own timestamp; a window of 0 or less
     * never reports a fast click.
     */
    public static boolean isFastDoubleClick(int time) {
        long timeNew = System.currentTimeMillis();
        long timeD = timeNew - lastClickTime1;
        if (0 < timeD && timeD < time) {
            return true;
        }
        lastClickTime1 = timeNew;
        return false;
    }

    /**
     * Returns the part after the last '/'; input without '/' comes back unchanged. Because split
     * drops trailing empty strings, "a/b/c.txt" gives "c.txt" but "a/b/" gives "b".
     */
    public static String getFileName(String pathandname) {
        if (pathandname.contains("/")) {
            String[] str = pathandname.split("/");
            int i = str.length;
            pathandname = str[i - 1];
        }
        return pathandname;
    }

    /**
     * Strips ".jpg" matches, or ".png" matches only when no ".jpg" is present; null is returned as
     * is. Example: "icon.png" gives "icon".
     */
    public static String getDrawName(String drawName) {
        if (drawName != null && drawName.contains(".jpg")) {
            drawName = drawName.replaceAll(".jpg", "");
        } else if (drawName != null && drawName.contains(".png")) {
            drawName = drawName.replaceAll(".png", "");
        }
        return drawName;
    }

    public interface onGetPhoneCallback {
        void onGetPhoneSuccess(int sir, String phone);

        void onGetPhoneError(String msg);
    }

    /**
     * Re-enables the named receiver only when PackageUtils.isComponentDefault reports it disabled.
     * A null context does nothing.
     */
    public static void ResetComponentDefault(Context context) {
        try {
            if (context == null)
                return;
            boolean bEnableTemp = PackageUtils.isComponentDefault(context, "com.businesshall.daemon.DaemonBroadcastReceiver");
            if (!bEnableTemp) {
                PackageUtils.setComponentDefault(context, "com.businesshall.daemon.DaemonBroadcastReceiver");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A service matches only when both its class name equals serviceName and its package is this
     * app's, so a same-named service in another app does not count. Up to 2000 running services
     * are scanned, and any exception or error gives false.
     */
    public static boolean isServiceRunning(String serviceName) {
        try {
            ActivityManager am = (ActivityManager) ContextHolder.getInstance().getApplication().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> lists = am.getRunningServices(2000);
            if (lists.size() <= 0) {
                return false;
            }
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).service.getClassName().equals(serviceName)
                        && (ContextHolder.getInstance().getApplication().getPackageName().equals(lists.get(i).service.getPackageName()))) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {

        }
        return false;
    }

    /**
     * Matches this process's pid against the running app processes. It returns "" when no entry
     * matches or when the lookup throws, including a null process list, which surfaces as an
     * exception caught here.
     */
    public static String GetCurProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        try {
            ActivityManager mActivityManager = (ActivityManager) ContextHolder.getInstance().getApplication().getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    LogUtil.LogI("GetCurProcessName:" + appProcess.processName);
                    processName = appProcess.processName;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {

        }
        return processName;
    }

    /**
     * 组装带签名的 token 请求报文
     */
    private static JSONObject getMsg(String token, String appId) {
        JSONObject jsonObject = new JSONObject();
        JSONObject headObj = new JSONObject();
        JSONObject bodyObj = new JSONObject();
        try {
            String appId1 = "SOURCE_ID_PLACEHOLDER";
            SimpleDateFormat simpdateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
            Date date = Calendar.getInstance().getTime();
            System.out.println("====>" + simpdateFormat.format(date));
            // Formats the same Date object as the printed value, so both strings match; the sign
            // below must use exactly the msgId and formatDate placed in the header.
            String formatDate = simpdateFormat.format(date);
            String msgId = UUID.randomUUID().toString().replaceAll("-", "");
            String version = "1.0";

            // The signature is the MD5 of the key string, msgId, time, token and version joined in
            // that order; a receiver checking it has to concatenate in the same order.
            String sign = MD5Utils.md5("APP_KEY_PLACEHOLDER" + msgId + formatDate + token + version);

            headObj.put("version", version);
            headObj.put("msgid", msgId);
            headObj.put("systemtime", formatDate);
            headObj.put("sourceid", appId1);
            headObj.put("idtype", "0");
            headObj.put("apptype", "5");
            headObj.put("sign", sign);
            bodyObj.put("token", token);

            jsonObject.put("header", headObj);
            jsonObject.put("body", bodyObj);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * On a background thread, fetches a page and, on HTTP 200, logs the text between the marker
     * IPMessage"> (11 characters, hence the +11) and the first "</span>". Failures are only
     * logged, and "line:null" is logged after every attempt.
     */
    private void getWifiOutNetIp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL("http://www.cz88.net/ip/viewip778.aspx");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    int code = conn.getResponseCode();
                    if (code == 200) {
                        InputStream is = conn.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(is, "utf-8"));
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line + "\n");
                        }

                        is.close();

                        LogUtil.LogD("line:" + sb.substring(sb.indexOf("IPMessage\">") + 11, sb.indexOf("</span>")));
                    }
                } catch (MalformedURLException e) {
                    LogUtil.LogE("" + e.toString());
                } catch (IOException e) {
                    LogUtil.LogE("" + e.toString());
                }
                LogUtil.LogD("line:null");
            }
        }).start();
    }


    /**
     * Asks for WRITE_CONTACTS through PermissionUtil and saves only from the success callback; a
     * refusal does nothing and shows no message.
     */
    public static void saveToLocalContact(Context context, AddressBookBean bean) {
        PermissionUtil.request(context, new PermissionUtil.PermissionCallback() {
            @Override
            public void onSuccessful() {
                saveToLocalContactDirectly(context, bean);
            }

            @Override
            public void onFailure() {

            }
        }, new String[][]{{Manifest.permission.WRITE_CONTACTS}});
    }

    /**
     * Deduplicates by email: a contact found by the bean's email is deleted and the bean is
     * inserted in its place. If the delete fails, nothing is inserted and a failure toast shows.
     * With no match, the bean is inserted directly. Each path shows exactly one toast, and the
     * timing logs measure milliseconds since start.
     */
    private static void saveToLocalContactDirectly(Context context, AddressBookBean bean) {
        List<AddressBookBean> beanList = new ArrayList<>();
        beanList.add(bean);
        long start = System.currentTimeMillis();
        String id = ContactUtils.getIdByMail(context.getContentResolver(), bean.getEmail());
        LogUtil.LogE("save根据邮箱查----》" + (System.currentTimeMillis() - start));
        // Set when an existing contact with the same email was found, not when one was created; it
        // stops the plain insert below from running a second time.
        boolean bCreated = false;
        if (!TextUtils.isEmpty(id)) {
            bCreated = true;
            boolean isDelete = ContactUtils.delete(context.getContentResolver(), id);
            if (isDelete) {
                LogUtil.LogE("save删除重复联系人----》" + (System.currentTimeMillis() - start));
                int result = ContactUtils.insertContact(context, beanList, false);
                if (result > 0) {
                    ToastManager.show("联系人保存成功");
                    LogUtil.LogE("save插入重复联系人----》" + (System.currentTimeMillis() - start));
                } else {
                    ToastManager.show("联系人保存失败");
                }
            } else {
                ToastManager.show("联系人保存失败");
            }
        }
        if (!bCreated) {
            int result = ContactUtils.insertContact(context, beanList, false);
            if (result > 0) {
                ToastManager.show("联系人保存成功");
                LogUtil.LogE("save插入联系人----》" + (System.currentTimeMillis() - start));
            } else {
                ToastManager.show("联系人保存失败");
            }
        }
    }

    /**
     * @param str 十六进制编码字符串
     * @return 对应的字节数组
     */
    public static byte[] hexString2Bytes(String str) {
        // Null or all-whitespace input gives null. An odd length gets a leading '0': "ABC" becomes
        // "0ABC" and then {0x0A, 0xBC}. The string is uppercased so lowercase digits work.
        // Example: "1f" becomes "1F", and 1<<4 | 15 gives 31.
        if (isSpace(str)) return null;
        int len = str.length();
        if (len % 2 != 0) {
            str = "0" + str;
            len = len + 1;
        }
        char[] hexBytes = str.toUpperCase().toCharArray();
        byte[] ret = new byte[len >> 1];
        // Each pair becomes one byte, high nibble first; any character outside 0-9/A-F, including
        // inner spaces, makes hex2Int throw IllegalArgumentException.
        for (int i = 0; i < len; i += 2) {
            ret[i >> 1] = (byte) (hex2Int(hexBytes[i]) << 4 | hex2Int(hexBytes[i + 1]));
        }
        return ret;
    }

    /**
     * True for null, an empty string, or a string made only of whitespace.
     */
    private static boolean isSpace(String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts only uppercase hex digits; hexString2Bytes uppercases its input before calling this.
     */
    private static int hex2Int(final char hexChar) {
        if (hexChar >= '0' && hexChar <= '9') {
            return hexChar - '0';
        } else if (hexChar >= 'A' && hexChar <= 'F') {
            return hexChar - 'A' + 10;
        } else {
            throw new IllegalArgumentException();
        }
    }

    private static boolean isVIP(String mUserId) {
        // Membership depends on how ContentBean defines equality; the probe carries the user id
        // and an empty second field.
        return DataManager.vipList.contains(new getVIPResponse.ContentBean(mUserId, ""));
    }

    /**
     * A VIP caller may call anyone, while a non-VIP caller may call only non-VIP targets; only a
     * non-VIP calling a VIP is refused.
     */
    public static boolean isAllowToCall(String targetId) {
        String myUserId = ToolUtils.myUserId();
        if (isVIP(myUserId))
            return true;
        return !isVIP(targetId);
    }

    /**
     * From API 23, calls the runtime TelephonyManager class's isVolteAvailable method by
     * reflection. getDeclaredMethod finds only methods declared on that exact class, not inherited
     * ones. When the lookup or call throws one of the caught exceptions, and on older APIs, the
     * answer is true.
     */
    public static boolean isVolteEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TelephonyManager manager = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            Class<? extends TelephonyManager> clazz = manager.getClass();
            try {
                Method method = clazz.getDeclaredMethod("isVolteAvailable");
                method.setAccessible(true);
                return (Boolean) method.invoke(manager);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return true;
        }
    }
}
