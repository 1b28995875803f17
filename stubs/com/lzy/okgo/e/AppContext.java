// Stands in for a helper shipped under OkGo's package in shrunk form (not served, no OkGo class): a static reference to the app context.
package com.lzy.okgo.e;

import android.content.Context;

public class AppContext {

    public static Context context;
}
