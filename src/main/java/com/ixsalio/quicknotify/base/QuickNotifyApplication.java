/*
 * Process-wide static holder for the Application, filled once by init (called from
 * BaseActivity.onCreate) and read back through getInstance, which returns null until then.
 */
package com.ixsalio.quicknotify.base;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;

import java.util.Objects;

public class QuickNotifyApplication extends Application {
    private static Application instance;

    public static void setInstance(Application app) {
        Objects.requireNonNull(app, "Application is null");
        instance = app;
    }

    public static void init(Application application) {
        // Only the first call stores the app and turns LogUtils logging off; later calls change
        // nothing.
        if (instance == null) {
            setInstance(application);
            LogUtils.getConfig().setLogSwitch(false);
        }
    }

    /** 获取application */
    public static Application getInstance() {
        return instance;
    }

}
