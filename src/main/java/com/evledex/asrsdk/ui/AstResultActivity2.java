/*
 * Shows one transcription record as a list of sections and plays its audio with a MediaPlayer,
 * keeping a scrolling waveform, a time label and the list's highlight in step with playback.
 * setupViews reads the record and the bound views, so readDataFromActivity and findView must
 * already have run. It then decides whether the audio and wave files must be downloaded first.
 * lastPosition is the shared playback cursor that clicks, seeks, the edit dialog and completion
 * all move, and two Runnables on uiHandler poll the player while it plays. Server work goes
 * through AstResultPresenter with success and failure callbacks, and download and refresh notices
 * arrive through EventBus.
 */
package com.evledex.asrsdk.ui;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ixbevio.ApiConfig;
import ixbevio.AsrApiClient;
import ixbevio.AstResultPresenter;
import ixbevio.AstResultSectionUploadConsumer;
import ixbevio.AstResultSectionUploadDisposableConsumer;
import ixbevio.AstResultSectionUploadSaveFunction;
import ixbevio.AstResultSectionUpdateEventConsumer;
import ixbevio.AstResultSectionUpdateDisposableConsumer;
import ixbevio.AstResultSectionUpdateSaveFunction;
import ixbevio.BaseMvpActivity;
import ixbevio.BasePresenter;
import ixbevio.DispatchDialog;
import ixbevio.AstEditDialog;
import ixbevio.IconMenuDialog;
import ixbevio.PermissionDialog;
import ixbevio.SpeedPopup;
import ixbevio.EmailShareDialog;
import ixbevio.ResultNavigationPopup;
import ixbevio.BaseDialog2;
import ixbevio.TopInputDialog;
import ixbevio.AsrUtils;
import ixbevio.NavBarUtils;
import ixbevio.PermissionHelper;
import ixbevio.FileUtils2;
import ixbevio.PrefsHelper;
import ixbevio.TranslateTextUtils;
import ixbevio.ToastUtils2;
import ixbevio.DownloadManager2;
import ixbevio.EditTextWatcher;
import ixbevio.VolumeFrame;
import ixbevio.StatusEvent;
import ixbevio.ResetEvent;
import ixbevio.RenameEvent;
import ixbevio.RefreshEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evledex.asrsdk.R;
import com.evledex.asrsdk.adapter.AstSectionAdapter;
import com.evledex.asrsdk.bean.ast.AstDownloadEvent;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.DispatchDetailBean;
import com.evledex.asrsdk.bean.ast.DispatchRequest;
import com.evledex.asrsdk.bean.ast.IconItem;
import com.evledex.asrsdk.bean.ast.ResultVoice;
import com.evledex.asrsdk.bean.ast.SectionBean;
import com.evledex.asrsdk.bean.ast.ShareWithEmail;
import com.evledex.asrsdk.bean.ast.SpeedIconItem;
import com.evledex.asrsdk.widget.AsrWaveView;
import com.evledex.asrsdk.widget.AudioProgressView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the click listener for its own views, supplies dispatch details to DispatchDialog, and
 * lets AstEditDialog drive playback through playFrom, seekBySection, stopPlay, setSpeed and
 * isAudioAvailable; permission results arrive through the EasyPermissions callbacks.
 */
