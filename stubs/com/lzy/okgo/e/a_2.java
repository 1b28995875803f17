// Stands in for a helper shipped under OkGo's package in shrunk form (com.lzy.okgo.e.a_2, not served): a static reference to the app context.
package com.lzy.okgo.e;

import android.content.Context;

public class a_2 {

    public static Context b;
}
