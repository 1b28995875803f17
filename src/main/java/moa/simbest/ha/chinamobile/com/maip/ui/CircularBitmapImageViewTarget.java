/*
 * A Glide target that shows each loaded bitmap in the ImageView as a circular
 * RoundedBitmapDrawable.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide的图片目标：把加载到的位图裁成圆形显示在ImageView中（头像、应用图标）。
 */
public class CircularBitmapImageViewTarget extends BitmapImageViewTarget {

    private final Context context;

    public CircularBitmapImageViewTarget(Context context, ImageView view) {
        super(view);
        // Keeps the application context, so the target holds no Activity; only its resources are
        // used.
        this.context = context.getApplicationContext();
    }

    @Override
    protected void setResource(Bitmap resource) {
        // A null bitmap goes to the parent, which puts null into the view instead of building a
        // drawable.
        if (resource == null) {
            super.setResource(null);
            return;
        }
        RoundedBitmapDrawable circular = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        circular.setCircular(true);
        getView().setImageDrawable(circular);
    }
}
