/*
 * Plays a recording alongside its transcript and keeps text, waveform and time label in step.
 * Playback position flows from the MediaPlayer through two Handler tickers into updateProgress,
 * which asks the AstResultHighlighter presenter for the text at that time, moves its highlight
 * index and scrolls the transcript. Taps on the text go the other way: they map a character offset
 * to a time and seek there. Pausing is done by stopping the player and preparing the file again
 * without autoplay, with playPosition and prepared carrying state across that cycle. The
 * activity's own searching flag suppresses auto-scroll, while the presenter's flag marks keyword
 * search mode.
 */
package com.evledex.asrsdk.ui;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ixbevio.AsrApiClient;
import ixbevio.AsrConstants;
import ixbevio.AstResultHighlighter;
import ixbevio.AstResultWordExportListener;
import ixbevio.AstResultRenameListener;
import ixbevio.AstResultCacheRenameObserver;
import ixbevio.AstResultCacheRenameFunction;
import ixbevio.AstResultVoiceSyncListener;
import ixbevio.AstResultLocalVoiceObserver;
import ixbevio.AstResultLocalVoiceFunction;
import ixbevio.AstResultCachedVoiceObserver;
import ixbevio.AstResultCachedVoiceFunction;
import ixbevio.AsrUtils;
import ixbevio.BaseActivity;
import ixbevio.BaseDialog2;
import ixbevio.BasePresenter;
import ixbevio.BottomShareFileDialog;
import ixbevio.FileUtils2;
import ixbevio.IconMenuDialog;
import ixbevio.PermissionDialog2;
import ixbevio.PermissionHelper;
import ixbevio.PrefsHelper;
import ixbevio.RxSchedulers;
import ixbevio.SpeedPopup;
import ixbevio.EditSession;
import ixbevio.TextWatcherUtils;
import ixbevio.ToastUtils2;
import ixbevio.TopInputDialog;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.HignLightHtml;
import com.evledex.asrsdk.bean.ast.IconItem;
import com.evledex.asrsdk.bean.ast.ResultVoice;
import com.evledex.asrsdk.bean.ast.SpeedIconItem;
import com.evledex.asrsdk.widget.AbdeckschieberScrollView;
import com.evledex.asrsdk.widget.AudioProgressView;
import com.evledex.asrsdk.widget.PcmFileWaveView;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import kotlin.jvm.functions.Function1;

