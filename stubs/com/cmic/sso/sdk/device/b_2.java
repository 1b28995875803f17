// Stand-in for the operator one-tap sign-in SDK (vendor-distributed, not served by any registry):
// the SDK's device-information helper under its shrunk name. a() is the helper, b() the SIM
// information, read from the device's TelephonyManager: h() the default data subscription,
// h(subscription) the SIM operator's MCC+MNC, a(subscription) the MCC+MNC of the network the
// device is on; "" when there is no telephony or no context yet.
package com.cmic.sso.sdk.device;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.cmic.sso.sdk.a_2;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public b_3 b() {
        return new b_3();
    }

    public static class b_3 {
        public int h() {
            return SubscriptionManager.getDefaultDataSubscriptionId();
        }

        public String h(int subscriptionId) {
            TelephonyManager manager = manager(subscriptionId);
            return manager == null ? "" : manager.getSimOperator();
        }

        public String a(int subscriptionId) {
            TelephonyManager manager = manager(subscriptionId);
            return manager == null ? "" : manager.getNetworkOperator();
        }

        private static TelephonyManager manager(int subscriptionId) {
            Context context = a_2.context;
            if (context == null) {
                return null;
            }
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null && SubscriptionManager.isValidSubscriptionId(subscriptionId)) {
                manager = manager.createForSubscriptionId(subscriptionId);
            }
            return manager;
        }
    }
}
