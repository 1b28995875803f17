/*
 * Runs the detail screen for an audio record. It plays the local file, shows a scrollable waveform
 * and the transcript sections, and handles section edits, rename, export and proofreading
 * submission through ImportAudioDetailPresenter. setupViews reads the record from the intent,
 * builds the title bar and list, and prepares the MediaPlayer. When the file exists it has the
 * presenter load it; it then either uploads it for conversion or starts the presenter's sync.
 * Playback state is shared across many methods: mediaPlayer, lastPosition (ms), pendingResume and
 * playbackSpeed. While playing, progressTask repeatedly updates the time text, the section
 * highlight, the open edit dialog and the wave scroll. Wave scroll offsets convert to time as
 * scrollX / waveView width × duration.
 */
package com.evledex.asrsdk.ui;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evledex.asrsdk.R;
import com.evledex.asrsdk.adapter.AstSectionAdapter;
import com.evledex.asrsdk.bean.UploadFileEntity;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.IconItem;
import com.evledex.asrsdk.bean.ast.RecordAudioRequest;
import com.evledex.asrsdk.bean.ast.ResultVoice;
import com.evledex.asrsdk.bean.ast.SectionBean;
import com.evledex.asrsdk.bean.ast.ShareWithEmail;
import com.evledex.asrsdk.bean.ast.SpeedIconItem;
import com.evledex.asrsdk.widget.AsrWaveView;
import com.evledex.asrsdk.widget.AudioProgressView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import ixbevio.ApiConfig;
import ixbevio.AsrApiClient;
import ixbevio.AsrUtils;
import ixbevio.AstEditDialog;
import ixbevio.BaseDialog2;
import ixbevio.BaseMvpActivity;
import ixbevio.BasePresenter;
import ixbevio.EmailShareDialog;
import ixbevio.EmptyResultListener;
import ixbevio.FileUtils2;
import ixbevio.IconMenuDialog;
import ixbevio.ImportAudioDetailPresenter;
import ixbevio.ImportAudioDetailSectionUploadConsumer;
import ixbevio.ImportAudioDetailSectionUploadDisposableConsumer;
import ixbevio.ImportAudioDetailSectionUploadSaveFunction;
import ixbevio.ImportAudioDetailSectionUpdateEventConsumer;
import ixbevio.ImportAudioDetailSectionUpdateDisposableConsumer;
import ixbevio.ImportAudioDetailSectionUpdateSaveFunction;
import ixbevio.PrefsHelper;
import ixbevio.SpeedPopup;
import ixbevio.StatusEvent;
import ixbevio.ToastUtils2;
import ixbevio.TopInputDialog;
import ixbevio.UploadHelper;
import ixbevio.VolumeFrame;

import org.greenrobot.eventbus.EventBus;

/**
 * Detail screen of an imported audio file: plays the file with its waveform, lists the transcript
 * sections, and offers editing, renaming, export and, for proofreading, full-text submission. When
 * opened with automaticUpload the file is first uploaded for conversion in the chosen language.
 */