public class AstResultActivity2 extends BaseMvpActivity
        implements View.OnClickListener, DispatchDialog.TaskFetcher, AstEditDialog.PlayerControl,
        EasyPermissions.PermissionCallbacks {

    /**
     * Prefix of the per-record preference key that stores the filter switch; for a record id of
     * "42" the key is "word_filter_42", and a missing key reads as true.
     */
    public static String wordFilterPrefix = "word_filter_";
    /**
     * The first callback gets a playback position in ms when a section is tapped: if the player is
     * idle, togglePlay starts it from the new cursor, otherwise the running player seeks there
     * directly. The second callback updates the search counter. Both lambdas return null because
     * the adapter takes function types that must return a value.
     */
    public AstSectionAdapter sectionAdapter = new AstSectionAdapter(
            position -> {
                // Moving the cursor before refreshPosition and togglePlay matters, because the
                // prepare path later seeks to lastPosition.
                updateLastPosition(position.intValue());
                refreshPosition(this.lastPosition);
                if (!this.mediaPlayer.isPlaying()) {
                    togglePlay(this.record.getVoiceFilePath());
                } else {
                    this.mediaPlayer.seekTo(this.lastPosition);
                }
                return null;
            },
            (currentIndex, totalSearchResults) -> {
                // currentIndex is zero-based, so the first of 5 matches shows "1/5".
                this.searchNumText.setText(currentIndex + 1 + "/" + totalSearchResults);
                return null;
            }
    );
    public AsrWaveView waveView;
    public AudioProgressView progressView;
    public boolean filterEnabled;
    public TextView tipText;
    CheckBox filterSwitch;
    ImageView speedButton;
    TextView speedText;
    ImageView prevButton;
    ImageView nextButton;
    ImageView playButton;
    TextView searchNumText;
    View searchIndexLayout;
    TextView searchResultText;
    ImageView searchPrevButton;
    ImageView searchNextButton;
    ImageView searchIconView;
    TextView searchText;
    TextView timeText;
    View bottomLayout;
    View searchIconLayout;
    View searchSwitchLayout;
    View pcmLineView;
    View astInputLayout;
    ProgressBar downloadProgress;
    TextView navigationText;
    View renameButton;
    TextView audioLoadingText;
    View switchFilterLayout;
    /**
     * Row index of this record on the calling screen, read from the "position" extra with -1 as
     * default; it is echoed back in every StatusEvent this class posts.
     */
    private int listPosition;
    private TextView submitText;
    /**
     * True while an edit, dispatch or email dialog is open; onKeyboardLayoutChanged checks it so a
     * keyboard raised by a dialog does not swap in the search input bar.
     */
    boolean dialogShowing = false;
    private ResultNavigationPopup navigationPopup;
    private EmailShareDialog dispatchDialog;
    private AstEditDialog editDialog;
    /**
     * Last position shown by refreshPosition outside the stop-bound branch; the edit dialog's
     * dismiss handler restores the cursor to this value.
     */
    private long playTime;
    DispatchDialog dispatchPopup;
    String currentPath;
    /**
     * Subtracted from every cursor value in updateLastPosition; it starts at 0 and nothing in this
     * class reassigns it, so lastPosition equals the value passed in.
     */
    private int baseOffset = 0;
    MediaPlayer mediaPlayer;
    PlaybackParams playbackParams;
    long lastClickTime;
    EditText astInputEdit;
    /**
     * Current playback rate from the speed menu; it is applied whenever playback starts or resumes
     * on API 23 and above.
     */
    float playbackSpeed = 1f;
    /**
     * Base wave polling period in ms, later divided by the speed.
     */
    private final int baseInterval = 50;
    /**
     * Delay between waveTask runs: 50 / speed, so 2.0x gives 25 ms and 0.5x gives 100 ms, which
     * keeps the scroll step per frame about the same.
     */
    private int progressInterval = baseInterval;
    boolean searchActive = false;
    View cancelView;
    boolean touchActive = false;
    NestedScrollView scrollView;
    RecyclerView contentList;
    /**
     * Set once an async prepare finishes without auto-start, so togglePlay knows it can seek and
     * start at once instead of preparing again.
     */
    boolean pendingResume = false;
    /**
     * Last keyboard state seen by onKeyboardLayoutChanged, so the layout swaps only happen on a
     * change and not on every layout pass.
     */
    private boolean keyboardHidden = true;
    /**
     * Record passed in the "activity_data" extra; nearly every method reads its id, file paths and
     * isFlag().
     */
    ConvertRecordEntity record;
    Handler uiHandler = new Handler();
    /**
     * Playback cursor in ms; it is where the next prepare-and-start seeks to.
     */
    int lastPosition;
    private long lastToastTime = 0;

    /**
     * Runs on every global layout pass of the search input. The keyboard counts as open when more
     * than 200 px of the root view lies below the visible frame: a 2000 px root with a visible
     * bottom at 1200 leaves 800 px, so it is open. On opening, the search bar replaces the bottom
     * controls. On closing, the controls come back, fade in over 300 ms, and if no keyword is
     * active the whole search mode is cleared.
     */
    private void onKeyboardLayoutChanged(ValueAnimator animator) {
        Rect visibleArea = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleArea);
        int screenHeight = getWindow().getDecorView().getRootView().getHeight();
        int keyboardHeight = screenHeight - visibleArea.bottom;
        boolean keyboardVisible = keyboardHeight > 200;
        if (keyboardVisible) {
            if (keyboardHidden) {
                // The flag flips before the dialog check, so a keyboard shown by a dialog still
                // counts as open and its closing still restores the layouts.
                keyboardHidden = false;
                if (dialogShowing) {
                    return;
                }
                astInputLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                searchSwitchLayout.setVisibility(View.GONE);
                searchIconLayout.setVisibility(View.GONE);
            }
        } else if (!keyboardHidden) {
            astInputLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            searchSwitchLayout.setVisibility(View.VISIBLE);
            searchIconLayout.setVisibility(View.VISIBLE);
            // The animator takes bottomLayout's alpha from 0 to 1 through fadeBottomLayout.
            animator.start();
            keyboardHidden = true;
            // With a keyword active, the results and counter stay visible after the keyboard
            // closes.
            if (!sectionAdapter.hasKeyword()) {
                searchIndexLayout.setVisibility(View.GONE);
                searchText.setText("搜索");
                sectionAdapter.reset();
                searchIconView.setImageResource(R.mipmap.icon_ast_search);
                astInputEdit.clearFocus();
                resetSearch();
            }
        }
    }

    /**
     * Parks the cursor at the full duration when playback ends; playFrom treats lastPosition equal
     * to the duration as a request to restart from 0.
     */
    private void onPlayCompleted(MediaPlayer player) {
        disableKeepScreenOn();
        sectionAdapter.stopAutoScroll();
        updateLastPosition(getDurationMs());
        mediaPlayer.seekTo(lastPosition);
        refreshPosition(lastPosition);
    }

    /**
     * Request code 102 is the one both permission callbacks filter on.
     */
    private void onSdcardPermissionClick(View view) {
        TranslateTextUtils.formatPermissionRationale(R.string.sdcard);
        PermissionHelper.requestPermissions2(this, 102, storagePermissions);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Other request codes are ignored, so only the storage request shows the denial dialog.
        if (requestCode == 102) {
            showPermissionDeniedDialog(this, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The grant callback may cover only some of the requested permissions, so export runs only
        // when all storage permissions are held.
        if (requestCode == 102 && EasyPermissions.hasPermissions(context, storagePermissions)) {
            exportRecord();
        }
    }

    /**
     * Restores full opacity once the navigation popup, which dimmed the window to 0.5, is
     * dismissed.
     */
    private void setWindowAttributes(WindowManager.LayoutParams a) {
        a.alpha = 1f;
        getWindow().setAttributes(a);
    }

    /**
     * Applies the filter switch in three places: the presenter flag, the per-record preference and
     * the adapter. It passes true to setFilterMode here, while the startup call passes false.
     */
    private void onFilterToggled(CompoundButton buttonView, boolean isChecked) {
        ((AstResultPresenter) presenter).isWordFlag = isChecked;
        PrefsHelper.put(String.format("%s%s", wordFilterPrefix, record.getId()), isChecked);
        sectionAdapter.setFilterMode(isChecked, true);
    }

    /**
     * Shows the clear button only while the search text is non-empty; despite its name it receives
     * that button and is used for the input watcher.
     */
    private static void onFilterToggledText(ImageView searchIconView, String text) {
        searchIconView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends the chosen email addresses for this record; the presenter reports the send result list
     * to showDispatchStaff and a failure to assignDispatchTask.
     */
    private void shareByEmail(ConvertRecordEntity item, List emailAddresses) {
        ShareWithEmail req = new ShareWithEmail();
        req.setShareName(AsrUtils.getRecordTitle());
        req.setSourceDataType(1);
        // The export type is 0 while the stored filter flag (default true) is set and 1 otherwise.
        // The key uses AstResultActivity.wordFilterPrefix rather than this class's own copy of
        // the same prefix.
        req.setType(((Boolean) PrefsHelper.get(String.format("%s%s", AstResultActivity.wordFilterPrefix, item.getId()), Boolean.TRUE)) ? 0 : 1);
        req.setSourceDataId(item.getId());
        req.setUserId(AsrUtils.getCachedUserId());
        req.setDetails(emailAddresses);
        ((AstResultPresenter) presenter).shareByEmail(req, this::showDispatchStaff, this::assignDispatchTask);
    }

    private void applyDispatchDetail(DispatchDetailBean o) {
        dispatchPopup.showDispatchDetail(o);
    }

    /**
     * Uploads the record's audio to the dialog's upload URL and then submits the dispatch; success
     * goes to submitDispatchTask and failure to onDispatchStatusError.
     */
    private void submitDispatch(DispatchRequest o) {
        ((AstResultPresenter) presenter).uploadAndDispatch(dispatchPopup.uploadUrl, record.getVoiceFilePath(), o, this::submitDispatchTask, this::onDispatchStatusError);
    }

    // Builds the task dispatch dialog; type 4 when an existing dispatch is being edited, 0 otherwise
    static void showDispatchDialog(AstResultActivity2 activity, PopupWindow window, int type) {
        (activity.dispatchPopup = new DispatchDialog(activity.context,
                activity.record.getId(),
                activity.sectionAdapter.getData(),
                activity.record.getVoiceFilePath(),
                type,
                activity,
                AstResultActivity2::ignoreMessage,
                activity::submitDispatch,
                activity::onDispatchDetailLoaded,
                activity::submitDispatchMode,
                activity::loadDispatchStatus,
                activity::changeEndTime)).setOnDismissListener(dialog -> {
            // The dismiss listener also closes any dialogs the dispatch popup opened and clears
            // dialogShowing so keyboard handling resumes.
            if (activity.dispatchPopup != null) {
                activity.dispatchPopup.dismissDialogs();
            }
            activity.dialogShowing = false;
        });
        ((AstResultPresenter) activity.presenter).fetchAllContacts(activity::applyTaskList);
        activity.dispatchPopup.show();
        activity.dialogShowing = true;
        // Closes the overflow popup that launched the dialog.
        window.dismiss();
    }

    // Saves an edited section; the request depends on proofreading mode and the record's edit flag
    static void saveSectionEdit(AstResultActivity2 activity, String speaker, List words, SectionBean section, int position) {
        // Without a record id there is nothing to address the save to, so the edit is refused with
        // a data-error toast.
        if (TextUtils.isEmpty(activity.record.getId())) {
            ToastUtils2.showToast("数据异常");
            return;
        }
        activity.showLoading();
        // Flagged records: the server gets the new words, or an empty list when the speaker is
        // blank, while the local list gets the edited words; success goes to
        // onSectionSavedAndNotify.
        if (activity.record.isFlag()) {
            List newWords = TextUtils.isEmpty(speaker) ? new ArrayList<>() : words;
            ((AstResultPresenter) activity.presenter).saveEdit(AstSectionAdapter.Companion.buildUpdateRequestForRange(activity.record.getAppFileID(),
                            activity.record.getId(), newWords),
                    activity.sectionAdapter.replaceWordsAt(position, words), true,
                    s1 -> activity.onSectionSavedAndNotify(words, section, position, s1), s1 -> activity.onExportFailed(s1));
            return;
        }
        // When the voice result's edit flag is 1, the local save runs on the io scheduler while
        // updateVoice sends the same words to the server; only the server callback updates the UI.
        if (((AstResultPresenter) activity.presenter).mResultVoice.getEditFlag() == 1) {
            List newWords;
            if (TextUtils.isEmpty(speaker)) {
                newWords = new ArrayList<>();
            } else {
                newWords = words;
            }
            AstResultPresenter resultPresenter = (AstResultPresenter) activity.presenter;
            List<ResultVoice.ResultDtoListBean> dataList = activity.sectionAdapter.replaceWordsAt(position, newWords);
            Observable.just("").map(new AstResultSectionUpdateSaveFunction(resultPresenter, dataList)).doOnSubscribe(new AstResultSectionUpdateDisposableConsumer(resultPresenter))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AstResultSectionUpdateEventConsumer(resultPresenter, dataList));
            ((AstResultPresenter) activity.presenter).updateVoice(AstSectionAdapter.Companion.buildUpdateRequestForRange(activity.record.getAppFileID(),
                            activity.record.getId(), newWords),
                    s1 -> activity.onSectionSaved(words, section, position, s1), s1 -> activity.onStatusFailed(s1));
            return;
        }
        // Otherwise a blank speaker deletes the section: the list is rebuilt without that
        // position, and onEditSaved later removes the row.
        List<ResultVoice.ResultDtoListBean> dataList;
        if (TextUtils.isEmpty(speaker)) {
            dataList = activity.sectionAdapter.getWordsExcept(position);
            // Deleting the only section would leave no words, so a single placeholder word with
            // empty content is saved instead.
            if (dataList.isEmpty()) {
                dataList.add(new ResultVoice.ResultDtoListBean().setWp("g").setContent(""));
            }
        } else {
            dataList = activity.sectionAdapter.replaceWordsAt(position, words);
        }
        AstResultPresenter resultPresenter = (AstResultPresenter) activity.presenter;
        BasePresenter.SuccessCallback<String> onSuccess = s2 -> activity.onEditSaved(speaker, position, words, section, s2);
        BasePresenter.FailureCallback onError = s1 -> activity.onRenameDone(s1);
        // The save runs off the main thread and delivers onSuccess or onError on the main thread
        // through the upload consumer.
        Observable.just("").map(new AstResultSectionUploadSaveFunction(resultPresenter, dataList)).doOnSubscribe(new AstResultSectionUploadDisposableConsumer(resultPresenter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AstResultSectionUploadConsumer(resultPresenter, onSuccess, dataList, onError));
    }

    private static void onSmsSent(Object o) {
        ToastUtils2.showToast("短信发送成功", Gravity.CENTER);
    }

    /**
     * A blank action removes the row and rebuilds the play-time index so tap and highlight lookups
     * stay aligned with the shorter list. Otherwise the edited words go into the section and only
     * that row is redrawn. Offsets are measured again either way because row heights change.
     */
    private void onEditSaved(String action, int position, List words, SectionBean section, String text) {
        if (TextUtils.isEmpty(action)) {
            sectionAdapter.remove(position);
            sectionAdapter.buildPlayTimeIndex();
        } else {
            AstEditDialog.fillSection(words, section);
            sectionAdapter.notifyItemChanged(position);
        }
        setupScrollOffsets();
        // Hides the keyboard before dismissing so it does not linger over the result screen, then
        // drops the reference so later callbacks see no dialog.
        if (editDialog != null) {
            editDialog.hideKeyboard();
            if (editDialog.isShowing())
                editDialog.dismiss();
            editDialog = null;
        }
        dialogShowing = false;
        hideLoading();
    }

    private void onDispatchEndTimeChanged(String deadline, Object s) {
        ToastUtils2.showToast("分派截止时间修改成功");
        dispatchPopup.showDeadline(deadline);
        hideLoading();
    }

    private void assignToStaff(String query, List contacts) {
        dispatchDialog.showSearchResult(contacts, query);
    }

    /**
     * Reloads the file into the shared player and prepares it asynchronously. onPlayerPrepared
     * either starts playback (resume true) or only marks the player ready (resume false).
     */
    private void preparePlayer(String path, boolean resume) throws IOException {
        mediaPlayer.reset();
        mediaPlayer.setDataSource(path);
        currentPath = path;
        mediaPlayer.prepareAsync();
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnPreparedListener(player -> onPlayerPrepared(resume, player));
    }

    private void applyTaskList(List contacts) {
        dispatchPopup.setContactList(contacts);
    }

    /**
     * Pixel positions of the play start and stop bounds on the wave, computed by updateWaveMarks.
     */
    private int markStart = 0, markEnd = 0;
    /**
     * Cached duration in ms; 0 means it has not been computed yet, see getDurationMs.
     */
    private int durationMs = 0;

    /**
     * Maps a 0..1 fraction to a scroll offset: with a 3000 px wave, 0.25 scrolls to 750. Because
     * the wave is inset by half the progress view's width, that sample lands at the view's
     * horizontal center. The scroll is skipped while the user drags so polling does not fight the
     * finger.
     */
    public final void scrollWaveTo(double progress) {
        double targetX = waveView.getWidth() * progress;
        if (!progressView.isDragging) {
            progressView.scrollTo((int) targetX, 0);
        }
    }

    /**
     * Success path for the edit-flag save: updates the row, closes the dialog and posts a
     * RenameEvent carrying the title and the joined section text for other listeners.
     */
    private void onSectionSaved(List words, SectionBean section, int pos, String action) {
        AstEditDialog.fillSection(words, section);
        sectionAdapter.notifyItemChanged(pos);
        setupScrollOffsets();
        editDialog.dismiss();
        hideLoading();
        ToastUtils2.showToast("保存成功");
        EventBus.getDefault().post(new RenameEvent(record.getId(), record.getAppFileID(), getInputText(), AsrUtils.joinContent(words)));
    }

    /**
     * Handles only the keyboard's search action and consumes it even when the query is rejected. A
     * quick contains check on the full text decides between running the adapter search and
     * clearing search mode. The filter switch is disabled while results are shown.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH)
            return false;
        String text = v.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils2.showToast("搜索的内容不能为空");
            return true;
        }
        String content = ((AstResultPresenter) presenter).getSectionsText();
        if (content.isEmpty()) {
            ToastUtils2.showToast("暂无可供搜索的文字");
            return true;
        }
        if (content.contains(text)) {
            switchFilterLayout.setVisibility(View.INVISIBLE);
            filterSwitch.setEnabled(false);
            searchIndexLayout.setVisibility(View.VISIBLE);
            // An earlier keyword's highlights are cleared before the new search so matches do not
            // mix.
            if (sectionAdapter.hasKeyword()) {
                sectionAdapter.reset();
            }
            sectionAdapter.search(text);
            ToastUtils2.showToast(String.format("本次搜索共 %d 条结果", sectionAdapter.getMatchCount()), Gravity.CENTER);
        } else {
            resetSearch();
            ToastUtils2.showToast("没有搜索到结果");
            sectionAdapter.reset();
        }
        AsrUtils.hideKeyboard(AstResultActivity2.this, astInputEdit);
        return true;
    }

    /**
     * Without resume the player is only marked ready for later. With resume, the polling Runnables
     * are removed and posted again so exactly one chain of each runs, and the player seeks to the
     * cursor. On API 23 and above, setting playback params with a nonzero speed starts playback,
     * so no start() call follows; older versions start at normal speed.
     */
    private void onPlayerPrepared(boolean resume, MediaPlayer player) {
        if (!resume) {
            pendingResume = true;
            return;
        }
        uiHandler.removeCallbacks(progressTask);
        uiHandler.removeCallbacks(waveTask);
        uiHandler.post(progressTask);
        uiHandler.post(waveTask);
        mediaPlayer.seekTo(lastPosition);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (playbackParams == null) playbackParams = mediaPlayer.getPlaybackParams();
            playbackParams.setSpeed(playbackSpeed);
            mediaPlayer.setPlaybackParams(playbackParams);
            return;
        }
        mediaPlayer.start();
    }

    /**
     * Item ids match the menu built in exportRecord: 264 copies the text, 265 saves and shares a
     * TXT file, 266 and 268 request a Word file with a false or true flag, and 267 opens email
     * sharing. The handle status "6" is reported for every choice, including unknown ids, and true
     * marks the click as consumed.
     */
    private boolean onExportItemSelected(ConvertRecordEntity r, IconItem item) {
        switch (item.getId()) {
            case 264:
                AsrUtils.copyToClipboard(context, ((AstResultPresenter) presenter).getSectionsText());
                ToastUtils2.showToast("内容已复制到剪切板");
                break;
            case 265:
                shareFile(FileUtils2.saveTextFile(AsrUtils.sanitizeFileName(r.getVoiceName()), ((AstResultPresenter) presenter).getSectionsText()));
                break;
            case 266:
                showLoadingText("正在生成word文件");
                ((AstResultPresenter) presenter).saveWordFile(r, Boolean.FALSE);
                break;
            // Contacts for the email dialog load in the background and are appended by
            // onDispatchAssigned.
            case 267:
                (dispatchDialog = new EmailShareDialog(this, this::dispatchToStaff, emails -> shareByEmail(r, emails))).show();
                dialogShowing = true;
                dispatchDialog.setOnDismissListener(dialog1 -> dialogShowing = false);
                ((AstResultPresenter) presenter).fetchAllContacts2(this::onDispatchAssigned);
                break;
            case 268:
                showLoadingText("正在生成word文件");
                ((AstResultPresenter) presenter).saveWordFile(r, Boolean.TRUE);
                break;
            default:
                break;
        }
        AsrApiClient.reportHandleStatus(r.getId(), "6");
        return true;
    }

    /**
     * findViewByPosition returns null for rows that are not laid out, and then no scrolling
     * happens, but the navigation popup still closes.
     */
    private void scrollToItem(int position) {
        View targetView = Objects.requireNonNull(contentList.getLayoutManager()).findViewByPosition(position);
        if (targetView != null) {
            scrollView.smoothScrollTo(0, targetView.getTop());
        }
        if (null != navigationPopup) {
            if (navigationPopup.isShowing()) {
                navigationPopup.dismiss();
            }
        }
    }

    private void fadeBottomLayout(ValueAnimator animation) {
        bottomLayout.setAlpha((Float) animation.getAnimatedValue());
    }

    /**
     * Refreshes the time, button and highlight every 500 ms and stops rescheduling itself once the
     * player is not playing.
     */
    Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            refreshPosition(mediaPlayer.getCurrentPosition());
            if (mediaPlayer.isPlaying()) {
                uiHandler.postDelayed(progressTask, 500);
            }
        }
    };

    /**
     * Callback for the initial prepare from prepareMusic. Position -1 makes the time label read
     * the zero value, since -1 / 1000 is 0 in long division.
     */
    private void onPlayerReady(MediaPlayer player) {
        refreshPosition(-1);
        currentPath = record.getVoiceFilePath();
    }

    /**
     * For flagged records, reaching the presenter's stop position shows the play icon and stops
     * playback, which confines playback to the record's range. Otherwise it updates the icon, the
     * time label (65432 ms of 180000 shows 65 and 180 seconds formatted), playTime and the
     * adapter's highlight. While the edit dialog is playing, its trySeek decides whether the
     * position is still inside the edited section; if not, the dialog is paused and playback
     * stops.
     */
    private void refreshPosition(long position) {
        if (record.isFlag() && position >= ((AstResultPresenter) presenter).playStopPosition) {
            if (!record.voiceExists())
                playButton.setImageResource(R.mipmap.ic_record_can_not_play);
            else
                playButton.setImageResource(R.mipmap.ic_record_play);
            timeText.setText(AsrUtils.formatDurationSeconds(position / 1000) + " / " + AsrUtils.formatDurationSeconds(getDurationMs() / 1000));
            stopPlay();
        } else {
            if (!record.voiceExists()) {
                playButton.setImageResource(R.mipmap.ic_record_can_not_play);
            } else {
                playButton.setImageResource(mediaPlayer.isPlaying() ? R.mipmap.ic_record_pause : R.mipmap.ic_record_play);
            }
            timeText.setText(AsrUtils.formatDurationSeconds(position / 1000) + " / " + AsrUtils.formatDurationSeconds(getDurationMs() / 1000));
            playTime = position;
            sectionAdapter.onPlayProgress(position);
            if (editDialog != null && editDialog.playing && editDialog.isShowing()) {
                boolean b = editDialog.trySeek((int) position);
                if (b) {
                    editDialog.updateTime(position);
                } else {
                    if (editDialog.playing) {
                        editDialog.showPaused();
                        editDialog.seekToStop();
                        stopPlay();
                    }
                }
            }
        }
    }

    private void showDispatchStaff(List x) {
        dispatchDialog.applySendResult(x);
    }

    /**
     * Prefers the real length read from the file and falls back to the record's stored voice time,
     * used here as ms, when the file is missing or unreadable. A result of 0 is not cached, so the
     * lookup runs again on the next call.
     */
    final int getDurationMs() {
        if (durationMs == 0) {
            int d;
            if (record.voiceExists()) {
                d = readDuration();
            } else {
                d = 0;
            }
            if (d <= 0)
                d = (int) record.getVoiceTime();
            durationMs = d;
        }
        return durationMs;
    }

    /**
     * Prepares the file synchronously on a throwaway player just to read its length in ms. Returns
     * 0 when the file cannot be read. The temporary player is released before returning.
     */
    private int readDuration() {
        int d = 0;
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
        return d;
    }

    /**
     * Flagged-record success path; same UI update as onSectionSaved, with the event posted before
     * the toast.
     */
    private void onSectionSavedAndNotify(List words, SectionBean section, int pos, String action) {
        AstEditDialog.fillSection(words, section);
        sectionAdapter.notifyItemChanged(pos);
        setupScrollOffsets();
        editDialog.dismiss();
        hideLoading();
        EventBus.getDefault().post(new RenameEvent(record.getId(), record.getAppFileID(), getInputText(), AsrUtils.joinContent(words)));
        ToastUtils2.showToast("保存成功");
    }

    /**
     * After a full submit: restarts the presenter's sync, locks the submit button in gray and
     * posts a StatusEvent with both flags true plus a ResetEvent for other listeners.
     */
    private void onSubmitted(String s) {
        ((AstResultPresenter) presenter).startSync();
        setupScrollOffsets();
        hideLoading();
        submitText.setText("已提交");
        submitText.setEnabled(false);
        submitText.setTextColor(ContextCompat.getColor(this, R.color.color_gray_909ab2));
        EventBus.getDefault().post(new StatusEvent(listPosition, true, true));
        ToastUtils2.showToast("提交成功");
        EventBus.getDefault().post(new ResetEvent());
    }

    private void onEndTimeFailed(String s) {
        ToastUtils2.showToast("分派截止时间修改失败");
        hideLoading();
    }

    private void onLoadFailed(String s) {
        ToastUtils2.showToast(s);
        hideLoading();
    }

    /**
     * Keyword contact search for the email dialog; the list is emptied first, then filled by
     * assignToStaff or replaced by an error through assignTask.
     */
    private void dispatchToStaff(String query) {
        dispatchDialog.showEmpty();
        ((AstResultPresenter) presenter).fetchContactsByKeyword(query, contacts -> assignToStaff(query, contacts), this::assignTask);
    }

    /**
     * Scrolls the wave to position / duration, for example 30000 of 120000 gives 0.25, and reposts
     * at progressInterval while playing, so it runs much more often than progressTask.
     */
    Runnable waveTask = new Runnable() {
        @Override
        public void run() {
            scrollWaveTo(mediaPlayer.getCurrentPosition() * 1f / getDurationMs());
            if (mediaPlayer.isPlaying())
                uiHandler.postDelayed(waveTask, progressInterval);
        }
    };

    private void onDispatchFailed(String error) {
        DispatchDialog az = dispatchPopup;
        ToastUtils2.showToast(error);
        az.resetState();
    }

    /**
     * true hides the wave UI behind the download spinner. false restores it and initializes
     * playback: it loads the wave file, prepares the player, reads the duration again so a newly
     * downloaded file replaces any fallback value, and places the cursor and wave at the
     * presenter's start position. The download-error handler also calls it with false, so the same
     * initialization runs after a failed download.
     */
    private void setLoadingState(boolean loading) {
        if (loading) {
            progressView.setVisibility(View.GONE);
            pcmLineView.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            downloadProgress.setVisibility(View.VISIBLE);
            audioLoadingText.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.VISIBLE);
            pcmLineView.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            downloadProgress.setVisibility(View.GONE);
            audioLoadingText.setVisibility(View.GONE);
            ((AstResultPresenter) presenter).loadWaveFile(new File(record.getVoiceFilePath()), record.getVoiceTime());
            prepareMusic();
            durationMs = readDuration();
            scrollWaveTo((double) ((AstResultPresenter) presenter).playStartPosition / getDurationMs());
            updateLastPosition(((AstResultPresenter) presenter).playStartPosition);
            refreshPosition(-1);
        }
    }

    private boolean onSpeedSelected(SpeedIconItem m) {
        setSpeed(m);
        return true;
    }

    /**
     * After the dispatch query succeeds: resyncs, posts a StatusEvent with both flags false,
     * resets the popup and reloads its contacts.
     */
    private void onDispatchFinished(Object s) {
        ((AstResultPresenter) presenter).startSync();
        EventBus.getDefault().post(new StatusEvent(listPosition, false, false));
        dispatchPopup.resetState();
        ((AstResultPresenter) presenter).fetchAllContacts(this::refreshTaskList);
    }

    private void refreshTaskList(List contacts) {
        dispatchPopup.setContactList(contacts);
    }

    /**
     * Ignores results that arrive after the dispatch popup has closed.
     */
    private void updateDispatchDetail(DispatchDetailBean o) {
        DispatchDialog az = dispatchPopup;
        if (az == null || !az.isShowing()) return;
        dispatchPopup.showDispatchDetail(o);
    }

    private void onDispatchAssigned(List data) {
        dispatchDialog.appendContacts(data);
    }

    private void onDispatchStatusError(String error) {
        hideLoading();
        DispatchDialog az = dispatchPopup;
        if (az != null) az.showDispatchError(error);
    }

    private void changeEndTime(String time) {
        ((AstResultPresenter) presenter).updateDispatchDoneTime(time, o -> onDispatchEndTimeChanged(time, o), error -> onEndTimeFailed(error));
    }

    private void submitDispatchMode(String mode) {
        ((AstResultPresenter) presenter).assignStaff(record.getId(), "1", mode, AstResultActivity2::onSmsSent, AstResultActivity2::showCenterToast);
    }

    /**
     * No-op message callback handed to DispatchDialog.
     */
    private static void ignoreMessage(String message) {
    }

    private static void onDispatchListFailed(String error) {
        ToastUtils2.showToast("获取分派任务列表失败：" + error);
    }

    /**
     * Upload-and-dispatch succeeded: the popup refreshes, a StatusEvent with flags false and true
     * is posted, and the record resyncs.
     */
    private void submitDispatchTask(List contacts) {
        hideLoading();
        if (dispatchPopup != null) dispatchPopup.refreshUi();
        EventBus.getDefault().post(new StatusEvent(listPosition, false, true));
        ((AstResultPresenter) presenter).startSync();
    }

    private void assignTask(String error) {
        dispatchDialog.showError(error);
    }

    private static void showCenterToast(String message) {
        ToastUtils2.showToast(String.valueOf(message), Gravity.CENTER);
    }

    private void onDispatchQueryFailed(String message) {
        DispatchDialog.showToast(message);
    }

    private void assignDispatchTask(String email) {
        dispatchDialog.onSendFailed(email);
    }

    /**
     * Undoes the keep-screen-on flag that togglePlay sets when playback starts.
     */
    private void disableKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void onStatusFailed(String status) {
        ToastUtils2.showToast(status);
        hideLoading();
    }

    private void onDispatchDetailLoaded() {
        ((AstResultPresenter) presenter).queryDispatchTask(record.getId(), "1",
                this::onDispatchFinished,
                this::onDispatchQueryFailed);
    }

    /**
     * Returns the screen to its non-search state: empty input, hidden counter and input bar,
     * filter switch enabled again, highlights cleared. Several exit paths call it after their own
     * view changes.
     */
    private void resetSearch() {
        searchIndexLayout.setVisibility(View.GONE);
        astInputLayout.setVisibility(View.GONE);
        astInputEdit.setText("");
        searchActive = false;
        switchFilterLayout.setVisibility(View.VISIBLE);
        filterSwitch.setEnabled(true);
        sectionAdapter.reset();
    }

    private void onRenameDone(String message) {
        hideLoading();
        ToastUtils2.showToast(message);
    }

    /**
     * Posted 50 ms after a rewind to 0 so the seek and label update land before playback restarts.
     */
    private void replayCurrent() {
        togglePlay(record.getVoiceFilePath());
    }

    private void loadDispatchStatus() {
        ((AstResultPresenter) presenter).getDispatchDetail(record.getId(), "1", false,
                this::applyDispatchDetail,
                this::onDispatchFailed);
    }

    /**
     * Steps backward through the search matches (navigateSearch(false)); expandAllItems steps
     * forward.
     */
    private void collapseAllItems(View v) {
        sectionAdapter.navigateSearch(false);
    }

    private void expandAllItems(View v) {
        sectionAdapter.navigateSearch(true);
    }

    /**
     * Saves the whole adapter content as one update; success locks submitting in onSubmitted,
     * failure shows the message.
     */
    static void submitAll(AstResultActivity2 activity) {
        if (TextUtils.isEmpty(activity.record.getId())) {
            ToastUtils2.showToast("数据异常");
            return;
        }
        activity.showLoading();
        ((AstResultPresenter) activity.presenter).saveEdit(activity.sectionAdapter.buildUpdateRequest(activity.record.getAppFileID(), activity.record.getId()),
                null, false, s -> activity.onSubmitted(s), s -> activity.onLoadFailed(s));
    }

    private void onExportFailed(String error) {
        ToastUtils2.showToast(error);
        hideLoading();
    }

    // Converts the wave view's scroll offset into a playback position and seeks to it
    static void seekToScrollPosition(AstResultActivity2 activity) {
        // Negative overscroll is clamped to 0. Example: scroll 750 on a 3000 px wave of 120000 ms
        // gives 30000 ms.
        int scrollX = activity.progressView.getScrollX();
        int x = scrollX < 0 ? 0 : scrollX;
        int duration = activity.getDurationMs();
        int position = (int) ((double) x / activity.waveView.getWidth() * duration);
        // For flagged records a position outside the start–stop range only moves the cursor back
        // to the start, with no seek or refresh.
        if (activity.record.isFlag()) {
            if (position < ((AstResultPresenter) activity.presenter).playStartPosition) {
                activity.updateLastPosition(((AstResultPresenter) activity.presenter).playStartPosition);
                return;
            }
            if (position > ((AstResultPresenter) activity.presenter).playStopPosition) {
                activity.updateLastPosition(((AstResultPresenter) activity.presenter).playStartPosition);
                return;
            }
        }
        activity.updateLastPosition(position);
        // A paused player is not sought; the next start seeks to the cursor in onPlayerPrepared or
        // togglePlay.
        if (activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.seekTo(position);
        }
        activity.refreshPosition(position);
    }

    static void exportWithPermission(AstResultActivity2 activity) {
        // With storage access already granted the export menu opens at once; otherwise an
        // explanation dialog leads to the 102 request.
        if (EasyPermissions.hasPermissions(activity.context, activity.storagePermissions)) {
            activity.exportRecord();
            return;
        }
        PermissionDialog permissionDialog = new PermissionDialog(activity.context, 102)
                .setTitleRes(R.string.permission_request_sdcard)
                .setContent(R.string.permission_person_sdcard);
        permissionDialog.onNextClickListener = view -> activity.onSdcardPermissionClick(view);
        permissionDialog.show();
    }

    @Override
    public final void setSpeed(SpeedIconItem o) {
        playbackSpeed = (Float) o.getValue();
        speedText.setText(o.getName());
        if (mediaPlayer.isPlaying() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (playbackParams == null) {
                playbackParams = mediaPlayer.getPlaybackParams();
            }
            playbackParams.setSpeed(playbackSpeed);
            mediaPlayer.setPlaybackParams(playbackParams);
        }
        progressInterval = (int) (baseInterval / playbackSpeed);
    }

    @Override
    public final void seekBySection(boolean next) {
        if (!((AstResultPresenter) presenter).isLoaded) {
            ToastUtils2.showToast("请稍后...");
            return;
        }
        // A forward jump is ignored once the cursor is at the stop position or the end.
        if (record.isFlag() && next && (lastPosition >= ((AstResultPresenter) presenter).playStopPosition || lastPosition == getDurationMs()))
            return;
        if (next && lastPosition == getDurationMs()) {
            return;
        }
        int pos;
        if (mediaPlayer.isPlaying()) {
            pos = mediaPlayer.getCurrentPosition();
        } else {
            pos = lastPosition;
        }
        if (next) {
            pos += 5 * 1000;
            if (pos >= getDurationMs()) pos = getDurationMs();
        } else {
            pos -= 5 * 1000;
            if (pos < 0) pos = 0;
        }
        if (editDialog != null) {
            boolean b = editDialog.trySeek(pos);
            if (!b) return;
            editDialog.showPlaying();
        }
        if (record.isFlag() && (pos < ((AstResultPresenter) presenter).playStartPosition || pos > ((AstResultPresenter) presenter).playStopPosition)) {
            return;
        }
        mediaPlayer.seekTo(pos);
        scrollWaveTo((float) pos / getDurationMs());
        refreshPosition(pos);
        if (!mediaPlayer.isPlaying()) {
            togglePlay(record.getVoiceFilePath());
        }
    }

    /**
     * Flagged records get the submit button, gray "submitted" or active "submit all", and no
     * overflow or navigation. Other records get the overflow menu, and the navigation entry
     * appears only when syncId is 1.
     */
    public final void updateSubmitUi(boolean submitted, int syncId) {
        AsrUtils.isFeatureEnabled();
        if (record.isFlag()) {
            rightMoreButton.setVisibility(View.GONE);
            submitText.setVisibility(View.VISIBLE);
            if (submitted) {
                submitText.setText("已提交");
                submitText.setTextColor(ContextCompat.getColor(this, R.color.color_gray_909ab2));
            } else {
                submitText.setTextColor(ContextCompat.getColor(this, R.color.color_blue_7FFF));
                submitText.setText("全文提交");
                submitText.setOnClickListener(this);
            }
            navigationText.setVisibility(View.GONE);
        } else {
            rightMoreButton.setImageResource(R.mipmap.icon_more);
            rightMoreButton.setVisibility(View.VISIBLE);
            submitText.setVisibility(View.GONE);
            rightMoreButton.setOnClickListener(this);
            if (syncId == 1) {
                navigationText.setVisibility(View.VISIBLE);
                navigationText.setOnClickListener(this);
            } else {
                navigationText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the current title text; rename events carry it as the record name.
     */
    public final String getInputText() {
        return titleView.getText().toString();
    }

    public final void setTipText(String s) {
        tipText.setText(s);
        tipText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void playFrom(boolean continuePlay, int pos) {
        if (!((AstResultPresenter) presenter).isLoaded) {
            ToastUtils2.showToast("请稍后...");
            return;
        }
        if (continuePlay) {
            updateLastPosition(pos);
            togglePlay(record.getVoiceFilePath());
        } else {
            if (lastPosition == getDurationMs()) {
                updateLastPosition(0);
                mediaPlayer.seekTo(lastPosition);
                refreshPosition(lastPosition);
                astInputEdit.postDelayed(this::replayCurrent, 50);
                return;
            }
            if (record.isFlag() && (lastPosition < ((AstResultPresenter) presenter).playStartPosition || lastPosition > ((AstResultPresenter) presenter).playStopPosition)) {
                lastPosition = ((AstResultPresenter) presenter).playStartPosition;
            }
            togglePlay(record.getVoiceFilePath());
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_ast_result2;
    }

    @Override
    public final void setupViews() {
        // The list does not scroll itself; the outer NestedScrollView does, which the offsets
        // measured in setupScrollOffsets assume.
        contentList.setNestedScrollingEnabled(false);
        // The adapter keeps these lists, which setupScrollOffsets refills, to map sections to
        // scroll positions.
        sectionAdapter.setScrollViews(scrollView, itemOffsets, itemTextViews);
        setupScrollOffsets();
        sectionAdapter.bindToRecyclerView(contentList);
        sectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            private void onRejected(int pos, Object r) {
                sectionAdapter.setRejectState(2, pos);
                ((AstResultPresenter) presenter).updateSpeakerState(2, pos);
                ToastUtils2.showToast("任务驳回成功");
            }

            private void saveSpeakerSection(View view, SectionBean s, int pos, List words, String speaker) {
                AsrUtils.hideKeyboard(AstResultActivity2.this, view);
                saveSectionEdit(AstResultActivity2.this, speaker, words, s, pos);
            }

            private void onConfirmed(int pos, Object r) {
                sectionAdapter.setRejectState(1, pos);
                ((AstResultPresenter) presenter).updateSpeakerState(1, pos);
                ToastUtils2.showToast("操作成功");
            }

            private void saveSection(View view, SectionBean s, int pos, List words, String speaker) {
                AsrUtils.hideKeyboard(AstResultActivity2.this, view);
                saveSectionEdit(AstResultActivity2.this, speaker, words, s, pos);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                // The row's section is fetched once here and captured by the lambdas below.
                SectionBean section = sectionAdapter.getData().get(position);
                if (view.getId() == R.id.tv_edit) {
                    dialogShowing = true;
                    stopPlay();
                    // The position is captured before the dialog opens; its dismiss handler stops
                    // playback and restores cursor, label and wave to this value.
                    final int playPosition = (int) playTime;
                    editDialog = new AstEditDialog(AstResultActivity2.this, record.isFlag(),
                            (words, sp) -> saveSection(view, section, position, words, sp),
                            (words, sp) -> {
                            },
                            (words, sp) -> saveSpeakerSection(view, section, position, words, sp))
                            .bindSection(sectionAdapter.getData().get(position), filterEnabled);
                    editDialog.show();
                    editDialog.setOnDismissListener(dialog -> {
                        dialogShowing = false;
                        editDialog = null;
                        stopPlay();
                        updateLastPosition(playPosition);
                        refreshPosition(playPosition);
                        scrollWaveTo((double) lastPosition / getDurationMs());
                    });
                    // Moves the cursor to the edited section's start so playback inside the dialog
                    // begins there.
                    updateLastPosition(editDialog.sectionStart);
                    return;
                }
                if (view.getId() == R.id.tv_confirm) {
                    ((AstResultPresenter) presenter).rejectDispatch(section.getStaffCode(), "1",
                            o -> onConfirmed(position, o));
                    return;
                }
                if (view.getId() == R.id.tv_cancel) {
                    ((AstResultPresenter) presenter).rejectDispatch(section.getStaffCode(), "2",
                            o -> onRejected(position, o));
                }
            }
        });
        // Swaps in a different title bar layout at index 0 with the old layout params, then binds
        // the title views again from it.
        titleContainer.removeView(titleBar);
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        titleBar = LayoutInflater.from(context).inflate(R.layout.layout_ast_title2, null, false);
        titleContainer.addView(titleBar, 0, params);
        titleView = titleBar.findViewById(R.id.tvTitle);
        backButton = titleBar.findViewById(R.id.ivBack);
        renameButton = titleBar.findViewById(R.id.bt_rename);
        astInputEdit = findViewById(R.id.et_ast_input);
        astInputLayout = findViewById(R.id.root_ast_input);
        cancelView = titleBar.findViewById(R.id.tv_cancel);
        rightMoreButton = titleBar.findViewById(R.id.ivRightMore);
        submitText = titleBar.findViewById(R.id.tv_submit);
        renameButton.setOnClickListener(this);
        // Renaming is hidden when the record is in proofreader mode.
        renameButton.setVisibility(record.isProofreader() ? View.GONE : View.VISIBLE);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        ImageView clearButton = findViewById(R.id.iv_ast_clear);
        clearButton.setOnClickListener(this);
        EditTextWatcher.addChangeListener(astInputEdit, s -> onFilterToggledText(clearButton, s));
        ValueAnimator a = ValueAnimator.ofFloat(0, 1);
        a.addUpdateListener(this::fadeBottomLayout);
        a.setDuration(300);
        astInputEdit.setOnEditorActionListener(this::onSearchAction);
        // The listener fires on every layout pass, and onKeyboardLayoutChanged works out keyboard
        // changes from it.
        astInputEdit.getViewTreeObserver().addOnGlobalLayoutListener(() -> onKeyboardLayoutChanged(a));
        searchPrevButton.setOnClickListener(this::collapseAllItems);
        searchNextButton.setOnClickListener(this::expandAllItems);
        setTitle(record.getVoiceName());
        ((AstResultPresenter) presenter).mRecordId = record.getId();
        ((AstResultPresenter) presenter).mRecordName = record.getAppFileID();
        mediaPlayer = new MediaPlayer();
        // Flagged records may need their audio and wave files downloaded first. Each present file
        // sets its readiness flag right away, and each missing one is requested by id, with the
        // audio keyed by the app file id and the wave by that id plus ".wave". When both are ready
        // the UI starts now; otherwise onEvent(AstDownloadEvent) finishes the setup.
        if (record.isFlag() && (!new File(record.getVoiceFilePath()).exists() || !new File(((AstResultPresenter) presenter).getWaveFilePath()).exists())) {
            if (!new File(record.getVoiceFilePath()).exists()) {
                setLoadingState(true);
                String url = ApiConfig.baseUrl + "cmmo-mdc/file/download/" + record.getMdcId();
                DownloadManager2.SingletonHolder.getInstance().download(url, record.getAppFileID());
            } else {
                audioReady = true;
            }
            // When no wave file id exists the wave counts as ready, so the audio alone can end the
            // loading state.
            if (!new File(((AstResultPresenter) presenter).getWaveFilePath()).exists() && record.getWaveFileId() != null) {
                String url = ApiConfig.baseUrl + "cmmo-mdc/file/download/" + record.getWaveFileId();
                DownloadManager2.SingletonHolder.getInstance().download(url, record.getAppFileID() + ".wave");
            } else {
                waveReady = true;
            }
            if (audioReady && waveReady) {
                setLoadingState(false);
            }
        } else {
            setLoadingState(false);
        }
        // Until the presenter has loaded, touches on the wave are swallowed and the "please wait"
        // toast appears at most once per 2000 ms. After that, down and move stop playback, and
        // returning false lets the view keep scrolling.
        progressView.setOnTouchListener((v, event) -> {
            if (!((AstResultPresenter) presenter).isLoaded) {
                if (System.currentTimeMillis() - lastToastTime > 2000) {
                    ToastUtils2.showToast("请稍后...");
                    lastToastTime = System.currentTimeMillis();
                }
                return true;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    stopPlay();
                    break;
                default:
            }
            return false;
        });
        filterSwitch.setOnCheckedChangeListener(AstResultActivity2.this::onFilterToggled);
        // Starting the adapter before checking the switch means the listener's later update
        // matches the stored state.
        filterEnabled = (Boolean) PrefsHelper.get(String.format("%s%s", wordFilterPrefix, record.getId()), Boolean.TRUE);
        sectionAdapter.setFilterMode(filterEnabled, false);
        filterSwitch.setChecked(filterEnabled);
        speedButton.setOnClickListener(this);
        // Prepares the player only when the audio already exists; downloads prepare it through
        // setLoadingState(false).
        if (record.voiceExists())
            prepareMusic();
        ((AstResultPresenter) presenter).startSync();
    }

    /**
     * A missing file stops the polling Runnables and shows a toast. Stopping a playing player
     * saves the cursor and prepares the player again without resuming, because a stopped
     * MediaPlayer must be prepared before it can start. Starting keeps the screen on and either
     * prepares with auto-start or, when a prepared player is waiting, restarts the polling, seeks
     * and starts directly.
     */
    public final void togglePlay(String path) {
        if (!new File(path).isFile()) {
            uiHandler.removeCallbacks(progressTask);
            uiHandler.removeCallbacks(waveTask);
            ToastUtils2.showToast("音频文件不存在");
            return;
        }
        try {
            if (mediaPlayer.isPlaying()) {
                updateLastPosition(mediaPlayer.getCurrentPosition());
                mediaPlayer.stop();
                refreshPosition(lastPosition);
                uiHandler.removeCallbacks(progressTask);
                uiHandler.removeCallbacks(waveTask);
                disableKeepScreenOn();
                sectionAdapter.stopAutoScroll();
                preparePlayer(path, false);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                sectionAdapter.startAutoScroll();
                if (!pendingResume) {
                    preparePlayer(path, true);
                } else {
                    uiHandler.removeCallbacks(progressTask);
                    uiHandler.removeCallbacks(waveTask);
                    uiHandler.post(progressTask);
                    uiHandler.post(waveTask);
                    mediaPlayer.seekTo(lastPosition);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (playbackParams == null) playbackParams = mediaPlayer.getPlaybackParams();
                        playbackParams.setSpeed(playbackSpeed);
                        mediaPlayer.setPlaybackParams(playbackParams);
                    } else {
                        mediaPlayer.start();
                    }
                }
                // Returning true from onError marks the error as handled, so the completion
                // listener is not called for failed playback.
                mediaPlayer.setOnCompletionListener(this::onPlayCompleted);
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initial prepare without auto-start; pendingResume stays unset, so the first togglePlay
     * prepares again with resume.
     */
    private void prepareMusic() {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(record.getVoiceFilePath());
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this::onPlayerReady);
        } catch (IOException e) {
            e.printStackTrace();
            "initMusic:".concat(String.valueOf(e));
        }
    }

    public final void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * Accepts 1 to 24 characters; it shows loading, asks the presenter to rename and reports
     * handle status "4". false is returned with a toast for an empty or too-long name.
     */
    private boolean renameRecord(String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.showToast(R.string.please_input_a_new_file_name);
            return false;
        } else if (name.length() <= 24) {
            showLoading();
            ((AstResultPresenter) presenter).renameVoice(record.getId(), name);
            AsrApiClient.reportHandleStatus(record.getId(), "4");
            return true;
        } else {
            ToastUtils2.showToast(R.string.please_input_a_file_name_not_more_than_24_char);
            return false;
        }
    }

    final void exportRecord() {
        final ConvertRecordEntity r = record;
        // Export is refused when there is no section text to export.
        if (TextUtils.isEmpty(((AstResultPresenter) presenter).getSectionsText())) {
            ToastUtils2.showToast("文本为空，不可导出");
            return;
        }
        List<IconItem> items = new ArrayList<>();

        // The extra Word entry with id 268 is offered only when running under one particular
        // application package.
        if (TextUtils.equals(this.getPackageName(), "com.mobile.moanew")) {
            items.add(new IconItem(268, AsrUtils.getShareTitle()));
        }
        items.add(new IconItem(267, "邮件导出"));
        items.add(new IconItem(266, "Word导出"));
        items.add(new IconItem(265, "TXT导出"));
        items.add(new IconItem(264, "复制文本"));
        IconMenuDialog menuDialog = new IconMenuDialog(context, items);
        menuDialog.itemClickListener = item -> onExportItemSelected(r, item);
        menuDialog.show();
    }

    /**
     * Shares only an existing regular file; a null or empty path, as from a failed TXT save, shows
     * "file does not exist".
     */
    public final void shareFile(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            ToastUtils2.showToast("文件不存在");
            return;
        }
        ArrayList<File> list = new ArrayList<>();
        list.add(new File(path));
        AsrUtils.shareFiles(this, list);
    }

    /**
     * Refreshes dispatch details for DispatchDialog; updateDispatchDetail drops the result if the
     * popup has closed.
     */
    @Override
    public void getDispatchTasks() {
        ((AstResultPresenter) presenter).getDispatchDetail(record.getId(), "1", false, this::updateDispatchDetail, AstResultActivity2::onDispatchListFailed);
    }

    @Override
    protected final BasePresenter createPresenter() {
        return new AstResultPresenter(this);
    }

    @Override
    public final void readDataFromActivity() {
        record = (ConvertRecordEntity) getIntent().getExtras().getSerializable("activity_data");
        listPosition = getIntent().getIntExtra("position", -1);
        ((AstResultPresenter) presenter).convertRecord = record;
    }

    @Override
    public final void stopPlay() {
        uiHandler.removeCallbacks(progressTask);
        uiHandler.removeCallbacks(waveTask);
        if (mediaPlayer.isPlaying()) {
            try {
                updateLastPosition(mediaPlayer.getCurrentPosition());
                mediaPlayer.stop();
                refreshPosition(lastPosition);
                disableKeepScreenOn();
                sectionAdapter.stopAutoScroll();
                uiHandler.removeCallbacks(progressTask);
                uiHandler.removeCallbacks(waveTask);
                preparePlayer(record.getVoiceFilePath(), false);
            } catch (IOException e) {
                e.printStackTrace();
                "stopPlay:".concat(String.valueOf(e));
            }
        }
    }

    /**
     * The margins are set in a post because the progress view's width is known only after layout.
     * Insetting the wave by half that width on both sides lets its first and last samples scroll
     * to the center; a 1080 px view gives 540 px margins.
     */
    public final void setWaveData(VolumeFrame fd) {
        waveView.setData(fd);
        progressView.post(new Runnable() {
            @Override
            public void run() {
                if (progressView.getWidth() == 0) return;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) waveView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                layoutParams.leftMargin = progressView.getWidth() / 2;
                layoutParams.rightMargin = layoutParams.leftMargin;
                waveView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Moves wave, cursor and label to the presenter's start position and stores both bounds as
     * pixels: start 30000 and stop 90000 of 120000 ms on a 4000 px wave give 1000 and 3000.
     */
    public final void updateWaveMarks() {
        double progress = (double) ((AstResultPresenter) presenter).playStartPosition / getDurationMs();
        scrollWaveTo(progress);
        updateLastPosition(((AstResultPresenter) presenter).playStartPosition);
        refreshPosition(lastPosition);
        double progress2 = (double) ((AstResultPresenter) presenter).playStopPosition / getDurationMs();
        markStart = (int) (waveView.getWidth() * progress);
        markEnd = (int) (waveView.getWidth() * progress2);
    }

    /**
     * All cursor writes except two direct assignments go through here so baseOffset is always
     * subtracted.
     */
    private void updateLastPosition(int i) {
        lastPosition = i - baseOffset;
        new StringBuilder("lastPosition:").append(lastPosition);
    }

    /**
     * Any RefreshEvent restarts the presenter's sync on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        ((AstResultPresenter) presenter).startSync();
    }

    @Override
    public final boolean isAudioAvailable() {
        return new File(record.getVoiceFilePath()).isFile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AstDownloadEvent event) {
        if (TextUtils.equals(record.getAppFileID(), event.getFileName())) {
            if (event.isError()) {
                setLoadingState(false);
                ToastUtils2.showToast("文件下载失败");
            } else if (event.isCompleted()) {
                audioReady = true;
                if (waveReady) setLoadingState(false);
                record.initVoiceExists();
                if (!record.voiceExists()) {
                    playButton.setImageResource(R.mipmap.ic_record_can_not_play);
                    return;
                }
                playButton.setImageResource(R.mipmap.ic_record_play);
            }
        } else {
            if (event.isError()) {
                setLoadingState(false);
                ToastUtils2.showToast("波形文件下载失败");
            } else if (event.isCompleted()) {
                waveReady = true;
                if (audioReady) setLoadingState(false);
            }
        }
    }

    /**
     * Readiness flags for the two downloads started in setupViews.
     */
    private boolean audioReady;
    private boolean waveReady;
    /**
     * Filled by setupScrollOffsets with each row's top offset and content view; the adapter holds
     * the same list instances.
     */
    private final List<Integer> itemOffsets = new ArrayList<>();
    private final List<TextView> itemTextViews = new ArrayList<>();
    private int sectionIndex = 0;

    @Override
    public void findView(View parent) {
        super.findView(parent);
        scrollView = findViewById(R.id.nested_scroll_view);
        contentList = findViewById(R.id.rv_content);
        tipText = findViewById(R.id.tvTip);
        progressView = findViewById(R.id.layout_pcm_wave);
        timeText = findViewById(R.id.tv_time);
        playButton = findViewById(R.id.bt_play);
        waveView = findViewById(R.id.pcm_wave_view);
        filterSwitch = findViewById(R.id.switch_filter);
        speedButton = findViewById(R.id.bt_ast_speed);
        speedText = findViewById(R.id.tv_ast_speed);
        nextButton = findViewById(R.id.bt_player_next);
        prevButton = findViewById(R.id.bt_player_prev);
        searchNumText = findViewById(R.id.tv_search_num);
        searchIndexLayout = findViewById(R.id.searchIndexView);
        searchResultText = findViewById(R.id.tv_search_result);
        searchPrevButton = findViewById(R.id.iv_search_prev);
        searchNextButton = findViewById(R.id.iv_search_next);
        switchFilterLayout = findViewById(R.id.layout_switch_filter);
        searchIconLayout = findViewById(R.id.ll_search_icon);
        searchIconView = findViewById(R.id.iv_search_icon);
        searchText = findViewById(R.id.tvSearchText);
        pcmLineView = findViewById(R.id.view_pcm_line);
        downloadProgress = findViewById(R.id.pb_download_progress);
        navigationText = findViewById(R.id.tv_navigation);
        audioLoadingText = findViewById(R.id.tv_audio_download_loading);
        bottomLayout = findViewById(R.id.bottom_ll);
        searchSwitchLayout = findViewById(R.id.ll_search_and_switch);
        searchIconLayout.setOnClickListener(this);
        // Only the search icon and play button are wired here; the other views get their listeners
        // in setupViews.
        playButton.setOnClickListener(this);
    }

    // Once the list is laid out, records each item's top offset and its content text view
    private void setupScrollOffsets() {
        // The listener removes itself after the first pass with a nonzero height, so each call
        // measures once. Offsets add up row heights: heights 120, 80 and 200 give offsets 0, 120
        // and 200. Only rows currently attached as children are measured.
        contentList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (contentList.getHeight() > 0) {
                    contentList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    itemOffsets.clear();
                    itemTextViews.clear();
                    int offset = 0;
                    for (int index = 0; index < contentList.getChildCount(); index++) {
                        new StringBuilder("item height--->").append(index).append(":")
                                .append(contentList.getChildAt(index).getHeight());
                        itemOffsets.add(offset);
                        offset += contentList.getChildAt(index).getHeight();
                        itemTextViews.add(contentList.getChildAt(index).findViewById(R.id.tv_section_content));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The search icon toggles search mode and requires the presenter to have loaded; opening
        // shows the input and keyboard and disables the filter, closing undoes all of that.
        if (v.getId() == R.id.ll_search_icon) {
            if (((AstResultPresenter) presenter).isLoaded) {
                if (!sectionAdapter.hasKeyword()) {
                    searchText.setText("关闭搜索");
                    searchIconView.setImageResource(R.mipmap.icon_ast_search_close);
                    astInputLayout.setVisibility(View.VISIBLE);
                    searchSwitchLayout.setVisibility(View.GONE);
                    switchFilterLayout.setVisibility(View.INVISIBLE);
                    filterSwitch.setEnabled(false);
                    AsrUtils.showKeyboard(AstResultActivity2.this.context, astInputEdit);
                } else {
                    searchIndexLayout.setVisibility(View.GONE);
                    astInputLayout.setVisibility(View.GONE);
                    searchText.setText("搜索");
                    switchFilterLayout.setVisibility(View.VISIBLE);
                    filterSwitch.setEnabled(true);
                    searchIconView.setImageResource(R.mipmap.icon_ast_search);
                    astInputEdit.clearFocus();
                    AsrUtils.hideKeyboard(AstResultActivity2.this.context, astInputEdit);
                    sectionAdapter.reset();
                    resetSearch();
                }
            } else {
                ToastUtils2.showToast("请稍后...");
            }
        } else if (v.getId() == R.id.iv_ast_clear) {
            astInputEdit.setText("");
        } else if (v.getId() == R.id.tv_cancel) {
            searchIndexLayout.setVisibility(View.GONE);
            astInputLayout.setVisibility(View.GONE);
            searchText.setText("搜索");
            searchIconView.setImageResource(R.mipmap.icon_ast_search);
            astInputEdit.clearFocus();
            AsrUtils.hideKeyboard(AstResultActivity2.this.context, astInputEdit);
            sectionAdapter.reset();
            resetSearch();
        } else if (v.getId() == R.id.bt_ast_speed) {
            // Speed values reach setSpeed through onSpeedSelected, which also updates the label.
            List<SpeedIconItem> items = new ArrayList<>();
            items.add(new SpeedIconItem("2.0x", 2.0f));
            items.add(new SpeedIconItem("1.5x", 1.5f));
            items.add(new SpeedIconItem("1.25x", 1.25f));
            items.add(new SpeedIconItem("1.0x", 1.0f));
            items.add(new SpeedIconItem("0.75x", 0.75f));
            items.add(new SpeedIconItem("0.5x", 0.5f));
            SpeedPopup speedPopup = new SpeedPopup(this, items);
            speedPopup.itemClickListener = this::onSpeedSelected;
            speedPopup.show();
        } else if (v.getId() == R.id.bt_play) {
            // The play button never passes continuePlay, so it acts as a pause or resume toggle.
            playFrom(false, 0);
        } else if (v.getId() == R.id.ivRightMore) {
            AsrUtils.isFeatureEnabled();
            AsrUtils.hideKeyboard(this, v);
            View view = LayoutInflater.from(this).inflate(R.layout.popup_ast_task_dispatch, null);
            TextView exportView = view.findViewById(R.id.tv_export);
            TextView dispatchView = view.findViewById(R.id.tv_task_dispatch);
            // Flagged records get a 50 dp popup with export only; others get 100 dp with export
            // and dispatch.
            int height = 100;
            if (record.isFlag()) {
                height = 50;
                view.setBackgroundResource(R.drawable.svg_ic_ast_task_dispatch_popup_bg_50dp);
                dispatchView.setVisibility(View.GONE);
                view.findViewById(R.id.view_line).setVisibility(View.GONE);
            }
            final PopupWindow pop = new PopupWindow(view,
                    NavBarUtils.dpToPx(this, 110.0F),
                    NavBarUtils.dpToPx(this, height));
            pop.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
            pop.setFocusable(true);
            pop.setOutsideTouchable(true);
            int[] location = new int[2];
            rightMoreButton.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            // Places the popup left of and just below the button: a button at x 900 with a 330 px
            // popup gives 900 - 165 - 10 = 725.
            pop.showAtLocation(rightMoreButton, Gravity.NO_GRAVITY, x - pop.getWidth() / 2 - 10, y + pop.getHeight() / 4);
            exportView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exportWithPermission(AstResultActivity2.this);
                    pop.dismiss();
                }
            });
            dispatchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatch needs the local audio, which submitDispatch uploads, and at least
                    // one section.
                    if (!new File(record.getVoiceFilePath()).isFile()) {
                        ToastUtils2.showToast("音频文件不存在，不可进行任务分派");
                        return;
                    }
                    if (sectionAdapter.getData().isEmpty()) {
                        ToastUtils2.showToast("内容为空无法分派任务");
                        return;
                    }
                    ((AstResultPresenter) presenter).getDispatchDetail(record.getId(), "1", true, result -> applyDispatchWithDetail(pop, result), error -> onDispatchStatusFailed(error));
                }

                private void applyDispatchWithDetail(PopupWindow window, DispatchDetailBean result) {
                    // A result with a non-empty edit list opens the dialog in type 4 and pre-fills
                    // it; anything else opens a new dispatch in type 0.
                    if (result != null && result.getEdit() != null && !result.getEdit().isEmpty()) {
                        showDispatchDialog(AstResultActivity2.this, window, 4);
                        dispatchPopup.showDispatchDetail(result);
                    } else {
                        showDispatchDialog(AstResultActivity2.this, window, 0);
                    }
                    hideLoading();
                }

                private void onDispatchStatusFailed(String error) {
                    hideLoading();
                    ToastUtils2.showToast("分派状态查询失败：" + error);
                }
            });
        } else if (v.getId() == R.id.tv_submit) {
            // Full submission cannot be repeated, so it needs confirmation; confirming calls
            // submitAll.
            BaseDialog2 confirmDialog = new BaseDialog2(this)
                    .setCancelColor(0)
                    .setConfirmColor(R.color.color_blue_7FFF)
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setContent("提示", "全文提交后，将无法再次提交，\n请您确认所有文字均已校对完成");
            confirmDialog.callback = new BaseDialog2.ButtonCallback() {
                @Override
                public final boolean onConfirm() {
                    submitAll(AstResultActivity2.this);
                    return super.onConfirm();
                }
            };
            confirmDialog.show();
        } else if (v.getId() == R.id.bt_rename) {
            TopInputDialog renameDialog = new TopInputDialog(context)
                    .setText(titleView.getText().toString());
            // renameRecord returns false for invalid names.
            renameDialog.listener = this::renameRecord;
            renameDialog.show();
        } else if (v.getId() == R.id.bt_player_prev) {
            seekBySection(false);
        } else if (v.getId() == R.id.bt_player_next) {
            seekBySection(true);
        } else if (v.getId() == R.id.ivBack) {
            AsrUtils.hideKeyboard(context, astInputEdit);
            finish();
        } else if (v.getId() == R.id.tv_navigation) {
            if (navigationPopup == null) {
                navigationPopup = new ResultNavigationPopup(this);
            }
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);
            // Dims the window to 0.5 while the speaker navigation popup is open, and the dismiss
            // listener restores it; choosing an item scrolls the list.
            navigationPopup.setOnDismissListener(() -> setWindowAttributes(lp));
            navigationPopup.setOnItemClickListener(AstResultActivity2.this::scrollToItem);
            navigationPopup.setData(((AstResultPresenter) presenter).speakerItems);
            navigationPopup.showAtLocation(navigationText, Gravity.RIGHT, 0, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != dispatchDialog) {
            if (dispatchDialog.isShowing()) {
                dispatchDialog.dismiss();
            }
            dispatchDialog.release();
            dispatchDialog = null;
        }
        if (null != dispatchPopup) {
            if (dispatchPopup.isShowing()) {
                dispatchPopup.dismiss();
            }
            dispatchPopup.dismissDialogs();
            dispatchPopup = null;
        }
        if (null != editDialog) {
            if (editDialog.isShowing()) {
                editDialog.dismiss();
            }
            editDialog = null;
        }
        if (null != navigationPopup) {
            if (navigationPopup.isShowing()) {
                navigationPopup.dismiss();
            }
            navigationPopup = null;
        }
        disableKeepScreenOn();
        sectionAdapter.stopAutoScroll();
        uiHandler.removeCallbacks(progressTask);
        uiHandler.removeCallbacks(waveTask);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        AstResultPresenter resultPresenter = (AstResultPresenter) presenter;
        resultPresenter.detachView();
        if (resultPresenter.mDisposable != null) {
            resultPresenter.mDisposable.dispose();
            resultPresenter.mDisposable = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        if (editDialog != null && editDialog.isShowing()) {
            editDialog.showPaused();
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            try {
                updateLastPosition(mediaPlayer.getCurrentPosition());
                disableKeepScreenOn();
                mediaPlayer.stop();
                refreshPosition(lastPosition);
                uiHandler.removeCallbacks(progressTask);
                uiHandler.removeCallbacks(waveTask);
                preparePlayer(record.getVoiceFilePath(), false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (sectionAdapter.hasKeyword()) {
            searchIndexLayout.setVisibility(View.GONE);
            astInputLayout.setVisibility(View.GONE);
            searchText.setText("搜索");
            searchIconView.setImageResource(R.mipmap.icon_ast_search);
            astInputEdit.clearFocus();
            AsrUtils.hideKeyboard(context, astInputEdit);
            resetSearch();
            sectionAdapter.reset();
        }
        super.onStop();
    }
}