import pub.devrel.easypermissions.EasyPermissions;

    public class AstResultActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Prefix of the per-record preference key that stores the filter switch state, followed by the
     * record id.
     */
    public static String wordFilterPrefix = "word_filter_";
    TextView searchResultText;
    ImageView searchPrevButton;
    ImageView searchNextButton;
    View switchFilterLayout;
    ImageView searchButton;
    public TextView contentText;
    TextView timeText;
    ImageView playButton;
    public AbdeckschieberScrollView contentScrollView;
    public PcmFileWaveView waveView;
    public AudioProgressView progressView;
    CheckBox filterSwitch;
    TextView tipText;
    ImageView speedButton;
    TextView speedText;
    ImageView nextButton;
    ImageView prevButton;
    TextView searchNumText;
    View searchIndexView;
    View cancelView;
    ConvertRecordEntity convertRecord;
    MediaPlayer player;
    Handler handler = new Handler();
    PlaybackParams playbackParams;
    float speed = 1.0f;
    View renameButton;
    /**
     * While true, scrollToOffset does not move the transcript. It is set on transcript touches and
     * on a keyword search, and cleared again by resetSearchingTask.
     */
    boolean searching = false;
    /**
     * Stays true from ACTION_DOWN only while no ACTION_MOVE reports a different position, so only
     * a stationary touch counts as a tap on the text.
     */
    boolean touchClick = false;
    /**
     * Set once a re-prepare without autoplay has finished. playRecording then resumes with seek
     * and start instead of preparing again.
     */
    boolean prepared = false;
    float touchDownX;
    float touchDownY;
    private long lastToastTime = 0;
    private final int baseUpdateInterval = 50;
    /**
     * Delay between waveTicker runs in ms, kept at 50 divided by the playback speed: 25 at x2.0,
     * 66 at x0.75, 100 at x0.5.
     */
    private int updateIntervalMs = baseUpdateInterval;

    @Override
    public void findView(View root) {
        super.findView(root);
        tipText = findViewById(R.id.tvTip);
        progressView = findViewById( R.id.layout_pcm_wave);
        contentText = findViewById(R.id.tv_content);
        timeText = findViewById( R.id.tv_time);
        playButton = findViewById( R.id.bt_play);
        contentScrollView = findViewById( R.id.layout_content);
        waveView = findViewById( R.id.pcm_wave_view);
        filterSwitch = findViewById( R.id.switch_filter);
        speedButton = findViewById( R.id.bt_ast_speed);
        this.speedText = findViewById( R.id.tv_ast_speed);
        this.nextButton = findViewById( R.id.bt_player_next);
        this.prevButton = findViewById( R.id.bt_player_prev);
        searchNumText = findViewById( R.id.tv_search_num);
        searchIndexView = findViewById( R.id.searchIndexView);
        searchResultText = findViewById(R.id.tv_search_result);
        searchPrevButton = findViewById(R.id.iv_search_prev);
        searchNextButton = findViewById(R.id.iv_search_next);
        switchFilterLayout = findViewById(R.id.layout_switch_filter);
    }

    @Override
    protected final BasePresenter createPresenter() {
        return new AstResultHighlighter(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_ast_result;
    }

    @Override
    public final void initIntentData() {
        // Assumes the launching intent carries a serializable ConvertRecordEntity under
        // "activity_data". There is no fallback if the extras are absent.
        convertRecord = (ConvertRecordEntity) getIntent().getExtras().getSerializable("activity_data");
    }

    @Override
    public void setOnClick(View v) {
        super.setOnClick(v);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewOnClick(v);
            }
        };
        findViewById( R.id.bt_play).setOnClickListener(listener);
    }


    /**
     * Refreshes the presenter's highlight and then scrolls to the span. The refresh is skipped
     * only when the user is scrolling the transcript while the presenter is not in keyword search.
     */
    private void highlightAndScroll(int textSpanPosition) {
        if (!searching || ((AstResultHighlighter) presenter).searching) {
            ((AstResultHighlighter) presenter).refreshHighlight(true);
        }
        scrollToOffset(textSpanPosition);
    }

    /**
     * Central sync step, called with a position in ms from the tickers, taps, seeks and skips. It
     * updates the play icon and the "elapsed / total" label, then stores the time in progressMs
     * and in the presenter. It looks up the cached "<text>-<index>" entry for that time in the
     * filtered or unfiltered map, so the presenter's current index follows playback. A position of
     * -1 shows as 0 seconds because -1 / 1000 truncates to 0.
     */
    private void updateProgress(long time) {
        playButton.setImageResource(player.isPlaying() ? R.mipmap.ic_record_pause : R.mipmap.ic_record_play);
        String recordDuration = AsrUtils.formatDurationSeconds(time / 1000L);
        String total = AsrUtils.formatDurationSeconds((long) (getTotalDuration() / 1000));
        timeText.setText(recordDuration + " / " + total);
        progressMs = time;
        AstResultHighlighter resultPresenter = (AstResultHighlighter) presenter;
        resultPresenter.currentMatchTime = time;
        resultPresenter.builder = new StringBuilder();
        String progress = EditSession.Companion.findCachedAfter(
                resultPresenter.showFiltered ? resultPresenter.filteredBeginTimeToText : resultPresenter.beginTimeToText, time);
        if (progress != null) {
            // The previous index is kept in lastOffset before the highlighter moves to the new
            // one.
            resultPresenter.lastOffset = resultPresenter.highlighter.currentIndex;
            // the result has the form "<text>-<index>"
            String[] parts = progress.split("-(?=[^-]*$)");
            resultPresenter.builder.append(parts[0]);
            // The part after the last '-' must be an integer. A '-' inside the text part stays in
            // the text part.
            resultPresenter.progressIndex = Integer.parseInt(parts[1]);
            resultPresenter.highlighter.currentIndex = resultPresenter.progressIndex;
            new StringBuilder("curProgressive:").append((Object) resultPresenter.builder);
        }
        highlightAndScroll(((AstResultHighlighter) presenter).highlighter.currentIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tickers dereference player, so they are removed before it is released and set to
        // null.
        handler.removeCallbacks(progressTicker);
        handler.removeCallbacks(waveTicker);
        if(player !=null) {
            player.stop();
            player.release();
            player = null;
        }
        ((AstResultHighlighter) presenter).release();
    }

    /**
     * Resets the player and prepares the file asynchronously. With needPropertyPlayback false,
     * preparation only marks prepared, leaving a paused player ready to resume. With true, it
     * starts both tickers, seeks to playPosition and begins playback. On API 23 and later,
     * applying playback params with a nonzero speed starts playback, which is why start() is only
     * called on older versions.
     */
    private void playFile(String audioFilePath, boolean needPropertyPlayback) throws IOException {
        player.reset();
        player.setDataSource(audioFilePath);
        playingPath = audioFilePath;
        player.prepareAsync();
        player.setLooping(false);
        player.setOnPreparedListener(mp -> {
            if (!needPropertyPlayback) {
                prepared = true;
                return;
            }
            // Removing before posting keeps at most one pending copy of each ticker.
            handler.removeCallbacks(progressTicker);
            handler.removeCallbacks(waveTicker);
            handler.post(progressTicker);
            handler.post(waveTicker);
            player.seekTo(playPosition);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (playbackParams == null) {
                        playbackParams = player.getPlaybackParams();
                    }
                    playbackParams.setSpeed(speed);
                    player.setPlaybackParams(playbackParams);
                }
            } else {
                player.start();
            }
        });
    }

    /**
     * Toggles playback. A missing file stops the tickers and shows a toast. While playing, it
     * pauses by saving the position, stopping, refreshing the UI and re-preparing without
     * autoplay. While not playing, it prepares with autoplay on the first run, or resumes from
     * playPosition once prepared.
     */
    public void playRecording(String audioFilePath) {
        File audioFile = new File(audioFilePath);
        if (!audioFile.isFile()) {
            handler.removeCallbacks(progressTicker);
            handler.removeCallbacks(waveTicker);
            ToastUtils2.showToast("音频文件不存在");
            return;
        }
        try {
            if (player.isPlaying()) {
                // Captured before stop(), since the position cannot be read reliably from a
                // stopped player.
                playPosition = player.getCurrentPosition();
                player.stop();
                updateProgress(playPosition);
                handler.removeCallbacks(progressTicker);
                handler.removeCallbacks(waveTicker);
                playFile(audioFilePath, false);
            } else {
                if (!prepared) {
                    playFile(audioFilePath, true);
                } else {
                    handler.removeCallbacks(progressTicker);
                    handler.removeCallbacks(waveTicker);
                    handler.post(progressTicker);
                    handler.post(waveTicker);
                    player.seekTo(playPosition);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        player.start();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (playbackParams == null) {
                            playbackParams = player.getPlaybackParams();
                        }
                        playbackParams.setSpeed(speed);
                        player.setPlaybackParams(playbackParams);
                    }
                }
                // On completion the position is pinned to the full duration. onClick then
                // recognises the end and rewinds to 0 on the next play press.
                player.setOnCompletionListener(mp -> {
                    playPosition = player.getDuration();
                    player.seekTo(playPosition);
                    updateProgress(playPosition);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public boolean filterEnabled;

    /**
     * Builds the export menu from the presenter's display text and does nothing but toast when
     * that text is empty. Ids 266 (Word) appear only when the presenter has a result list, while
     * 265 (TXT) and 264 (copy) are always offered.
     */
    private void showExportMenu(ConvertRecordEntity voice) {
        if (TextUtils.isEmpty(((AstResultHighlighter) presenter).getDisplayText())) {
            ToastUtils2.showToast("文本为空，不可导出");
            return;
        }
        List<IconItem> list = new ArrayList<>();
        if (((AstResultHighlighter) presenter).hasResultList) {
            list.add(new IconItem(266, "Word导出"));
        }
        list.add(new IconItem(265, "TXT导出"));
        list.add(new IconItem(264, "复制文本"));
        IconMenuDialog dialog = new IconMenuDialog(context, list);
        dialog.itemClickListener = item -> {
            if (item.getId() == 264) {
                AsrUtils.copyToClipboard(context, ((AstResultHighlighter) presenter).getDisplayText());
                ToastUtils2.showToast("内容已复制到剪切板");
            } else if (item.getId() == 265) {
                String wordFilePath = FileUtils2.saveTextFile(AsrUtils.sanitizeFileName(voice.getVoiceName()), ((AstResultHighlighter) presenter).getDisplayText());
                showFileDialog("以 TXT 形式导出", wordFilePath);
            } else if (item.getId() == 266) {
                showLoadingDialog("正在生成word文件");
                AstResultHighlighter resultPresenter = (AstResultHighlighter) presenter;
                AstResultWordExportListener callback = new AstResultWordExportListener(resultPresenter, voice);
                // The Word file is produced through the server detail request, with the listener
                // handling the response. The third argument depends on whether filtering is on.
                AsrApiClient.fetchVoiceDetail(voice.getId(), voice.getWordFilePath(), resultPresenter.showFiltered ? "0" : "1", callback);
            }
            // Reported for every menu choice, including copy, after the chosen action has started.
            AsrApiClient.reportHandleStatus(voice.getId(),"6");
            return true;
        };
        dialog.show();
    }

    public final void showFileDialog(String title, String filePath) {
        // Opens the share sheet only for an existing regular file. An empty or missing path only
        // produces a toast.
        if (!TextUtils.isEmpty(filePath) && new File(filePath).isFile()) {
            new BottomShareFileDialog(context, title, filePath).show();
        } else {
            ToastUtils2.showToast("文件不存在");
        }
    }

    /**
     * Time in ms of the last seek made by WaveScrollListener while scrolling, used there to
     * throttle seeks to one per 100 ms.
     */
    long lastSeekTime;

    /** Seeks playback to the position currently scrolled to on the wave view. */
    void seekToWaveScroll() {
        int scrollX = progressView.getScrollX();
        if (scrollX < 0) {
            scrollX = 0;
        }
        int dur = getTotalDuration();
        int pos = (int) ((float) scrollX / waveView.getWidth() * dur);
        playPosition = pos;
        player.seekTo(pos);
        updateProgress(pos);
    }

    @Override
    public void viewOnClick(View v) {
        onClick(v);
    }

    @Override
    protected void onStop() {
        if(player !=null) {
            if (player.isPlaying()) {
                try {
                    playPosition = player.getCurrentPosition();
                    player.stop();
                    updateProgress(playPosition);
                    handler.removeCallbacks(progressTicker);
                    handler.removeCallbacks(waveTicker);
                    playFile(convertRecord.getVoiceFilePath(),false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        super.onStop();
    }

    /**
     * Refreshes the label and highlight every 500 ms and reschedules itself only while playing, so
     * it stops on its own after a pause or completion.
     */
    Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            updateProgress(player.getCurrentPosition());
            if (player.isPlaying()) {
                handler.postDelayed(progressTicker, 500L);
            }
        }
    };
    /**
     * Moves the waveform to the playback fraction at updateIntervalMs, giving a smoother scroll
     * than the text ticker.
     */
    Runnable waveTicker = new Runnable() {
        @Override
        public void run() {
            scrollWaveTo((float) player.getCurrentPosition() / player.getDuration());
            if (player.isPlaying()) {
                handler.postDelayed(waveTicker, updateIntervalMs);
            }
        }
    };


    @Override
    public void onClick(View view) {
        // Play is refused until the presenter has rendered the content, because the highlight maps
        // are not ready before then.
        if (view.getId() == R.id.bt_play) {
            if (!((AstResultHighlighter) presenter).contentRendered) {
                ToastUtils2.showToast("请稍后...");
                return;
            }
            // At the end of the recording, the position is rewound to 0 and the UI updated first.
            // Playback is then started 50 ms later through a post on inputEdit's queue.
            if (playPosition == player.getDuration()) {
                playPosition = 0;
                player.seekTo(playPosition);
                updateProgress(playPosition);
                inputEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playRecording(convertRecord.getVoiceFilePath());
                    }
                }, 50);
            } else {
                playRecording(convertRecord.getVoiceFilePath());
            }
        } else if (view.getId() == R.id.ivRightMore) {
            // Export needs the permissions in AsrConstants.PERMISSIONS. Without them, a rationale
            // dialog requests them under code 102, and onPermissionsGranted resumes the export.
            if (EasyPermissions.hasPermissions(context, AsrConstants.PERMISSIONS)) {
                exportRecord();
            } else {
                BaseDialog2 permissionDialog = new PermissionDialog2(context)
                    .setContent("你说我记需要访问您的麦克风权限和SD卡读写权限",
                            "权限开启后将用于你说我记的录音功能以及保存录音文件");
                permissionDialog.callback = new BaseDialog2.ButtonCallback() {
                    @Override
                    public boolean onConfirm() {
                        PermissionHelper.requestPermissions2(AstResultActivity.this, 102, AsrConstants.PERMISSIONS);
                        return true;
                    }
                };
                permissionDialog.show();
            }
        } else if (view.getId() == R.id.bt_rename) {
            TopInputDialog dialog = new TopInputDialog(context).setText(titleText.getText().toString());
            dialog.listener = new TopInputDialog.OnInputListener() {
                @Override
                public boolean onInput(String input) {
                    // Validates the new name: an empty input or one over 24 characters shows a
                    // toast and returns false. A valid name starts the rename and returns true.
                    int tip = -1;
                    if (TextUtils.isEmpty(input)) {
                        tip = R.string.please_input_a_new_file_name;
                    } else if (input.length() <= 24) {
                        showLoading();
                        AstResultHighlighter resultPresenter = (AstResultHighlighter) presenter;
                        String voiceId = convertRecord.getId();
                        // Records without a server id are renamed in the local cache through an Rx
                        // chain. Others are renamed through the API, with the listener handling
                        // the result.
                        if (TextUtils.isEmpty(voiceId)) {
                            Observable.just("").map(new AstResultCacheRenameFunction(resultPresenter, input))
                                    .compose(RxSchedulers.ioToMain())
                                    .subscribe(new AstResultCacheRenameObserver(resultPresenter, input));
                        } else {
                            AsrApiClient.renameVoice(voiceId, input, new AstResultRenameListener(resultPresenter, input, voiceId));
                        }
                        AsrApiClient.reportHandleStatus(convertRecord.getId(),"4");
                        return true;
                    } else {
                        tip = R.string.please_input_a_file_name_not_more_than_24_char;
                    }
                    ToastUtils2.showToast(tip);
                    return false;
                }
            };
            dialog.show();
        } else if (view.getId() == R.id.ivBack) {
            finish();
        } else if (view.getId() == R.id.ivSearch) {
            if (((AstResultHighlighter) presenter).contentRendered) {
                // The search icon toggles search: it leaves presenter search mode if active,
                // otherwise it opens the input row and keyboard.
                if (((AstResultHighlighter) presenter).searching) {
                    ((AstResultHighlighter) presenter).searching = false;
                    searchIndexView.setVisibility(View.GONE);
                } else {
                    inputRoot.setVisibility(View.VISIBLE);
                    AsrUtils.showKeyboard(context, inputEdit);
                }
            } else {
                ToastUtils2.showToast("请稍后...");
            }
        } else if (view.getId() == R.id.iv_ast_clear) {
            inputEdit.setText("");
        } else if (view.getId() == R.id.tv_cancel) {
                // Cancelling search restores the normal view: it hides the input and match index,
                // shows the filter switch again and resets the presenter. It then re-highlights
                // the sentence at the current playback time.
                inputEdit.clearFocus();
                AsrUtils.hideKeyboard(context, inputEdit);
                searchIndexView.setVisibility(View.GONE);
                inputRoot.setVisibility(View.GONE);
                inputEdit.setText("");
                searching = false;
                switchFilterLayout.setVisibility(View.VISIBLE);
                ((AstResultHighlighter) presenter).reset();
                AstResultHighlighter highlighter = (AstResultHighlighter) presenter;
                long time = highlighter.currentMatchTime;
                highlighter.currentMatchTime = time;
                HignLightHtml hignLightHtml;
                // The cached html is reused while the current time still lies inside its sentence
                // window. Otherwise it is rebuilt from the presenter's sentence lists.
                if (highlighter.highlightHtml != null && time >= highlighter.highlightHtml.getStartTime()
                    && time <= highlighter.highlightHtml.getEndTime()) {
                    hignLightHtml = highlighter.highlightHtml;
                } else {
                    // rebuild the html, marking the sentence that contains the current time
                    boolean first = true;
                    StringBuilder stringBuilder = new StringBuilder();
                    long startTime2;
                    long endTime2;
                    int fontCount2 = 0;
                    startTime2 = 0;
                    endTime2 = 0;
                    for (List<ResultVoice.ResultDtoListBean> list : highlighter.sentences) {
                        // Only the first sentence gets the two-space indent. A "g" word adds a
                        // line break plus a new indent, and "s" words are dropped while filtering
                        // is on.
                        String builder = first ? "　　" : "";
                        first = false;
                        if (!list.isEmpty()) {
                            ResultVoice.ResultDtoListBean firstBean = list.get(0);
                            for (ResultVoice.ResultDtoListBean bean : list) {
                                if (!"s".equals(bean.getWp()) || !highlighter.showFiltered) {
                                    builder += bean.getContent();
                                }
                                if ("g".equals(bean.getWp())) {
                                    builder += "<br />" + "　　";
                                }
                            }
                            if (time >= firstBean.getBg()) {
                                fontCount2 = stringBuilder.toString().replaceAll("<font color=\"#477BFF\">", "").replaceAll("</font>", "").replaceAll("<br />", "\n").length();
                            }
                            // A sentence's window runs from its first word's begin to that word's
                            // end. Only a time inside that window wraps the sentence in the
                            // highlight colour and sets the cached start and end times.
                            if (time >= firstBean.getBg() && time <= (firstBean.getEd())) {
                                startTime2 = firstBean.getBg();
                                endTime2 = (firstBean.getEd());
                                stringBuilder.append("<font color=\"#477BFF\">").append(builder).append("</font>");
                            } else {
                                stringBuilder.append(builder);
                            }
                        }
                    }
                    // Caching the html with its window lets later cancels skip the rebuild while
                    // playback stays in the same sentence.
                    highlighter.highlightHtml = hignLightHtml = new HignLightHtml(stringBuilder.toString(), fontCount2).setTime(startTime2, endTime2);
                }
                hignLightHtml.getHtml();
                highlightAndScroll(hignLightHtml.getIndex());
        } else if (view.getId() == R.id.bt_ast_speed) {
            List<SpeedIconItem> list = new ArrayList<>();
            list.add(new SpeedIconItem("x2.0", 2f));
            list.add(new SpeedIconItem("x1.5", 1.5f));
            list.add(new SpeedIconItem("x1.25", 1.25f));
            list.add(new SpeedIconItem("x1.0", 1f));
            list.add(new SpeedIconItem("x0.75", 0.75f));
            list.add(new SpeedIconItem("x0.5", 0.50f));
            SpeedPopup popup = new SpeedPopup(this, list);
            // Stores the chosen speed and applies it at once only if audio is playing on API 23 or
            // later. Otherwise it takes effect at the next start. The wave ticker interval is
            // rescaled either way.
            popup.itemClickListener = item -> {
                speed = (Float) item.getValue();
                speedText.setText(item.getName());
                if (player.isPlaying() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (playbackParams == null) {
                        playbackParams = player.getPlaybackParams();
                    }
                    playbackParams.setSpeed(speed);
                    player.setPlaybackParams(playbackParams);
                }
                updateIntervalMs = (int)(baseUpdateInterval / speed);
                return true;
            };
            popup.show();
        } else if (view.getId() == R.id.bt_player_prev) {
            skipPlayback(false);
        } else if (view.getId() == R.id.bt_player_next) {
            skipPlayback(true);
        }
    }

    /**
     * Skips 15 s forward or back from the live position while playing, or from playPosition when
     * paused. The result is clamped to 0 and the duration, so 5000 ms back gives 0. A forward skip
     * already at the end does nothing. If paused, the skip also starts playback.
     */
    private void skipPlayback(boolean forward) {
        if (!((AstResultHighlighter) presenter).contentRendered) {
            ToastUtils2.showToast("请稍后...");
            return;
        }
        if (forward && playPosition == player.getDuration()) {
            return;
        }
        int position = !player.isPlaying() ? playPosition : player.getCurrentPosition();
        if (forward) {
            position += 15000;
            if (position >= player.getDuration()) {
                position = player.getDuration();
            }
        } else {
            position -= 15000;
            if (position < 0) {
                position = 0;
            }
        }
        playPosition = position;
        player.seekTo(position);
        scrollWaveTo((float) position / player.getDuration());
        updateProgress(position);
        if (!player.isPlaying()) {
            playRecording(convertRecord .getVoiceFilePath());
        }
    }

    /**
     * Centres the line holding the given character offset in the transcript view, for example a
     * line top of 1200 in an 800 px view scrolls to 800. It does nothing while the user is
     * scrolling, during keyword search, for offsets at or below 0, or for offset 0 after the first
     * 5 s of playback.
     */
    private void scrollToOffset(int textSpanPosition) {
        if (searching || textSpanPosition == 0 && player.getCurrentPosition() > 5000) {
            return;
        }
        if (((AstResultHighlighter) presenter).searching || textSpanPosition <= 0) {
            return;
        }
        int topPadding4 = contentScrollView.getHeight() / 2;
        int lineTop = AsrUtils.getLineTop(contentText, textSpanPosition);
        contentScrollView.smoothScrollTo(0, lineTop - topPadding4);
    }

    /**
     * Prefers the player's duration when the audio file exists. It falls back to the record's
     * stored voice time when the file is missing or the player reports 0 or less, for example
     * before preparation.
     */
    final int getTotalDuration() {
        int total = convertRecord.voiceExists() ? player .getDuration() : 0;
        if (total <= 0) {
            total = (int) convertRecord.getVoiceTime();
        }
        return total;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 102) {
            // Permissions are checked again because this callback can fire when only some of the
            // requested set was granted.
            if (EasyPermissions.hasPermissions(context, AsrConstants.PERMISSIONS)) {
                exportRecord();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 102) {
            showPermissionDeniedDialog(this, perms);
        }
    }


    private void exportRecord() {
        showExportMenu(convertRecord);
    }

    /**
     * Cache of the last tapped character offset and its mapped time, so a repeated tap on the same
     * character skips the lookup.
     */
    int lastTouchOffset = -1;
    int lastTouchPosition = -1;

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setSearchCountText(String text) {
        searchNumText.setText(text);
    }

    /**
     * Runs after transcript touches. Unless keyword search is active, it sets the suppression flag
     * to whether the scroll view is still moving, so auto-scroll resumes once scrolling has
     * stopped.
     */
    Runnable resetSearchingTask = new Runnable() {
        @Override
        public void run() {
            if (!((AstResultHighlighter) presenter).searching) {
                searching = contentScrollView.scrolling;
            }
        }
    };

    /**
     * Scrolls the progress view by the fraction × wave width. It is skipped while the user is
     * dragging so the ticker does not fight the finger.
     */
    public void scrollWaveTo(float percent) {
        double distance = waveView.getWidth() * percent;
        if (!progressView.isDragging) {
            progressView.scrollTo((int) distance, 0);
        }
    }

    public void updateWaveRange(int duration, int sampleRate) {
        waveView.setWaveRange(duration, sampleRate);
    }

    public void showTip(String msg) {
        tipText.setText(msg);
        tipText.setVisibility(View.VISIBLE);
    }
    public void hideTip() {
        tipText.setVisibility(View.GONE);
    }

    EditText inputEdit;

    View inputRoot;

    /**
     * Playback position in ms, kept across the stop-and-re-prepare pauses and used as the seek
     * target on resume.
     */
    int playPosition;

    String playingPath;

    /**
     * Latest position passed to updateProgress, used as the reference time for keyword search and
     * for moving between matches.
     */
    long progressMs;

    @Override
    public void setupTitleBar() {
        titleContainer.removeView(titleBar);
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        titleBar= LayoutInflater.from(context).inflate(R.layout.layout_ast_title2, null, false);
        titleContainer.addView(titleBar,0,layoutParams);
        titleText = titleBar.findViewById(R.id.tvTitle);
        backButton = titleBar.findViewById(R.id.ivBack);
        renameButton = titleBar.findViewById(R.id.bt_rename);
        inputEdit = titleBar.findViewById(R.id.et_ast_input);
        inputRoot = titleBar.findViewById(R.id.root_ast_input);
        cancelView = titleBar.findViewById(R.id.tv_cancel);
        inputEdit.setHint(R.string.meeting_record);
        rightMoreButton = titleBar.findViewById(R.id.ivRightMore);
        searchButton = titleBar.findViewById(R.id.ivSearch);
        searchButton.setVisibility(View.VISIBLE);
        renameButton.setOnClickListener(this);
        renameButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        rightMoreButton.setImageResource(R.mipmap.ic_share_blue);
        rightMoreButton.setVisibility(View.VISIBLE);
        rightMoreButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        final ImageView clearButton = titleBar.findViewById(R.id.iv_ast_clear);
        clearButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        TextWatcherUtils.addTextChangedListener(inputEdit, new Function1() {
            @Override
            public Object invoke(Object o) {
                String text = (String) o;
                if (TextUtils.isEmpty(text)) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                return null;
            }
        });
        contentText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        touchClick = true;
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchDownX == event.getX() && touchDownY == event.getY()) {
                            touchClick = true;
                        } else {
                            touchClick = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A tap maps its y coordinate to a layout line and its x to a character
                        // offset. An offset past the display text maps to time 0. Otherwise the
                        // offset is mapped to a time through the filtered or unfiltered index map,
                        // matching the text currently shown.
                        if (touchClick) {
                            TextView textView = (TextView)v;
                            Layout layout = textView.getLayout();
                            int x = (int) event.getX();
                            int y = (int) event.getY();
                            if (null != layout) {
                                v.removeCallbacks(resetSearchingTask);
                                v.post(resetSearchingTask);
                                int line = layout.getLineForVertical(y);
                                final int offset = layout.getOffsetForHorizontal(line, x);
                                int position;
                                if (lastTouchOffset == offset) {
                                    position = lastTouchPosition;
                                } else {
                                    AstResultHighlighter resultPresenter = (AstResultHighlighter) presenter;
                                    if (offset > ((AstResultHighlighter) presenter).getDisplayText().length()) {
                                        position = 0;
                                    } else {
                                        EditSession textHighlighter;
                                        ConcurrentSkipListMap<Integer, Integer> offsetMap;
                                        if (resultPresenter.showFiltered) {
                                            textHighlighter = resultPresenter.highlighter;
                                            offsetMap = resultPresenter.filteredIndexToTime;
                                        } else {
                                            textHighlighter = resultPresenter.highlighter;
                                            offsetMap = resultPresenter.indexToTime;
                                        }
                                        position = textHighlighter.findFilterIndex(offset, offsetMap);
                                    }
                                    lastTouchOffset = offset;
                                    lastTouchPosition = position;
                                }
                                // The tap then seeks: the label, highlight and waveform move
                                // first, then playback starts if paused or the running player
                                // seeks.
                                playPosition = position;
                                updateProgress(position);
                                scrollWaveTo((float) playPosition / player.getDuration());
                                if (!player.isPlaying()) {
                                    playRecording(convertRecord.getVoiceFilePath());
                                } else {
                                    player.seekTo(playPosition);
                                }
                            }
                        }
                        v.performClick();
                        break;
                }
                // Returning false leaves the event to the TextView, so normal text handling still
                // runs.
                return false;
            }
        });
        contentScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // Any touch on the transcript suppresses auto-scroll, unless keyword
                        // search is active.
                        if (!((AstResultHighlighter) presenter).searching) {
                            searching = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        v.removeCallbacks(resetSearchingTask);
                        // After lifting the finger, auto-scroll is reconsidered 5 s later. An
                        // earlier pending check is removed first so only the newest one runs.
                        v.postDelayed(resetSearchingTask, 5000);
                        v.performClick();
                        return false;
                    default:
                        return false;
                }
                return false;
            }
        });
        searchButton.setVisibility(View.VISIBLE);
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = v.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils2.showToast("搜索的内容不能为空");
                        return true;
                    }
                    String text = contentText.getText().toString();
                    if (text.isEmpty()) {
                        ToastUtils2.showToast("暂无可供搜索的文字");
                        return true;
                    }
                    if (!text.contains(keyword)) {
                        ((AstResultHighlighter) presenter).searching = false;
                        ToastUtils2.showToast("没有搜索到结果");
                        return true;
                    }
                    switchFilterLayout.setVisibility(View.GONE);
                    searching = true;
                    ((AstResultHighlighter) presenter).reset();
                    ((AstResultHighlighter) presenter).search(keyword, progressMs);
                    searchIndexView.setVisibility(View.VISIBLE);
                    ToastUtils2.showToast(String.format("本次搜索共 %d 条结果", ((AstResultHighlighter) presenter).matchCount), Gravity.CENTER);
                    AsrUtils.hideKeyboard(AstResultActivity.this, inputEdit);
                    return true;
                }
                return false;
            }
        });
        searchPrevButton.setOnClickListener((__) -> ((AstResultHighlighter) presenter).moveToMatch(false, progressMs));
        searchNextButton.setOnClickListener((__) -> ((AstResultHighlighter) presenter).moveToMatch(true, progressMs));
        setTitle(convertRecord.getVoiceName());
        ((AstResultHighlighter) presenter).voiceId = convertRecord.getId();
        ((AstResultHighlighter) presenter).recordId = convertRecord.getAppFileID();
        player = new MediaPlayer();
        ((AstResultHighlighter) presenter).loadAudio(new File(convertRecord.getVoiceFilePath()), convertRecord.getVoiceTime());
        progressView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // Layout callbacks before the view has a width are ignored. Once measured,
                        // the listener removes itself so the margins are set only once.
                        if (progressView.getWidth() != 0) {
                            progressView.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) waveView
                                    .getLayoutParams();
                            if (layoutParams == null) {
                                layoutParams = new ViewGroup.MarginLayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                            // Half-width margins on both sides let scroll 0 place the wave's start
                            // at the horizontal middle of the progress view. Scrolling by fraction
                            // × wave width then brings that point of the wave to the middle.
                            layoutParams.leftMargin = progressView.getWidth() / 2;
                            layoutParams.rightMargin = layoutParams.leftMargin;
                            waveView.setLayoutParams(layoutParams);
                        }
                    }

                });
        progressView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are consumed until the content is rendered, with the toast limited to
                // one every 2 s.
                if (!((AstResultHighlighter) presenter).contentRendered) {
                    if (System.currentTimeMillis() - lastToastTime > 2000) {
                        ToastUtils2.showToast("请稍后...");
                        lastToastTime = System.currentTimeMillis();
                    }
                    return true;
                }
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // Grabbing the waveform stops both tickers and pauses playback with stop
                        // and re-prepare. The case falls through to return false, so the view
                        // still handles the scroll itself, and WaveScrollListener performs the
                        // seek.
                        handler.removeCallbacks(progressTicker);
                        handler.removeCallbacks(waveTicker);
                        if (player.isPlaying()) {
                            try {
                                playPosition = player.getCurrentPosition();
                                player.stop();
                                updateProgress(playPosition);
                                handler.removeCallbacks(progressTicker);
                                handler.removeCallbacks(waveTicker);
                                playFile(convertRecord.getVoiceFilePath(), false);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    default:
                        return false;
                }
            }
        });
        filterSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AstResultHighlighter resultPresenter = (AstResultHighlighter) presenter;
                // A change of filter mode drops the cached sentence html, because its text and
                // offsets differ between the two modes.
                resultPresenter.highlighter.setResetText(true);
                if (resultPresenter.showFiltered != isChecked) {
                    resultPresenter.highlightHtml = null;
                }
                resultPresenter.showFiltered = isChecked;
                ((AstResultHighlighter) presenter).refreshHighlight(((AstResultHighlighter) presenter).searching);
                scrollToOffset(((AstResultHighlighter) presenter).highlighter.currentIndex);
                // Stored per record id so each recording remembers its own filter choice.
                PrefsHelper.put(String.format("%s%s", wordFilterPrefix, convertRecord.getId()), isChecked);
            }
        });
        filterEnabled = (Boolean) PrefsHelper.get(String.format("%s%s", wordFilterPrefix, convertRecord.getId()), false);
        // Set after the listener is attached, so a saved true value fires the listener and applies
        // filtering on open.
        filterSwitch.setChecked(filterEnabled);
        speedButton.setOnClickListener(this);
        // Prepares the file up front only to show the real duration in the label. It does not set
        // prepared, so the first play press still goes through playFile with autoplay.
        if (convertRecord.voiceExists()) {
            try {
                player.reset();
                player.setDataSource(convertRecord.getVoiceFilePath());
                player.prepareAsync();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        updateProgress(-1);
                        playingPath = convertRecord.getVoiceFilePath();
                    }

                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        updateProgress(-1);
        AstResultHighlighter resultPresenter = (AstResultHighlighter) presenter;
        // A record without a server id loads its transcript from the local cache. Otherwise the
        // local copy is loaded first and then synchronised through the listener.
        if (TextUtils.isEmpty(resultPresenter.voiceId)) {
            Observable.just("").map(new AstResultCachedVoiceFunction(resultPresenter))
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new AstResultCachedVoiceObserver(resultPresenter));
            return;
        }
        AstResultVoiceSyncListener callback = new AstResultVoiceSyncListener(resultPresenter);
        Observable.just("").map(new AstResultLocalVoiceFunction(resultPresenter))
                .compose(RxSchedulers.ioToMain())
                .subscribe(new AstResultLocalVoiceObserver(resultPresenter, callback));
    }
}
