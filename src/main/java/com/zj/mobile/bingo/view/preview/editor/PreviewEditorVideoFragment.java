/*
 * Previews one local video inside a pager page: a still frame taken from the file is shown first,
 * and playback runs on a SurfaceView through a MediaPlayer. onViewCreated reads the item, loads
 * the still frame, registers the surface callback and prepares the player from the file path. The
 * surface callbacks release the player when the surface goes away, and rebuild and attach it when
 * the surface returns. Tapping the start button hides the still frame and plays; touching the
 * video, leaving the page or pausing the fragment pauses it. The play listener is told each time
 * the start button's visibility changes.
 */
package com.zj.mobile.bingo.view.preview.editor;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zj.mobile.bingo.bean.ImageItem;
import com.zj.mobile.bingo.view.ForbiddenPhotoView;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.ScreenUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PreviewEditorVideoFragment extends Fragment {
    /**
     * Message code for the once-a-second progress update handled by handler.
     */
    private static final int WHAT = 0x00;
    /**
     * Delay in milliseconds before the controller bar and header are hidden again.
     */
    private static final int HIDDEN_TIME = 5000;

    /**
     * Posted to handler to toggle the controls after HIDDEN_TIME; because the controls are showing
     * when it is posted, it hides them.
     */
    private final Runnable hideControllerTask = () -> showOrHiddenController();
    @BindView(5462)
    ConstraintLayout clContent;
    @BindView(6748)
    View new_head_root;
    @BindView(6746)
    ImageView mNewHeadRightImgMenu;
    @BindView(6831)
    ForbiddenPhotoView mPhotoPreviewView;
    @BindView(7922)
    SurfaceView mVideoView;
    @BindView(6396)
    LinearLayout llController;
    @BindView(6223)
    ImageView ivStart;
    @BindView(5878)
    ImageView ivControllerStart;
    @BindView(7156)
    SeekBar seekBar;
    @BindView(7318)
    TextView tvCurrentTime;
    @BindView(7319)
    TextView tvDuration;
    private ImageItem imageItem;
    /**
     * File path read by both the player and the still-frame loader; it stays null when no item was
     * passed.
     */
    private String path;
    private int type;

    /**
     * Measured size of mVideoView, recorded in surfaceCreated and used by changeVideoSize as the
     * space the video must fit into.
     */
    private int surfaceHeight;
    private int surfaceWidth;
    private SurfaceHolder surfaceHolder;
    /**
     * Null until initMediaPlayer runs, and null again after the surface or the fragment is
     * destroyed.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Called without a null check on play, touch and completion, so it must be set before the user
     * can start or touch the video.
     */
    private PreviewEditorPagerAdapter.OnPlayClickListener mPlayListener;

    public PreviewEditorVideoFragment() {
    }

    /**
     * Returns this for chaining onto newInstance.
     */
    public PreviewEditorVideoFragment setOnItemPlayClickListener(PreviewEditorPagerAdapter.OnPlayClickListener mPlayListener) {
        this.mPlayListener = mPlayListener;
        return this;
    }

    public static PreviewEditorVideoFragment newInstance(ImageItem imageItem, int type) {
        Bundle args = new Bundle();
        PreviewEditorVideoFragment fragment = new PreviewEditorVideoFragment();
        args.putSerializable("imageItem", imageItem);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a page with only a type code; path then stays null and no still frame is loaded.
     */
    public static PreviewEditorVideoFragment newInstance(int type) {
        Bundle args = new Bundle();
        PreviewEditorVideoFragment fragment = new PreviewEditorVideoFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 设置 Fragment 加载内容
        View view = inflater.inflate(R.layout.fragment_preview_editor_video, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            imageItem = (ImageItem) getArguments().getSerializable("imageItem");
            type = getArguments().getInt("type");
        }
        if (imageItem != null) {
            path = imageItem.getImagePath();
            // The still frame sits over the video surface until the start button hides it.
            mPhotoPreviewView.setMinimumHeight(ScreenUtils.getScreenSize(getContext()).y);
            mPhotoPreviewView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mPhotoPreviewView.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(getContext()).load(getLocalVideoBitmap(path))
                    .dontAnimate())
                    .into(mPhotoPreviewView);
        }
        // initView must run before initMediaPlayer so the surface callback is registered.
        // surfaceCreated attaches the player, creating it first if the surface had released it.
        initView();
        initMediaPlayer();
    }

    @OnClick({6743,
            6746,
            6223})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Back finishes the whole host activity, not only this page.
        if (id == R.id.new_head_back_ll) {
            getActivity().finish();
        } else if (id == R.id.new_head_right_img_menu) {
            // 右侧菜单暂无操作
        } else if (id == R.id.iv_start) {
            // Hiding the still frame reveals the surface, and the controller icon is switched to
            // pause to match the playing state.
            mPhotoPreviewView.setVisibility(View.GONE);
            ivStart.setVisibility(View.GONE);
            new_head_root.setVisibility(View.GONE);
            ivControllerStart.setImageResource(R.mipmap.icon_control_pause);
            mediaPlayer.start();
            // false tells the listener that the start button is now hidden.
            mPlayListener.onPlaybackStateChanged(false);
        }
    }

    private void initView() {
        // The callback ties the player to the surface's life, since frames can only be displayed
        // on a live surface.
        surfaceHolder = mVideoView.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // stop then release on surface loss. The field is cleared so surfaceCreated builds
                // a new player when the surface returns.
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mediaPlayer == null) {
                    initMediaPlayer();
                }
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(surfaceHolder);
                }
                // Recorded here because surfaceChanged follows surfaceCreated, and changeVideoSize
                // needs these sizes.
                surfaceWidth = mVideoView.getWidth();
                surfaceHeight = mVideoView.getHeight();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Runs on every surface size change, including the first one after creation.
                changeVideoSize();
            }
        });
        mVideoView.setOnTouchListener((view, event) -> {
            // Only the first touch of a gesture pauses; later moves of the same gesture do
            // nothing.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // pause throws IllegalStateException when the player is not in a playable state;
                // that case is ignored, and the button and listener are left unchanged.
                try {
                    mediaPlayer.pause();
                    ivStart.setVisibility(View.VISIBLE);
                    mPlayListener.onPlaybackStateChanged(ivStart.getVisibility() == View.VISIBLE);
                } catch (IllegalStateException e) {

                }
            }
            // Consuming the event keeps the gesture on this view, so its later events still arrive
            // here.
            return true;
        });
    }

    private void initMediaPlayer() {
        // An existing player is kept as it is, and only its listeners are set again.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            try {
                // prepare is synchronous, so the player is ready to start when it returns; a
                // failure, including a null path, is only printed and leaves the player
                // unprepared.
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                mediaPlayer.setLooping(false);
            } catch (IllegalStateException | IOException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            new_head_root.setVisibility(View.VISIBLE);
        });
        // reset puts the player back in its idle state, and returning false makes MediaPlayer call
        // the completion listener too, so the start button reappears after an error.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            mediaPlayer.reset();
            return false;
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // When the video ends, the start button comes back and the listener is told it is
            // showing.
            ivStart.setVisibility(View.VISIBLE);
            mPlayListener.onPlaybackStateChanged(ivStart.getVisibility() == View.VISIBLE);
        });
    }

    private void initController() {
        // When a navigation bar is present, the controller bar is lifted by the dp26 dimension
        // plus the status bar height.
        if (ToolsUtils.isHaveNavigationBar(getContext())) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llController.getLayoutParams();
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp26) + ToolsUtils.getStatusBarHeight(getContext());
            llController.setLayoutParams(layoutParams);
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Once a drag ends, the controls hide again after HIDDEN_TIME.
                handler.postDelayed(hideControllerTask, HIDDEN_TIME);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // No hide is pending while the user drags, so the bar stays visible.
                handler.removeCallbacks(hideControllerTask);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean isUser) {
                if (isUser) {
                    // Progress is a percentage of the duration: progress 25 on a 120000 ms video
                    // gives 25 * 120000 / 100 = 30000 ms. Multiplying first keeps this exact,
                    // because 25 / 100 alone would be 0 in int arithmetic.
                    int time = progress * mediaPlayer.getDuration() / 100;
                    mediaPlayer.seekTo(time);
                }
            }
        });

        ivControllerStart.setOnClickListener(view -> {
            // Any press of the controller button also hides the start button.
            if (ivStart.getVisibility() == View.VISIBLE) {
                ivStart.setVisibility(View.GONE);
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                //设为播放标识
                ivControllerStart.setImageResource(R.mipmap.icon_control_start);
            } else {
                mediaPlayer.start();
                //设为停止标识
                ivControllerStart.setImageResource(R.mipmap.icon_control_pause);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // With the default behaviour of FragmentPagerAdapter, a page going off screen gets this
        // hint as false, so swiping away pauses the video.
        if (!isVisibleToUser)
            pause();
    }

    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // surfaceDestroyed may already have released and cleared the player, hence the check.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void pause() {
        if (mediaPlayer != null) {
            try {
                // isPlaying throws in an invalid player state, and that exception is swallowed.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    // Restores the paused look: the start button and still frame come back, and
                    // the controls and header are hidden.
                    ivStart.setVisibility(View.VISIBLE);
                    mPhotoPreviewView.setVisibility(View.VISIBLE);
                    if (llController.getVisibility() == View.VISIBLE) {
                        llController.setVisibility(View.GONE);
                        new_head_root.setVisibility(View.GONE);
                    }
                }
            } catch (IllegalStateException e) {

            }
        }
    }

    private void showOrHiddenController() {
        // Hiding cancels any pending auto-hide; showing schedules one after HIDDEN_TIME, which
        // calls back here and hides the controls again.
        if (llController.getVisibility() == View.VISIBLE) {
            llController.setVisibility(View.GONE);
            new_head_root.setVisibility(View.GONE);
            handler.removeCallbacks(hideControllerTask);
        } else {
            llController.setVisibility(View.VISIBLE);
            new_head_root.setVisibility(View.VISIBLE);
            handler.postDelayed(hideControllerTask, HIDDEN_TIME);
        }
    }

    public void changeVideoSize() {
        // Fits the video inside the surface's recorded size while keeping its aspect ratio.
        int screenWidth = surfaceWidth;
        int screenHeight = surfaceHeight;
        // 获取视频的宽和高
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        float max;
        // Portrait example: a 1000x2000 surface and a 2000x1000 video give max(2.0, 0.5) = 2.0, so
        // the video is sized 1000x500.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏，计算视频高宽比和屏幕高宽比的最大值，即裁剪的最小比例
            max = Math.max((float) videoWidth / (float) screenWidth, (float) videoHeight / (float) screenHeight);
        } else {
            // 横屏，计算视频高宽比和屏幕高宽比的最大值，即裁剪的最小比例
            max = Math.max((float) videoWidth / (float) screenHeight, (float) videoHeight / (float) screenWidth);
        }
        // 根据缩小比例，计算调整后的视频大小，防止全屏变形
        int width = (int) Math.ceil(videoWidth / max);
        int height = (int) Math.ceil(videoHeight / max);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mVideoView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        mVideoView.setLayoutParams(layoutParams);
    }

    private String formatTime(long l) {
        // Only minutes and seconds are formatted, so hours do not appear; a new formatter is built
        // on each call.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        return format.format(new Date(l));
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // While the player exists, this update reschedules itself every 1000 ms; once
                // mediaPlayer is null nothing is sent again and the loop stops.
                case WHAT:
                    if (mediaPlayer != null) {
                        int currentTime = mediaPlayer.getCurrentPosition();
                        if (currentTime > 0) {
                            mediaPlayer.getCurrentPosition();
                            tvCurrentTime.setText(formatTime(currentTime));
                            // Percentage for the seek bar: 30000 ms of 120000 ms gives 0.25, so
                            // the progress is 25.
                            float now = (float) currentTime / (float) mediaPlayer.getDuration();
                            int per = (int) (now * 100);
                            seekBar.setProgress(per);
                            sendEmptyMessageDelayed(WHAT, 1000);
                        } else {
                            // A position of 0 or less shows 00:00 and an empty bar.
                            tvCurrentTime.setText("00:00");
                            seekBar.setProgress(0);
                            sendEmptyMessageDelayed(WHAT, 1000);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Returns one frame of the video file, or null when the data source cannot be set; called
     * without a time, getFrameAtTime lets the retriever choose a representative frame.
     */
    public static Bitmap getLocalVideoBitmap(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                // The retriever is released whether or not a frame was read; release declares
                // IOException, which is only printed.
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
