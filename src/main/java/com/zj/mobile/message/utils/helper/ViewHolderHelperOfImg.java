/*
 * Sizes and loads chat image bubbles for message rows through Glide. The two five-argument entry
 * points first derive a bubble size from the stored image dimensions (message fields, or the
 * parsed emoji JSON). They apply that size to the image view and its overlay view, then pick a
 * source in the order local file, authenticated thumbnail URL, placeholder drawable.
 * IMImageTransformation reruns the same size rule on the decoded bitmap and crops it, and
 * ImageResizeListener finally sets both views to the loaded drawable's size. The four-argument
 * refresh skips the sizing and the listener but chooses its source the same way.
 */
package com.zj.mobile.message.utils.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.privatia.imsdk.data.group.EmojiExtra;
import com.google.gson.Gson;
import com.zenrimex.as.cmcc.lemon.MtcAslogin;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.emoticon.EmoticonManager;
import com.zj.mobile.message.utils.GlideCircleTransformWithBorderUtils;
import com.zj.mobile.message.utils.GlideUtils;

import java.io.File;
import java.security.MessageDigest;
import java.util.HashMap;

public class ViewHolderHelperOfImg {
    /**
     * Sizes are in dp; they feed MAX_WIDTH and MAX_HEIGHT below and become pixels only through
     * dp2px at the point where a layout value is assigned.
     */
    public static final int HEIGHT_IN_DP = 140;
    /**
     * Lower bounds in dp applied after scaling: 47 for the height of wide images, 35 for the width
     * of tall ones.
     */
    public static final int MIN_SIZE_HEIGHT = 47;//47dp
    public static final int MIN_SIZE_WIDTH = 35;
    public static final int WIDTH_IN_DP = 105;

