/*
 * Glide decodes the resource as a GifDrawable, and a RequestListener handles both outcomes. On
 * success the drawable is limited to one loop and gets an animation callback that reports the end.
 * On failure the report is sent at once. Both hooks return false, so Glide still finishes the
 * request as usual and puts the drawable or error state into the view.
 */
package ixbevio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Plays a gif resource once in an ImageView through Glide and reports when it has ended; a gif
 * that fails to load counts as ended.
 */
public final class GlideUtils {

    public interface OnGifEndListener {
        void onGifEnd();
    }

    public static void loadGifOnce(Context context, int resId, ImageView imageView, final OnGifEndListener listener) {
        Glide.with(context).asGif().load(resId).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // The listener may be null, in which case the gif loads with no report.
                if (listener != null) {
                    listener.onGifEnd();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(final GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // With a loop count of 1 the animation stops after one pass, which is what makes
                // onAnimationEnd fire.
                resource.setLoopCount(1);
                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        // The callback removes itself first, so the listener is told only once
                        // even if the drawable is started again.
                        resource.unregisterAnimationCallback(this);
                        if (listener != null) {
                            listener.onGifEnd();
                        }
                    }
                });
                return false;
            }
        }).into(imageView);
    }
}
