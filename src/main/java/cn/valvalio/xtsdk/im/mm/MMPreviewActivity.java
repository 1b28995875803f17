/*
 * Shows a swipeable full-screen preview of a list of images and videos, and lets the user save the
 * current item, forward it to chats, or open it in another app. initData reads the list from a
 * JSON payload in TempStore and the start index from the intent; initView attaches PageAdapter,
 * which inflates a photo or video layout per position and records it in a three-slot SparseArray.
 * Page selection binds the page found in that slot, while the share dialog's options resolve a
 * local, cached or freshly downloaded file through DownloadManager2 or the CallStatusHandler view
 * model. The pager callbacks, the video flow and the share flow all share currentIndex, currentUrl
 * and playingView.
 */
package cn.valvalio.xtsdk.im.mm;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.valvalio.xtsdk.core.bean.AppIconInfo;
import cn.valvalio.xtsdk.core.bean.ChooseResultInfo;
import cn.valvalio.xtsdk.core.cache.TempStore;
import cn.valvalio.xtsdk.core.constant.TargetDataType;
import cn.valvalio.xtsdk.core.download.DownloadInfo;
import cn.valvalio.xtsdk.core.download.DownloadListener2;
import cn.valvalio.xtsdk.core.download.DownloadManager2;
import cn.valvalio.xtsdk.core.utils.DensityUtils;
import cn.valvalio.xtsdk.core.utils.FileOpener;
import cn.valvalio.xtsdk.core.utils.IntentUtils;
import cn.valvalio.xtsdk.core.net.json.JsonUtils;
import cn.valvalio.xtsdk.core.utils.LogUtils;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.core.view.XTSectorProgressView;
import cn.valvalio.xtsdk.core.view.photoview.PhotoView;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.StoragePaths;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.valvalio.xtsdk.im.dialog.ShareDialog;
import cn.valvalio.xtsdk.im.media.ThumbnailGenerator;
import cn.valvalio.xtsdk.im.viewmodel.CallStatusHandler;
import cn.valvalio.xtsdk.im.widget.VideoPlayer;
import cn.wildfirechat.model.Conversation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class MMPreviewActivity extends WfcBaseActivity {
    private ViewPager viewPager;
    /**
     * Inflated page views keyed by position % 3; with an offscreen limit of 1 the live pages are
     * three consecutive positions, which always fall in distinct slots, e.g. positions 4, 5, 6 map
     * to slots 1, 2, 0.
     */
    private SparseArray<View> pageViews;
    private TextView indexText;
    /**
     * Index into mediaList of the selected page; -1 until initData reads the "current" extra, then
     * read by the save, open and forward flows.
     */
    private int currentIndex = -1;
    private View moreButton;
    private PageAdapter adapter;
    private List<AppIconInfo> mediaList = new ArrayList<>();
    /**
     * Page whose VideoPlayer is currently shown, so the next page selection can stop it and
     * restore the still image.
     */
    private View playingView;
    /**
     * Set when the pager starts at a non-zero index; from then on, the adapter binds every page it
     * creates.
     */
    private boolean pendingFirstLoad;
    /**
     * Activity-scoped view model that performs the file downloads and the sends to conversations.
     */
    private CallStatusHandler chatViewModel;

    /**
     * Binding happens here, on selection, rather than in instantiateItem, except while
     * pendingFirstLoad is set.
     */
    final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            // Shows a one-based counter, e.g. position 2 of 10 items gives "3 / 10"; the null
            // check covers mediaList being cleared in onDestroy.
            indexText.setText((position + 1) + " / " + (mediaList == null ? 0 : mediaList.size()));

            // Page views are cached in three slots by position
            View pageView = pageViews.get(position % 3);
            // The slot is empty when the adapter has not created that page yet, for example a
            // selection dispatched before the first layout; nothing is bound then.
            if (pageView == null) {
                return;
            }

            // Stops any video on the previously selected page and returns it to its thumbnail and
            // play button before the new page is bound.
            if (playingView != null) {
                showPhotoState(playingView);
                playingView = null;
            }

            AppIconInfo item = adapter.getItem(position);
            // Recorded before binding so bindPhoto and its Glide callback can tell whether the
            // page being loaded is the selected one.
            currentUrl = item.getName();
            bindPageItem(pageView, item);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void bindPageItem(View pageView, AppIconInfo item) {
        // Type 0 items use the photo layout; every other type is treated as a video, matching the
        // layout choice in instantiateItem.
        if (item.getType() == 0) {
            bindPhoto(pageView, item);
        } else {
            bindImage(pageView, item);
        }
    }

    /**
     * Puts a video page back into its idle state: thumbnail and play button visible, spinner
     * hidden, player reset and hidden.
     */
    private void showPhotoState(View v) {
        PhotoView photoView = v.findViewById(R.id.photoView);
        ProgressBar progressBar = v.findViewById(R.id.loading);
        ImageView playButton = v.findViewById(R.id.btnVideo);
        VideoPlayer videoPlayer = v.findViewById(R.id.videoPlayer);

        photoView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        videoPlayer.reset();
        videoPlayer.setVisibility(View.INVISIBLE);
    }

    /**
     * Binds a video page: the thumbnail comes from the icon when one is present, otherwise from
     * the getPackageName value; the player stays hidden until the play button is pressed.
     */
    private void bindImage(View pageView, AppIconInfo item) {
        PhotoView photoView = pageView.findViewById(R.id.photoView);
        photoView.setOnClickListener(this::onImageClick);
        photoView.setOnLongClickListener(this::onImageLongClick);

        if (item.getIcon() != null) {
            Glide.with(photoView).load(item.getIcon()).into(photoView);
        } else {
            Glide.with(photoView).load(item.getPackageName()).into(photoView);
        }

        pageView.findViewById(R.id.videoPlayer).setVisibility(View.INVISIBLE);
        pageView.findViewById(R.id.loading).setVisibility(View.GONE);

        ImageView playButton = pageView.findViewById(R.id.btnVideo);
        playButton.setVisibility(View.VISIBLE);
        // The page view is passed as v, and it is the view whose children playVideo toggles and
        // tags.
        playButton.setOnClickListener(view -> playVideo(item, playButton, pageView, view));
    }

    /**
     * A single tap on the thumbnail closes the preview.
     */
    private void onImageClick(View v) {
        finish();
    }

    private boolean onImageLongClick(View v) {
        showShareDialog();
        return true;
    }

    /**
     * Picks the video source: a non-empty getUrl is played directly as a local path; otherwise the
     * file built from getName under VIDEO_DIR is played if present, or downloaded first. An empty
     * getName does nothing and leaves the play button visible.
     */
    private void playVideo(AppIconInfo item, ImageView playButton, View v, View rootView) {
        if (TextUtils.isEmpty(item.getName())) {
            return;
        }

        playButton.setVisibility(View.GONE);
        if (TextUtils.isEmpty(item.getUrl())) {
            String resourceFileName = DownloadManager2.getInstance().buildFileName(item.getName());
            File videoFile = new File(StoragePaths.VIDEO_DIR, resourceFileName);
            if (!videoFile.exists()) {
                DownloadListener2 downloadListener;
                WeakReference<View> viewRef;
                // Tags the page with the file name so the download callback only updates the page
                // if it still shows this same video.
                v.setTag(resourceFileName);
                ((ProgressBar) v.findViewById(R.id.loading)).setVisibility(View.VISIBLE);
                // Held weakly so a pending download does not keep a removed page view alive.
                viewRef = new WeakReference<>(v);
                downloadListener = new DownloadListener2() {
                    @Override
                    public void onDownload(DownloadInfo info) {
                        LogUtils.logDebug("==================onDownload=====video=============" + JsonUtils.toJson4(info));
                        // Throws if the download manager reports a null info, before any status is
                        // read.
                        Objects.requireNonNull(info);
                        // "download_over" plays the file and "download_error" restores the play
                        // button, both on the UI thread; any other status is ignored.
                        if (Objects.equals(info.getDownloadStatus(), "download_over")) {
                            Runnable runnable = () -> showDownloadedVideo(viewRef, resourceFileName, videoFile);
                            DensityUtils.runOnUiThread(runnable);
                        } else if (Objects.equals(info.getDownloadStatus(), "download_error")) {
                            // The view is resolved on the callback thread before posting;
                            // showDownloadError handles a null result.
                            View pageView = viewRef.get();
                            DensityUtils.runOnUiThread(() -> showDownloadError(pageView, resourceFileName));
                        }
                    }

                    private void showDownloadedVideo(WeakReference<View> viewRef, String resourceFileName, File videoFile) {
                        View pageView = viewRef.get();
                        // Plays only if the page still exists and carries the tag set before the
                        // download started.
                        if (pageView != null && resourceFileName.equals(pageView.getTag())) {
                            pageView.findViewById(R.id.loading).setVisibility(View.GONE);
                            startVideoPlayer(pageView, videoFile.getAbsolutePath());
                        }
                    }

                    private static void showDownloadError(View pageView, String resourceFileName) {
                        if (pageView != null && resourceFileName.equals(pageView.getTag())) {
                            pageView.findViewById(R.id.loading).setVisibility(View.GONE);
                            pageView.findViewById(R.id.btnVideo).setVisibility(View.VISIBLE);
                        }
                    }
                };
                // The file is written to the same VIDEO_DIR path checked above, so a later tap
                // plays it without downloading again.
                DownloadManager2.getInstance().download(item.getName(), videoFile.getAbsolutePath(), downloadListener);
            } else {
                startVideoPlayer(v, videoFile.getAbsolutePath());
            }
        } else {
            startVideoPlayer(v, item.getUrl());
        }
    }

    /**
     * Hides the still-image controls, records the page in playingView so a page change can reset
     * it, and reverts the page to its thumbnail when playback completes.
     */
    private void startVideoPlayer(View v, String videoPath) {
        ((PhotoView) v.findViewById(R.id.photoView)).setVisibility(View.GONE);
        ((ImageView) v.findViewById(R.id.btnVideo)).setVisibility(View.GONE);
        ((ProgressBar) v.findViewById(R.id.loading)).setVisibility(View.GONE);

        playingView = v;
        VideoPlayer videoPlayer = v.findViewById(R.id.videoPlayer);
        videoPlayer.setVisibility(View.VISIBLE);
        videoPlayer.setResourceUrl(videoPath);
        videoPlayer.setOnPlayCompletedListener(() -> resetVideoView(v));
        videoPlayer.play();
    }

    private void resetVideoView(View v) {
        showPhotoState(v);
    }

    /**
     * getName value of the selected item, written by onPageSelected and by the adapter during the
     * pending first load.
     */
    private String currentUrl;

    /**
     * Binds a photo page with zoom up to 15x; a tap closes the preview and a long press opens the
     * share dialog.
     */
    private void bindPhoto(View v, AppIconInfo aInfo) {
        PhotoView photoView = v.findViewById(R.id.photoView);
        XTSectorProgressView progressView = v.findViewById(R.id.pbLoading);
        photoView.getAttacher().setMaximumScale(15f);
        photoView.setOnClickListener(this::onPhotoClick);
        photoView.setOnLongClickListener(this::onPhotoLongClick);
        RequestOptions options = new RequestOptions();
        (options.override(Integer.MIN_VALUE, Integer.MIN_VALUE)).placeholder(new BitmapDrawable(getResources(), aInfo.getIcon()));
        // With an icon present, the sector progress view is hidden, then shown only on the
        // selected page and hidden again when the full image is ready; neighbour pages never show
        // it.
        if (aInfo.getIcon() != null) {
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            if (aInfo.getName().equals(this.currentUrl)) {
                if (progressView != null) {
                    progressView.setVisibility(View.VISIBLE);
                }
            }
            Glide.with(this).load(aInfo.getName()).apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (aInfo.getName().equals(MMPreviewActivity.this.currentUrl)) {
                        if (progressView != null) {
                            progressView.setVisibility(View.GONE);
                        }
                    }
                    // Returning false lets Glide still deliver the drawable into photoView as
                    // usual.
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(photoView);
        } else { Glide.with(this).load(aInfo.getName()).apply(options).into(photoView); }
    }

    /**
     * A single tap on the photo closes the preview.
     */
    private void onPhotoClick(View v) {
        finish();
    }

    private boolean onPhotoLongClick(View v) {
        showShareDialog();
        return true;
    }

    @Override
    protected int contentLayout() {
        // Layout containing viewPager, index_tv and more_btn, which initView looks up.
        return R.layout.activity_mm_preview;
    }

    @Override
    protected void initData() {
        // The JSON is cleared right after parsing, so each payload in TempStore is read by one
        // preview only.
        super.initData();
        if (!TextUtils.isEmpty(TempStore.getTempJsonStr())) {
            mediaList.addAll(JsonUtils.fromJsonList(TempStore.getTempJsonStr(), AppIconInfo.class));
            TempStore.clearTemp();
        }
        // Defaults to 0 when the "current" key is absent; getExtras() itself must not be null.
        currentIndex = getIntent().getExtras().getInt("current", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        // Sized for the three slots that position % 3 can produce.
        pageViews = new SparseArray<>(3);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        indexText = findViewById(R.id.index_tv);
        moreButton = findViewById(R.id.more_btn);
        adapter = new PageAdapter(mediaList);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one, which is what limits pageViews to three
        // slots.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(this.pageChangeListener);

        // Setting the current item to 0 does not fire onPageSelected, so the first selection is
        // simulated after the pager has laid out its pages. For another start index the selection
        // can arrive before any page exists and stop at the empty slot, so pendingFirstLoad makes
        // the adapter bind pages as it creates them.
        if (currentIndex == 0) {
            viewPager.post(this::showFirstPage);
        } else {
            viewPager.setCurrentItem(currentIndex);
            pendingFirstLoad = true;
        }

        // The ids "1" (save), "2" (send to a friend) and "3" (share) are the cases handled in
        // onShareOptionSelected.
        shareOptions.add(new ShareDialog.ShareOption("1", "保存"));
        shareOptions.add(new ShareDialog.ShareOption("2", "发送给朋友"));
        shareOptions.add(new ShareDialog.ShareOption("3", "分享"));

        // Scoped to this activity, so the same handler instance serves every download and send
        // started here.
        chatViewModel = new ViewModelProvider(this).get(CallStatusHandler.class);

        moreButton.setOnClickListener(this::onMoreClick);
    }

    private void showFirstPage() {
        // Reuses the selection path, so page 0 gets its counter text, currentUrl and binding.
        pageChangeListener.onPageSelected(0);
    }

    private void onMoreClick(View v) {
        showShareDialog();
    }

    /**
     * A new dialog is built on each call; every option dismisses it before acting.
     */
    private void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(this, shareOptions);
        shareDialog.setOnOptionClickListener(option -> onShareOptionSelected(shareDialog, option));
        shareDialog.showDialog();
    }

    /**
     * Filled once in initView; the initializer runs at construction, so the list exists before
     * that.
     */
    private final List<ShareDialog.ShareOption> shareOptions = new ArrayList<>();

    private void onShareOptionSelected(ShareDialog shareDialog, ShareDialog.ShareOption option) {
        shareDialog.dismiss();
        switch (option.getId()) {
            case "1": {
                try {
                    // Any exception from picking the item or starting the save is reported as a
                    // failed download.
                    saveItem(mediaList.get(currentIndex));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("下载失败");
                }
                break;
            }
            case "2": {
                Bundle bundle = new Bundle();
                // Limits the chooser to the Branch and Single target types; its result comes back
                // to onActivityResult under request code 100.
                bundle.putSerializable("dataTypes", new ArrayList<>(Arrays.asList(TargetDataType.Branch, TargetDataType.Single)));
                IntentUtils.startActivityForResult(
                        this,
                        "cn.valvalio.xtsdk.im.user_system.activity.SelfUserChooseActivity",
                        bundle,
                        100
                );
                break;
            }
            case "3":
                // Stops when currentIndex is past the end, e.g. 3 items and index 3 gives 3 < 4,
                // or when the item is null.
                if (mediaList.size() < currentIndex + 1 || mediaList.get(currentIndex) == null) {
                    return;
                }
                AppIconInfo currentItem = mediaList.get(this.currentIndex);
                String currentFilePath = currentItem.getUrl();
                if (currentFilePath == null) {
                    // A null path becomes empty so building the File does not throw.
                    currentFilePath = "";
                }
                File localFile = new File(currentFilePath);
                File externalStorage = getExternalFilesDir("");
                Objects.requireNonNull(externalStorage);
                String downloadDir = externalStorage.getAbsolutePath() + "/download/";
                // Takes the last path segment of getName, e.g. "a/b/clip.mp4" gives "clip.mp4",
                // inside the app's external "download" folder.
                String fileName = currentItem.getName().substring(currentItem.getName().lastIndexOf("/") + 1);
                File cachedFile = new File(downloadDir + fileName);
                // Prefers the item's local file, then a copy cached by an earlier download, and
                // only downloads as a last resort, opening the file once the callback arrives.
                if (localFile.exists()) {
                    openFile(localFile);
                } else if (cachedFile.exists()) {
                    openFile(cachedFile);
                } else {
                    this.chatViewModel.downloadFile(
                            currentItem.getName(),
                            cachedFile,
                            file -> openDownloadedFile(file)
                    );
                }
                break;
        }
    }

    /**
     * Download callback for the share option: opens the file if it arrived, otherwise posts a
     * failure toast to the UI thread.
     */
    private void openDownloadedFile(File file) {
        if (file != null && file.exists()) {
            if (isImageFile(file.getName())) {
                FileOpener.Companion.openImage(this, file);
            } else {
                FileOpener.Companion.openFile(this, file);
            }
            return;
        }
        DensityUtils.runOnUiThread(() -> showDownloadFailed());
    }

    private static void showDownloadFailed() {
        ToastUtils2.show("文件下载失败");
    }

    public void openFile(File file) {
        // Images go to the image viewer and everything else to the generic opener, based on
        // isImageFile.
        if (isImageFile(file.getName())) {
            FileOpener.Companion.openImage(this, file);
        } else {
            FileOpener.Companion.openFile(this, file);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is both the request code used when starting the chooser and the result code the
        // chooser returns on success; the selected targets come in the "data" extra.
        if (requestCode == 100 && resultCode == 100) {
            ArrayList<ChooseResultInfo> selectedTargets = (ArrayList<ChooseResultInfo>) data.getSerializableExtra("data");
            AppIconInfo currentItem = mediaList.get(currentIndex);
            String currentFilePath = currentItem.getUrl();
            if (currentFilePath == null) {
                currentFilePath = "";
            }
            // The file is resolved in the same order as share option 3: local path, then cached
            // copy, then a download that forwards on completion.
            File localFile = new File(currentFilePath);
            File externalStorage = getExternalFilesDir("");
            Objects.requireNonNull(externalStorage);
            String downloadDir = externalStorage.getAbsolutePath() + "/download/";
            String fileName = currentItem.getName().substring(currentItem.getName().lastIndexOf("/") + 1);
            File cachedFile = new File(downloadDir + fileName);
            if (localFile.exists()) {
                sendFileToChats(localFile, selectedTargets);
            } else if (cachedFile.exists()) {
                sendFileToChats(cachedFile, selectedTargets);
            } else {
                this.chatViewModel.downloadFile(
                        currentItem.getName(),
                        cachedFile,
                        file2 -> forwardWhenReady(selectedTargets, file2)
                );
            }
        }
    }

    /**
     * Forwards only when the download produced an existing file; otherwise a failure toast is
     * posted to the UI thread.
     */
    private void forwardWhenReady(ArrayList<ChooseResultInfo> selectedTargets, File file2) {
        if (file2 != null && file2.exists()) {
            sendFileToChats(file2, selectedTargets);
            return;
        }
        DensityUtils.runOnUiThread(() -> showFileMissing());
    }

    private static void showFileMissing() {
        ToastUtils2.show("文件下载失败");
    }

    private void sendFileToChats(File videoFile, ArrayList<ChooseResultInfo> selectedTargets) {
        // Extension from the last dot, dot included, and matched case-sensitively, so ".MP4" takes
        // the generic file branch.
        String ext = videoFile.getPath().substring(videoFile.getPath().lastIndexOf("."));
        for (ChooseResultInfo target : selectedTargets) {
            Conversation conversation = null;
            // Target id 1 becomes a single chat and id 2 a group chat, both keyed by the target's
            // name; other ids are skipped.
            if (target.getId() == 1) {
                conversation = new Conversation(Conversation.ConversationType.Single, target.getName());
            } else if (target.getId() == 2) {
                conversation = new Conversation(Conversation.ConversationType.Group, target.getName());
            }
            if (conversation != null) {
                switch (ext) {
                    case ".avi":
                    case ".3gp":
                    case ".mpg":
                    case ".mpeg":
                    case ".mpe":
                    case ".mp4":
                        this.chatViewModel.sendVideo(conversation, videoFile);
                        break;
                    case ".png":
                    case ".jpg":
                    case ".jpeg":
                    case ".gif":
                       // Images are sent with a thumbnail generated from the same file alongside
                       // the original.
                       File thumbnailFile = ThumbnailGenerator.createThumbnailFile(videoFile.getPath());
                        this.chatViewModel.sendImage(conversation, thumbnailFile, videoFile);
                        break;
                    default:
                        this.chatViewModel.sendFile(conversation, videoFile, 0, 1, null);
                }
            }
        }
        // The success toast is shown once after the loop, even when no target had id 1 or 2.
        DensityUtils.runOnUiThread(() -> showSendSuccess());
    }

    private static void showSendSuccess() {
        ToastUtils2.show("发送成功");
    }

    private void saveItem(AppIconInfo item) {
        // Same type split as the pages: 0 saves as an image, anything else as a video.
        if (item.getType() == 0) {
            saveImage(item);
        } else {
            saveVideo(item);
        }
    }

    /**
     * getName holds the download source; an existing file under IMAGE_DIR counts as already saved.
     * With no getName but a getUrl path the item counts as saved, and with neither the address is
     * reported as invalid.
     */
    private void saveImage(AppIconInfo aInfo) {
        String imageUrl = aInfo.getName();
        if (!TextUtils.isEmpty(imageUrl)) {
            String saveFileName = DownloadManager2.getInstance().buildFileName(imageUrl);

            // 确保文件名包含扩展名，如果没有则添加
            if (!saveFileName.contains(".")) {
                saveFileName += ".png";  // 默认使用png格式
            }

            File imageFile = new File(StoragePaths.IMAGE_DIR, saveFileName);
            if (imageFile.exists()) {
                ToastUtils2.show("该图片已保存");
                return;
            }
            DownloadManager2.getInstance().download(imageUrl, imageFile.getAbsolutePath(), downloadInfo -> onImageDownloadProgress(downloadInfo));
        } else if (!TextUtils.isEmpty(aInfo.getUrl())) {
            ToastUtils2.show("该图片已保存");
        } else {
            ToastUtils2.show("图片地址异常");
        }
    }

    /**
     * Maps download statuses to toasts; the success toast is skipped once the activity is
     * finishing.
     */
    private void onImageDownloadProgress(DownloadInfo downloadInfo) {
        if (Objects.equals(downloadInfo.getDownloadStatus(), "download_start")) {
            ToastUtils2.show("图片下载中...");
        } else if (Objects.equals(downloadInfo.getDownloadStatus(), "download_over")) {
            if (isFinishing()) {
                return;
            }
            ToastUtils2.show("图片保存成功:" + downloadInfo.getFilePath());
        } else if (Objects.equals(downloadInfo.getDownloadStatus(), "download_error")) {
            ToastUtils2.show("图片保存失败，请重试！！！");
        }
    }

    /**
     * An existing getUrl file counts as already saved; otherwise the file lives in VIDEO_DIR,
     * which playVideo also uses, though the two share a file only when the built name already
     * contains a dot, since only this path adds ".mp4".
     */
    private void saveVideo(AppIconInfo aInfo) {
        String videoUrl = aInfo.getName();
        if (TextUtils.isEmpty(videoUrl)) {
            showToast("没有可下载的视频地址");
            return;
        }

        if (!TextUtils.isEmpty(aInfo.getUrl()) && new File(aInfo.getUrl()).exists()) {
            ToastUtils2.show("该视频已保存");
        } else {
            String saveFileName = DownloadManager2.getInstance().buildFileName(videoUrl);

            // 确保文件名包含扩展名，如果没有则添加
            if (!saveFileName.contains(".")) {
                saveFileName += ".mp4";  // 默认使用mp4格式
            }

            File videoFile = new File(StoragePaths.VIDEO_DIR, saveFileName);
            if (!videoFile.exists()) {
                DownloadManager2.getInstance().download(videoUrl, videoFile.getAbsolutePath(), downloadInfo -> onVideoDownloadProgress(downloadInfo));
            } else {
                ToastUtils2.show("该视频已保存");
                // Asks the media scanner to index the existing file so it shows in galleries.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(videoFile)));
            }
        }
    }

    /**
     * Static because it only shows toasts and logs progress, touching no activity state.
     */
    private static void onVideoDownloadProgress(DownloadInfo downloadInfo) {
        if (Objects.equals(downloadInfo.getDownloadStatus(), "download_over")) {
            ToastUtils2.show("保存成功");
        } else if (Objects.equals(downloadInfo.getDownloadStatus(), "downloading")) {
            LogUtils.logDebug("video downloading progress: " + downloadInfo.getProgress());
        } else if (Objects.equals(downloadInfo.getDownloadStatus(), "download_error")) {
            ToastUtils2.show("下载失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter keeps its own reference to the list; onPageSelected guards against this null
        // for its counter.
        mediaList = null;
    }

    /**
     * 检查文件是否为图片格式
     *
     * @param fileName 文件名
     * @return 如果是图片格式返回 true，否则返回 false
     */
    private boolean isImageFile(String fileName) {
        // Only the text after the last dot is compared, case-sensitively, so "photo.JPG" and names
        // without a dot return false.
        int dotIndex = fileName.lastIndexOf(".");
        if (dotIndex < 0) {
            return false;
        }
        String imageFileType = fileName.substring(
                dotIndex
        );
        switch (imageFileType) {
            case ".avi":     return false;
            case ".3gp":     return false;
            case ".mpg":     return false;
            case ".mpeg":    return false;
            case ".mpe":     return false;
            case ".mp4":     return false;
            case ".png":     return true;
            case ".jpg":     return true;
            case ".jpeg":    return true;
            case ".gif":     return true;
            default:         return false;
        }
    }

    /**
     * Inflates a fresh view for each position and removes it on destroy, with no view reuse; each
     * new view overwrites its position % 3 slot in pageViews.
     */
    private class PageAdapter extends PagerAdapter {
        private List<AppIconInfo> items;

        public PageAdapter(List<AppIconInfo> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // Reports zero pages when no list was given.
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The item type picks the layout: 0 inflates the photo layout, anything else the video
            // layout.
            AppIconInfo item = items.get(position);
            View pageView;
            if (item.getType() == 0) {
                pageView = LayoutInflater.from(MMPreviewActivity.this)
                        .inflate(R.layout.preview_photo, null);
            } else {
                pageView = LayoutInflater.from(MMPreviewActivity.this)
                        .inflate(R.layout.preview_video, null);
            }
            container.addView(pageView);
            pageViews.put(position % 3, pageView);

            // During the pending first load every created page is bound, and only the page at the
            // pager's current item updates currentUrl.
            if (pendingFirstLoad) {
                if (viewPager.getCurrentItem() == position) {
                    currentUrl = item.getName();
                }
                bindPageItem(pageView, item);
            }
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; its pageViews slot keeps it until another position with the
            // same remainder replaces it.
            container.removeView((View) object);
        }

        /**
         * No bounds check, so callers must pass a position below getCount.
         */
        public AppIconInfo getItem(int position) {
            return items.get(position);
        }
    }
}
