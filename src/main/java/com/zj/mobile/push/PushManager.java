package com.zj.mobile.push;

import android.content.Context;
import android.os.Build;

import com.huawei.hms.push.HmsMessaging;
import com.zj.mobile.push.receiver.PushCallback;

/**
 * Offline push of the device maker. Only Huawei/Honor devices have a push service here (HMS); it
 * hands its token to the app's HmsMessageService. Other devices get no offline push.
 */
public class PushManager {
    private static volatile PushManager instance;

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * True on Huawei and Honor devices, which push through HMS; the IM server is told which
     * channel a token belongs to.
     */
    public boolean isHuaweiDevice() {
        String manufacturer = Build.MANUFACTURER;
        return "HUAWEI".equalsIgnoreCase(manufacturer) || "HONOR".equalsIgnoreCase(manufacturer);
    }

    /**
     * Starts the device's push service. callback would get the events of a push service that
     * reports to this class; HMS reports to the app's HmsMessageService instead, so nothing calls
     * it here.
     */
    public void register(Context context, PushCallback callback) {
        if (isHuaweiDevice()) {
            HmsMessaging.getInstance(context.getApplicationContext()).setAutoInitEnabled(true);
        }
    }
}
