/*
 * Reads telephony and network state: a(Context) maps the current SIM to an operator type from 0 to
 * 3, b(Context) classifies the active connection, and the remaining methods expose build fields. b
 * relies on c and on a(ConnectivityManager) to tell whether Wi-Fi is active while a SIM is present
 * and mobile data is also enabled. Exceptions inside the try blocks of a and b are added to a_2.h
 * and yield 0, because every assignment of a nonzero result is the last step of its branch.
 */
package com.cmic.sso.sdk.d;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cmic.sso.sdk.device.b_2;
import com.cmic.sso.sdk.a_2;

import java.lang.reflect.Method;

/**
 * 电话信息工具
 */
public class z {

    private static final String TAG = "TelephonyUtils";

    // 获取运营商类型：0=未知 1=中国移动 2=中国联通 3=中国电信
    public static int a(Context context) {
        int simType = 0;

        //飞行模式
        boolean isAirModeOnAirModeOn = Settings.System.getInt(context.getApplicationContext().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
        if (isAirModeOnAirModeOn) {
            return 0;
        }

        try {
            // info.h() gives the default data subscription id. h(simState) reads that
            // subscription's SIM operator code and a(simState) the code of the network it is on,
            // so simState actually holds a subscription id, not a SIM state.
            b_2.b_3 info = b_2.a().b();
            int simState = info.h();
            String operator = info.h(simState);

            // When the subscription yields no SIM operator, the default TelephonyManager's SIM
            // operator is used instead.
            if (TextUtils.isEmpty(operator)) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                operator = manager.getSimOperator();
            }

            String mccMnc = info.a(simState);

            boolean isUniSimEnabled = a_2.k;

            // The code table decides from the SIM operator when a_2.k is false or no network code
            // was found. Otherwise h_2 classifies the network code. For example, a_2.k false with
            // operator "46001" gives 2.
            if (!isUniSimEnabled || TextUtils.isEmpty(mccMnc)) {
                if (TextUtils.isEmpty(operator)) {
                    return 0;
                }

                // 中国移动的
                if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007") || operator.equals("46004")) {
                    m.a(TAG, "中国移动");
                    simType = 1;

                    // 中国联通的
                } else if ("46001".equals(operator) || operator.equals("46006") || operator.equals("46009")) {
                    m.a(TAG, "中国联通");
                    simType = 2;

                    // 中国电信的
                } else if ("46003".equals(operator) || operator.equals("46005") || operator.equals("46011")) {
                    m.a(TAG, "中国电信");
                    simType = 3;
                }
            } else {
                h_2 h_2 = new h_2(context);
                // 中国移动的
                if (h_2.c(mccMnc)) {
                    simType = 1;
                    // 中国电信的
                } else if (h_2.b(mccMnc)) {
                    simType = 3;
                    // 中国联通的
                } else if (h_2.a(mccMnc)) {
                    simType = 2;
                }
            }

        } catch (Exception e) {
            a_2.h.add(e);
        }

        return simType;
    }

    // 获取网络类型 0=未知 1=数据 2=WiFi 3=WiFi + 数据同时打开
    public static int b(Context context) {
        int type = 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo ni = null;
            if (cm != null) {
                ni = cm.getActiveNetworkInfo();
            }
            // With no active network, or one that is not available, 0 is returned before the type
            // is examined.
            if (ni == null || !ni.isAvailable()) {
                return type;
            }

            int netType = ni.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                m.b(TAG, "WIFI");
                // 判断是否有切换网络的权限
                boolean havePermission = p.a(context, Manifest.permission.CHANGE_NETWORK_STATE);
                m.a(TAG, "CHANGE_NETWORK_STATE=" + havePermission);
                // Wi-Fi becomes 3 only when the CHANGE_NETWORK_STATE check, a present SIM per c
                // and enabled mobile data per a(cm) all hold. The && order skips the reflective
                // call whenever an earlier check fails.
                if (havePermission && c(context) && a(cm)) {
                    m.b(TAG, "流量数据 WIFI 同开");
                    type = 3;
                } else {
                    type = 2;
                }
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                m.b(TAG, "流量");
                type = 1;
            }
        } catch (Exception e) {
            a_2.h.add(e);
        }
        return type;
    }

    public static boolean c(Context paramContext) {
        TelephonyManager localTelephonyManager = (TelephonyManager) paramContext.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing manager or any state but SIM_STATE_ABSENT, including unknown, yields true.
        return localTelephonyManager == null || TelephonyManager.SIM_STATE_ABSENT != localTelephonyManager.getSimState();
    }

    /**
     * Calls getMobileDataEnabled by reflection. If the lookup or the call throws, the error is
     * recorded and false is returned, so b then reports plain Wi-Fi (2).
     */
    public static boolean a(ConnectivityManager mConnectivityManager) {
        boolean isMobileDataEnable = false;
        try {
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true); // Make the method callable
            // get the setting for "mobile data"
            isMobileDataEnable = (Boolean) method.invoke(mConnectivityManager);
            m.b(TAG,"data is on ---------" + isMobileDataEnable );
        } catch (Exception e) {
            m.a(TAG, "data is on ----反射出错-----");
            e.printStackTrace();
            a_2.h.add(e);
        }
        return isMobileDataEnable;
    }

    public static String a() {
        return Build.BRAND;
    }

    public static String b() {
        return Build.MODEL;
    }

    /**
     * For example, a release of "9" gives "android9".
     */
    public static String c() {
        return "android" + Build.VERSION.RELEASE;
    }

    /**
     * True on API level 28 and below.
     */
    public static boolean d() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.P;
    }

    /**
     * Compares the manufacturer field, not Build.BRAND, ignoring case.
     */
    public static boolean e() {
        String brand = Build.MANUFACTURER;
        m.a("brand", brand);
        return "HUAWEI".equalsIgnoreCase(brand);
    }
}