    /**
     * The size set here on both views holds until ImageResizeListener replaces it with the loaded
     * drawable's own size.
     */
    public static void refresh(ViewGroup parent,boolean isTo, MessageDetail messageDetail, ImageView thumbNailImg,View alphaView) {
        //这里用来适配宽高
        if(messageDetail.getWidth()!=100&&messageDetail.getHeight()!=100) {
            // Sizing runs only when neither stored side is exactly 100 and both are positive;
            // otherwise both views keep their current layout size.
            if (messageDetail.getWidth()>0&&messageDetail.getHeight()>0){//异常数据

                int w = messageDetail.getWidth();
                int h = messageDetail.getHeight();
                // kk is width over height, compared with 105/140 = 0.75, the ratio of the 105x140
                // dp box.
                double kk = ((w * 1.0 / h * 1.0));
                int imgWidth, imgHeight;
    //        比例，长比高大，比较窄，固定目标宽度，来计算高度
                if (kk > MAX_WIDTH * 1.0 / MAX_HEIGHT) {
                    // Wider than 3:4, so the width is fixed at 105 dp and the height scales to
                    // match. For example, 400x200 gives 105/400*200 = 52.5, truncated to 52 dp,
                    // and 1000x100 gives 10, which is raised to 47.
                    imgHeight = (int) (MAX_WIDTH * 1.0 / w * h);
                    if (imgHeight < MIN_SIZE_HEIGHT) imgHeight = MIN_SIZE_HEIGHT;
                    imgWidth = InjectionWrapper.getTempInjection().dp2px(MAX_WIDTH);

                    // The value is still in dp here; it is capped at 140 dp and only then
                    // converted to pixels.
                    if (imgHeight > MAX_SIZE_HEIGHT) {
                        imgHeight = InjectionWrapper.getTempInjection().dp2px(MAX_SIZE_HEIGHT);
                    } else {
                        imgHeight = InjectionWrapper.getTempInjection().dp2px(imgHeight);
                    }
                } else {
                    // Narrower branch: imgHeight briefly holds the scaled width in dp, 140/h*w.
                    // For example, 300x600 gives 70 dp, which is clamped to 35..105 and becomes
                    // the pixel width, while the height is always 140 dp.
                    imgHeight = (int) (MAX_HEIGHT * 1.0 / h * w);
                    if (imgHeight < MIN_SIZE_WIDTH) imgHeight = MIN_SIZE_WIDTH;
                    if (imgHeight > MAX_SIZE_WIDTH) {
                        imgWidth = InjectionWrapper.getTempInjection().dp2px(MAX_SIZE_WIDTH);
                    } else {
                        imgWidth = InjectionWrapper.getTempInjection().dp2px(imgHeight);
                    }
                    imgHeight = InjectionWrapper.getTempInjection().dp2px(MAX_HEIGHT);
                }

                // alphaView is given exactly the same pixel size as the image view.
                ViewGroup.LayoutParams layoutParams = thumbNailImg.getLayoutParams();
                layoutParams.width = imgWidth;
                layoutParams.height = imgHeight;
                thumbNailImg.setLayoutParams(layoutParams);
                thumbNailImg.requestLayout();
                ViewGroup.LayoutParams layoutParams1 = alphaView.getLayoutParams();
                layoutParams1.width = imgWidth;
                layoutParams1.height = imgHeight;
                alphaView.setLayoutParams(layoutParams1);
                alphaView.requestLayout();
            }
                }
        // 请求时才读取当前的登录令牌
        Headers lazyHeaders = () -> {
            // These headers go only on the main GlideUrl load; the GlideUtils builders are built
            // from the bare URL string.
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + MtcAslogin.Mtc_GetAsLoginAccessToken());
            return headers;
        };
        // Every slot starts as the placeholder drawable, so a message with neither a local path
        // nor a thumbnail URL loads the placeholder itself.
        Object imgPath = R.drawable.icon_default_im_img;
        RequestBuilder<Drawable> thumbRequestBuilder;
        RequestBuilder<Drawable> errorRequestBuilder;
        errorRequestBuilder = Glide.with(thumbNailImg)
                .load(R.drawable.icon_default_im_img);
        thumbRequestBuilder = Glide.with(thumbNailImg)
                .load(R.drawable.icon_default_im_img);
//        根据资源几种类型来分情况加载
        if(!TextUtils.isEmpty(messageDetail.getThumbnail_url())){

            // thumbRequestBuilder ends up in .error() below, so when a thumbnail URL exists, a
            // failed main load falls back to that URL.
            thumbRequestBuilder=GlideUtils.setImageViewByUrl(thumbNailImg.getContext(),messageDetail.getThumbnail_url());
        }
        if (!TextUtils.isEmpty(messageDetail.getLocalFilePath())) {

        // A local path wins over the URL; the URL then only feeds errorRequestBuilder, which goes
        // into .thumbnail() and shows while the file decodes.
        imgPath = new File(messageDetail.getLocalFilePath());
//        优先使用本地文件展示
        if (!TextUtils.isEmpty(messageDetail.getThumbnail_url())) {
            errorRequestBuilder=GlideUtils.setImageViewByUrl(thumbNailImg.getContext(),messageDetail.getThumbnail_url())
                    .error(R.drawable.icon_default_im_img);
        }
    } else if (!TextUtils.isEmpty(messageDetail.getThumbnail_url())) {
        // Without a local file, the main load is the URL with the lazy auth headers, and
        // GlideUtils.setImageViewByUrl for the same URL runs alongside it as the thumbnail
        // request.
        imgPath = new GlideUrl(messageDetail.getThumbnail_url(), lazyHeaders);
        errorRequestBuilder=GlideUtils.setImageViewByUrl(thumbNailImg.getContext(),messageDetail.getThumbnail_url())
                .error(R.drawable.icon_default_im_img);
    }
        // isTo picks the edge the image is fitted to inside the view: start when true, end when
        // false.
        thumbNailImg.setScaleType(isTo ? ImageView.ScaleType.FIT_START:ImageView.ScaleType.FIT_END);
        ViewGroup.LayoutParams layoutParams = thumbNailImg.getLayoutParams();
        // This resets the image view to the full 105x140 dp box, replacing the size computed
        // above; alphaView keeps that computed size until the listener sets both views.
        layoutParams.width = InjectionWrapper.getTempInjection().dp2px(MAX_WIDTH);
        layoutParams.height = InjectionWrapper.getTempInjection().dp2px(MAX_HEIGHT);
        thumbNailImg.setLayoutParams(layoutParams);
        BitmapTransformation transformation=new IMImageTransformation();//生成带气泡的图
        RequestListener<Drawable> requestListener=new ImageResizeListener(thumbNailImg,alphaView,parent);
    // errorRequestBuilder is the thumbnail and thumbRequestBuilder the error fallback here.
    // RESOURCE disk caching stores the transformed bitmap, so its cache entry depends on
    // IMImageTransformation's key.
    Glide.with(thumbNailImg)
            .load(imgPath)
            .thumbnail(errorRequestBuilder)
            .error(thumbRequestBuilder)
            .listener(requestListener)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