public class ImportAudioDetailActivity extends BaseMvpActivity<ImportAudioDetailPresenter>
        implements View.OnClickListener, AstEditDialog.PlayerControl {

    /**
     * Receives a section's start time in ms. It moves the cursor there and either starts playback
     * from it (preparing the player if needed) or, when already playing, seeks. The second
     * callback ignores its arguments and returns null.
     */
    public AstSectionAdapter sectionAdapter = new AstSectionAdapter(
            position -> {
                this.lastPosition = position.intValue();
                refreshPosition(this.lastPosition);
                if (!this.mediaPlayer.isPlaying()) {
                    togglePlay();
                } else {
                    this.mediaPlayer.seekTo(this.lastPosition);
                }
                return null;
            },
            (currentIndex, total) -> null
    );
    /**
     * Stored per record under AstResultActivity.wordFilterPrefix + record id, defaulting to true.
     * It also decides the type sent with an email share.
     */
    public boolean filterEnabled;
    public TextView tipText;
    AsrWaveView waveView;
    AudioProgressView progressView;
    NestedScrollView scrollView;
    RecyclerView contentList;
    CheckBox filterSwitch;
    TextView timeText;
    TextView speedText;
    TextView submitText;
    ImageView playButton;
    View renameButton;
    ConvertRecordEntity record;
    /**
     * The record's index from the intent (-1 if absent). It is passed back in each StatusEvent
     * posted from this screen.
     */
    int listPosition;
    boolean automaticUpload;
    MediaPlayer mediaPlayer;
    PlaybackParams playbackParams;
    /**
     * Applied through PlaybackParams on API 23 and above. It also shortens or lengthens the
     * progressTask interval.
     */
    float playbackSpeed = 1f;
    /**
     * Set once the player has prepared. After that togglePlay resumes with startPlayer instead of
     * preparing again.
     */
    boolean pendingResume;
    /**
     * The position in ms where the next playback starts. Pauses, seeks, wave drags and section
     * clicks update it, and completion resets it to 0.
     */
    int lastPosition;
    /**
     * Time of the last throttled seek during a wave drag, used with the 100 ms limit in
     * bindScrollListener.
     */
    long lastSeekTime;
    /**
     * 0 means not yet computed; getDurationMs fills it lazily.
     */
    private int durationMs;
    private AstEditDialog editDialog;
    private EmailShareDialog emailDialog;
    private final Handler uiHandler = new Handler();
    /**
     * Filled by bindScrollListener and handed to the adapter in setupViews. They are cleared and
     * refilled, never replaced, so the instances given to the adapter remain the ones that are
     * updated.
     */
    private final List<Integer> itemOffsets = new ArrayList<>();
    private final List<TextView> itemTextViews = new ArrayList<>();

    /** Refreshes time, highlight and wave every 50 ms while playing. */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The delay is 50 / playbackSpeed ms, so at 2.0x the task runs every 25 ms and at
            // 0.75x every 66 ms. The loop ends by itself once the player stops playing; stopPlay
            // also removes it.
            int position = mediaPlayer.getCurrentPosition();
            refreshPosition(position);
            // The wave is scrolled by the fraction of the duration played; getDurationMs never
            // returns 0, so this division is safe from zero.
            scrollWaveTo((double) position / getDurationMs());
            if (mediaPlayer.isPlaying()) {
                uiHandler.postDelayed(progressTask, (long) (50 / playbackSpeed));
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_ast_result2;
    }

    @Override
    protected ImportAudioDetailPresenter createPresenter() {
        return new ImportAudioDetailPresenter(this);
    }

    @Override
    public void readDataFromActivity() {
        // Requires intent extras carrying the record under "activity_data". The presenter receives
        // the record's id, app file id, and local mode when the record has no id.
        record = (ConvertRecordEntity) getIntent().getExtras().getSerializable("activity_data");
        listPosition = getIntent().getIntExtra("position", -1);
        automaticUpload = getIntent().getBooleanExtra("automaticUpload", false);
        presenter.convertRecord = record;
        presenter.voiceId = record.getId();
        presenter.cacheId = record.getAppFileID();
        presenter.localMode = TextUtils.isEmpty(record.getId());
    }

    @Override
    public void findView(View parent) {
        super.findView(parent);
        scrollView = findViewById(R.id.nested_scroll_view);
        contentList = findViewById(R.id.rv_content);
        tipText = findViewById(R.id.tvTip);
        progressView = findViewById(R.id.layout_pcm_wave);
        waveView = findViewById(R.id.pcm_wave_view);
        timeText = findViewById(R.id.tv_time);
        playButton = findViewById(R.id.bt_play);
        filterSwitch = findViewById(R.id.switch_filter);
        speedText = findViewById(R.id.tv_ast_speed);
        playButton.setOnClickListener(this);
        findViewById(R.id.bt_ast_speed).setOnClickListener(this);
        findViewById(R.id.bt_player_next).setOnClickListener(this);
        findViewById(R.id.bt_player_prev).setOnClickListener(this);
    }

    @Override
    public void setupViews() {
        // The common title bar gives way to the transcript title bar with its rename button.
        titleContainer.removeView(titleBar);
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        // The new bar is inflated without a parent, then inserted at index 0 with the old bar's
        // layout params, so it takes the old bar's place.
        titleBar = LayoutInflater.from(context).inflate(R.layout.layout_ast_title2, null, false);
        titleContainer.addView(titleBar, 0, params);
        titleView = titleBar.findViewById(R.id.tvTitle);
        backButton = titleBar.findViewById(R.id.ivBack);
        rightMoreButton = titleBar.findViewById(R.id.ivRightMore);
        renameButton = titleBar.findViewById(R.id.bt_rename);
        submitText = titleBar.findViewById(R.id.tv_submit);
        backButton.setOnClickListener(this);
        renameButton.setOnClickListener(this);
        // Proofreaders (isProofreader) cannot rename.
        renameButton.setVisibility(record.isProofreader() ? View.GONE : View.VISIBLE);
        setTitle(record.getVoiceName());
        contentList.setNestedScrollingEnabled(false);
        sectionAdapter.setScrollViews(scrollView, itemOffsets, itemTextViews);
        sectionAdapter.bindToRecyclerView(contentList);
        sectionAdapter.setOnItemChildClickListener(this::onSectionChildClick);
        // The filter setting is read once here; the switch listener keeps the preference, the
        // field and the adapter in step afterwards.
        filterEnabled = (Boolean) PrefsHelper.get(AstResultActivity.wordFilterPrefix + record.getId(), Boolean.TRUE);
        sectionAdapter.setFilterMode(filterEnabled, false);
        filterSwitch.setChecked(filterEnabled);
        filterSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            filterEnabled = isChecked;
            PrefsHelper.put(AstResultActivity.wordFilterPrefix + record.getId(), isChecked);
            sectionAdapter.setFilterMode(isChecked, true);
        });
        // Until the presenter reports the audio loaded, the touch is consumed so the wave cannot
        // be dragged. Once loaded, touching pauses playback and returns false so the progress view
        // handles the drag itself.
        progressView.setOnTouchListener((v, event) -> {
            // Dragging the wave pauses playback; the scroll listener seeks.
            if (presenter.loaded) {
                stopPlay();
                return false;
            }
            return true;
        });
        mediaPlayer = new MediaPlayer();
        // Without a local file the player is left unprepared and no waveform is loaded; togglePlay
        // later refuses to play.
        if (new File(record.getVoiceFilePath()).isFile()) {
            preparePlayer(false);
            presenter.loadAudioFile(new File(record.getVoiceFilePath()), record.getVoiceTime());
        }
        // Sets the initial play icon and time text, shown as 0 against the full duration.
        refreshPosition(0);
        if (automaticUpload) {
            uploadForConversion();
        } else {
            presenter.startSync();
        }
    }

    /**
     * Uploads the audio, then registers it for conversion in the language chosen before opening
     * (targeLan) and reloads the transcript.
     */
    private void uploadForConversion() {
        File voiceFile = new File(record.getVoiceFilePath());
        // Upload is skipped when the file is missing or an upload for this id is already running;
        // the screen then just syncs.
        if (!voiceFile.isFile() || !UploadHelper.isNotUploading(record.getId())) {
            presenter.startSync();
            return;
        }
        showTip("音频上传中");
        // The timestamp query value changes on every call.
        String url = ApiConfig.baseUrl + "cmmo-mdc/file/uploadVoiceFile?time=" + System.currentTimeMillis();
        UploadHelper.uploadFile(record.getId(), url, voiceFile, new EmptyResultListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                UploadFileEntity uploaded = (UploadFileEntity) result;
                RecordAudioRequest request = new RecordAudioRequest();
                request.setId(record.getId());
                request.setaIVersion("1");
                request.setAppFileID(voiceFile.getName());
                request.setFileSize(String.valueOf(voiceFile.length()));
                request.setTargeLan(record.getTargeLan());
                request.setVoiceTime(record.getVoiceTime());
                // Status 2 is sent in the request and, after the server accepts it, also set on
                // the local record.
                request.setVoiceStatus(2);
                request.setMdcId(uploaded.getFileId());
                request.setPath(uploaded.getFileUrl());
                UploadHelper.queryRecord(request, new EmptyResultListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        record.setVoiceStatus(2);
                        // Tells other listeners over EventBus that the item at listPosition
                        // changed, then reloads the transcript.
                        EventBus.getDefault().post(new StatusEvent(listPosition, false, false));
                        presenter.startSync();
                    }

                    @Override
                    public void onError(String message) {
                        // On either failure only a tip is shown; sync is not started in that case.
                        showTip("转写提交失败");
                    }
                });
            }

            @Override
            public void onError(String message) {
                showTip("音频上传失败");
            }
        });
    }

    private void onSectionChildClick(BaseQuickAdapter adapter, View view, int position) {
        SectionBean section = sectionAdapter.getData().get(position);
        if (view.getId() == R.id.tv_edit) {
            stopPlay();
            // The cursor position before editing is captured, so dismissing the dialog can put
            // playback and the wave back where they were.
            final int playPosition = lastPosition;
            // The first and third callbacks both save the section; the second does nothing.
            editDialog = new AstEditDialog(this, record.isFlag(),
                    (words, speaker) -> saveSectionEdit(speaker, words, section, position),
                    (words, speaker) -> {
                    },
                    (words, speaker) -> saveSectionEdit(speaker, words, section, position))
                    .bindSection(section, filterEnabled);
            editDialog.setOnDismissListener(dialog -> {
                editDialog = null;
                stopPlay();
                lastPosition = playPosition;
                refreshPosition(playPosition);
                scrollWaveTo((double) playPosition / getDurationMs());
            });
            editDialog.show();
            // Playback started from the dialog begins at the edited section's start.
            lastPosition = editDialog.sectionStart;
        } else if (view.getId() == R.id.tv_confirm || view.getId() == R.id.tv_cancel) {
            // "1" confirms the proofread section, "2" rejects it.
            int state = view.getId() == R.id.tv_confirm ? 1 : 2;
            presenter.rejectSection(section.getStaffCode(), String.valueOf(state), o -> {
                sectionAdapter.setRejectState(state, position);
                presenter.updateItemStatus(state, position);
                ToastUtils2.showToast(state == 1 ? "操作成功" : "任务驳回成功");
            });
        }
    }

    /**
     * Saves an edited section. Proofreaders save through the editing API; otherwise the words are
     * stored locally first and then uploaded. An empty speaker means the section was deleted.
     */
    private void saveSectionEdit(String speaker, List<ResultVoice.ResultDtoListBean> words, SectionBean section, int position) {
        showLoading();
        // An empty speaker turns the save into a deletion by replacing the section's words with an
        // empty list.
        List<ResultVoice.ResultDtoListBean> newWords = TextUtils.isEmpty(speaker) ? new ArrayList<>() : words;
        // Proofreading records (isFlag) save through presenter.saveEdit with a request built only
        // from this section's new words.
        if (record.isFlag()) {
            presenter.saveEdit(AstSectionAdapter.Companion.buildUpdateRequestForRange(record.getAppFileID(), record.getId(), newWords),
                    sectionAdapter.replaceWordsAt(position, newWords), true,
                    s -> onSectionSaved(speaker, words, section, position), this::onSaveFailed);
            return;
        }
        // With editFlag 1 the merged word list is saved on the io thread. presenter.updateVoice is
        // called right after subscribing, without waiting for that local save.
        if (presenter.voice.getEditFlag() == 1) {
            List<ResultVoice.ResultDtoListBean> dataList = sectionAdapter.replaceWordsAt(position, newWords);
            Observable.just("").map(new ImportAudioDetailSectionUpdateSaveFunction(presenter, dataList)).doOnSubscribe(new ImportAudioDetailSectionUpdateDisposableConsumer(presenter))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ImportAudioDetailSectionUpdateEventConsumer(presenter, dataList));
            presenter.updateVoice(AstSectionAdapter.Companion.buildUpdateRequestForRange(record.getAppFileID(), record.getId(), newWords),
                    s -> onSectionSaved(speaker, words, section, position), this::onSaveFailed);
            return;
        }
        List<ResultVoice.ResultDtoListBean> dataList;
        // A deletion rebuilds the whole word list without this section. If nothing is left, one
        // placeholder word with empty content is added so the list is never empty.
        if (TextUtils.isEmpty(speaker)) {
            dataList = sectionAdapter.getWordsExcept(position);
            if (dataList.isEmpty()) {
                dataList.add(new ResultVoice.ResultDtoListBean().setWp("g").setContent(""));
            }
        } else {
            dataList = sectionAdapter.replaceWordsAt(position, words);
        }
        BasePresenter.SuccessCallback<String> onSuccess = s -> onSectionSaved(speaker, words, section, position);
        BasePresenter.FailureCallback onError = this::onSaveFailed;
        // The save function runs on the io thread, and the consumer runs on the main thread. The
        // consumer is handed the success and failure callbacks together with the same word list.
        Observable.just("").map(new ImportAudioDetailSectionUploadSaveFunction(presenter, dataList)).doOnSubscribe(new ImportAudioDetailSectionUploadDisposableConsumer(presenter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImportAudioDetailSectionUploadConsumer(presenter, onSuccess, dataList, onError));
    }

    private void onSectionSaved(String speaker, List<ResultVoice.ResultDtoListBean> words, SectionBean section, int position) {
        if (TextUtils.isEmpty(speaker)) {
            // After a removal the later sections shift, so the play-time index is rebuilt.
            sectionAdapter.remove(position);
            sectionAdapter.buildPlayTimeIndex();
        } else {
            AstEditDialog.fillSection(words, section);
            sectionAdapter.notifyItemChanged(position);
        }
        // Item heights may have changed, so the offsets and text views are measured again.
        bindScrollListener();
        // Dismissing triggers the dismiss listener set in onSectionChildClick, which restores the
        // earlier play position.
        if (editDialog != null) {
            editDialog.hideKeyboard();
            editDialog.dismiss();
        }
        dismissLoading();
        ToastUtils2.showToast("保存成功");
    }

    private void onSaveFailed(String message) {
        dismissLoading();
        ToastUtils2.showToast(message);
    }

    public final void updateWave(VolumeFrame frame) {
        waveView.setData(frame);
        // Half the progress view's width of margin on both sides lets the wave's ends reach the
        // centre line.
        progressView.post(() -> {
            // Before layout the width is 0, and setting margins would be meaningless, so the
            // update is skipped. With a width of 1080, both margins become 540.
            if (progressView.getWidth() == 0) return;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) waveView.getLayoutParams();
            layoutParams.leftMargin = progressView.getWidth() / 2;
            layoutParams.rightMargin = layoutParams.leftMargin;
            waveView.setLayoutParams(layoutParams);
        });
    }

    /** Puts the cursor at the start of the part this user may play. */
    public final void updateProgressBounds() {
        // presenter.startPlayPosition is the first playable ms for this user; the cursor, wave and
        // time text are all moved there.
        lastPosition = presenter.startPlayPosition;
        scrollWaveTo((double) lastPosition / getDurationMs());
        refreshPosition(lastPosition);
    }

    /** Proofreaders get the full-text submit button; owners the export menu. */
    public final void updateEditState(boolean submitted, int editFlag) {
        // For proofreaders a submitted text shows grey and gets no click listener, so it cannot be
        // submitted twice. Others get the more button that opens the export menu. editFlag is not
        // used here.
        if (record.isFlag()) {
            rightMoreButton.setVisibility(View.GONE);
            submitText.setVisibility(View.VISIBLE);
            submitText.setText(submitted ? "已提交" : "全文提交");
            submitText.setTextColor(ContextCompat.getColor(this, submitted ? R.color.color_gray_909ab2 : R.color.color_blue_7FFF));
            submitText.setOnClickListener(submitted ? null : this);
        } else {
            submitText.setVisibility(View.GONE);
            rightMoreButton.setImageResource(R.mipmap.icon_more);
            rightMoreButton.setVisibility(View.VISIBLE);
            rightMoreButton.setOnClickListener(this);
        }
    }

    /**
     * Once the list is laid out, records each item's top offset and text view for the adapter's
     * auto scroll, and turns drags on the wave into seeks.
     */
    public final void bindScrollListener() {
        // The listener removes itself after the first layout where the list has a height. Offsets
        // are cumulative child heights: children 120 and 80 px tall give offsets 0 and 120. Only
        // children currently attached to the RecyclerView are measured.
        contentList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (contentList.getHeight() > 0) {
                    contentList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    itemOffsets.clear();
                    itemTextViews.clear();
                    int offset = 0;
                    for (int index = 0; index < contentList.getChildCount(); index++) {
                        itemOffsets.add(offset);
                        offset += contentList.getChildAt(index).getHeight();
                        itemTextViews.add(contentList.getChildAt(index).findViewById(R.id.tv_section_content));
                    }
                }
            }
        });
        // While paused, seeks during a drag run at most once every 100 ms. The seek at drag end
        // always runs, so the final position is exact.
        progressView.setScrollChangeListener(new AudioProgressView.ScrollChangeListener() {
            @Override
            public void onScrollStart() {
                if (!mediaPlayer.isPlaying() && System.currentTimeMillis() - lastSeekTime > 100L) {
                    seekToWaveScroll();
                    lastSeekTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onScrollEnd() {
                seekToWaveScroll();
            }
        });
    }

    public final void showTip(String tip) {
        tipText.setText(tip);
        tipText.setVisibility(View.VISIBLE);
    }

    public final void showLoadingDialog() {
        showLoading();
    }

    public final void hideLoadingDialog() {
        hideLoading();
    }

    /**
     * Same effect as hideLoadingDialog; both call hideLoading.
     */
    public final void dismissLoading() {
        hideLoading();
    }

    public final String getVoiceTitle() {
        return titleView.getText().toString();
    }

    public final void updateTitle(String title) {
        titleView.setText(title);
        // The new name is kept on the record as well as in the title.
        record.setVoiceName(title);
    }

    public final void shareFile(String path) {
        // A null, empty or non-file path only shows a toast.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            ToastUtils2.showToast("文件不存在");
            return;
        }
        ArrayList<File> list = new ArrayList<>();
        list.add(new File(path));
        AsrUtils.shareFiles(this, list);
    }

    private void seekToWaveScroll() {
        // Negative overscroll is clamped to 0. Example: scrollX 300 on a 1200 px wave with a 60000
        // ms duration gives 15000 ms. When paused, only lastPosition and the display change, and
        // the next start seeks there.
        int x = Math.max(progressView.getScrollX(), 0);
        int position = (int) ((double) x / waveView.getWidth() * getDurationMs());
        lastPosition = position;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(position);
        }
        refreshPosition(position);
    }

    private void scrollWaveTo(double progress) {
        // While the user is dragging, programmatic scrolling is skipped so it does not fight the
        // finger.
        if (!progressView.isDragging) {
            progressView.scrollTo((int) (waveView.getWidth() * progress), 0);
        }
    }

    private void refreshPosition(long position) {
        // The icon shows that playback is impossible, pause while playing, or play otherwise. The
        // call is safe before the player exists because of the null check.
        if (!record.voiceExists()) {
            playButton.setImageResource(R.mipmap.ic_record_can_not_play);
        } else {
            playButton.setImageResource(mediaPlayer != null && mediaPlayer.isPlaying() ? R.mipmap.ic_record_pause : R.mipmap.ic_record_play);
        }
        timeText.setText(AsrUtils.formatDurationSeconds(position / 1000) + " / " + AsrUtils.formatDurationSeconds(getDurationMs() / 1000));
        sectionAdapter.onPlayProgress(position);
        // While the edit dialog is playing, each position is offered to it. If trySeek refuses,
        // both the dialog and the main player are paused.
        if (editDialog != null && editDialog.playing && editDialog.isShowing()) {
            if (editDialog.trySeek((int) position)) {
                editDialog.updateTime(position);
            } else {
                editDialog.showPaused();
                editDialog.seekToStop();
                stopPlay();
            }
        }
    }

    /** The file's own length, or the record's when the file cannot be read. */
    final int getDurationMs() {
        // Computed once with a temporary MediaPlayer that is prepared synchronously and then
        // released. If that yields nothing, the record's stored time is used. If both are 0, the
        // field stays 0 and is tried again on the next call, and Math.max(…, 1) keeps the
        // divisions by duration away from zero.
        if (durationMs == 0) {
            int d = 0;
            if (record.voiceExists()) {
                MediaPlayer mp = new MediaPlayer();
                try {
                    mp.setDataSource(record.getVoiceFilePath());
                    mp.prepare();
                    d = mp.getDuration();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    mp.release();
                }
            }
            durationMs = d > 0 ? d : (int) record.getVoiceTime();
        }
        return Math.max(durationMs, 1);
    }

    /** Prepares the player; with start the playback begins at lastPosition once prepared. */
    private void preparePlayer(boolean start) {
        try {
            // reset returns the player to its idle state so a data source can be set again even if
            // it was already prepared.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(record.getVoiceFilePath());
            mediaPlayer.setOnPreparedListener(player -> {
                // Marks the player ready, so a later togglePlay resumes instead of preparing
                // again.
                pendingResume = true;
                if (start) {
                    startPlayer();
                }
            });
            mediaPlayer.setOnCompletionListener(player -> {
                // On completion the screen may sleep again and auto scroll stops. lastPosition
                // becomes 0 so the next play starts over, while the display shows the full
                // duration.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                sectionAdapter.stopAutoScroll();
                lastPosition = 0;
                refreshPosition(getDurationMs());
            });
            // Preparation is asynchronous; an IOException from setting the source is only printed,
            // and playback then stays unavailable.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startPlayer() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sectionAdapter.startAutoScroll();
        // Playback always resumes from lastPosition, not from where the player last stopped.
        mediaPlayer.seekTo(lastPosition);
        // On API 23 and above no start() is called; playback is begun through setPlaybackParams
        // with the chosen speed. The params object is fetched once and reused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (playbackParams == null) playbackParams = mediaPlayer.getPlaybackParams();
            playbackParams.setSpeed(playbackSpeed);
            mediaPlayer.setPlaybackParams(playbackParams);
        } else {
            mediaPlayer.start();
        }
        // Removing before posting keeps exactly one progress loop running, even after repeated
        // starts.
        uiHandler.removeCallbacks(progressTask);
        uiHandler.post(progressTask);
    }

    private void togglePlay() {
        // There are three cases: playing pauses; prepared resumes at lastPosition; unprepared
        // prepares and then starts.
        if (!new File(record.getVoiceFilePath()).isFile()) {
            ToastUtils2.showToast("音频文件不存在");
            return;
        }
        if (mediaPlayer.isPlaying()) {
            stopPlay();
        } else if (pendingResume) {
            startPlayer();
        } else {
            preparePlayer(true);
        }
    }

    @Override
    public void playFrom(boolean play, int from) {
        // Playback is refused until the presenter has loaded the audio.
        if (!presenter.loaded) {
            ToastUtils2.showToast("请稍后...");
            return;
        }
        // The play button passes false, so it toggles from lastPosition and from is ignored.
        // Callers passing true set the start point first.
        if (play) {
            lastPosition = from;
        }
        togglePlay();
    }

    @Override
    public boolean isAudioAvailable() {
        return new File(record.getVoiceFilePath()).isFile();
    }

    @Override
    public void setSpeed(SpeedIconItem item) {
        // The value must be a Float. When not playing, the speed is only stored and startPlayer
        // applies it later.
        playbackSpeed = (Float) item.getValue();
        speedText.setText(item.getName());
        if (mediaPlayer.isPlaying() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (playbackParams == null) playbackParams = mediaPlayer.getPlaybackParams();
            playbackParams.setSpeed(playbackSpeed);
            mediaPlayer.setPlaybackParams(playbackParams);
        }
    }

    /** Pauses and keeps the position; the player stays prepared for the next start. */
    @Override
    public void stopPlay() {
        uiHandler.removeCallbacks(progressTask);
        // The progress loop is always removed. Position, screen flag, auto scroll and display
        // change only if the player was actually playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            lastPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            sectionAdapter.stopAutoScroll();
            refreshPosition(lastPosition);
        }
    }

    /** Moves 5 seconds back or forward and plays from there. */
    @Override
    public void seekBySection(boolean next) {
        if (!presenter.loaded) {
            ToastUtils2.showToast("请稍后...");
            return;
        }
        // Example going back: from 3000 ms, max(3000 - 5000, 0) gives 0. Going forward from 58000
        // ms with a 60000 ms duration, the result is capped at 60000.
        int pos = mediaPlayer.isPlaying() ? mediaPlayer.getCurrentPosition() : lastPosition;
        pos = next ? Math.min(pos + 5000, getDurationMs()) : Math.max(pos - 5000, 0);
        if (editDialog != null) {
            // An open edit dialog may refuse the target, in which case nothing moves.
            if (!editDialog.trySeek(pos)) return;
            editDialog.showPlaying();
        }
        lastPosition = pos;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(pos);
        } else {
            // When paused, togglePlay starts playback from the new lastPosition.
            togglePlay();
        }
        scrollWaveTo((double) pos / getDurationMs());
        refreshPosition(pos);
    }

    private boolean renameRecord(String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.showToast(R.string.please_input_a_new_file_name);
            return false;
        }
        // Returns false for an empty name or one over 24 characters. It returns true once the
        // rename request has been sent, with loading shown.
        if (name.length() > 24) {
            ToastUtils2.showToast(R.string.please_input_a_file_name_not_more_than_24_char);
            return false;
        }
        showLoading();
        presenter.renameVoice(record.getId(), name);
        return true;
    }

    private void showExportMenu() {
        // No menu appears when the transcript's plain text is empty.
        if (TextUtils.isEmpty(presenter.getPlainText())) {
            ToastUtils2.showToast("文本为空，不可导出");
            return;
        }
        List<IconItem> items = new ArrayList<>();
        items.add(new IconItem(267, "邮件导出"));
        // Word export is offered only for records that have a server id.
        if (!TextUtils.isEmpty(record.getId())) {
            items.add(new IconItem(266, "Word导出"));
        }
        items.add(new IconItem(265, "TXT导出"));
        items.add(new IconItem(264, "复制文本"));
        IconMenuDialog menuDialog = new IconMenuDialog(context, items);
        // The item ids chosen in this menu are the ones matched in onExportItemSelected.
        menuDialog.itemClickListener = this::onExportItemSelected;
        menuDialog.show();
    }

    private boolean onExportItemSelected(IconItem item) {
        switch (item.getId()) {
            case 264:
                AsrUtils.copyToClipboard(context, presenter.getPlainText());
                ToastUtils2.showToast("内容已复制到剪切板");
                break;
            case 265:
                shareFile(FileUtils2.saveTextFile(AsrUtils.sanitizeFileName(record.getVoiceName()), presenter.getPlainText()));
                break;
            case 266:
                showLoadingText("正在生成word文件");
                presenter.exportWord(record, false);
                break;
            case 267:
                // Each search clears the list before querying. The send action goes to
                // shareByEmail, and saved contacts are appended once the dialog is shown.
                emailDialog = new EmailShareDialog(this, keyword -> {
                    emailDialog.showEmpty();
                    presenter.searchContacts(keyword, list -> emailDialog.showSearchResult(list, keyword), emailDialog::showError);
                }, this::shareByEmail);
                emailDialog.show();
                presenter.loadContacts(emailDialog::appendContacts);
                break;
            default:
                break;
        }
        // Reported after every selection, including ids not handled above.
        AsrApiClient.reportHandleStatus(record.getId(), "6");
        return true;
    }

    private void shareByEmail(List<ShareWithEmail.SharewithDto> emails) {
        ShareWithEmail request = new ShareWithEmail();
        request.setShareName(AsrUtils.getRecordTitle());
        request.setSourceDataType(2);
        // Type 0 is sent when the word filter is on, 1 when it is off.
        request.setType(filterEnabled ? 0 : 1);
        request.setSourceDataId(record.getId());
        request.setUserId(AsrUtils.getCachedUserId());
        request.setDetails(emails);
        presenter.shareVoice(request, emailDialog::applySendResult, emailDialog::onSendFailed);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.bt_play) {
            playFrom(false, 0);
        } else if (id == R.id.bt_player_prev || id == R.id.bt_player_next) {
            seekBySection(id == R.id.bt_player_next);
        } else if (id == R.id.bt_ast_speed) {
            List<SpeedIconItem> items = new ArrayList<>();
            items.add(new SpeedIconItem("2.0x", 2.0f));
            items.add(new SpeedIconItem("1.5x", 1.5f));
            items.add(new SpeedIconItem("1.25x", 1.25f));
            items.add(new SpeedIconItem("1.0x", 1.0f));
            items.add(new SpeedIconItem("0.75x", 0.75f));
            items.add(new SpeedIconItem("0.5x", 0.5f));
            SpeedPopup speedPopup = new SpeedPopup(this, items);
            // Returning true comes after the speed has been applied.
            speedPopup.itemClickListener = item -> {
                setSpeed(item);
                return true;
            };
            speedPopup.show();
        } else if (id == R.id.bt_rename) {
            TopInputDialog renameDialog = new TopInputDialog(context).setText(getVoiceTitle());
            renameDialog.listener = this::renameRecord;
            renameDialog.show();
        } else if (id == R.id.ivRightMore) {
            showExportMenu();
        } else if (id == R.id.tv_submit) {
            BaseDialog2 confirmDialog = new BaseDialog2(this)
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setContent("提示", "全文提交后，将无法再次提交，\n请您确认所有文字均已校对完成");
            confirmDialog.callback = new BaseDialog2.ButtonCallback() {
                @Override
                public boolean onConfirm() {
                    // Submission runs only after the user confirms, because it cannot be repeated.
                    submitAll();
                    return super.onConfirm();
                }
            };
            confirmDialog.show();
        }
    }

    private void submitAll() {
        showLoading();
        // Sends all sections in one request. On success the button is switched to its submitted
        // state, other listeners are told through a StatusEvent with both flags true, and the
        // transcript is reloaded.
        presenter.saveEdit(sectionAdapter.buildUpdateRequest(record.getAppFileID(), record.getId()), null, false, s -> {
            dismissLoading();
            updateEditState(true, 0);
            EventBus.getDefault().post(new StatusEvent(listPosition, true, true));
            ToastUtils2.showToast("提交成功");
            presenter.startSync();
        }, this::onSaveFailed);
    }

    @Override
    protected void onStop() {
        // Leaving the screen pauses playback and keeps the position.
        stopPlay();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The progress loop, the presenter's poll and sync subscriptions, the email dialog and the
        // player are all stopped. mediaPlayer is set to null so the null checks in stopPlay and
        // refreshPosition skip it afterwards.
        uiHandler.removeCallbacks(progressTask);
        if (presenter.pollDisposable != null) {
            presenter.pollDisposable.dispose();
        }
        if (presenter.syncDisposable != null) {
            presenter.syncDisposable.dispose();
        }
        if (emailDialog != null) {
            emailDialog.release();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
