/*
 * Shows one video message in a swipeable preview, first as a still image and then playing it in a
 * video view. Arguments built by newInstance carry the whole message list, this page's index and
 * an autoplay flag, and onViewCreated reads them back to pick the message. A local file that
 * passes the checks is played in place. Otherwise a thumbnail is shown and the original is
 * downloaded, either at once when autoplay is set or when the start button is tapped. A shared
 * progress dialog spans the download until the player is prepared. Burn messages are reported to
 * BurnMessageManager as playback starts, pauses and ends.
 */
package com.zj.mobile.message.view.preview;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.zenrimex.as.cmcc.lemon.MtcAslogin;
import com.zj.mobile.bingo.util.MD5Utils;
import com.zj.mobile.bingo.view.ForbiddenPhotoView;
import com.zj.mobile.bingo.view.MyProgressDialog;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.PhotoPreviewActivity;
import com.zj.mobile.message.activity.PlayVideoActivity;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.utils.BurnMessageManager;
import com.zj.mobile.message.utils.DownloadListener;
import com.zj.mobile.message.utils.LogUtil;
import com.zj.mobile.message.utils.ToolsUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageChatVideoPreviewFragment extends Fragment {


    @BindView(R2.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R2.id.new_head_root)
    View new_head_root;
    @BindView(R2.id.iv_start)
    ImageView ivStart;
    @BindView(R2.id.photo_preview_view)
    ForbiddenPhotoView mPhotoPreviewView;
    @BindView(R2.id.video_view)
    IMVideoPreviewView mVideoView;

    /**
     * Index of this page's message in messageDetails, read back from the arguments in
     * onViewCreated.
     */
    private int position;
    private List<MessageDetail> messageDetails;
    private MessageDetail messageDetail;
    private MyProgressDialog pd = null;
    /**
     * Playable local file; stays empty until a verified local copy is found or a download
     * succeeds, and an empty value makes the start button download first.
     */
    private String path;
    /**
     * Autoplay flag from the arguments: it hides the start button and starts playback or download
     * without a tap.
     */
    private boolean auto;
    /**
     * Created in onViewCreated, so stopVideo must not run before the view exists.
     */
    private MediaController controller;

    /**
     * Packs the list, position and flag into one map under the keys "list", "position" and "auto",
     * wrapped in SerializableMap under "map"; onViewCreated reads back exactly these keys.
     */
    public  static MessageChatVideoPreviewFragment newInstance(List<MessageDetail> list, int position, boolean auto) {
        Bundle args = new Bundle();
        MessageChatVideoPreviewFragment fragment = new MessageChatVideoPreviewFragment();
        Map<String, Object> map = new HashMap<>();
        map.put("list", list);
        map.put("position", position);
        map.put("auto", auto);
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(map);
        args.putSerializable("map", serializableMap);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moa_fragment_message_chat_video_preview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getContext() == null){
            return;
        }
        // The header bar follows the playback controls, so showing or hiding the controls also
        // shows or hides new_head_root.
        controller = new MediaController(getContext()) {
            @Override
            public void hide() {
                new_head_root.setVisibility(View.GONE);
                super.hide();
            }

            @Override
            public void show() {
                new_head_root.setVisibility(View.VISIBLE);
                super.show();
            }
        };
        // With a navigation bar present, the controls are lifted by the navigation bar height so they
        // clear the bottom edge; otherwise the padding is zero.
        controller.setPadding(0, 0, 0, ToolsUtils.isHaveNavigationBar(getContext())? ToolsUtils.getNavigationBarHeight(getContext()) : 0);
        mVideoView.setMediaController(controller);
        if (getArguments() != null) {
            SerializableMap serializableMap = (SerializableMap) getArguments().getSerializable("map");
            if (serializableMap != null) {
                Map<String, Object> map = serializableMap.getMap();
                messageDetails = (List<MessageDetail>) map.get("list");
                position = (int) map.get("position");
                auto = (boolean) map.get("auto");
                // messageDetail stays null for a missing or empty list, and then all setup below
                // is skipped.
                if (messageDetails != null && messageDetails.size() != 0){
                    messageDetail = messageDetails.get(position);
                }
            }
        }
        if (messageDetail != null){

            mPhotoPreviewView.setMinimumHeight(PhotoPreviewActivity.getScreenSize(getContext()).y);
            mPhotoPreviewView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (auto){
                ivStart.setVisibility(View.GONE);
            }
            // hash is set only when the stored hash contains a colon, with the colons removed, so
            // "ab:cd" becomes "abcd"; otherwise it stays null.
            String hash = null;
            if (messageDetail.getHash().contains(":")){
                hash  = messageDetail.getHash().replace(":", "");
            }
            if (!TextUtils.isEmpty(messageDetail.getLocalFilePath())){
                File file = new File(messageDetail.getLocalFilePath());
                if (file.exists()){
                    // The message is registered with BurnMessageManager as soon as the local file
                    // exists, before the checksum is compared.
                    BurnMessageManager.getInstance().addMap(messageDetail);
                    //原文件存在且原文件一致
                    String localFile = MD5Utils.md5sum(file.getAbsolutePath());
                    // The local copy is played when the message is an lzjm type, when its MD5
                    // matches the hash ignoring case, or when the chat type is 2; any other case
                    // falls back to the thumbnail and download path.
                    if (messageDetail.isLzjmType() || equalsIgnoreCase(hash,localFile) || messageDetail.getMessageChatType() == 2){
                        Glide.with(this)
                                .load(PlayVideoActivity.extractVideoFrame(messageDetail.getLocalFilePath()))
                                .dontAnimate().into(mPhotoPreviewView);
                        path = messageDetail.getLocalFilePath();
                        if (auto){
                            setupVideo();
                        }

                    }else{
                        noOriginFile();
                    }

                }else{
                    noOriginFile();
                }
            }else{
                noOriginFile();

            }
        }
        //停止视频播发的回调
        mVideoView.setPlayPauseListener(new IMVideoPreviewView.PlayPauseListener() {
            @Override
            public void onPlay() {
                // A play adds this message ID to the manager's stop data and a pause removes it;
                // only burn messages are reported.
                if (messageDetail.isBurnMessage()){
                    Log.d("VideoPreviewFragment", "----> onPlay: ");
                    BurnMessageManager.getInstance().addStopData(messageDetail.getMessageID());
                }
            }

            @Override
            public void onPause() {
                if (messageDetail.isBurnMessage()){
                    Log.d("VideoPreviewFragment", "----> onPause: ");
                    BurnMessageManager.getInstance().removeStopData(messageDetail.getMessageID());
                }
            }
        });
    }

    @OnClick({R2.id.iv_start, R2.id.new_head_back_ll})
    public void onViewClicked(View view) {
        // The start button hides itself, then either downloads the original (no path yet) or plays
        // the known file.
        if (view.getId() == R.id.iv_start) {
            ivStart.setVisibility(View.GONE);
            if (TextUtils.isEmpty(path)) {
                downloadAndOpen(messageDetail);
            } else {
                setupVideo();
            }

        } else if (view.getId() == R.id.new_head_back_ll) {
            getActivity().finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears autoplay when the page pauses; onViewCreated reads the flag again from the
        // arguments.
        auto = false;
    }

    private void noOriginFile(){
        // The token is read each time Glide asks for the headers, so the Bearer value follows the
        // current login.
        Headers glideUrl = () -> {
            Map<String, String> map = new HashMap<>();
            map.put("Authorization", "Bearer "+ MtcAslogin.Mtc_GetAsLoginAccessToken());
            return map;
        };
        // The default video icon is shown while the remote thumbnail loads and also on error.
        RequestBuilder<Drawable> thumbRequest = Glide.with(mPhotoPreviewView)
                .load(R.drawable.icon_default_im_video).dontAnimate();
        // Thumbnail order: a local thumbnail file first, then the remote thumbnail URL with the
        // auth header, then the default icon.
        if (!TextUtils.isEmpty(messageDetail.getLocalThumbnailFilePath())){
            File file = new File(messageDetail.getLocalThumbnailFilePath());
            Glide.with(this).load(file).dontAnimate().into(mPhotoPreviewView);
        }else {
            Object path = null;
            if (!TextUtils.isEmpty(messageDetail.getThumbnail_url())){
                path = new GlideUrl(messageDetail.getThumbnail_url(), glideUrl);
            }else {
                path = R.drawable.icon_default_im_video;
            }
            Glide.with(getContext()).load(path).thumbnail(thumbRequest).error(R.drawable.icon_default_im_video).dontAnimate().into(mPhotoPreviewView);
        }
        // Without autoplay the download waits for a tap on the start button.
        if (!auto) {
            return;
        }
        downloadAndOpen(messageDetail);

    }

    /**
     * Shows the progress dialog and downloads the original into VIDEO_DIR under the message's file
     * name; success stores the returned path and starts playback, while failure closes the dialog
     * and shows the start button again.
     */
    public void downloadAndOpen(MessageDetail messageDetail){
        showProgressDialog();
        File file = new File(ToolsUtils.VIDEO_DIR, messageDetail.getFilename());
        MessageChatActivity.downloadOriginAndOpenFile(getActivity(), messageDetail, file, new DownloadListener() {
            @Override
            public void onSuccess(String localPath) {
                BurnMessageManager.getInstance().addMap(messageDetail);
                if (pd != null){
                    // Forces the bar to full, since for lzjm messages onProgress only reaches 0.8.
                    pd.updateProgress(1);
                }
                //下载缩略图
                if (!messageDetail.isLzjmType()){
                    // For messages that are not lzjm, a thumbnail is also fetched into
                    // THUMBNAIL_IMG_DIR; its results are ignored.
                    MessageChatActivity.downloadThumbnailAndOpen(getActivity(), messageDetail, new File(ToolsUtils.THUMBNAIL_IMG_DIR, messageDetail.getFilename()),
                            new DownloadListener() {
                                @Override
                                public void onProgress(int progress) {
                                }
                                @Override
                                public void onSuccess(String localPath) {
                                }
                                @Override
                                public void onFailed(String errorInfo) {
                                }
                            });
                }
                path = localPath;
                setupVideo();
            }

            @Override
            public void onProgress(int progress) {
                if (messageDetail.isLzjmType()){
                    // lzjm downloads fill only 80% of the bar, so progress 50 gives 50 × 0.8 / 100
                    // = 0.4; other downloads map 50 to 0.5.
                    double babycry = progress * 0.8 / 100;
                    LogUtil.INSTANCE.logDebug("Video preview", "progress: " + ((float)babycry));
                    pd.updateProgress((float)babycry);
                }else{
                    pd.updateProgress((float)progress / 100);
                }

            }

            @Override
            public void onFailed(String errorInfo) {
                BurnMessageManager.getInstance().addMap(messageDetail);
                closeProgressDialog();
                // post queues the change on the view's thread, so the start button reappears
                // whichever thread reports the failure.
                ivStart.post(() -> ivStart.setVisibility(View.VISIBLE));
            }
        });
    }

    //播放视频监听
    private void setupVideo(){
        mVideoView.setVideoPath(path);
        // The dialog stays open until the player is prepared; the still image is hidden only once
        // playback starts.
        mVideoView.setOnPreparedListener(mp -> {
            closeProgressDialog();
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            mVideoView.start();
            mPhotoPreviewView.setVisibility(View.GONE);
        });

        mVideoView.setOnCompletionListener(mp -> {
            if (messageDetail.isBurnMessage()){
                BurnMessageManager.getInstance().removeStopData(messageDetail.getMessageID());
            }
            ivStart.setVisibility(View.VISIBLE);
            new_head_root.setVisibility(View.VISIBLE);
        });
        // Returning true marks the error as handled, so the completion listener is not called for
        // it.
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            stopPlaybackVideo();
            return true;
        });
    }
    private void stopPlaybackVideo() {
        // Any exception from stopping the player is logged and dropped.
        try {
            mVideoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * True for the same reference, including two nulls, or for two non-null strings equal after
     * upper-casing, so "AbC" and "abc" match; one null and one non-null give false.
     */
    public static boolean equalsIgnoreCase(String a,String b){
        return (a == b) || (a != null && b != null && TextUtils.equals(a.toUpperCase(),b.toUpperCase()));
    }



    /**
     * 弹出进度条
     */
    public void showProgressDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // One dialog is built on first use and reused afterwards; it runs on the UI thread
            // because download callbacks also call this.
            if (pd == null) {
                pd = new MyProgressDialog(getContext());
                pd.show();
                pd.setCancelable(true);
            } else if (!pd.isShowing()) {
                pd.show();
            }
        });

    }

    /**
     * 关闭进度条
     */
    public void closeProgressDialog() {
        if (getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                // Nothing is cancelled once the activity is destroyed, and any error while
                // cancelling is swallowed.
                if (!getActivity().isDestroyed()) {
                    if (pd != null && pd.isShowing()) {
                        pd.cancel();
                    }
                }
            } catch (Throwable throwable) {
            }
        });
    }

    public VideoView getmVideoView(){
        return mVideoView;
    }

    /**
     * Pausing, rewinding to 0 and showing the still image and start button restore the page's
     * first look; hiding the controls also hides the header through the controller's override.
     */
    public void stopVideo() {
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            mVideoView.seekTo(0);
            ivStart.setVisibility(View.VISIBLE);
            mPhotoPreviewView.setVisibility(View.VISIBLE);
        }
        if (controller.isShowing()){
            controller.hide();
        }
    }

}
