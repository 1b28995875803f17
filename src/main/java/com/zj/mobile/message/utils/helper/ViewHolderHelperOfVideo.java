/*
 * Fills a video message row: it sets the duration label, then loads a thumbnail into the image
 * view with Glide through GlideCircleTransformWithBorderUtils. A tag on the image view holding the
 * message's local UUID makes repeat calls for the same message return before any reload. The
 * source order is the local thumbnail file (only when isTo is false), then the authenticated
 * thumbnail URL, then the video placeholder drawable.
 */
package com.zj.mobile.message.utils.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.zenrimex.as.cmcc.lemon.MtcAslogin;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.utils.GlideCircleTransformWithBorderUtils;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.io.File;
import java.util.HashMap;

public  class ViewHolderHelperOfVideo {


    /**
     * @param isTo 为true时不使用本地缩略图文件
     * @param messageDetail
     * @param thumbNailImg
     * @param duration
     */
    public static void refresh( Context context,boolean isTo, MessageDetail messageDetail, ImageView thumbNailImg, TextView duration) {
            // The duration is divided down to whole seconds, and anything under one second shows
            // as one second, e.g. 900 gives 0, which becomes 1.
            long time = messageDetail.getDuration() / 1000;
            if (time <= 0) {
                time = 1;
            }
            duration.setText(ToolsUtils.secondToTime(time));

        // 请求时才读取当前的令牌
        Headers lazyHeaders = () -> {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + MtcAslogin.Mtc_GetAsLoginAccessToken());
            // Besides the bearer token, the URL load sends two more headers whose names and values
            // come from the injection.
            headers.put(InjectionWrapper.getTempInjection().MOA_TOKEN(),InjectionWrapper.getTempInjection().myToken());
            headers.put(InjectionWrapper.getTempInjection().    MOA_CLIENT(),InjectionWrapper.getTempInjection().MOA_CLIENT_ANDROID  ());
            return headers;
        };

        // The duration text above is still updated when this early return skips the image.
        if (thumbNailImg.getTag() != null && thumbNailImg.getTag().equals(messageDetail.getLocalUUID())) {
            //不需要重新加载
            return;

        }
        // The tag is set before the load starts, so a second call for the same UUID returns at
        // once even while this load runs; a view reused for another message carries a different
        // tag and reloads.
        thumbNailImg.setTag(messageDetail.getLocalUUID());
        Object imgs = R.drawable.icon_default_im_video;

        RequestBuilder<Drawable> errorRequestBuilder= Glide.with(thumbNailImg)
        .load(R.drawable.icon_default_im_video);

            if (!isTo && !TextUtils.isEmpty(messageDetail.getLocalThumbnailFilePath())) {

                imgs = new File(messageDetail.getLocalThumbnailFilePath());
                if(!TextUtils.isEmpty(messageDetail.getThumbnail_url())){



                    errorRequestBuilder=GlideUtils.setImageViewByUrl(thumbNailImg.getContext(),messageDetail.getThumbnail_url())
                            .error(R.drawable.icon_default_im_video);


                }
            } else if (!TextUtils.isEmpty(messageDetail.getThumbnail_url())) {
                // Only this main load carries the headers, and no URL thumbnail request is added
                // in this branch.
                imgs = new GlideUrl(messageDetail.getThumbnail_url(), lazyHeaders);

            }

        Log.e("omg"," set video transation");
        // Loads against the passed context rather than the view; a failed load shows the video
        // placeholder.
        Glide.with(context)
        .load(imgs)
        .thumbnail(errorRequestBuilder)
        .error(R.drawable.icon_default_im_video)

        .transform(new GlideCircleTransformWithBorderUtils(thumbNailImg.getContext(),2, Color.parseColor("#b8b8b8"),true))
        .into(thumbNailImg);
    }

}