            .transform(transformation)
    .into(thumbNailImg);
    // The row container is laid out again so its size follows the new layout params of its
    // children.
    parent.requestLayout();
    parent.invalidate();
    }

    public static void refreshEmoji(Context context,ViewGroup parent,boolean isTo, MessageDetail messageDetail, ImageView thumbNailImg,View alphaView) {
        // emoji_extra is a JSON string holding the emoji's image size, its package and expression
        // ids, and its remote URL.
        EmojiExtra emojiExtra =(new Gson()).fromJson(messageDetail.getEmoji_extra(),EmojiExtra.class);
//        emoji_extra 保存了宽高的文件
        //这里用来适配宽高
        if(emojiExtra.getImageWidth()!=100&&emojiExtra.getImageHeight()!=100) {
            if (emojiExtra.getImageWidth()>0&&emojiExtra.getImageHeight()>0){//异常数据


                // Same size rule as refresh, but it is fed the emoji's recorded width and height
                // instead of the message's.
                int w = emojiExtra.getImageWidth();
                int h = emojiExtra.getImageHeight();
                double kk = ((w * 1.0 / h * 1.0));
                int imgWidth, imgHeight;
                //        比例，长比高大，比较窄，固定目标宽度，来计算高度
                if (kk > MAX_WIDTH * 1.0 / MAX_HEIGHT) {
                    imgHeight = (int) (MAX_WIDTH * 1.0 / w * h);
                    if (imgHeight < MIN_SIZE_HEIGHT) imgHeight = MIN_SIZE_HEIGHT;
                    imgWidth = InjectionWrapper.getTempInjection().dp2px(MAX_WIDTH);

                    if (imgHeight > MAX_SIZE_HEIGHT) {
                        imgHeight = InjectionWrapper.getTempInjection().dp2px(MAX_SIZE_HEIGHT);
                    } else {
                        imgHeight = InjectionWrapper.getTempInjection().dp2px(imgHeight);
                    }
                } else {
                    imgHeight = (int) (MAX_HEIGHT * 1.0 / h * w);
                    if (imgHeight < MIN_SIZE_WIDTH) imgHeight = MIN_SIZE_WIDTH;
                    if (imgHeight > MAX_SIZE_WIDTH) {
                        imgWidth = InjectionWrapper.getTempInjection().dp2px(MAX_SIZE_WIDTH);
                    } else {
                        imgWidth= InjectionWrapper.getTempInjection().dp2px(imgHeight);
                    }
                    imgHeight = InjectionWrapper.getTempInjection().dp2px(MAX_HEIGHT);
                }

                ViewGroup.LayoutParams layoutParams = thumbNailImg.getLayoutParams();
                layoutParams.width = imgWidth;
                layoutParams.height = imgHeight;
                thumbNailImg.setLayoutParams(layoutParams);
                thumbNailImg.requestLayout();
                ViewGroup.LayoutParams layoutParams1 = alphaView.getLayoutParams();
                layoutParams1.width = imgWidth;
                layoutParams1.height = imgHeight;
                alphaView.setLayoutParams(layoutParams1);
                alphaView.requestLayout();
            }
        }

//        根据资源几种类型来分情况加载

        Glide.with(thumbNailImg)
     .load(R.drawable.icon_default_im_img);
        // path stays empty unless all three ids are set, which sends the load to the remote URL.
        String path=  "";
        if(!TextUtils.isEmpty(emojiExtra.getExpressionId())&&!TextUtils.isEmpty( emojiExtra.getPackageId())&&
         !TextUtils.isEmpty( emojiExtra.getExpressionOssUrl())){
            path= EmoticonManager.Companion.getInstance(context).getExpressionLocal(emojiExtra.getPackageId(),emojiExtra.getExpressionId(),emojiExtra.getExpressionOssUrl());
        }
        Object imgPath;
        RequestBuilder<Drawable> errorRequestBuilder;
        // The local file must also exist on disk; otherwise the plain URL string is loaded,
        // without the lazy auth headers.
        if(!TextUtils.isEmpty(path)&& new File(path).exists()){
//        优先使用本地文件展示
            imgPath = new File(path);
            errorRequestBuilder= GlideUtils.setImageViewByUrl(thumbNailImg.getContext(),emojiExtra.getExpressionOssUrl())
            .error(R.drawable.icon_default_im_img);
        } else  {
            imgPath = emojiExtra.getExpressionOssUrl();
        errorRequestBuilder=GlideUtils.setImageViewByUrl(thumbNailImg.getContext(),emojiExtra.getExpressionOssUrl())
                .error(R.drawable.icon_default_im_img);
        }
        thumbNailImg.setScaleType(isTo ? ImageView.ScaleType.FIT_START:ImageView.ScaleType.FIT_END);
        ViewGroup.LayoutParams layoutParams = thumbNailImg.getLayoutParams();
        layoutParams.width = InjectionWrapper.getTempInjection().dp2px(MAX_WIDTH);
        layoutParams.height = InjectionWrapper.getTempInjection().dp2px(MAX_HEIGHT);
        thumbNailImg.setLayoutParams(layoutParams);
        RequestListener<Drawable> requestListener=new ImageResizeListener(thumbNailImg,alphaView,parent);
        // Unlike refresh, no transformation and no .error() are set here, so the emoji is shown
        // without the bubble crop.
        Glide.with(thumbNailImg)
                .load(imgPath)
                .thumbnail(errorRequestBuilder)
                .listener(requestListener)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(thumbNailImg);
        parent.requestLayout();
        parent.invalidate();
    }
    /**
     * This variant has no overlay view: there is no pre-sizing, no scale type and no resize
     * listener, so the image view keeps its current layout size while the source choice matches
     * the five-argument refresh.
     */
    public static void refresh(ViewGroup parent, boolean isTo, MessageDetail messageDetail, ImageView thumbNailImg) {

        // 请求时才读取当前的登录令牌
        Headers lazyHeaders = () -> {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + MtcAslogin.Mtc_GetAsLoginAccessToken());
            return headers;
        };

        RequestBuilder<Drawable> thumbRequestBuilder;
        RequestBuilder<Drawable> errorRequestBuilder;
        errorRequestBuilder=Glide.with(thumbNailImg)
        .load(R.drawable.icon_default_im_img);
