// Stands in for a helper shipped under OkGo's package in shrunk form (not served, no OkGo class): holds the application and its context.
package com.lzy.okgo.f;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.e.AppContext;

public class ContextHolder {

    private static final ContextHolder INSTANCE = new ContextHolder();

    private Application application;
    private Context context;

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setContext(Context context) {
        this.context = context;
        AppContext.context = context;
    }

    /** The context set last, or the application when none was set. */
    public Context getContext() {
        return context != null ? context : application;
    }

    public Application getApplication() {
        return application;
    }
}
