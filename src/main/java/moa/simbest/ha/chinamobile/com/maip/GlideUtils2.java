/*
 * Static shortcuts to Glide. One returns the default photo disk-cache directory, one the Glide
 * singleton, and the rest request managers. Glide.with ties request lifecycles to the given
 * context, FragmentActivity or view.
 */
package moa.simbest.ha.chinamobile.com.maip;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

public final class GlideUtils2 {

    /**
     * Glide 图片缓存目录
     */
    public static File getGlideCacheDir(Context context) {
        return com.bumptech.glide.Glide.getPhotoCacheDir(context);
    }

    public static com.bumptech.glide.Glide getGlide(Context context) {
        return com.bumptech.glide.Glide.get(context);
    }

    /**
     * Glide's request manager for the context, used to start loads.
     */
    public static com.bumptech.glide.RequestManager getGlideRequestManager(Context context) {
        return com.bumptech.glide.Glide.with(context);
    }

    public static com.bumptech.glide.RequestManager getRequestManager(FragmentActivity context) {
        return com.bumptech.glide.Glide.with(context);
    }

    /**
     * Glide.with(view) binds loads to the fragment or activity that contains the view.
     */
    public static com.bumptech.glide.RequestManager getViewRequestManager(View view) {
        return com.bumptech.glide.Glide.with(view);
    }
}
