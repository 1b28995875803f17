/*
 * Runs a real-time transcription screen. It records microphone audio to an MP3 file, pushes each
 * captured chunk into the recognizer's byte queue and to the presenter's stream upload, and shows
 * recognized text as it arrives. Final results go into a raw buffer, a filtered buffer and a
 * result list, which is saved to an audio record cache after each one. The latest partial result
 * is drawn as a coloured tail. The static currentFileId marks an active session: starting a
 * recording sets it, result handling and title or indicator updates depend on it, and save, finish
 * and destruction clear it. Saving adds any pending partial result to the list on a worker thread,
 * then uploads word-level items through the main-thread handler.
 */
package ixbevio;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.Aiist;
import com.evledex.asrsdk.bean.ast.AstRecordCache;
import com.evledex.asrsdk.bean.ast.AstResult;
import com.evledex.asrsdk.bean.ast.AstStrResult;
import com.evledex.asrsdk.bean.ast.AudioRecordCache;
import com.evledex.asrsdk.ui.AstMainActivity;
import com.evledex.asrsdk.ui.TranscriptionActivity;
import com.evledex.asrsdk.utils.AppGotoUtil;
import com.evledex.asrsdk.utils.ast.FloatingViewHelp;
import com.evledex.asrsdk.widget.AbdeckschieberScrollView;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives clicks for the controls registered in setListeners and the EasyPermissions callbacks
 * for the requests made from checkPermissions. The presenter created here is cast to
 * AudioUploadPresenter throughout, so both must stay in step.
 */