//        当有本地源文件，网络缩略图时，加载缩略图作为loading情况
        thumbRequestBuilder=Glide.with(thumbNailImg)
                .load(R.drawable.icon_default_im_img);
        if(!TextUtils.isEmpty(messageDetail.getThumbnail_url())){

            thumbRequestBuilder=GlideUtils.setImageViewByUrl(thumbNailImg.getContext(),messageDetail.getThumbnail_url());
        }
    Object imgPath = R.drawable.icon_default_im_img;
    if(!TextUtils.isEmpty(messageDetail.getLocalFilePath())){

        imgPath=new File(messageDetail.getLocalFilePath());

        if (!TextUtils.isEmpty(messageDetail.getThumbnail_url())) {
            errorRequestBuilder=GlideUtils.setImageViewByUrl(thumbNailImg.getContext(),messageDetail.getThumbnail_url())
                    .error(R.drawable.icon_default_im_img);
        }

    }
    else   if(!TextUtils.isEmpty(messageDetail.getThumbnail_url())){

        imgPath = new GlideUrl(messageDetail.getThumbnail_url(), lazyHeaders);
        errorRequestBuilder=GlideUtils.setImageViewByUrl(thumbNailImg.getContext(),messageDetail.getThumbnail_url())
                .error(R.drawable.icon_default_im_img);
    }
    BitmapTransformation transformation=new IMImageTransformation();
    Glide.with(thumbNailImg)
            .load(imgPath)
            .thumbnail(errorRequestBuilder)
            .error(thumbRequestBuilder)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(transformation)
            .into(thumbNailImg);
    parent.requestLayout();
    parent.invalidate();
}
  /**
   * A Glide transformation that reshapes the decoded bitmap to the bubble size.
   */
  public static class IMImageTransformation extends BitmapTransformation {
        /**
         * Cache-key id; ID_BYTES holds its bytes in the platform default charset.
         */
        private static final String ID = "com.mobile.moa.im.img";
        public static final byte[] ID_BYTES = ID.getBytes();


        /**
         * Ignores outWidth and outHeight and reapplies the 105x140 dp rule to the bitmap's pixel
         * size. For example, an 800x600 bitmap has kk 1.33 > 0.75, so its height is 105/800*600 =
         * 78.75, truncated to 78 dp, and it is center-cropped to dp2px(105) x dp2px(78). The crop
         * draws from Glide's application bitmap pool. The result is then wrapped with pool and run
         * through GlideCircleTransformWithBorderUtils with 2, #b8b8b8 and false at that same size.
         */
        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        double kk = ((w * 1.0 / h * 1.0));
            int imgWidth, imgHeight;
//        比例，长比高大，比较窄，固定目标宽度，来计算高度
        if (kk > MAX_WIDTH * 1.0 / MAX_HEIGHT) {
            imgHeight = (int) (MAX_WIDTH * 1.0 / w * h);
            if (imgHeight < MIN_SIZE_HEIGHT) imgHeight = MIN_SIZE_HEIGHT;
            imgWidth = InjectionWrapper.getTempInjection().dp2px(MAX_WIDTH);

            if (imgHeight > MAX_SIZE_HEIGHT) {
                imgHeight = InjectionWrapper.getTempInjection().dp2px(MAX_SIZE_HEIGHT);
            } else {
                imgHeight = InjectionWrapper.getTempInjection().dp2px(imgHeight);
            }
        } else {
            imgHeight = (int) (MAX_HEIGHT * 1.0 / h * w);
            if (imgHeight < MIN_SIZE_WIDTH) imgHeight = MIN_SIZE_WIDTH;
            if (imgHeight > MAX_SIZE_WIDTH) {
                imgWidth = InjectionWrapper.getTempInjection().dp2px(MAX_SIZE_WIDTH);
            } else {
                imgWidth = InjectionWrapper.getTempInjection().dp2px(imgHeight);
            }
            imgHeight = InjectionWrapper.getTempInjection().dp2px(MAX_HEIGHT);
        }
            Bitmap result= TransformationUtils.centerCrop(Glide.get(InjectionWrapper.getTempInjection().getApplication()).getBitmapPool(), toTransform, imgWidth, imgHeight);
            GlideCircleTransformWithBorderUtils transform=new GlideCircleTransformWithBorderUtils(InjectionWrapper.getTempInjection().getApplication(),2, Color.parseColor("#b8b8b8"),false);
            BitmapResource bitmapResource=new BitmapResource(result, pool)  ;

            return (Bitmap) transform.transform(InjectionWrapper.getTempInjection().getApplication(), bitmapResource,imgWidth, imgHeight).get();
        }

        /**
         * hashCode, equals and updateDiskCacheKey together make every instance the same key to
         * Glide, so the memory and disk caches reuse results across rows. If the size rule
         * changes, the ID must change too, or bitmaps already cached keep their old shape.
         */
        @Override
        public int hashCode() {
            // 所有实例相等，哈希值固定
            return -1342658713;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof IMImageTransformation;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(ID_BYTES);
        }
    }
    /**
     * On a successful load, sets the image view and its wrapper to the drawable's intrinsic size
     * and lays out the parent again.
     */
    static class ImageResizeListener implements RequestListener<Drawable>{
        private ImageView iv;
        private View parent;
        private View wrapper;

        public ImageResizeListener(ImageView iv, View wrapper, View parent) {
            this.iv = iv;
            this.wrapper = wrapper;
            this.parent = parent;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            InjectionWrapper.getTempInjection().LogD("im preview load failed "+model);
            // Returning false lets Glide go on to the .error() request or drawable.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // This is the final drawable, so after refresh's transformation it carries the cropped
            // bubble size rather than the source image size.
            int imgWidth = resource.getIntrinsicWidth();
            int imgHeight = resource.getIntrinsicHeight();
            InjectionWrapper.getTempInjection().LogD("im preview load suc "+dataSource.name()+model+"  ["+imgWidth+","+imgHeight+"]");
                ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                layoutParams.width = imgWidth;
                layoutParams.height = imgHeight;
                iv.setLayoutParams(layoutParams);
                iv.requestLayout();
                ViewGroup.LayoutParams layoutParams1 = wrapper.getLayoutParams();
                layoutParams1.width = imgWidth;
                layoutParams1.height = imgHeight;
                wrapper.setLayoutParams(layoutParams1);
                wrapper.requestLayout();
                parent.requestLayout();
            parent.invalidate();
            // Returning false lets Glide still put the drawable into the image view.
            return false;
        }
    }
    /**
     * Declared last, but they are compile-time constants, so the methods above see their values.
     * Each MAX_SIZE_* equals its MAX_*, so every cap is a side of the box.
     */
    private static final int MAX_WIDTH=WIDTH_IN_DP;
    private static final int MAX_HEIGHT= HEIGHT_IN_DP;
    private static final int MAX_SIZE_WIDTH=MAX_WIDTH;
    private static final int MAX_SIZE_HEIGHT=HEIGHT_IN_DP;
}
