package moa.simbest.ha.chinamobile.com.maip.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import moa.simbest.ha.chinamobile.com.maip.GlideUtils2;
import moa.simbest.ha.chinamobile.com.maip.R;

public class GlideImageLoader implements IBoxingMediaLoader {
    @Override
    public void displayThumbnail(ImageView imageView, String absolutePath, int width, int height) {
        String url = "file://" + absolutePath;
        // Glide throws IllegalArgumentException for a load started from a destroyed activity; the
        // thumbnail is then skipped.
        try {
            GlideUtils2.getGlideRequestManager(imageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.pic_loading)
                    .centerCrop()
                    .into(imageView);
        } catch (IllegalArgumentException e) {

        }

    }

    @Override
    public void displayRaw(ImageView imageView, String absolutePath, int width, int height, IBoxingCallback callback) {
        String url = "file://" + absolutePath;
        com.bumptech.glide.RequestBuilder<Drawable> builder = GlideUtils2.getGlideRequestManager(imageView.getContext())
                .load(url);
        // Size is overridden only when both dimensions are positive; for example, 0×800 keeps
        // Glide's own sizing.
        if (width > 0 && height > 0) {
            builder.override(width, height);
        }
        builder.listener(new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return onReady((Drawable) resource, model, target, dataSource, isFirstResource);
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

                // Returning true tells Glide the failure is handled, so it applies no error
                // drawable; without a callback, Glide handles the failure itself.
                if(callback != null) {
                    callback.onFail(e);
                    return true;
                }

                return false;
            }

            public boolean onReady(Drawable resource, Object model,
                                   Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
                // Returning true stops Glide from setting the resource, so it is set here before
                // onSuccess; with no callback, false lets Glide set it.
                if(resource != null && callback != null) {
                    imageView.setImageDrawable(resource);
                    callback.onSuccess();
                    return true;
                }
                return false;
            }
        })
                .into(imageView);
    }
}