public class RealtimeTranscribeFragment extends BaseFragment2
        implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private final static String TAG = "cy";
    /**
     * Shared with the recorder's data callback, which feeds its audioQueue, grows audioLength and
     * reconnects its socket. It also carries the language, session id and audio offset that the
     * result handling reads.
     */
    public AstRecognizer transcriber = new AstRecognizer();
    public RecordManager recorder = RecordManager.getInstance();
    /**
     * Grows by 500 on each timerTask tick while recording and is zeroed on start and finish. The
     * time label is drawn from transcriber.getAudioDuration(), not from this value.
     */
    long elapsedMillis = 0L;
    /**
     * Final results of the current session in arrival order. The list is handed to recordCache
     * after each final result, flattened into word items on save, and cleared on start and finish.
     */
    List<AstResult> astResults = new ArrayList<>();
    /**
     * Language codes of final results that carried non-empty text. On save they are mapped to the
     * upload's language code.
     */
    Set<String> languages = new HashSet<>();
    /**
     * Static, so hasNoRecordFile can read it without an instance. Non-null means a real-time
     * session is active; onResult drops results while it is null.
     */
    public static String currentFileId;
    public static String currentVoiceName;
    public String recordTitle;
    File recordFile;
    /**
     * Null until the first recording starts, and getDisplayText returns null in that case.
     * finishRecording replaces it with an empty buffer rather than null.
     */
    StringBuffer fullText;
    /**
     * Appended in the same step as fullText, from the filtered string of each final result, so
     * both buffers always cover the same results. getDisplayText picks between them by pMode.
     */
    StringBuffer filteredText;
    /**
     * Holds at most three timestamps of accepted language-button clicks. The iv_language branch in
     * onClick uses it as a sliding window.
     */
    ArrayBlockingQueue<Long> languageClickTimes;
    // latest non-final recognition result
    AstResult pendingResult;
    /**
     * Set by the "keep waiting" button of noSpaceDialog so repeated errors do not reopen it.
     * onResult clears it, so the next shortage after a result can show the dialog again.
     */
    boolean switchDismissed = false;
    /**
     * While true, content relayouts do not scroll to the bottom. Touches and search set it; the
     * down tip, resumeScrollTask and resetSearch clear it.
     */
    boolean autoScrollPaused = false;
    AudioManager audioManager;
    /**
     * Static mirror of transcriber.audioLength, sent with the pause and resume progress events.
     * onDestroyView zeroes it.
     */
    public static long recordedBytes;
    // true: show the filtered text, false: show the raw text
    private boolean pMode = true;
    /**
     * Written only by setDownTipVisible from the scroll view's callback, not by touch events. On
     * ACTION_UP a true value makes auto-scroll resume at once instead of after the delayed check.
     */
    boolean userTouching = false;
    /**
     * True while no session runs. In IDLE or FINISH state refreshControls hides the save button
     * only when this is true. Starting a recording and saving set it false; finishing sets it
     * true.
     */
    boolean idleState = true;
    private RecordDataListener dataCallback;
    private RecordStateListener stateCallback;

    /**
     * Created lazily in showSwitchDialog and reused for the optional "switch mode" prompt that
     * offers to keep waiting.
     */
    MessageDialog noSpaceDialog;
    /**
     * Created lazily for the case where nothing has been transcribed yet. It cannot be cancelled
     * and offers only confirm.
     */
    MessageDialog switchDialog;
    SevenStepGuideWindow guidePopup;
    /**
     * Persisted snapshot of the session, keyed by the MP3 file name. Each new recording replaces
     * it with a fresh instance.
     */
    AudioRecordCache recordCache = new AudioRecordCache(0);
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the fragment. The save thread uses it to run the upload there.
     */
    Handler mainHandler = new Handler();
    /**
     * Loop flag for the latency thread started in onCreate; onDestroy sets it.
     */
    boolean destroyed = false;
    TextView errorTipText;
    View tipLayout;
    CheckBox filterSwitch;
    TextView timeText;
    TextView contentText;
    AbdeckschieberScrollView contentScroll;
    View listButton;
    ImageView languageIcon;
    ImageView searchIcon;
    ImageView recordButton;
    ImageView saveButton;
    View searchView;
    View logoView;
    View downTipView;
    View inputRoot;
    EditText searchInput;
    TextView cancelText;
    ImageView clearIcon;
    View bottomLayout;
    ImageView prevIcon;
    ImageView nextIcon;
    TextView searchLabel;
    TextView findCountText;
    View indexLayout;
    public View recordingIndicator;
    public TextView titleText;
    private String searchKeyword;
    /**
     * Position in matchOffsets of the current match. -1 means none is selected yet, so the first
     * "next" step lands on 0.
     */
    private int searchIndex = -1;
    private boolean searching = false;
    /**
     * Start offsets of each keyword match in the display text prefixed with two full-width spaces.
     * The scan resumes one character after each hit, so overlaps count: keyword "aa" in the prefix
     * plus "aaa" gives offsets 2 and 3.
     */
    private List<Integer> matchOffsets = new ArrayList<>();

    /**
     * Reschedules itself every 500 ms on recordButton whatever the recorder state. It is removed
     * in finishRecording and onDestroyView, and before a new session posts it again.
     */
    Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // Only the RECORDING state advances the counter, so paused time is not counted.
            if (recorder.getState() == RecordHelper.RecordState.RECORDING) {
                elapsedMillis += 500L;
                refreshControls();
            }
            // Posting again outside the if keeps the tick alive through pauses, so counting
            // resumes without a new post.
            recordButton.postDelayed(this, 500L);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return (new AudioUploadPresenter(this));
    }

    /**
     * The title and indicator are updated only when the hosting activity's page 0 is current. The
     * indicator shows exactly when a session is active.
     */
    @Override
    public void onResume() {
        super.onResume();
        TranscriptionActivity activity = (TranscriptionActivity) getActivity();
        if (activity == null)
            return;
        if (activity.position == 0) {
            // Falls back to the default title when no session title has been set.
            setTitle(recordTitle == null ? "\u5b9e\u65f6\u8f6c\u5199" : recordTitle);
            if (currentFileId != null && recordingIndicator != null) {
                recordingIndicator.setVisibility(View.VISIBLE);
            } else if (currentFileId == null && recordingIndicator != null) {
                recordingIndicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Guarded because titleText is public and initViews does not assign it.
     */
    private void setTitle(String title) {
        if (titleText != null) titleText.setText(title);
    }

    /**
     * Starts a background thread that calls pingLatency once a second until onDestroy sets
     * destroyed. An interrupt during the sleep is only logged and the loop goes on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // measures the network latency once a second until the fragment is destroyed
        new Thread() {
            @Override
            public void run() {
                while (!destroyed) {
                    AstRecognizer.pingLatency();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ast;
    }

    /**
     * Builds the runtime wiring that depends on views: the filter toggle, keyboard and scroll
     * listeners, the one-time guide, the default language and the network receiver. Setting
     * eventReady last keeps onEvent from starting a recording before this is done.
     */
    @Override
    public void initData() {
        filterSwitch.setOnCheckedChangeListener(
                (s, b) -> {
                    // Raw and filtered text differ in length, so match offsets from one mode do
                    // not fit the other. During a search the keyword is searched again in the
                    // newly chosen text.
                    pMode = b;
                    // Without a session there is no text, so only the mode flag changes.
                    if (currentFileId == null) {
                    } else if (searching) {
                        // The same two-space prefix that refreshHighlight draws keeps these
                        // offsets aligned with the characters in the TextView.
                        String text = "\u3000\u3000" + getDisplayText();
                        if (text.contains(searchKeyword)) {
                            highlightMatches(text, false);
                        } else {
                            // The keyword is absent in the new mode: offsets are emptied, the
                            // counter shows 0/0, and the text is redrawn without match colours.
                            matchOffsets.clear();
                            findCountText.setText(String.format("%d/%d", 0, matchOffsets.size()));
                            refreshHighlight(false);
                        }
                    } else {
                        refreshHighlight(false);
                    }
                });
        listButton.setVisibility(View.INVISIBLE);
        audioManager = (AudioManager) Objects.requireNonNull(getActivity()).getSystemService(Context.AUDIO_SERVICE);
        // Fades the bottom bar and logo from 0 to 1 over 300 ms. onKeyboardLayout starts it each
        // time the keyboard closes.
        ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
        anim.addUpdateListener(animation -> fadeBottomLayout(animation));
        anim.setDuration(300);
        searchInput.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        EditTextWatcher.addChangeListener(searchInput, s -> setClearVisibility(s));
        clearIcon.setOnClickListener(v -> clearSearchInput(v));
        // Global layout events are the only signal used to detect the soft keyboard opening and
        // closing.
        searchInput.getViewTreeObserver().addOnGlobalLayoutListener(() -> onKeyboardLayout(anim));
        contentScroll.setOnScroll(show -> setDownTipVisible(show));
        // Capacity 3 sets how many language switches fit in the five-second window.
        languageClickTimes = new ArrayBlockingQueue<>(3);
        // Each relayout of the content, such as new text, scrolls to the bottom unless auto-scroll
        // is paused or a search is active.
        contentText.getViewTreeObserver().addOnGlobalLayoutListener(() -> scrollToBottomIfNeeded());
        contentScroll.setOnTouchListener((v, event) -> onContentTouch(v, event));

        // The guide is shown once. The listener waits for a layout pass where recordButton has a
        // height, then removes itself.
        if (GuideState.shouldShow("guide_7")) {
            recordButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        // A new window is built on every layout pass until one is shown. A failed
                        // construction is only logged, and the height check below then decides
                        // whether to go on.
                        guidePopup = new SevenStepGuideWindow(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (recordButton.getHeight() > 0 && guidePopup != null) {
                        int[] loc = new int[2];
                        recordButton.getLocationOnScreen(loc);
                        // The horizontal edges come from the view's position in its parent, the
                        // vertical ones from its position on screen.
                        guidePopup.targetRect = new RectF(
                                recordButton.getLeft(),
                                loc[1],
                                recordButton.getLeft() + recordButton.getWidth(),
                                loc[1] + recordButton.getHeight());
                        // Moves the rect up by the status bar height, then pads each side by 10
                        // px. For a 60×60 button at left 100, screen top 800, with a 50 px status
                        // bar, the result is (90, 740, 170, 820).
                        guidePopup.targetRect.top -= ScreenUtils2.getStatusBarHeight(AppContext.get());
                        guidePopup.targetRect.bottom -= ScreenUtils2.getStatusBarHeight(AppContext.get());
                        guidePopup.targetRect.left -= 10;
                        guidePopup.targetRect.top -= 10;
                        guidePopup.targetRect.right += 10;
                        guidePopup.targetRect.bottom += 10;
                        guidePopup.maskLayout.highlightRects.add(guidePopup.targetRect);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        guidePopup.maskLayout.addView(guidePopup.guideView, layoutParams);
                        guidePopup.showAsDropDown(getActivity().getWindow().getDecorView());
                        GuideState.markShown("guide_7");
                        // Removing the listener here stops further layout passes from building
                        // more guide windows.
                        recordButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
        // Sets the recognizer, icon and presenter to "cn" before any recording starts.
        switchLanguage("cn");

        // Shows the tip while offline and hides it once connected. onDestroy unregisters it
        // through the networkReceiver field.
        AsrUtils.registerNetworkReceiver(context, networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!NetworkUtil.isConnected()) {
                    showTip(View.VISIBLE, "\u65e0\u7f51\u7edc\u8fde\u63a5");
                } else {
                    showTip(View.GONE, "\u5f53\u524d\u7f51\u7edc\u4e0d\u7a33\u5b9a");
                }
            }
        });
        // From here on, ActionEvent may start a recording.
        eventReady = true;
    }

    BroadcastReceiver networkReceiver;

    /**
     * The first argument is a View visibility constant despite its name. Both views are checked
     * for null because EventBus and broadcasts can arrive before initViews.
     */
    private void showTip(int gone, String s) {
        if (tipLayout != null) tipLayout.setVisibility(gone);
        if (errorTipText != null) errorTipText.setText(s);
    }

    /**
     * Compares the root view's height with the bottom of the visible window frame. keyboardHidden
     * makes the view swaps and the fade run once per transition instead of on every layout pass.
     */
    private void onKeyboardLayout(ValueAnimator animator) {
        Rect r = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        View rootView = getActivity().getWindow().getDecorView().getRootView();
        int heightDiff = rootView.getHeight() - r.bottom;
        // a height difference above 200px means the soft keyboard is shown
        if (heightDiff > 200) {
            if (keyboardHidden) {
                inputRoot.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                logoView.setVisibility(View.GONE);
                keyboardHidden = false;
                downTipView.setVisibility(View.GONE);
            }
        } else if (!keyboardHidden) {
            inputRoot.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            logoView.setVisibility(View.VISIBLE);
            // Restarts the fade from 0 so the bar and logo reappear gradually each time the
            // keyboard closes.
            animator.start();
            keyboardHidden = true;
        }
    }

    private void fadeBottomLayout(ValueAnimator animation) {
        bottomLayout.setAlpha((Float) animation.getAnimatedValue());
        logoView.setAlpha((Float) animation.getAnimatedValue());
    }

    private void clearSearchInput(View v) {
        searchInput.setText("");
    }

    private void setClearVisibility(String s) {
        clearIcon.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    /**
     * Handles only the IME search action and returns true to consume it; other actions return
     * false so the editor's default handling runs.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchKeyword = v.getText().toString().trim();
            if (TextUtils.isEmpty(searchKeyword)) {
                ToastUtils2.showToast("\u641c\u7d22\u7684\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                return true;
            }
            // Stops when nothing is shown or when no session buffers exist yet, which
            // getDisplayText reports as null.
            if (contentText.getText().toString().isEmpty() || getDisplayText() == null) {
                ToastUtils2.showToast("\u6682\u65e0\u53ef\u4f9b\u641c\u7d22\u7684\u6587\u5b57");
                return true;
            }
            String text = "\u3000\u3000" + getDisplayText();
            // With no match, searching is cleared, so the updateSearchUi call below runs
            // resetSearch and leaves search mode entirely.
            if (!text.contains(searchKeyword)) {
                searching = false;
                ToastUtils2.showToast("\u6ca1\u6709\u641c\u7d22\u5230\u7ed3\u679c");
            } else
                highlightMatches(text, true);
            AsrUtils.hideKeyboard(context, searchInput);
            updateSearchUi();
            return true;
        }
        return false;
    }

    /**
     * Collects every match offset, selects the first one through scrollToMatch (index -1 becomes
     * 0), and enters search mode with auto-scroll paused. isTip is true only for a user-started
     * search, so a filter toggle re-search does not show the count toast.
     */
    private void highlightMatches(String text, boolean isTip) {
        matchOffsets.clear();
        searchIndex = -1;
        int searchStart = text.indexOf(searchKeyword);
        while (searchStart != -1) {
            matchOffsets.add(searchStart);
            searchStart = text.indexOf(searchKeyword, searchStart + 1);
        }
        indexLayout.setVisibility(View.VISIBLE);
        scrollToMatch(true);
        searching = true;
        autoScrollPaused = true;
        // The toast reports how many matches were found.
        if (isTip)
            ToastUtils2.showToast(String.format("\u672c\u6b21\u641c\u7d22\u5171 %d \u6761\u7ed3\u679c", matchOffsets.size()), Gravity.CENTER);
    }

    /**
     * Returns null when no session buffers exist. pMode chooses filtered over raw text.
     * filteredText is assumed non-null whenever fullText is, because both are always assigned
     * together.
     */
    private String getDisplayText() {
        return fullText == null ? null : pMode ? filteredText.toString() : fullText.toString();
    }

    /**
     * Always returns false so the scroll view still receives every touch. Down and move pause
     * auto-scroll unless a search is active, since search has already paused it.
     */
    private boolean onContentTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (!searching)
                    autoScrollPaused = true;
                return false;
            case MotionEvent.ACTION_UP:
                // The last scroll callback reported the bottom-reached state, so following new
                // text resumes immediately.
                if (userTouching) {
                    autoScrollPaused = false;
                } else {
                    // re-check the scroll position 20 seconds after the finger is lifted
                    v.removeCallbacks(resumeScrollTask);
                    // Removing the task first means only the last lift in a series of touches
                    // schedules the check.
                    v.postDelayed(resumeScrollTask, 20000);
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Runs on every content relayout and follows new text only when neither a touch nor a search
     * has paused auto-scroll.
     */
    private void scrollToBottomIfNeeded() {
        if (!autoScrollPaused && !searching)
            contentScroll.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Ignored during a search and while the keyboard is open. A true value hides the tip, jumps to
     * the content height and records that state in userTouching; false shows the tip.
     */
    private void setDownTipVisible(boolean show) {
        if (searching) return;
        if (!keyboardHidden) return;
        if (show) {
            downTipView.setVisibility(View.GONE);
            contentScroll.scrollTo(0, contentText.getHeight());
            userTouching = true;
        } else {
            downTipView.setVisibility(View.VISIBLE);
            userTouching = false;
        }
    }

    /**
     * Does nothing without matches. Otherwise it steps the index, scrolls so that the centre point
     * of the matched line's bounds becomes the scroll position, and redraws so the new current
     * match turns red.
     */
    private void scrollToMatch(boolean next) {
        if (matchOffsets.isEmpty()) {
            return;
        }
        int offset = advanceMatchIndex(next);
        Log.e(TAG, "i:" + offset);
        Rect targetRect = getLineRect(offset);
        contentScroll.scrollTo(targetRect.centerX(), targetRect.centerY());
        refreshHighlight(true);
    }

    /**
     * Needs contentText to be laid out, because getLayout() is read directly. The offset counts
     * the two-space prefix, which is part of the TextView's text, so the line lookup matches.
     */
    private Rect getLineRect(int start) {
        Layout layout = contentText.getLayout();
        Rect lineRect = new Rect();
        layout.getLineBounds(layout.getLineForOffset(start), lineRect);
        return lineRect;
    }

    /**
     * Moving forward wraps with modulo; moving back wraps from 0 to the last index. With three
     * matches, next from 2 gives 0, back from 0 gives 2, and back from 1 gives 0.
     */
    private int advanceMatchIndex(boolean next) {
        searchIndex = next ? (searchIndex + 1) % matchOffsets.size()
                : (searchIndex == 0 ? matchOffsets.size() : searchIndex) - 1;
        updateFindCount();
        Log.e(TAG, "curIndex:" + searchIndex);
        return matchOffsets.get(Math.abs(searchIndex));
    }

    /**
     * Shows a 1-based position, so index 0 of four matches reads "1/4".
     */
    private void updateFindCount() {
        findCountText.setText(String.format("%d/%d", Math.abs(searchIndex) + 1, matchOffsets.size()));
    }

    /**
     * Rebuilds the whole text on every call. Each match gets a grey background, red text for the
     * current one and black for the rest. The partial tail is appended after the final text, so it
     * never shifts match offsets.
     */
    private void refreshHighlight(boolean showMatches) {
        SpannableStringBuilder highlightBuilder = new SpannableStringBuilder();
        highlightBuilder.append("\u3000\u3000").append(getDisplayText());

        if (showMatches && searchKeyword != null) {
            int length = searchKeyword.length();
            for (int i = 0; i < matchOffsets.size(); i++) {
                int offset = matchOffsets.get(i);
                String color = (i == searchIndex) ? "#ff0000" : "#000000";
                applyColorSpan(highlightBuilder, color, offset, offset + length);
            }
        }
        // Before the first result partialText is null and nothing is appended; after a final
        // result it is the empty string.
        if (partialText != null)
            highlightBuilder.append(AsrUtils.highlightText(partialText, partialText, 0xFF477BFF));
        contentText.setText(highlightBuilder);
    }

    /**
     * Exclusive span flags keep the colours from spreading onto text added next to a match.
     */
    private static void applyColorSpan(SpannableStringBuilder builder, String color, int start,
                                       int end) {
        builder.setSpan(new BackgroundColorSpan(Color.parseColor("#c8c8c8")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * While searching, the search button turns into a close toggle and the counter row is shown;
     * otherwise the whole search state is reset.
     */
    private void updateSearchUi() {
        if (searching) {
            searchLabel.setText("\u5173\u95ed\u641c\u7d22");
            searchIcon.setImageResource(R.mipmap.icon_ast_search_close);
            indexLayout.setVisibility(View.VISIBLE);
        } else {
            resetSearch();
        }
    }

    /**
     * Latest non-final text in the active display mode. It is the empty string after a final
     * result and null before the first result.
     */
    private String partialText;
    /**
     * Attached to the transcriber when recording starts and detached on finish and save. Every UI
     * change made here is posted through a view rather than done in the callback itself.
     */
    RecognizeListener2<Aiist> transcribeCallback = new RecognizeListener2<Aiist>() {
        // Remembers the last session id so requestCancel is sent once per new id, not once per
        // result.
        private String lastSid;
        Gson gson = new Gson();

        // Hides the tip when recognition starts; onEnd shows it again.
        @Override
        public void onStart() {
            if (tipLayout != null)
                tipLayout.post(() -> hideTipLayout());
        }

        // Results that arrive after save or finish cleared currentFileId are dropped. A result
        // also shows that resources are free again, so the shortage dialog is dismissed and the
        // "keep waiting" suppression is lifted.
        @Override
        public void onResult(Aiist resultAiist) {
            if (currentFileId == null)
                return;
            switchDismissed = false;
            if (noSpaceDialog != null)
                noSpaceDialog.dismiss();
            // The argument tells getTranslateContent whether any final result is stored yet.
            AstStrResult astStrResult = resultAiist.getTranslateContent(AsrUtils.isListEmpty(astResults));
            boolean isFinalResult = resultAiist.isFinalResult();
            AstResult astResult = resultAiist.getResult();
            // Stamps the transcriber's current audio offset onto the result's timing.
            if (astResult != null)
                astResult.getCn().getSt().setCorrectionTime(transcriber.audioOffset);

            // A final result empties pendingResult, extends both text buffers, adds to the list
            // and languages, and saves the cache. A partial result only replaces pendingResult, so
            // at most one partial is kept.
            if (isFinalResult) {
                pendingResult = null;
                fullText.append(astStrResult.getResultString());
                filteredText.append(astStrResult.getResultFilterString());
                if (astResult != null) {
                    astResults.add(astResult);
                }
                if (!TextUtils.isEmpty(astStrResult.getResultString())) {
                    languages.add(resultAiist.getLang());
                }
                recordCache.setLanStatus(languages);
                recordCache.setAstResultList(astResults);
                RecordRepository.saveAudioCache(recordCache);
            } else {
                pendingResult = astResult;
            }
            // A final result clears the tail. A partial is shown in whichever mode pMode selects.
            partialText = isFinalResult ? "" :
                    pMode ? astStrResult.getResultFilterString() : astStrResult.getResultString();
            // The redraw keeps match colours when a search is active.
            contentText.post(() -> applyHighlightState());
            if (!TextUtils.isEmpty(resultAiist.getSid())) {
                if (presenter != null && !resultAiist.getSid().equals(lastSid)) {
                    // A new, non-empty session id from the service triggers one requestCancel on
                    // the presenter.
                    lastSid = resultAiist.getSid();
                    ((AudioUploadPresenter) presenter).requestCancel(lastSid);
                }
            }
        }

        private void applyHighlightState() {
            refreshHighlight(searching);
        }

        // Only the status code below is handled; other errors are ignored here.
        @Override
        public void onError(String error) {
            String code = AstRecognizer.parseStatusCode(error);
            switch (code) {
                // no free real-time transcription resources
                case "30009": {
                    tipLayout.post(() -> showSwitchDialog());
                    break;
                }
            }
        }

        // With nothing transcribed yet, it shows the switchDialog, which cannot be cancelled and
        // only confirms. Otherwise it shows noSpaceDialog, which also offers to wait. Both are
        // built on first use and reused.
        private void showSwitchDialog() {
            if (astResults.isEmpty() && pendingResult == null) {
                if (noSpaceDialog != null)
                    noSpaceDialog.dismiss();
                if (switchDialog == null) {
                    // Only confirm is offered, so the user must switch modes.
                    BaseDialog2 dialog = new MessageDialog(context)
                            .setContent("\u63d0\u793a", "\u76ee\u524d\u5b9e\u65f6\u8f6c\u5199\u65e0\u7a7a\u4f59\u8d44\u6e90\n\u5c06\u4e3a\u60a8\u5207\u6362\u81f3\u5f55\u97f3\u8f6c\u5199\u6a21\u5f0f")
                            .setCancelVisibility(View.GONE);
                    dialog.callback = new BaseDialog2.ButtonCallback() {
                        @Override
                        public boolean onConfirm() {
                            // Confirm ends the session and uploads its cache, deletes the cache
                            // records, then asks the activity to show RecordAudioFragment. This
                            // only happens when the host is a TranscriptionActivity.
                            if (getActivity() instanceof TranscriptionActivity) {
                                uploadRecord();
                                deleteCache();
                                RecordRepository.deleteAudioCache(recordCache);
                                ((TranscriptionActivity) getActivity()).selectFragment(RecordAudioFragment.class);
                            }
                            return true;
                        }
                    };
                    dialog.dialogHeight = ScreenUtils2.dpToPxRounded(150);
                    switchDialog = (MessageDialog) dialog;
                    switchDialog.setCancelable(false);
                }
                // The shortage error can repeat while the dialog is open; this check keeps it from
                // being shown twice.
                if (!switchDialog.isShowing())
                    switchDialog.show();
            } else {
                if (noSpaceDialog == null) {
                    BaseDialog2 dialog = new MessageDialog(context)
                            .setContent("\u63d0\u793a", "\u76ee\u524d\u5b9e\u65f6\u8f6c\u5199\u65e0\u7a7a\u4f59\u8d44\u6e90\n\u5efa\u8bae\u5207\u6362\u81f3\u5f55\u97f3\u8f6c\u5199\u6a21\u5f0f")
                            .setCancelText("\u7ee7\u7eed\u7b49\u5f85").setConfirmText("\u5207\u6362");
                    dialog.callback = new BaseDialog2.ButtonCallback() {
                        @Override
                        public boolean onCancel() {
                            switchDismissed = true;
                            return true;
                        }

                        @Override
                        public boolean onConfirm() {
                            if (getActivity() instanceof TranscriptionActivity) {
                                uploadRecord();
                                deleteCache();
                                RecordRepository.deleteAudioCache(recordCache);
                                ((TranscriptionActivity) getActivity()).selectFragment(RecordAudioFragment.class);
                            }
                            return true;
                        }
                    };
                    dialog.dialogHeight = ScreenUtils2.dpToPxRounded(150);
                    noSpaceDialog = (MessageDialog) dialog;
                }
                // Stays hidden after "keep waiting" until onResult clears switchDismissed.
                if (!noSpaceDialog.isShowing() && !switchDismissed) {
                    noSpaceDialog.show();
                }
            }
        }

        // Shows the tip layout when recognition ends.
        @Override
        public void onEnd() {
            if (tipLayout != null)
                tipLayout.post(() -> showTipLayout());
        }

        private void hideTipLayout() {
            tipLayout.setVisibility(View.GONE);
        }

        private void showTipLayout() {
            tipLayout.setVisibility(View.VISIBLE);
        }

    };
    /**
     * Starts true because the keyboard is closed when the screen first lays out; onKeyboardLayout
     * flips it only on transitions.
     */
    boolean keyboardHidden = true;

    /**
     * Ends the latency loop, clears the static session marker, unregisters the network receiver if
     * initData registered one, and closes the transcriber's socket.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        currentFileId = null;
        if (networkReceiver != null)
            context.unregisterReceiver(networkReceiver);
        if (transcriber != null)
            transcriber.closeSocket();
    }

    /**
     * The timer must stop before the views go away, because it posts on recordButton. The static
     * byte count and session marker are cleared with the view.
     */
    @Override
    public void onDestroyView() {
        recordButton.removeCallbacks(timerTask);
        recordedBytes = 0L;
        currentFileId = null;
        super.onDestroyView();
    }

    /**
     * Looks up the view references that the other methods use without null checks, so it must run
     * before them.
     */
    @Override
    public void initViews(View view) {
        super.initViews(view);
        tipLayout = view.findViewById(R.id.layout_tip);
        errorTipText = (TextView) view.findViewById(R.id.tv_error_tip);
        languageIcon = (ImageView) view.findViewById(R.id.iv_language);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        contentScroll = (AbdeckschieberScrollView) view.findViewById(R.id.layout_content);
        listButton = view.findViewById(R.id.bt_list);
        recordButton = (ImageView) view.findViewById(R.id.bt_record);
        saveButton = (ImageView) view.findViewById(R.id.bt_save);
        logoView = view.findViewById(R.id.ivLogo);
        downTipView = view.findViewById(R.id.cl_ast_down);
        searchView = view.findViewById(R.id.cl_ast_search);
        inputRoot = view.findViewById(R.id.root_ast_input);
        searchInput = (EditText) view.findViewById(R.id.et_ast_input);
        cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        clearIcon = (ImageView) view.findViewById(R.id.iv_ast_clear);
        bottomLayout = view.findViewById(R.id.bottom_ll);
        prevIcon = (ImageView) view.findViewById(R.id.iv_prev);
        nextIcon = (ImageView) view.findViewById(R.id.iv_next);
        searchLabel = (TextView) view.findViewById(R.id.tvSearchText);
        findCountText = (TextView) view.findViewById(R.id.tv_find_count);
        indexLayout = view.findViewById(R.id.rl_index);
        searchIcon = (ImageView) view.findViewById(R.id.iv_search_icon);
        filterSwitch = (CheckBox) view.findViewById(R.id.switch_filter);
    }

    /**
     * Routes the listed controls to onClick, which dispatches by view id.
     */
    @Override
    public void setListeners(View view) {
        super.setListeners(view);
        View.OnClickListener listener = this::onClick;
        view.findViewById(R.id.bt_record).setOnClickListener(listener);
        view.findViewById(R.id.bt_save).setOnClickListener(listener);
        view.findViewById(R.id.iv_language).setOnClickListener(listener);
        view.findViewById(R.id.bt_list).setOnClickListener(listener);
        view.findViewById(R.id.bt_tip).setOnClickListener(listener);
        searchView.setOnClickListener(listener);
        cancelText.setOnClickListener(listener);
        clearIcon.setOnClickListener(listener);
        downTipView.setOnClickListener(listener);
        prevIcon.setOnClickListener(listener);
        nextIcon.setOnClickListener(listener);
    }

    /**
     * Runs 20 s after a finger lift and resumes auto-scroll only if the view is no longer scrolled
     * up. It does nothing during a search.
     */
    Runnable resumeScrollTask = new Runnable() {
        @Override
        public void run() {
            if (contentScroll != null && !searching) {
                autoScrollPaused = contentScroll.isScrolledUp;
            }
        }
    };

    /**
     * Dispatches by view id. Each branch returns, so at most one action runs per click.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // While searching, the button closes the search and redraws plain text. Otherwise it opens
        // the keyboard, and onKeyboardLayout then swaps in the input row.
        if (id == R.id.cl_ast_search) {
            if (searching) {
                searching = false;
                updateSearchUi();
                indexLayout.setVisibility(View.GONE);
                refreshHighlight(false);
                return;
            }
            AsrUtils.showKeyboard(context, searchInput);
            return;
        }
        if (id == R.id.tv_cancel) {
            AsrUtils.hideKeyboard(context, searchInput);
            resetSearch();
            return;
        }
        // The down tip jumps to the end of the text and resumes following new text.
        if (id == R.id.cl_ast_down) {
            contentScroll.scrollTo(0, contentText.getHeight());
            autoScrollPaused = false;
            return;
        }
        // Save first clears the session marker so onResult drops late results. It then stops the
        // recorder, records the end time in the cache, and hands the rest to a worker thread.
        if (id == R.id.bt_save) {
            currentFileId = null;
            recordTitle = null;
            resetRecordState();
            ((AudioUploadPresenter) presenter).requestAnalysis("9");
            // Setting idleState to false keeps the save button visible in IDLE or FINISH state
            // until the session is finished.
            idleState = false;
            releaseRecorder();
            showLoading();
            ((TranscriptionActivity) getActivity()).allowScreenOff();
            // Marks the floating view as finished.
            FloatingViewHelp.get().markStateFinish();
            ((AudioUploadPresenter) presenter).length = System.currentTimeMillis();
            // Uses the same timestamp as the presenter's length field, so the cache and the upload
            // agree on the end time.
            recordCache.setUploadEndTime(((AudioUploadPresenter) presenter).length);
            RecordRepository.saveAudioCache(recordCache);
            // collects the final results off the main thread, then uploads them on the main thread
            new Thread() {
                // Flattens the results into one map per word candidate, holding its text, the
                // segment's begin and end times, the span counter, and the wp, wb and we values.
                // span counts rt entries across all results from 1; two results with one rt each
                // give spans 1 and 2.
                private void doUpload(boolean fromSwitch) {
                    AudioUploadPresenter uploadPresenter = (AudioUploadPresenter) presenter;
                    File file = recordFile;
                    Set<String> languages = RealtimeTranscribeFragment.this.languages;
                    List<AstResult> orgAstResultList = RealtimeTranscribeFragment.this.astResults;
                    List<Map<String, Object>> contens = new ArrayList<>();
                    Map<String, Object> citem;
                    int spanindex = 0;
                    for (AstResult item : orgAstResultList) {
                        for (AstResult.CnBean.StBean.RtBean widx : item.getCn().getSt().getRt()) {
                            ++spanindex;
                            for (AstResult.CnBean.StBean.RtBean.WsBean witem : widx.getWs()) {
                                for (AstResult.CnBean.StBean.RtBean.WsBean.CwBean item2 : witem.getCw()) {
                                    citem = new HashMap<>();
                                    citem.put("content", item2.getW());
                                    citem.put("bg", item.getCn().getSt().getBgTime());
                                    citem.put("ed", item.getCn().getSt().getEdTime());
                                    citem.put("span", spanindex);
                                    citem.put("wp", item2.getWp());
                                    citem.put("wb", witem.getWb());
                                    citem.put("we", witem.getWe());
                                    contens.add(citem);
                                }
                            }
                        }
                    }
                    // 3: Chinese and English, 2: English, 1: Chinese
                    String lang =
                            languages.contains("cn") && languages.contains("en") ? "3" :
                                    languages.contains("en") ? "2" :
                                            languages.contains("cn") ? "1" : "";
                    // If the recording file is missing, filesize stays "" and duration stays 0,
                    // and the upload still goes ahead.
                    String filesize = "";
                    long duration = 0;
                    if (null != file && file.exists() && file.isFile()) {
                        filesize += FileUtils2.getFileSize(file);
                        duration = FileUtils2.getAudioDuration(file.getAbsolutePath());
                    }
                    uploadPresenter.uploadTranscript(file, duration, lang, filesize, contens, fromSwitch);
                }

                // Posted through mainHandler so the upload runs on the handler's thread after the
                // worker has finished editing astResults.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        doUpload(true);
                    }
                };

                // Runs off the main thread: it completes and appends any pending partial result,
                // detaches the listener, saves the cache, then stores the extracted text with the
                // file's duration in prefs before posting the upload.
                @Override
                public void run() {
                    // The partial result's end time is set to the current audio duration, and its
                    // words get made-up sequential bounds: word i gets wb 2i and we 2i+1, so three
                    // words become (0,1), (2,3), (4,5). The counter restarts for each rt entry.
                    if (pendingResult != null) {
                        pendingResult.getCn().getSt().setEd("" + transcriber.getAudioDuration());
                        for (AstResult.CnBean.StBean.RtBean widx : pendingResult.getCn().getSt().getRt()) {
                            int wbWorker = 0;
                            for (int i = 0; i < widx.getWs().size(); ++i) {
                                widx.getWs().get(i).setWb(wbWorker++);
                                widx.getWs().get(i).setWe(wbWorker++);
                            }
                        }
                        astResults.add(pendingResult);
                    }
                    // Detaching the listener stops further recognition callbacks from reaching
                    // this fragment once saving has begun.
                    if (transcriber != null)
                        transcriber.listener = null;
                    recordCache.setAstResultList(astResults);
                    recordCache.setLanStatus(languages);
                    RecordRepository.saveAudioCache(recordCache);
                    // The prefs entry is keyed by the MP3 file name, the same id the cache uses.
                    long audioDuration = FileUtils2.getAudioDuration(recordFile.getAbsolutePath());
                    PrefsHelper.put(recordCache.getAppFileId(), new Gson().toJson(new AstRecordCache(AsrUtils.extractText(astResults), audioDuration)));
                    mainHandler.post(runnable);
                }
            }.start();
            return;
        }
        // Recording starts only after checkPermissions confirms or obtains the needed permissions.
        if (id == R.id.bt_record) {
            checkPermissions();
            return;
        }
        if (id == R.id.iv_language) {
            // allows at most three language switches within five seconds
            long currentTime = System.currentTimeMillis();
            // Accepted while fewer than three clicks are stored. When the queue is full, a click
            // is accepted only if the oldest stored one is over 5 s old, which then drops out.
            // Clicks at 0, 1 and 2 s fill it; one at 3 s is refused; one at 6 s replaces 0 and
            // leaves [1, 2, 6]. Refused clicks are not stored.
            if (languageClickTimes.offer(currentTime)) {
                showLanguageDialog();
                return;
            }
            if (currentTime - languageClickTimes.peek() > 5000) {
                languageClickTimes.poll();
                languageClickTimes.offer(currentTime);
                showLanguageDialog();
                return;
            }
            ToastUtils2.showToast("\u8bf7\u52ff\u9891\u7e41\u5207\u6362\u8bed\u8a00");
            return;
        }
        if (id == R.id.bt_list) {
            AppGotoUtil.gotoAstListActivity(context, 0);
            return;
        }
        if (id == R.id.bt_tip) {
            // The popup needs the TranscriptionActivity host.
            if (getActivity() instanceof TranscriptionActivity) {
                ((TranscriptionActivity) getActivity()).showTitlePopup(null);
            }
        } else if (id == R.id.iv_prev) {
            // Both arrows do nothing while matchOffsets is empty.
            scrollToMatch(false);
        } else if (id == R.id.iv_next) {
            scrollToMatch(true);
        }
    }

    /**
     * Resets the title, indicator, time label and session. When forceClose is true it also shows a
     * notice whose confirm clears the activity's resumed flag, posts a ResetEvent and launches the
     * main activity.
     */
    public void onRecordingFinished(boolean forceClose) {
        idleState = true;
        setTitle("\u5b9e\u65f6\u8f6c\u5199");
        if (recordingIndicator != null) {
            recordingIndicator.setVisibility(View.GONE);
        }
        timeText.setText("00:00:00");
        finishRecording();

        if (forceClose) {
            InformDialog dialog = new InformDialog(context);
            dialog.callback = new BaseDialog2.ButtonCallback() {
                @Override
                public boolean onConfirm() {
                    TranscriptionActivity.resumed = false;
                    EventBus.getDefault().post(new ResetEvent());
                    AstMainActivity.Launcher.start(context);
                    return super.onConfirm();
                }
            };
            dialog.show();
        }
    }

    /**
     * The recorder is stopped and the transcriber reset before the buffers are replaced, so no
     * late data reaches the old session. Fresh empty buffers make getDisplayText return ""
     * afterwards, not null.
     */
    private void finishRecording() {
        // Marks the floating view as finished before the rest of the teardown.
        FloatingViewHelp.get().markStateFinish();
        ((TranscriptionActivity) getActivity()).allowScreenOff();
        resetRecordState();
        idleState = true;
        releaseRecorder();
        transcriber.reset();
        elapsedMillis = 0L;
        refreshControls();
        recordButton.removeCallbacks(timerTask);
        if (transcriber != null) {
            transcriber.pauseRecording();
            transcriber.listener = null;
        }
        contentText.setText("");
        fullText = new StringBuffer();
        filteredText = new StringBuffer();
        astResults.clear();
        languages.clear();
        pendingResult = null;
        setTitle("\u5b9e\u65f6\u8f6c\u5199");
        if (recordingIndicator != null) {
            recordingIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the session title and marker and ends any search.
     */
    private void resetRecordState() {
        recordTitle = null;
        currentFileId = null;
        resetSearch();
    }

    /**
     * Stops the recorder, drops the fragment's references to its callbacks, and pauses the
     * transcriber. The tip is hidden through a handler post.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            recorder.stop();
            stateCallback = null;
            dataCallback = null;
        }
        if (transcriber != null) {
            transcriber.pauseRecording();
        }
        mainHandler.post(() -> hideTip());
    }

    private void hideTip() {
        if (tipLayout != null)
            tipLayout.setVisibility(View.GONE);
    }

    /**
     * Returns early before initViews has run. Otherwise it clears the keyword, index and search
     * flags, restores the search button, resumes auto-scroll and closes the keyboard.
     */
    public void resetSearch() {
        if (searchLabel == null)
            return;
        searchKeyword = null;
        searchLabel.setText("\u641c\u7d22");
        searchIcon.setImageResource(R.mipmap.icon_ast_search);
        indexLayout.setVisibility(View.GONE);
        searchInput.setText("");
        searchIndex = -1;
        searching = false;
        autoScrollPaused = false;
        searchKeyword = null;
        AsrUtils.hideKeyboard(context, searchInput);
    }

    /**
     * context is checked because this public method can be called when the fragment is not
     * attached.
     */
    public void hideKeyboard() {
        if (context != null)
            AsrUtils.hideKeyboard(context, searchInput);
    }

    /**
     * Starts a new recording only when initData has finished, the activity allows recording, and
     * neither this fragment nor the record-audio mode has an active session. It never pauses or
     * resumes a running one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActionEvent event) {
        if (!eventReady)
            return;
        TranscriptionActivity activity = (TranscriptionActivity) getActivity();
        if (activity != null) {
            if (!activity.canStartRecording(false)) {
                return;
            }
            if (currentFileId != null) {
                return;
            }
            if (RecordAudioFragment.Companion.getCurrentRecordId() != null) {
                return;
            }
            startOrResumeRecording();
        }
    }

    /**
     * Hides the tip only when connected and the latency is above 0 and below 460 ms. For example,
     * 300 hides it, while 0 or 500 shows the unstable-network text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pingEvent(PingEvent event) {
        boolean connected = NetworkUtil.isConnected();
        int visibility = View.VISIBLE;
        String tip;
        if (!connected) {
            tip = "\u65e0\u7f51\u7edc\u8fde\u63a5";
        } else {
            if (event.latency > 0L && event.latency < 460L) {
                visibility = View.GONE;
            }
            tip = "\u5f53\u524d\u7f51\u7edc\u4e0d\u7a33\u5b9a";
        }
        showTip(visibility, tip);
    }

    /**
     * Each choice changes the recognition language and reports a separate analysis code to the
     * presenter.
     */
    private void showLanguageDialog() {
        LanguageDialog languageDialog = new LanguageDialog(context);
        languageDialog.listener = new LanguageDialog.Listener() {
            @Override
            public void onEnglish() {
                changeLanguage("en");
                ((AudioUploadPresenter) presenter).requestAnalysis("3");
            }

            @Override
            public void onChinese() {
                changeLanguage("cn");
                ((AudioUploadPresenter) presenter).requestAnalysis("2");
            }
        };
        languageDialog.show();
    }

    /**
     * Does nothing when the chosen language is already active. A running recording is not stopped.
     */
    private void changeLanguage(String language) {
        if (!transcriber.language.equals(language)) {
            if (recorder.getState() == RecordHelper.RecordState.RECORDING) {
                // the state is only checked; recording continues
            }
            switchLanguage(language);
        }
    }

    /**
     * Reads the language back from the transcriber after setting it, so the icon and presenter
     * follow the value it actually holds. A code other than "cn" or "en" leaves the icon
     * unchanged.
     */
    private void switchLanguage(String language) {
        transcriber.setLanguage(language);
        String current = transcriber.language;
        if (current.equals("cn")) {
            languageIcon.setImageResource(R.mipmap.ic_chinese);
        } else if (current.equals("en")) {
            languageIcon.setImageResource(R.mipmap.ic_english);
        }
        ((AudioUploadPresenter) presenter).setLanguage(transcriber.language);
    }

    /**
     * The time label shows the transcriber's audio duration in whole seconds, so 65 000 ms is
     * formatted from 65. IDLE and FINISH show the start icon, PAUSE and STOP the play icon, and
     * RECORDING the pause icon. The list button stays hidden in every state.
     */
    public void refreshControls() {
        timeText.setText(AsrUtils.formatDurationSeconds(transcriber.getAudioDuration() / 1000L));
        switch (recorder.getState()) {
            case IDLE:
            case FINISH:
                recordButton.setImageResource(R.mipmap.ic_record_start);
                listButton.setVisibility(View.INVISIBLE);
                if (idleState) {
                    saveButton.setVisibility(View.GONE);
                    return;
                }
                saveButton.setVisibility(View.VISIBLE);
                return;
            case PAUSE:
            case STOP:
                recordButton.setImageResource(R.drawable.bt_ast_record_play);
                listButton.setVisibility(View.GONE);
                saveButton.setVisibility(View.VISIBLE);
                return;
            case RECORDING:
                recordButton.setImageResource(R.drawable.bt_ast_record_pause);
                listButton.setVisibility(View.GONE);
                saveButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Acts as a toggle based on recorder state: IDLE starts a new session, PAUSE resumes and
     * RECORDING pauses. Other states do nothing. Every path first asks the activity whether
     * recording may start.
     */
    private void startOrResumeRecording() {
        if (!((TranscriptionActivity) getActivity()).canStartRecording(true)) {
            return;
        }
        switch (recorder.getState()) {
            case IDLE: {
                // isOtherAppRecording returns false while the microphone is busy.
                if (!isOtherAppRecording()) {
                    ToastUtils2.showToast("\u5176\u4ed6APP\u6b63\u5728\u4f7f\u7528\u9ea6\u514b\u98ce\u5f55\u97f3\uff01");
                    return;
                }
                FloatingViewHelp.get().setTypeRealtime();
                FloatingViewHelp.get().markStateRecording();
                ((TranscriptionActivity) getActivity()).keepScreenOn();
                idleState = false;
                // Attaches the data and state listeners before the recorder starts, so the first
                // chunk already reaches the transcriber.
                initRecorder();
                languages.clear();
                // The title is built from the current month, day, hour and minute with fixed text
                // around them.
                SimpleDateFormat format = new SimpleDateFormat("M\u6708d\u65e5\u5b9e\u65f6\u8f6c\u5199HHmm");
                String voiceName = format.format(new Date());
                recordFile = new File(PathUtils.getRecordDir() + File.separator + AsrUtils.buildFileName(".mp3"));
                // Resetting before start makes the audio length, duration and offsets begin at
                // zero for this file.
                transcriber.reset();
                recorder.start(recordFile.getAbsolutePath());
                elapsedMillis = 0L;
                recordButton.removeCallbacks(timerTask);
                recordButton.postDelayed(timerTask, 500L);
                // Detaches any earlier listener before the buffers and lists are replaced; the
                // callback is attached again below.
                if (transcriber != null) {
                    transcriber.pauseRecording();
                    transcriber.listener = null;
                }
                contentText.setText("");
                fullText = new StringBuffer();
                filteredText = new StringBuffer();
                astResults.clear();
                pendingResult = null;
                setTitle(voiceName);
                recordTitle = voiceName;
                if (recordingIndicator != null) {
                    recordingIndicator.setVisibility(View.VISIBLE);
                }
                ((AudioUploadPresenter) presenter).uploadId = voiceName;
                ((AudioUploadPresenter) presenter).linkNativeId = recordFile.getName();
                ((AudioUploadPresenter) presenter).setLanguage(transcriber.language);
                ((AudioUploadPresenter) presenter).offset = System.currentTimeMillis();
                ((AudioUploadPresenter) presenter).length = System.currentTimeMillis();
                // The callback is attached after the buffers are fresh and before connect, so the
                // new connection reports into this session.
                transcriber.listener = transcribeCallback;
                transcriber.connect();
                ((AudioUploadPresenter) presenter).completeUpload(transcriber.sessionId);

                (recordCache = new AudioRecordCache(0)).setId(null);
                // The MP3 file name becomes the app file id, which later keys cache deletion and
                // the prefs entry.
                recordCache.setAppFileId(recordFile.getName());
                recordCache.setUploadStartTime(((AudioUploadPresenter) presenter).offset);
                recordCache.setUploadEndTime(((AudioUploadPresenter) presenter).length);
                recordCache.setVoiceName(((AudioUploadPresenter) presenter).uploadId);
                recordCache.setLanStatus(languages);
                recordCache.setAstResultList(astResults);
                recordCache.setCreateTime(DateTimeUtils.format(new Date()));
                recordCache.setVoiceId(null);
                RecordRepository.saveAudioCache(recordCache);
                // currentFileId is set only after the cache is saved, so onResult drops results
                // until the session is fully set up.
                currentFileId = recordCache.getAppFileId();
                currentVoiceName = recordCache.getVoiceName();
                return;
            }
            case PAUSE:
                if (!isOtherAppRecording()) {
                    ToastUtils2.showToast("\u5176\u4ed6APP\u6b63\u5728\u4f7f\u7528\u9ea6\u514b\u98ce\u5f55\u97f3\uff01");
                    return;
                }
                resumeRecording();
                break;
            case RECORDING:
                pauseRecording();
                return;
            default:
                break;
        }
    }

    /**
     * Resumes the recorder and the transcriber together and posts a progress event with state 0
     * and the current byte count.
     */
    private void resumeRecording() {
        ((AudioUploadPresenter) presenter).requestAnalysis("8");
        recorder.resume();
        transcriber.startRecording();
        FloatingViewHelp.get().markStateResume();
        EventBus.getDefault().post(RecordProgressEvent.getInstance().update(0, recordedBytes));
    }

    /**
     * Pauses the recorder and the transcriber together and posts a progress event with state 1 and
     * the current byte count.
     */
    private void pauseRecording() {
        ((AudioUploadPresenter) presenter).requestAnalysis("7");
        recorder.pause();
        transcriber.pauseRecording();
        FloatingViewHelp.get().markStatePause();
        EventBus.getDefault().post(RecordProgressEvent.getInstance().update(1, recordedBytes));
    }

    // returns false while another app is using the microphone
    private boolean isOtherAppRecording() {
        // Active recording configurations can only be read on API 24 and above, so on older
        // versions the microphone is always treated as free.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                audioManager.getActiveRecordingConfigurations().
                        size() > 0) {
            Log.i("asrsdk", "\u5176\u4ed6APP\u6b63\u5728\u4f7f\u7528\u9ea6\u514b\u98ce\u5f55\u97f3\uff01");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Configures the shared recorder for MP3 with a 16 kHz sample rate and 16-bit PCM in the
     * record directory. Its data listener feeds the transcriber and the upload; its state listener
     * keeps the buttons in step.
     */
    private void initRecorder() {
        recorder = RecordManager.getInstance();
        recorder.changeFormat(RecordConfig.RecordFormat.MP3);
        recorder.changeRecordConfig(recorder.getRecordConfig().setSampleRate(16000));
        recorder.changeRecordConfig(recorder.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        recorder.changeRecordDir(PathUtils.getRecordDir());
        recorder.a(0L);
        recorder.setRecordFftDataListener(null);
        recorder.setRecordDataListener(dataCallback = new RecordDataListener() {
            @Override
            public void onData(byte[] data) {
                // audioLength counts every captured byte since transcriber.reset(), and the static
                // mirror is copied with it.
                transcriber.audioLength += data.length;
                recordedBytes = transcriber.audioLength;
                // Progress is posted at most once per second, and only when something subscribes
                // to RecordProgressEvent.
                if (System.currentTimeMillis() - transcriber.lastCheckTime > 1000) {
                    transcriber.lastCheckTime = System.currentTimeMillis();
                    if (EventBus.getDefault().hasSubscriberForEvent(RecordProgressEvent.class)) {
                        RecordProgressEvent progressEvent = RecordProgressEvent.getInstance();
                        progressEvent.timestamp = transcriber.audioLength;
                        EventBus.getDefault().post(progressEvent);
                    }
                }
                // keeps only the newest bytes in the bounded queue
                for (int i = 0; i < data.length; ++i) {
                    // When the queue is full, the oldest byte is dropped to make room, so capture
                    // never blocks on a slow consumer.
                    if (!transcriber.audioQueue.offer(data[i])) {
                        transcriber.audioQueue.poll();
                        transcriber.audioQueue.offer(data[i]);
                    }
                }
                // While the socket is missing, closed or closing, a reconnect is attempted at most
                // once per second, driven by incoming audio.
                if (transcriber.socket == null || transcriber.socket.isClosed() || transcriber.socket.isClosing()) {
                    if (System.currentTimeMillis() - transcriber.lastReconnectTime > 1 * 1000) {
                        transcriber.lastReconnectTime = System.currentTimeMillis();
                        transcriber.connect();
                    }
                }
                // Each chunk is also streamed to the presenter under the recording file name.
                if (recordFile != null) {
                    ((AudioUploadPresenter) presenter).uploadStreamData(data, recordFile.getName());
                }
            }
        });
        // Every recorder state change redraws the controls; recorder errors are ignored.
        recorder.setRecordStateListener(stateCallback = new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                refreshControls();
            }

            @Override
            public void onError(String errorTip) {
            }
        });
        refreshControls();
    }

    /**
     * Starts recording when both microphone and storage are granted. Otherwise it shows a
     * rationale dialog for one missing permission, microphone first: if both are missing, only the
     * microphone is requested. The legacy branch checks permissions directly; the other goes
     * through EasyPermissions with request code 104.
     */
    private void checkPermissions() {
        int version = context.getApplicationInfo().targetSdkVersion;
        // Apps targeting below API 23 on API 23+ devices take this path and check permissions
        // directly.
        if (version < Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both permissions are read up front so one check decides the case.
            int record = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
            int write = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (record == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED) {
                startOrResumeRecording();
            } else {
                if (record == PackageManager.PERMISSION_GRANTED) {
                    if (write != PackageManager.PERMISSION_GRANTED) {
                        BaseDialog2 dialog = new PermissionDialog2(context)
                                .setContent("\u8bed\u97f3\u8f6c\u5199\u9700\u8981\u8bbf\u95ee\u60a8\u7684SD\u5361\u8bfb\u5199\u6743\u9650", "\u6743\u9650\u5f00\u542f\u540e\u5c06\u7528\u4e8e\u4fdd\u5b58\u5f55\u97f3\u6587\u4ef6");
                        dialog.callback = new BaseDialog2.ButtonCallback() {
                            @Override
                            public boolean onConfirm() {
                                List<String> requestPermissions = new ArrayList<>();
                                requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                requestPermissions(RealtimeTranscribeFragment.this, requestPermissions);
                                return true;
                            }
                        };
                        dialog.show();
                    }
                } else {
                    BaseDialog2 dialog = new PermissionDialog2(context)
                            .setContent("\u8bed\u97f3\u8f6c\u5199\u9700\u8981\u8bbf\u95ee\u60a8\u7684\u9ea6\u514b\u98ce\u6743\u9650", "\u6743\u9650\u5f00\u542f\u540e\u5c06\u7528\u4e8e\u8bed\u97f3\u8f6c\u5199\u7684\u5f55\u97f3\u529f\u80fd");
                    dialog.callback = new BaseDialog2.ButtonCallback() {
                        @Override
                        public boolean onConfirm() {
                            List<String> requestPermissions = new ArrayList<>();
                            requestPermissions.add(Manifest.permission.RECORD_AUDIO);
                            requestPermissions(RealtimeTranscribeFragment.this, requestPermissions);
                            return true;
                        }
                    };
                    dialog.show();
                }
            }
        } else {
            String[] permissions = {
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            if (EasyPermissions.hasPermissions(context, permissions)) {
                startOrResumeRecording();
            } else if (EasyPermissions.hasPermissions(context, permissions[0])) {
                if (!EasyPermissions.hasPermissions(context, permissions[1])) {
                    BaseDialog2 dialog = new PermissionDialog2(context)
                            .setContent("\u8bed\u97f3\u8f6c\u5199\u9700\u8981\u8bbf\u95ee\u60a8\u7684SD\u5361\u8bfb\u5199\u6743\u9650", "\u6743\u9650\u5f00\u542f\u540e\u5c06\u7528\u4e8e\u4fdd\u5b58\u5f55\u97f3\u6587\u4ef6");
                    dialog.callback = new BaseDialog2.ButtonCallback() {
                        @Override
                        public boolean onConfirm() {
                            TranslateTextUtils.formatPermissionRationale(R.string.record_audio_sdcard);
                            PermissionHelper.requestPermissions2(RealtimeTranscribeFragment.this, 104,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            return true;
                        }
                    };
                    dialog.show();
                }
            } else {
                BaseDialog2 dialog = new PermissionDialog2(context)
                        .setContent("\u8bed\u97f3\u8f6c\u5199\u9700\u8981\u8bbf\u95ee\u60a8\u7684\u9ea6\u514b\u98ce\u6743\u9650", "\u6743\u9650\u5f00\u542f\u540e\u5c06\u7528\u4e8e\u8bed\u97f3\u8f6c\u5199\u7684\u5f55\u97f3\u529f\u80fd");
                dialog.callback = new BaseDialog2.ButtonCallback() {
                    @Override
                    public boolean onConfirm() {
                        TranslateTextUtils.formatPermissionRationale(R.string.record_audio_sdcard);
                        PermissionHelper.requestPermissions2(RealtimeTranscribeFragment.this, 104,
                                Manifest.permission.RECORD_AUDIO);
                        return true;
                    }
                };
                dialog.show();
            }
        }
    }

    /**
     * Denials for request codes 102 and 104 are requested again at once.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 102 || requestCode == 104) {
            requestPermissions(this, perms);
        }
    }

    /**
     * For code 104, recording starts once both permissions are held. Otherwise checkPermissions
     * runs again and asks for the next missing one; for example, microphone granted with storage
     * still missing leads to the storage dialog.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 104) {
            if (EasyPermissions.hasPermissions(context, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startOrResumeRecording();
                return;
            }
            checkPermissions();
        }
    }

    /**
     * finishRecording does not replace recordCache, so the upload below still uses this session's
     * file id.
     */
    public void uploadRecord() {
        finishRecording();
        ((AudioUploadPresenter) presenter).requestAnalysis("10");
        ((AudioUploadPresenter) presenter).uploadCache(recordCache.getAppFileId());
    }

    /**
     * Deletes cache rows by the current session's app file id.
     */
    public void deleteCache() {
        RecordRepository.deleteAudioCacheByAppFileId(recordCache.getAppFileId());
    }

    /**
     * With an active session, it asks whether to keep recording in the background. Confirm passes
     * true to the activity. Cancel clears the session, deletes the cache records, uploads what was
     * recorded and passes false. With no session, false is passed at once.
     */
    public void onBackPressedConfirm() {
        if (!hasNoRecordFile()) {
            BaseDialog2 dialog = new MessageDialog(context)
                    .setContent("\u63d0\u793a", "\u662f\u5426\u5728\u540e\u53f0\u7ee7\u7eed\u5f55\u97f3\uff1f")
                    .setConfirmText("\u7ee7\u7eed\u5f55\u97f3").setCancelText("\u53d6\u6d88\u5f55\u97f3");
            dialog.dialogHeight = ScreenUtils2.dpToPxRounded(150);
            dialog.callback = new BaseDialog2.ButtonCallback() {
                @Override
                public boolean onCancel() {
                    recordTitle = null;
                    currentFileId = null;
                    FloatingViewHelp.get().markStateFinish();
                    deleteCache();
                    RecordRepository.deleteAudioCache(recordCache);
                    uploadRecord();
                    setActivityFlag(false);
                    return true;
                }

                @Override
                public boolean onConfirm() {
                    setActivityFlag(true);
                    return true;
                }
            };
            BaseDialog2 dialog1 = dialog.build();
            dialog1.show();
        } else
            setActivityFlag(false);
    }

    /**
     * False until initData has wired the views, so onEvent ignores events before that.
     */
    private boolean eventReady = false;

    /**
     * Becoming visible with an active, titled session shows that title and the indicator. Any
     * other case, including becoming hidden, shows the default title and hides the indicator.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && currentFileId != null && recordTitle != null) {
            setTitle(recordTitle);
            if (recordingIndicator != null) {
                recordingIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            setTitle("\u5b9e\u65f6\u8f6c\u5199");
            if (recordingIndicator != null) {
                recordingIndicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes the floating flag to the activity's overlay-permission handling. It needs an attached
     * TranscriptionActivity.
     */
    public void setActivityFlag(boolean floating) {
        TranscriptionActivity activity = (TranscriptionActivity) getActivity();
        activity.handleOverlayPermission(floating);
    }

    /**
     * True when no real-time session is active.
     */
    public static boolean hasNoRecordFile() {
        return currentFileId == null;
    }

    /**
     * Renames the session in the title, the presenter's upload id and the saved cache, then
     * updates both the instance title and the static name.
     */
    public void onVoiceNameChanged(String name) {
        ((AudioUploadPresenter) presenter).requestAnalysis("4");
        setTitle(name);
        ((AudioUploadPresenter) presenter).uploadId = name;
        recordCache.setVoiceName(((AudioUploadPresenter) presenter).uploadId);
        RecordRepository.saveAudioCache(recordCache);
        currentVoiceName = recordTitle = name;
    }

    /**
     * Becoming visible again only shows the indicator during a session. Hiding does not change it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (currentFileId != null)
                if (recordingIndicator != null) {
                    recordingIndicator.setVisibility(View.VISIBLE);
                }
        }
    }

    /**
     * Lets the floating view resume through the same path as the record button, including the
     * analysis code and progress event.
     */
    public void resumeFromFloat() {
        resumeRecording();
    }

    /**
     * Lets the floating view pause through the same path as the record button.
     */
    public void pauseFromFloat() {
        pauseRecording();
    }
}
