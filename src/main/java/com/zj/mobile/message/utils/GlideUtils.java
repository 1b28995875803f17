/*
 * Helpers for loading images with Glide, most of which first wrap the URL with dealUrlWithToken so
 * that each request carries the token and client headers supplied by the injected helper. The
 * setImageViewByUrl overloads and their variants differ in placeholders, error images,
 * transformations, bitmap decoding and disk caching, and most URL-taking ones start no request
 * when the URL is empty. loadChatImage and setImageViewByUrlWithParams load in two passes: first
 * into a throwaway target where the view is resized to the image, then from the decoded drawable
 * into the view. A Builder gathers per-request settings into an instance, and bitmapToBytes
 * encodes a bitmap as JPEG.
 */
package com.zj.mobile.message.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class GlideUtils {

    private String TAG = this.getClass().getSimpleName();

    Context context;

    Activity activity;

    Fragment fragment;

    FragmentActivity fragmentActivity;

    View view;

    int placeholder;

    String url;

    ImageView imageView;

    int error;

    /**
     * Load-outcome callback copied from the builder; it is null unless setImageLister was called.
     */
    ImageLister imageLister;

    int priority;

    int cacheType;

    /**
     * The only way to create an instance; it copies every Builder field, so changes made to the
     * builder afterwards don't reach an object already built.
     */
    private GlideUtils(Builder builder) {
        this.context = builder.context;
        this.activity = builder.activity;
        this.fragment = builder.fragment;
        this.fragmentActivity = builder.fragmentActivity;
        this.view  = builder.view;
        this.placeholder = builder.placeholder;
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.error = builder.error;
        this.priority = builder.priority;
        this.cacheType = builder.cacheType;
        this.imageLister = builder.imageLister;
    }



    /**
     * Setters chain by returning the same builder; nothing is validated, so any int is accepted
     * for priority and cacheType.
     */
    public static class Builder {

        /**
         * Named values for setPriority; 0 also matches the field default.
         */
        public static final int PRIORITY_NORMAL = 0;

        public static final int PRIORITY_IMPORT = 1;

        /**
         * Named values for setCacheType; CACHE_TYPE_AUTO (0) is also the field default.
         */
        public static final int CACHE_TYPE_AUTO = 0;

        public static final int CACHE_TYPE_SRC = 1;

        public static final int CACHE_TYPE_NONE = 2;

        String TAG = this.getClass().getSimpleName();

        Context context = null;

        Activity activity = null;

        Fragment fragment = null;

        FragmentActivity fragmentActivity = null;

        View view = null;

        int placeholder = 0;

        /**
         * Starts as an empty string rather than null.
         */
        String url = "";

        ImageView imageView = null;

        int error = 0;

        ImageLister imageLister = null;

        int priority = 0;

        int cacheType = 0;

        public Builder setActivityContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setFragmentContext(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder setFragmentActivityContext(FragmentActivity fragmentActivity) {
            this.fragmentActivity = fragmentActivity;
            return this;
        }

        public Builder setViewContext(View view) {
            this.view = view;
            return this;
        }

        public Builder setPlaceholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder setImageLister(ImageLister imageLister) {
            this.imageLister = imageLister;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setCacheType(int cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder setError(int error) {
            this.error = error;
            return this;
        }

        public GlideUtils build() {

            return new GlideUtils(this);

        }

        @Override
        public String toString() {
            return "Builder{" +
                    "context=" + context +
                    ", activity=" + activity +
                    ", fragment=" + fragment +
                    ", fragmentActivity=" + fragmentActivity +
                    ", view=" + view +
                    ", placeholder=" + placeholder +
                    ", url='" + url + '\'' +
                    ", imageView=" + imageView +
                    ", error=" + error +
                    ", imageLister=" + imageLister +
                    ", priority=" + priority +
                    ", cacheType=" + cacheType +
                    '}';
        }
    }

    public static byte[] bitmapToBytes(Bitmap bitmap){
        ByteArrayOutputStream bos=new ByteArrayOutputStream();
        // Quality 100 is JPEG's highest setting; any transparency is lost because JPEG has no
        // alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bytes=bos.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so the bytes taken above are already
            // complete.
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Callback pair for either a loaded drawable or a failure.
     */
    public interface ImageLister {
        void onResourceReady(final Drawable drawable);

        void onLoadFailed();
    }

    public static void loadChatImage(final Context mContext , String url, final ImageView imageView){
        // The same resource acts as placeholder and error image in both passes.
        RequestOptions options = new RequestOptions().error(R.drawable.ic_defauit).placeholder(R.drawable.ic_defauit);

        Glide.with(mContext).load(dealUrlWithToken(url)).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // Only bitmap-backed drawables resize the view; for any other drawable the view
                // keeps its current size.
                if (resource instanceof BitmapDrawable) {
                    //获取原图
                    Bitmap bitmap1 = ((BitmapDrawable)resource).getBitmap();
                    //获取尺寸
                    ImageSize imageSize = BitmapUtil.getImageSize(bitmap1);
                    //设置view大小
                    LinearLayout.LayoutParams params =(LinearLayout.LayoutParams)imageView.getLayoutParams();
                    params.width = imageSize.getWidth();
                    params.height = imageSize.getHeight();
                    imageView.setLayoutParams(params);
                }

                // The second pass loads the drawable already decoded, so the image is not fetched
                // again.
                Glide.with(mContext).load(resource).apply(options).into(imageView);
            }
        });
    }

    /**
     * Loads an in-memory drawable with the given transformation; no URL or headers are involved.
     */
    public static void setImageViewByUrl(ImageView imageView, Drawable resource, Transformation<Bitmap> transformation) {
        Glide.with(imageView).load(resource).transform(transformation).into(imageView);
    }

    public static void setImageViewByUrl(String url, ImageView imageView) {
        // With an empty URL no request starts, so the view keeps whatever it showed before.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView).load(dealUrlWithToken(url)).into(imageView);
        }
    }

    public static void setImageViewByUrl(String url, ImageView imageView, int placeholer) {
        if (!TextUtils.isEmpty(url)) {
            // One resource id serves as both placeholder and error image.
            RequestOptions requestOptions = new RequestOptions().error(placeholer).placeholder(placeholer);
            Glide.with(imageView).load(dealUrlWithToken(url)).apply(requestOptions).into(imageView);
        }
    }

    public static void setImageViewTabByUrl(String url, ImageView imageView, int placeholer) {
        if (!TextUtils.isEmpty(url)) {
            RequestOptions requestOptions = new RequestOptions().error(placeholer).placeholder(placeholer);
            // Only an error image is applied to this request, so nothing is shown while it loads.
            Glide.with(imageView).load(dealUrlWithToken(url)).error(placeholer).into(imageView);
        }
    }

    public static void preloadImageViewByUrlWithCallback(String url, Context context , final ImageLoadListener imageLoadListener){
        if (!TextUtils.isEmpty(url)) {
            // DATA keeps the fetched source bytes on disk, so a later load of the same URL can
            // decode without fetching; preload fetches without needing a view.
            Glide.with(context).load(
                    dealUrlWithToken(url))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                            if (imageLoadListener != null){
                                imageLoadListener.onLoadOver(false , null);
                            }
                            // Returning false lets Glide continue its normal handling after the
                            // callback.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The listener gets true with the drawable on success and false with
                            // null on failure; for an empty URL it is never called.
                            if (imageLoadListener != null){
                                imageLoadListener.onLoadOver(true , resource);
                            }
                            return false;
                        }
                    }).preload();
        }


    }

    public interface ImageLoadListener {
        void onLoadOver(boolean success , Drawable drawable);
    }

    public static void setImageViewByUrlWithParams(final Context context, String url,
                                                   final ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            // Unlike most helpers here, this passes the raw string, so no token headers are sent.
            Glide.with(imageView).load(url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable,
                                            Transition<? super Drawable> transition) {
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    // The view is sized to the drawable's intrinsic pixel size rather than to the
                    // layout.
                    params.width = drawable.getIntrinsicWidth();
                    params.height = drawable.getIntrinsicHeight();
                    imageView.setLayoutParams(params);
                    Glide.with(imageView).load(drawable).into(imageView);
                }
            });
        }
    }

    public static void setImageViewBitMapByUrl(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            // asBitmap decodes to a Bitmap instead of a Drawable, so an animated image shows as a
            // single frame.
            Glide.with(imageView).asBitmap().load(dealUrlWithToken(url)).into(imageView);
        }
    }

    public static void setImageViewBitMapByUrlAndDisk(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView).asBitmap().load(dealUrlWithToken(url)).diskCacheStrategy(
                    DiskCacheStrategy.DATA).into(imageView);
        }
    }

    public static void setImageViewByUrl(String url, ImageView imageView, Drawable drawable, Transformation<Bitmap> transformation) {
        // There is no empty check here: an empty URL makes dealUrlWithToken return null, and that
        // null becomes the model.
        RequestBuilder<Drawable> builder = Glide.with(imageView).load(dealUrlWithToken(url));
        if (drawable != null) {
            builder.error(drawable);
        }
        if (transformation != null) {
            builder.transform(transformation);
        }
        builder.into(imageView);
    }

    public static RequestBuilder<Drawable> setImageViewByUrl(Context context, String url) {
        // For an empty URL the raw string is loaded without headers instead of a null model.
        if (!TextUtils.isEmpty(url)) {
            return Glide.with(context).load(dealUrlWithToken(url));
        }
        return Glide.with(context).load(url);
    }

    /**
     * Returns null for a null or empty URL; otherwise it returns the URL with a token header and a
     * client header, whose names and values are read from the injected helper when this method
     * runs.
     */
    public static GlideUrl dealUrlWithToken(String url){
        GlideUrl glideUrl = null;
        if (!TextUtils.isEmpty(url)){
            glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                    .addHeader(InjectionWrapper.getTempInjection().MOA_TOKEN(), InjectionWrapper.getTempInjection().myToken())
                    .addHeader(InjectionWrapper.getTempInjection().MOA_CLIENT(), InjectionWrapper.getTempInjection().MOA_CLIENT_ANDROID())
                    .build());
        }
        return glideUrl;
    }

}
