/*
 * Binds one photo or video thumbnail in a search grid, with an optional selection checkmark and,
 * for videos, a duration label. Images load with Glide from the local file when it exists, falling
 * back to the remote url and then to an error drawable, while a thumbnail request fills the view.
 * Videos load one thumbnail chosen from a local file or the remote thumbnail url. Remote requests
 * carry authorization headers built when Glide fetches. Selection state is read from
 * selectedMessages, which the caller may share across adapters, and checkmark taps are reported
 * through selectListener.
 */
package com.zj.mobile.message.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenrimex.as.cmcc.lemon.MtcAslogin;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.utils.GlideRoundTransform;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchChatMsgPhotoItemAdapter extends BaseQuickAdapter<MessageDetail, BaseViewHolder> {

    private String keyword;
    /**
     * When true, videos take their thumbnail from the remote url even if a local thumbnail path is
     * stored.
     */
    private boolean useLocalThumbnail = true;

    private boolean selectionMode = false;
    private OnPhotoItemSelectListener selectListener;
    /**
     * Replaced by setSelectedMessages. Membership is tested with contains, so it depends on
     * MessageDetail equality.
     */
    private List<MessageDetail> selectedMessages = new ArrayList<>();

    public SearchChatMsgPhotoItemAdapter() {
        super(R.layout.moa_adapter_search_chat_msg_photo_item);
    }

    public void setSelectedMessages(List<MessageDetail> selectedMessages) {
        this.selectedMessages = selectedMessages;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void setSearchData(List<MessageDetail> list, String keyword) {
        this.keyword = keyword;
        super.setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageDetail item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MessageDetail item) {
        ImageView image = helper.getView(R.id.image);
        TextView mItemMessageChatVideoTime = helper.getView(R.id.mItemMessageChatVideoTime);
        ImageView checkmark = helper.getView(R.id.checkmark);

        // The checkmark shows only in selection mode, and its image reflects whether the list
        // contains this message.
        if (selectionMode) {
            checkmark.setVisibility(View.VISIBLE);
            if (selectedMessages.contains(item)) {
                checkmark.setImageResource(R.drawable.select_chat_photo_on);
            } else {
                checkmark.setImageResource(R.drawable.select_chat_photo_off);
            }
        } else {
            checkmark.setVisibility(View.GONE);
        }
        // The listener is reattached on every bind, so a recycled view reports the message it now
        // shows. This adapter does not change the list itself.
        checkmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.onPhotoItemSelect(item);
            }
        });
        // Any mergeType other than "image" is treated as video.
        if (item.getMergeType().equals("image")) {
            mItemMessageChatVideoTime.setVisibility(View.GONE);
            // Clearing the tag lets a view recycled from a video row reload when it next shows a
            // video. The video branch skips loading when the tag already equals the message's
            // local UUID.
            image.setTag(null);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String mImagePath = item.getLocalFilePath();
            File mImageFile = new File(mImagePath);

            // The lambda calls buildGlideHeaders each time Glide asks for headers, so the token
            // sent is the one current at fetch time.
            Headers glideUrl = () -> buildGlideHeaders();

            RequestBuilder<Drawable> thumbnailRequest;
            RequestBuilder<Drawable> originalImageRequest;


            // An empty url becomes a request for the error drawable, so the fallback chain always
            // has something to show.
            if (TextUtils.isEmpty(item.getUrl())) {
                originalImageRequest = (RequestBuilder<Drawable>) Glide.with(image)
                        .load(R.drawable.icon_im_error);
            } else {
                originalImageRequest = (RequestBuilder<Drawable>) Glide.with(image)
                        .load(new GlideUrl(item.getUrl(), glideUrl))
                        .dontAnimate();
            }

            if (TextUtils.isEmpty(item.getThumbnail_url())) {
                thumbnailRequest = (RequestBuilder<Drawable>) Glide.with(image)
                        .load(R.drawable.icon_im_error);
            } else {
                thumbnailRequest = (RequestBuilder<Drawable>) Glide.with(image)
                        .load(new GlideUrl(item.getThumbnail_url(), glideUrl))
                        .dontAnimate();
            }


            // The local file is tried first. If it fails, error() starts the remote request, and
            // the thumbnail request shows while the main one loads.
            if (mImageFile.exists()) {
                RequestBuilder<Drawable> originalImageRequest2 = (RequestBuilder<Drawable>) Glide.with(mContext).load(mImageFile)
                        .error(originalImageRequest)
                        .thumbnail(thumbnailRequest)
                        .dontAnimate();
                originalImageRequest2.into(image);
            } else {
                // With no local file the remote url is loaded, or the error image when it is
                // empty; the thumbnail request is shown meanwhile.
                RequestBuilder<Drawable> originalImageRequest1 = originalImageRequest
                        .thumbnail(thumbnailRequest)
                        .dontAnimate();
                originalImageRequest1.into(image);
            }
        } else {
            mItemMessageChatVideoTime.setVisibility(View.VISIBLE);

            File mVideoThumbFile = new File(ToolsUtils.VIDEO_DIR + item.getFilename());
            File mImageFile = new File(item.getLocalFilePath());

            // Duration is divided by 1000, and results of 0 or less become 1. Example: 500 gives 0
            // and shows as 1, while 65000 gives 65.
            long videoMinutes = item.getDuration() / 1000;
            videoMinutes = videoMinutes <= 0 ? 1 : videoMinutes;
            mItemMessageChatVideoTime.setText(ToolsUtils.secondToTime(videoMinutes));

            // Builds the same header map as buildGlideHeaders.
            Headers glideUrl = new Headers() {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Bearer " + MtcAslogin.Mtc_GetAsLoginAccessToken());
                    headers.put(InjectionWrapper.getTempInjection().MOA_TOKEN(), InjectionWrapper.getTempInjection().myToken());
                    headers.put(InjectionWrapper.getTempInjection().MOA_CLIENT(), InjectionWrapper.getTempInjection().MOA_CLIENT_ANDROID());
                    return headers;
                }
            };

            // Skip reloading when the view already shows this message
            boolean isTag = (image.getTag() != null && image.getTag().equals(item.getLocalUUID()));
            if (!isTag) {
                // The tag is set before loading, so a later bind of the same message skips the
                // request.
                image.setTag(item.getLocalUUID());

                RequestBuilder<Drawable> thumbnailRequest = (RequestBuilder<Drawable>) Glide.with(image)
                        .load(R.drawable.icon_default_im_video);


                File localThumbnailFile = null;
                Object remoteThumbnailPath = null;
                // When useLocalThumbnail is true or no local thumbnail path is stored, the remote
                // thumbnail url is used, or the default video drawable when that url is empty.
                // Otherwise the local file is used, and a remote thumbnail with a placeholder
                // becomes the error fallback.
                if (useLocalThumbnail || TextUtils.isEmpty(item.getLocalThumbnailFilePath())) {
                    if (!TextUtils.isEmpty(item.getThumbnail_url())) {
                        remoteThumbnailPath = new GlideUrl(item.getThumbnail_url(), glideUrl);
                    } else {
                        remoteThumbnailPath = R.drawable.icon_default_im_video;
                    }
                } else {

                    localThumbnailFile = new File(item.getLocalThumbnailFilePath());

                    if (!TextUtils.isEmpty(item.getThumbnail_url())) {
                        thumbnailRequest = (RequestBuilder<Drawable>) GlideUtils.setImageViewByUrl(image.getContext(), item.getThumbnail_url())
                                .placeholder(R.drawable.icon_default_im_video);
                    }
                }

                Object loadModel = null;

                // A local thumbnail file takes precedence over the remote source.
                if (localThumbnailFile != null) {
                    loadModel = localThumbnailFile;
                } else {
                    if (remoteThumbnailPath != null) {
                        loadModel = remoteThumbnailPath;
                    }
                }

                if (loadModel != null) {
                    Log.e("omg", " set video transation");
                    // DiskCacheStrategy.ALL caches both the fetched data and the decoded result.
                    Glide.with(mContext)
                            .load(loadModel)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(thumbnailRequest)
                            .error(R.drawable.icon_default_im_video)
                            .transform(new GlideRoundTransform(image.getContext(), 0))
                            .into(image);
                }

            }

        }
    }


    /**
     * Builds a new header map on each call: a bearer Authorization value from the login access
     * token, plus the injected token and client header pairs.
     */
    private static Map buildGlideHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + MtcAslogin.Mtc_GetAsLoginAccessToken());
        headers.put(InjectionWrapper.getTempInjection().MOA_TOKEN(), InjectionWrapper.getTempInjection().myToken());
        headers.put(InjectionWrapper.getTempInjection().MOA_CLIENT(), InjectionWrapper.getTempInjection().MOA_CLIENT_ANDROID());
        return headers;
    }

    public interface OnPhotoItemSelectListener {
        void onPhotoItemSelect(MessageDetail messageDetail);
    }

    public void setSelectListener(OnPhotoItemSelectListener listener) {
        this.selectListener = listener;
    }
}
