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
        // Goes straight to Glide's static accessors.
        return com.bumptech.glide.Glide.getPhotoCacheDir(context);
    }

    public static com.bumptech.glide.Glide getGlide(Context context) {
        return com.bumptech.glide.Glide.get(context);
    }

    /**
     * The cast assumes Glide's generated request manager type is GlideRequestManager; otherwise it
     * throws ClassCastException.
     */
    public static GlideRequestManager getGlideRequestManager(Context context) {
        return (GlideRequestManager) com.bumptech.glide.Glide.with(context);
    }

    public static GlideRequestManager getRequestManager(FragmentActivity context) {
        return (GlideRequestManager) com.bumptech.glide.Glide.with(context);
    }

    public static GlideRequestManager getViewRequestManager(View view) {
        return (GlideRequestManager) com.bumptech.glide.Glide.with(view);
    }
}
