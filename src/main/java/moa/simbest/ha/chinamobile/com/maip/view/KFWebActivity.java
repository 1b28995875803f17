/*
 * Provides an open helper that launches the shared web container as KFWebActivity with the given
 * url and title, passing false as the last flag.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 客服中心单点页面：与BaseWebActivity相同的H5容器，单独的类便于网页内链接按客服页处理。
 */
public class KFWebActivity extends BaseWebActivity {

    public static void open(Context context, View view, String url, String title) {
        open(context, view, new Intent(context, KFWebActivity.class), url, title, false);
    }
}
