// Stands in for a helper shipped under OkGo's package in shrunk form (com.lzy.okgo.f.b_2, not served): holds the application and its context.
package com.lzy.okgo.f;

import android.app.Application;
import android.content.Context;

public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    private Application application;
    private Context context;

    public static b_2 a() {
        return INSTANCE;
    }

    public void a(Application application) {
        this.application = application;
    }

    public void a(Context context) {
        this.context = context;
        com.lzy.okgo.e.a_2.b = context;
    }

    /** The context set last, or the application when none was set. */
    public Context b() {
        return context != null ? context : application;
    }

    public Application c() {
        return application;
    }
}
