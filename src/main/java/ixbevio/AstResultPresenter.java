/*
 * Drives the transcription result screen. startSync fetches the live result, or reads a local copy
 * when offline or without mRecordId, and syncContent keeps whichever of the server and local
 * copies was updated later. parseResult stores that copy in mResultVoice, resultObservable splits
 * it into one item per character, convertResultList groups those into sentences and paragraphs
 * with play-time maps, and showResult hands them to the page adapter. convertRecord, mRecordId and
 * mRecordName must be set before syncing, because lookups, wave paths and section flags read them.
 * Other methods load waveform data, save or submit edits, rename, upload and dispatch, and reject
 * dispatches.
 */
package ixbevio;


import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evledex.asrsdk.bean.ContactUserEntity;
import com.evledex.asrsdk.bean.HttpResultEntity;
import com.evledex.asrsdk.bean.UploadFileEntity;
import com.evledex.asrsdk.bean.ast.AstResultBean;
import com.evledex.asrsdk.bean.ast.AudioRecordCache;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.DecodePcmResult;
import com.evledex.asrsdk.bean.ast.DispatchDetailBean;
import com.evledex.asrsdk.bean.ast.DispatchRejectRequest;
import com.evledex.asrsdk.bean.ast.DispatchRequest;
import com.evledex.asrsdk.bean.ast.DispatchTaskBean;
import com.evledex.asrsdk.bean.ast.DispatchTaskRequest;
import com.evledex.asrsdk.bean.ast.EditorUpdateVoiceRequest;
import com.evledex.asrsdk.bean.ast.ParagraphBean;
import com.evledex.asrsdk.bean.ast.ReceivePeople;
import com.evledex.asrsdk.bean.ast.ResultVoice;
import com.evledex.asrsdk.bean.ast.SectionBean;
import com.evledex.asrsdk.bean.ast.ShareWithEmail;
import com.evledex.asrsdk.bean.ast.UpdateDispatchDoneTimeRequest;
import com.evledex.asrsdk.bean.ast.UpdateVoiceRequest;
import com.evledex.asrsdk.bean.ast.VoiceSectionVar;
import com.evledex.asrsdk.ui.AstResultActivity2;
import com.evledex.asrsdk.ui.AstResultActivity2ScrollListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * ASR 结果页的 Presenter：加载与同步转写结果、组装段落、波形数据、编辑保存、改名与分派。
 */
public final class AstResultPresenter extends BasePresenter<AstResultActivity2> {
    StringBuffer stringBuffer = new StringBuffer();
    StringBuffer stringBufferFilter = new StringBuffer();

    long lastPlayTime = 0;
    /**
     * Wave file found by uploadAndDispatch. It is moved to an upload copy for sending, then moved
     * back after dispatch or on failure.
     */
    File mWaveFile;

    /**
     * Chooses the type flag sent when fetching the word file: true sends "0" and false sends "1".
     */
    public boolean isWordFlag = false;

    /**
     * Audio length set by loadWaveFile when no wave file is found. It falls back to the timeout
     * value when the reported length is zero or negative, and is divided by 25 to give the wave
     * width.
     */
    long mAudioDuration;
    /**
     * Subscription of the latest parseResult run; it is kept here instead of being passed to
     * addDisposable.
     */
    public Disposable mDisposable;
    /**
     * Result currently shown. parseResult sets it, and so does syncContent when the local copy is
     * newer. uploadEdits, saveEdit, rejectDispatch and showResult all read it, so it must be set
     * before any of them runs.
     */
    public ResultVoice mResultVoice;

    /** 段落数据已渲染到页面后置为 true。 */
    public boolean isLoaded = false;

    /**
     * True only after a sync where the server copy was at least as new as the local one and was
     * saved locally. False when the local copy won or the server call failed.
     */
    boolean isSynced = false;
    long mLastSyncTime = 0;


    public EditSession editSession = new EditSession();

    private final ConcurrentSkipListMap<Integer, List<ResultVoice.ResultDtoListBean>> localStringMap
            = new ConcurrentSkipListMap<>();


    /**
     * Handler list rebuilt by each convertResultList run: a fixed first entry, then one entry for
     * the first section and one for each change of handler name. updateSpeakerState edits these
     * entries in place.
     */
    public List<PlaybackInfo> speakerItems = new ArrayList<>();

    private boolean isPendingSync = false;
    public List<List<ResultVoice.ResultDtoListBean>> mSubList;

    public AstResultPresenter(AstResultActivity2 view) {
        super(view);
        TranscriptionPresenter.loadAllCache();
        mSubList = new ArrayList<>();
    }




    /**
     * 把逐字的转写结果组装成段落。
     *
     * <p>{@code wp == "p"} 结束一句，{@code wp == "g"} 结束一段；{@code wp == "s"} 的字不计入过滤后的文本。
     * 同时生成播放位置到句子文本、句首字符偏移到播放位置，以及播放位置到段落下标的映射。
     */
    private AstResultBean convertResultList(List<ResultVoice.ResultDtoListBean> paragraphList) {
        // Empty input gives an empty result and returns before speakerItems or the play range are
        // touched, so both keep their previous values.
        if (paragraphList.isEmpty()) {
            return new AstResultBean(
                    new ArrayList<>(),
                    new ConcurrentSkipListMap<>(),
                    new ConcurrentSkipListMap<>());
        }
        // A leading paragraph break is dropped from the caller's own list. If nothing remains, the
        // empty result is returned.
        if ("g".equals(paragraphList.get(0).getWp())) {
            paragraphList.remove(0);
            if (paragraphList.isEmpty()) {
                return new AstResultBean(
                        new ArrayList<>(),
                        new ConcurrentSkipListMap<>(),
                        new ConcurrentSkipListMap<>());
            }
        }
        // Two tracks run side by side: the full one keeps every word and the filter one drops
        // words marked "s". For each track, currentText holds the paragraph text and sectionText
        // the current sentence. tempStartTime is the play time where the sentence starts, and
        // curBeginIndex is the sentence's character offset inside the paragraph text.
        List<SectionBean> sections = new ArrayList<>();

        StringBuilder currentText = new StringBuilder(ConvertConfig.spaceLabel);
        StringBuilder currentText_filter = new StringBuilder(ConvertConfig.spaceLabel);

        List<ResultVoice.ResultDtoListBean> itemlists = new ArrayList<>();
        List<ResultVoice.ResultDtoListBean> itemlists_filter = new ArrayList<>();


        long tempStartTime = paragraphList.get(0).getBg();
        long tempStartTime_filter = paragraphList.get(0).getBg();
        StringBuffer sectionText = new StringBuffer(ConvertConfig.spaceLabel);
        StringBuffer sectionText_filter = new StringBuffer(ConvertConfig.spaceLabel);
        ConcurrentSkipListMap<Long, String> patagraphSectionMap = new ConcurrentSkipListMap<>();
        ConcurrentSkipListMap<Long, String> patagraphSectionMap_filter = new ConcurrentSkipListMap<>();
        ConcurrentSkipListMap<Integer, Integer> sectionPosMap = new ConcurrentSkipListMap<>();
        ConcurrentSkipListMap<Integer, Integer> sectionPosMap_filter = new ConcurrentSkipListMap<>();
        ConcurrentSkipListMap<Long, Integer> patagraphSection2ItemsMap = new ConcurrentSkipListMap<>();
        ConcurrentSkipListMap<Long, Integer> patagraphSection2ItemsMapFilter = new ConcurrentSkipListMap<>();
        int curBeginIndex = 0;
        int curFilterBeginIndex = 0;
        // Last word seen that is not a sentence end; its bg plus we times 10 gives the sentence
        // end time. The filter version ignores words marked "s".
        ResultVoice.ResultDtoListBean lastItem = null;
        ResultVoice.ResultDtoListBean last_filter_item = null;
        for (ResultVoice.ResultDtoListBean item : paragraphList) {
            // Words with text join the full paragraph, and so do paragraph markers even when they
            // are empty; empty words of other kinds are left out.
            if (!TextUtils.isEmpty(item.getContent()) || ("g".equals(item.getWp()))) {
                currentText.append((item.getContent()));
                itemlists.add(item);
            }
            boolean skipWord = "s".equals(item.getWp());
            boolean condition1 = TextUtils.isEmpty(item.getContent());
            boolean condition2 = !"g".equals(item.getWp());
            boolean isEmptyAndNotG = condition1 && condition2;
            boolean shouldAdd = !skipWord;
            // The filter paragraph takes the same words, except those marked "s".
            if (shouldAdd && !isEmptyAndNotG) {
                currentText_filter.append((item.getContent()));
                itemlists_filter.add(item);
            }
            // A "p" word closes the sentence, its own text included. The sentence start time and
            // its end time both become keys for the value text-offset. Example: start 1000 and a
            // last word with bg 1200 and we 35 give an end of 1200 + 350 = 1550. The keys are 1000
            // and 1550, and the next sentence starts at 1551.
            if ("p".equals(item.getWp())) {
                sectionText.append(item.getContent());
                sectionText_filter.append(item.getContent());
                "sentence:--->".concat(String.valueOf(sectionText));
                // A sentence made only of its end mark has no earlier word, so the mark itself
                // supplies the end time.
                ResultVoice.ResultDtoListBean lastItem_v = lastItem == null ? item : lastItem;
                ResultVoice.ResultDtoListBean lastFilterItem_v = last_filter_item == null ? item : last_filter_item;
                int endIndex = (int) (lastItem_v.getBg() + lastItem_v.getWe() * 10);
                int endIndex_filter = (int) (lastFilterItem_v.getBg() + lastFilterItem_v.getWe() * 10);
                "curBeginIndex:--->".concat(String.valueOf(curBeginIndex));
                "curFilterBeginIndex:--->".concat(String.valueOf(curFilterBeginIndex));
                long token = tempStartTime - 0L;
                patagraphSectionMap.put(token, sectionText.toString() + "-" + curBeginIndex);
                patagraphSectionMap.put((long) (endIndex + 0), sectionText.toString() + "-" + curBeginIndex);
                patagraphSectionMap_filter.put(tempStartTime_filter - 0L, sectionText_filter.toString() + "-" + curFilterBeginIndex);
                patagraphSectionMap_filter.put((long) (endIndex_filter + 0), sectionText_filter.toString() + "-" + curFilterBeginIndex);
                // Maps the sentence's character offset back to its start time, the reverse
                // direction of the time map.
                sectionPosMap.put(curBeginIndex, (int) token);
                sectionPosMap_filter.put(curFilterBeginIndex, (int) (tempStartTime_filter - 0L));
                // The next sentence begins where the paragraph text now ends, so its offset counts
                // the closing mark.
                curBeginIndex = currentText.length();
                curFilterBeginIndex = currentText_filter.length();
                tempStartTime = lastItem_v.getBg() + lastItem_v.getWe() * 10L + 1L;
                tempStartTime_filter = lastFilterItem_v.getBg() + lastFilterItem_v.getWe() * 10L + 1L;
                // Later sentences start with an empty buffer; only the first sentence of a
                // paragraph starts with the space label.
                sectionText = new StringBuffer();
                sectionText_filter = new StringBuffer();
            } else { // 如果没有标点符号，文本显示也不换行
                // Other words extend the sentence. An "s" word goes only into the full sentence
                // and moves only the full track's lastItem.
                sectionText.append(item.getContent());
                if (!"s".equals(item.getWp())) {
                    sectionText_filter.append(item.getContent());
                    lastItem = item;
                    last_filter_item = item;
                } else {
                    lastItem = item;
                }
            }
            // A "g" marker closes the paragraph. A pending sentence without an end mark is
            // recorded first, then a SectionBean is built, and all per-paragraph state is reset.
            if ("g".equals(item.getWp())) {
                if (!TextUtils.isEmpty(sectionText)) {

                    ResultVoice.ResultDtoListBean lastItem_v = lastItem == null ? item : lastItem;

                    ResultVoice.ResultDtoListBean lastFilterItem_v = last_filter_item == null ? item : last_filter_item;
                    int endIndex = (int) (lastItem_v.getBg() + lastItem_v.getWe() * 10);
                    int endIndex_filter = (int) (lastFilterItem_v.getBg() + lastFilterItem_v.getWe() * 10);
                    "curBeginIndex:--->".concat(String.valueOf(curBeginIndex));
                    "curFilterBeginIndex:--->".concat(String.valueOf(curFilterBeginIndex));
                    long token = tempStartTime - 0L;
                    patagraphSectionMap.put(token, sectionText.toString() + "-" + curBeginIndex);
                    patagraphSectionMap.put((long) (endIndex + 0), sectionText.toString() + "-" + curBeginIndex);
                    patagraphSectionMap_filter.put(tempStartTime_filter - 0L, sectionText_filter.toString() + "-" + curFilterBeginIndex);
                    patagraphSectionMap_filter.put((long) (endIndex_filter + 0), sectionText_filter.toString() + "-" + curFilterBeginIndex);
                    sectionPosMap.put(curBeginIndex, (int) token);
                    sectionPosMap_filter.put(curFilterBeginIndex, (int) (tempStartTime_filter - 0L));
                    curBeginIndex = curBeginIndex + currentText.length();
                    curFilterBeginIndex = curFilterBeginIndex + currentText_filter.length();
                    tempStartTime = lastItem_v.getBg() + lastItem_v.getWe() * 10L + 1L;
                    tempStartTime_filter = lastFilterItem_v.getBg() + lastFilterItem_v.getWe() * 10L + 1L;
                    sectionText = new StringBuffer(ConvertConfig.spaceLabel);
                    sectionText_filter = new StringBuffer(ConvertConfig.spaceLabel);
                }
                // A paragraph with no words, no recorded sentence or only blank text produces no
                // section, but the state below is still reset.
                if (itemlists.isEmpty() || patagraphSectionMap.isEmpty() || currentText.toString().trim().isEmpty()) {
                } else {
                    // The section gets both tracks' text, words and maps, empty-content copies of
                    // its first and last words as markers, and its earliest and latest sentence
                    // times as its play range. The displayed start is firstKey divided by 1000, so
                    // 65000 gives 65 seconds.
                    SectionBean sectionBean = new SectionBean(currentText.toString(), AsrUtils.formatDurationSeconds(patagraphSectionMap.firstKey() / 1000L),
                            itemlists, patagraphSectionMap, patagraphSectionMap_filter, sectionPosMap, sectionPosMap_filter, currentText_filter.toString(), itemlists_filter, itemlists.get(0).copy("").setContentEmpty(), itemlists.get(itemlists.size() - 1).copy("").setContentEmpty(), new ArrayList<>(itemlists),
                            patagraphSectionMap.firstKey().intValue(),
                            patagraphSectionMap.lastKey().intValue()
                    );
                    sections.add(sectionBean);
                    // The section's index is its position in the list, which is what the play-time
                    // maps resolve to.
                    sectionBean.setIndex(sections.indexOf(sectionBean));
                    // The paragraph's first and last play times both point to this section index,
                    // one pair per paragraph in each track's map.
                    patagraphSection2ItemsMap.put(patagraphSectionMap.firstKey(), sections.size() - 1);
                    patagraphSection2ItemsMap.put(patagraphSectionMap.lastKey(), sections.size() - 1);
                    if (!patagraphSectionMap_filter.isEmpty()) {
                        patagraphSection2ItemsMapFilter.put(patagraphSectionMap_filter.firstKey(), sections.size() - 1);
                        patagraphSection2ItemsMapFilter.put(patagraphSectionMap_filter.lastKey(), sections.size() - 1);
                    }
                }
                patagraphSectionMap = new ConcurrentSkipListMap<>();
                patagraphSectionMap_filter = new ConcurrentSkipListMap<>();
                sectionPosMap = new ConcurrentSkipListMap<>();
                sectionPosMap_filter = new ConcurrentSkipListMap<>();
                currentText = new StringBuilder(ConvertConfig.spaceLabel);
                currentText_filter = new StringBuilder(ConvertConfig.spaceLabel);
                sectionText = new StringBuffer(ConvertConfig.spaceLabel);
                sectionText_filter = new StringBuffer(ConvertConfig.spaceLabel);
                itemlists = new ArrayList<>();
                itemlists_filter = new ArrayList<>();
                // Offsets restart at zero because they are relative to each paragraph's own text.
                curFilterBeginIndex = 0;
                curBeginIndex = 0;
            }
        }
        // After the loop, a final sentence without an end mark is recorded for the last paragraph,
        // using the last word's end as its end time.
        if (lastItem != null && !TextUtils.isEmpty(sectionText)) {
            new StringBuilder("文末字符----->").append(lastItem.getContent());
            int endIndex = (int) (lastItem.getBg() + lastItem.getWe() * 10);
            patagraphSectionMap.put(tempStartTime - 0L, sectionText.toString() + "-" + curBeginIndex);
            patagraphSectionMap.put((long) (endIndex - 0), sectionText.toString() + "-" + curBeginIndex);
            sectionPosMap.put(curBeginIndex, (int) (tempStartTime - 0L));
        }
        if (last_filter_item != null && !TextUtils.isEmpty(sectionText_filter)) {
            new StringBuilder("文末字符 过滤----->").append(last_filter_item.getContent());
            int endIndex = (int) (last_filter_item.getBg() + last_filter_item.getWe() * 10);
            patagraphSectionMap_filter.put(tempStartTime_filter - 0L, sectionText_filter.toString() + "-" + curFilterBeginIndex);
            patagraphSectionMap_filter.put((long) (endIndex - 0), sectionText_filter.toString() + "-" + curFilterBeginIndex);
            sectionPosMap_filter.put(curFilterBeginIndex + 0, (int) (tempStartTime_filter - 0L));
        }
        // Input that does not end with a "g" marker leaves a last paragraph open. It becomes a
        // section under the same rules as the loop.
        if (!itemlists.isEmpty()) {
            if (patagraphSectionMap.isEmpty() || currentText.toString().trim().isEmpty()) {
            } else {
                SectionBean sectionBean = new SectionBean(currentText.toString(), AsrUtils.formatDurationSeconds(patagraphSectionMap.firstKey() / 1000L),
                        itemlists, patagraphSectionMap, patagraphSectionMap_filter, sectionPosMap, sectionPosMap_filter, currentText_filter.toString(), itemlists_filter, itemlists.get(0).copy("").setContentEmpty(), itemlists.get(itemlists.size() - 1).copy("").setContentEmpty(), new ArrayList<>(itemlists),
                        patagraphSectionMap.firstKey().intValue(),
                        patagraphSectionMap.lastKey().intValue());
                sections.add(sectionBean);
                sectionBean.setIndex(sections.indexOf(sectionBean));
                patagraphSection2ItemsMap.put(patagraphSectionMap.firstKey(), sections.size() - 1);
                patagraphSection2ItemsMap.put(patagraphSectionMap.lastKey(), sections.size() - 1);
            }
            if (patagraphSectionMap_filter.isEmpty()) {
            } else {
                patagraphSection2ItemsMapFilter.put(patagraphSectionMap_filter.firstKey(), sections.size() - 1);
                patagraphSection2ItemsMapFilter.put(patagraphSectionMap_filter.lastKey(), sections.size() - 1);
            }
        }
        // The handler list is rebuilt from scratch on each run, starting with the fixed
        // proofreader entry.
        speakerItems.clear();
        speakerItems.add(new PlaybackInfo(0, "校对人", 0, -1));
        // Without section variables every section is plain. Otherwise variable i configures
        // section i, and variables beyond the last section are ignored.
        if (mResultVoice.getVar() == null || mResultVoice.getVar().isEmpty()) {
            for (SectionBean sectionItem : sections) {
                sectionItem.setNormal(true);
            }
        } else {
            long startTime = 0;
            if ((convertRecord.isFlag())) {
                startTime = mResultVoice.getVar().get(0).getStartTime();
            }
            String editor_name = "";
            for (int i = 0; i < mResultVoice.getVar().size(); i++) {

                if (i < sections.size()) {
                    VoiceSectionVar voiceSectionVar = mResultVoice.getVar().get(i);
                    sections.get(i).setFlag(convertRecord.isFlag());
                    sections.get(i).setStatus(voiceSectionVar.getStatus());
                    sections.get(i).setRead(voiceSectionVar.isRead());
                    sections.get(i).setReject(voiceSectionVar.isReject());
                    sections.get(i).setRejectNum(voiceSectionVar.getRejectNum());
                    sections.get(i).setStaffCode(voiceSectionVar.getStaffCode());
                    // A handler entry and edit username are added for the first section and
                    // wherever the handler name differs from the previous one. For example,
                    // handlers A, A, B, A give entries for sections 0, 2 and 3.
                    if (i == 0) {
                        editor_name = voiceSectionVar.getHandlerName();
                        sections.get(i).setEditUsername(editor_name);
                        speakerItems.add(new PlaybackInfo(1, voiceSectionVar.getHandlerName(), AsrUtils.getSectionState(voiceSectionVar), i));
                    } else if (!TextUtils.equals(voiceSectionVar.getHandlerName(), editor_name)) {
                        editor_name = voiceSectionVar.getHandlerName();
                        sections.get(i).setEditUsername(editor_name);
                        speakerItems.add(new PlaybackInfo(1, voiceSectionVar.getHandlerName(), AsrUtils.getSectionState(voiceSectionVar), i));
                    }
                    // Editing is shown for an untaken section (status 0) only on flagged records.
                    // For a taken section it is shown only on unflagged records whose reject value
                    // is 1.
                    boolean flag = false;
                    if (voiceSectionVar.getStatus() == 0) { // 未接管
                        if (convertRecord.isFlag()) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                    } else {
                        if (!convertRecord.isFlag() && (voiceSectionVar.isReject() == 1)) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                    }
                    sections.get(i).setShowEdit(flag);
                    sections.get(i).setCommitTime(voiceSectionVar.getSubmitTime());
                }
            }
            // For flagged records, playback runs from the first section's start to the last
            // section's stop.
            if ((convertRecord.isFlag())) {
                playStartPosition = sections.get(0).getSectionStartPlayPosition();
                playStopPosition = sections.get(sections.size() - 1).getSectionStopPlayPosition();
            }
        }
        return new AstResultBean(sections, patagraphSection2ItemsMap, patagraphSection2ItemsMapFilter);
    }

    /** 比较服务端与本地结果的更新时间，取较新的一份。 */
    private ObservableSource<?> syncContent(HttpResultEntity<ResultVoice> httpResultEntity) throws Exception {
        ResultVoice localResultVoice = null;
        ResultVoice remoteResultVoice = null;
        // A local cache entry for the app file wins outright: the server response is neither
        // checked nor saved, and isSynced is left unchanged.
        AudioRecordCache audioRecordCache = RecordRepository.findAudioCacheByAppFileId(convertRecord.getAppFileID());
        if (audioRecordCache != null) {
            localResultVoice = audioRecordCache.createResultVoice();
        } else {
            // Otherwise the stored result is read. A failure here is printed and treated as having
            // no local copy.
            try {
                localResultVoice = RecordRepository.findResultVoice(mRecordId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On a server failure with no local copy, the sync fails with a timeout message.
            // Flagged records fail with the server's message, and unflagged ones fall back to the
            // local copy. These errors reach onSyncError through startSync.
            if (!("200".equals(httpResultEntity.getCode()))) {
                if (localResultVoice == null) {
                    throw new Exception("内容同步超时 请检查网络");
                }
                isSynced = false;
                if (convertRecord.isFlag()) {
                    throw new Exception(httpResultEntity.getMessage());
                } else {
                    return Observable.just(localResultVoice);
                }
            }
            remoteResultVoice = httpResultEntity.getResult();
            if (localResultVoice != null) {
                // When the local copy is newer than the server's, it is returned. For unflagged
                // records it first becomes mResultVoice, because uploadEdits reads its ids while
                // pushing the local words to the server.
                if (remoteResultVoice.getLongUpdateTime() < localResultVoice.getLongUpdateTime()) {
                    isSynced = false;
                    if (convertRecord.isFlag()) {

                    } else {
                        mResultVoice = localResultVoice;
                        uploadEdits(localResultVoice.getResultDtoList(), null);
                    }
                    return Observable.just(localResultVoice);
                } else {
                    // An equal or newer server copy replaces the local one; update times of 1000
                    // and 1000 keep the server copy.
                    RecordRepository.saveResultVoice(remoteResultVoice);
                    isSynced = true;
                }
            } else {
                isSynced = true;
                RecordRepository.saveResultVoice(remoteResultVoice);
            }
        }
        // Only the cache branch arrives here without a server copy, and in that case the local
        // result is returned.
        return Observable.just(remoteResultVoice == null ? localResultVoice : remoteResultVoice);
    }

    /** 把结果拆成单字后组装段落。 */
    private ObservableSource<?> resultObservable(ResultVoice localVoice, ResultVoice remoteVoice) {
        // New records are marked on the server with flag "1" and an edit event is posted; the mark
        // call is given no callbacks.
        if (convertRecord.getIsNew()) {
            subscribeWithCallback(AsrApiClient.getApi().updateMarkFlag(convertRecord.getId(), "1"), null, null);
            EventBus.getDefault().post(new VoiceEditEvent(remoteVoice.getAppFileID(), remoteVoice.getId()));
        }
        // Sorts the caller's list in place by the bean's natural order before splitting.
        Collections.sort(localVoice.getResultDtoList());
        List<ResultVoice.ResultDtoListBean> charList = new ArrayList<>();
        // Each word becomes one copy per character, so the paragraph builder works character by
        // character. A "g" word with text is split into characters re-marked "n", followed by an
        // empty "g" marker, so "ab" becomes a(n), b(n), empty(g). Empty words survive only as "g"
        // markers.
        for (ResultVoice.ResultDtoListBean word : localVoice.getResultDtoList()) {
            String content = word.getContent();
            if (!TextUtils.isEmpty(content)) {
                if (!"g".equals(word.getWp())) {
                    for (int i = 0; i < content.length(); i++) {
                        charList.add(word.copy2("" + content.charAt(i)));
                    }
                } else {
                    for (int i = 0; i < content.length(); i++) {
                        charList.add(word.copy2("" + content.charAt(i)).setWp("n"));
                    }
                    charList.add(word.copy2("").setWp("g"));
                }
            } else {
                if ("g".equals(word.getWp())) {
                    charList.add(word.copy2(""));
                }
            }
        }
        return Observable.just(convertResultList(charList));
    }

    /**
     * Casts each zipped upload result back to UploadFileEntity, in the order of the upload list.
     */
    private static ArrayList<UploadFileEntity> toUploadFileList(Object[] arr) {
        ArrayList<UploadFileEntity> list = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            list.add((UploadFileEntity) arr[i]);
        }
        return list;
    }

    /** 读取波形数据：iOS 生成的波形文件是 JSON 数组，否则由音频文件计算。 */
    private void decodeAudioFile(String resultObj) {
        // The iOS check always reads the record's own wave path, not the path passed in; only
        // non-iOS data is computed from resultObj.
        if (isIosWaveFile()) {
            Observable<VolumeFrame> volumeFrameObservable = Observable.just("").map(new Function<Object, VolumeFrame>() {
                @Override
                public VolumeFrame apply(Object compute) {
                    StringBuilder reslut = FileUtils2.readTextFile(getWaveFilePath(), "utf-8");
                    if (reslut != null) {
                        List<Double> wave = new Gson().fromJson(reslut.toString(),
                                new TypeToken<List<Double>>() {
                                }.getType());
                        List<Float> volumeFrames = new ArrayList<>();
                        // The largest value becomes the frame's peak, so [0.2, 0.9, 0.5] gives
                        // 0.9. The peak starts at 0, so all-negative data keeps a peak of 0.
                        double maxValue = 0;
                        for (double d2 : wave) {
                            volumeFrames.add((float) d2);
                            if (maxValue < d2) {
                                maxValue = d2;
                            }
                        }
                        return new VolumeFrame((float) maxValue, volumeFrames);
                    }
                    return null;
                }
            });
            Consumer<VolumeFrame> consumer = new Consumer<VolumeFrame>() {
                @Override
                public void accept(VolumeFrame volumeFrame) {
                    if (volumeFrame != null) {
                        view.setWaveData(volumeFrame);
                    }
                }
            };
            volumeFrameObservable.compose(RxSchedulers.ioToMain()).subscribe(consumer);
            return;
        }
        // Computed volume frames arrive on the main thread. Errors are only printed, which leaves
        // the wave view without data.
        io.reactivex.observers.DisposableObserver<VolumeFrame> observable = new io.reactivex.observers.DisposableObserver<VolumeFrame>() {
            @Override
            public void onNext(VolumeFrame frame) {
                view.setWaveData(frame);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        };
        Observable.just(resultObj)
                .map(new Function<String, VolumeFrame>() {
                    @Override
                    public VolumeFrame apply(String path) {
                        return AudioAnalyzer.computeVolumeProfile(path);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observable);
        // Registered with the presenter so it is held alongside the other subscriptions.
        addDisposable(observable);
    }

    /**
     * Hides loading before reporting the failure.
     */
    private void notifyFailure(FailureCallback callback, String message) {
        view.hideLoading();
        callback.onFailed(message);
    }

    /**
     * Reports success before hiding loading, the reverse of notifySuccess.
     */
    private void deliverSuccess(SuccessCallback callback, Object result) {
        callback.onSuccess(result);
        view.hideLoading();
    }

    private void onDecodePcmResult(DecodePcmResult result) {
        // Only results that ask for a center line change the wave view, setting its idle width to
        // the computed wave width.
        if (result.isDrawCenterLine()) {
            AstResultActivity2 activity = view;
            int waveWidth = result.getWaveWidth();
            activity.waveView.setIdleWidth(waveWidth);
        }
    }

    /** 在子线程组装段落，完成后渲染到页面。 */
    private void parseResult(ResultVoice resultVoice) {
        // mResultVoice is set before the background work starts, so showResult and later edits see
        // this result.
        this.mResultVoice = resultVoice;
        view.setTipText("正在解析数据中...");
        // Sections are built on an io thread and shown on the main thread. Any failure leaves the
        // page with a read-failed tip.
        mDisposable = Observable.just(resultVoice)
                .flatMap(voice -> resultObservable(resultVoice, voice))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showResult(result), e -> {
                    e.printStackTrace();
                    view.setTipText("读取详情失败");
                });
    }

    private void renameWaveOnFailure(File cacheFile, FailureCallback errorCallback, String err) {
        // Moves the upload copy back to the wave file's place before reporting, so the wave file
        // returns to the folder loadWaveFile searches.
        cacheFile.renameTo(mWaveFile);
        errorCallback.onFailed(err);
    }

    private void showResult(Object data) {
        AstResultBean resultBean = (AstResultBean) data;
        // The adapter receives the sections and both play-time-to-section maps, full and filtered.
        // Wave marks and submit state are refreshed from mResultVoice, and the scroll listener is
        // attached only after the data is set.
        isLoaded = true;
        AstResultActivity2 activity = view;
        List<SectionBean> sectionList = resultBean.getSectionList();
        ConcurrentSkipListMap<Long, Integer> playPosWithItemPos = resultBean.getPlayPosWithItemPos();
        ConcurrentSkipListMap<Long, Integer> filterPlayPosWithItemPos = resultBean.getFilterPlayPosWithItemPos();
        activity.sectionAdapter.setNewData(sectionList);
        activity.sectionAdapter.setPlayTimeCaches(playPosWithItemPos, filterPlayPosWithItemPos);
        view.updateWaveMarks();
        view.updateSubmitUi(mResultVoice.isStatusFlag(), mResultVoice.getEditFlag());
        view.tipText.setVisibility(View.GONE);
        AstResultActivity2 scrollActivity = view;
        scrollActivity.progressView.setScrollChangeListener(new AstResultActivity2ScrollListener(scrollActivity));
    }

    /**
     * Failure path of rejectDispatch: shows the message and hides loading.
     */
    private void showToast(String message) {
        ToastUtils2.showToast(message);
        view.hideLoading();
    }

    /** 同步失败时改读本地结果。 */
    private void onSyncError(Throwable throwable) {
        // The error itself is dropped. The stored result for mRecordId is read instead and parsed
        // only when it has words; otherwise the timeout tip is shown.
        Observable.just("")
                .map(compute -> loadVoice(compute))
                .compose(RxSchedulers.ioToMain())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<ResultVoice>() {
                    @Override
                    public void onFailure(Throwable throwable1) {
                        view.setTipText("内容同步超时 请检查网络");
                    }

                    @Override
                    public void onNext(ResultVoice resultVoice) {
                        if (resultVoice != null && !AsrUtils.isListEmpty((resultVoice.getResultDtoList()))) {
                            parseResult(resultVoice);
                            return;
                        }
                        view.setTipText("内容同步超时 请检查网络");
                    }
                });
    }

    /** 修改本地缓存中的录音名称。 */
    private AudioRecordCache createCache(String responseContent, String StringPath) {
        // Looks up the cache by mRecordName and ignores the second argument. When no cache exists
        // the call throws, and renameVoice reports that as a failed rename.
        AudioRecordCache cache = RecordRepository.findAudioCacheByAppFileId(mRecordName);
        cache.setVoiceName(responseContent);
        RecordRepository.saveAudioCacheAsync(cache);
        return cache;
    }

    /** 优先读本地缓存，没有时读已保存的结果。 */
    private ResultVoice loadResultVoice(String ignoredInput) {
        // A cache entry for mRecordName is preferred; otherwise the stored result for mRecordId is
        // read.
        AudioRecordCache remoteResultVoice = RecordRepository.findAudioCacheByAppFileId(mRecordName);
        if (remoteResultVoice == null) {
            return RecordRepository.findResultVoice(mRecordId);
        } else {
            return remoteResultVoice.createResultVoice();
        }
    }

    private void notifySuccess(SuccessCallback callback, Object result) {
        view.hideLoading();
        callback.onSuccess(result);
    }

    private void showVoice(ResultVoice result) {
        parseResult(result);
    }

    /**
     * The argument is ignored.
     */
    private ResultVoice loadVoice(String message) {
        return RecordRepository.findResultVoice(mRecordId);
    }

    /** iOS 端生成的波形文件以 JSON 数组开头。 */
    private boolean isIosWaveFile() {
        // Missing files, empty files and read errors all count as not iOS.
        File file = new File(getWaveFilePath());
        if (!file.exists()) {
            return false;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Only the first read of up to 1024 bytes is checked for a leading '[', decoded with
            // the platform charset.
            byte[] contentArray = new byte[1024];
            int result = in.read(contentArray);
            in.close();
            if (result != -1) {
                String content = new String(contentArray);
                "ios wave data --->".concat(content);
                if (content.startsWith("[")) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    long timeoutMillis = 60_000;

    /**
     * Play range set by convertResultList, for flagged records only.
     */
    public int playStartPosition;
    public int playStopPosition;

    /**
     * Record being shown. Its id, app file id, isNew and flag drive server calls, wave paths and
     * section edit rules.
     */
    public ConvertRecordEntity convertRecord;
    /**
     * Key for local cache lookups; it is also part of the upload copy's file name.
     */
    public String mRecordName;
    /**
     * Server id of the result. When it is empty, startSync reads only local data.
     */
    public String mRecordId;

    /** 当前录音的波形文件路径 */
    public String getWaveFilePath() {
        // No separator is added between the record dir and the app file id, so id abc gives the
        // record dir path followed directly by abc.wave.
        return PathUtils.getRecordDir() + convertRecord.getAppFileID() + ".wave";
    }

    /** 更新某一段对应校对人条目的状态 */
    public void updateSpeakerState(int state, int startPosition) {
        // Takes the first entry whose duration equals startPosition. State 2 sets position 6 and
        // any other state sets 4; with no match nothing changes.
        PlaybackInfo speakerItem = null;
        for (PlaybackInfo item : speakerItems) {
            if (item.duration == startPosition) {
                speakerItem = item;
                break;
            }
        }
        if (speakerItem != null) {
            if (state == 2) {
                speakerItem.position = 6;
            } else {
                speakerItem.position = 4;
            }
        }
    }

    public void fetchAllContacts(final SuccessCallback<List<ContactUserEntity>> callback) {
        // Failures are shown as a toast.
        subscribeWithCallback(AsrApiClient.getApi().listRecentEditContacts(), callback, ToastUtils2::showToast);
    }

    /** 下载 word 文件；第二个参数为 false 时下载完成后交给页面分享。 */
    public void saveWordFile(final ConvertRecordEntity model, final Boolean entity) {
        // The listener registers its subscription, hides loading, then shares the file when entity
        // is false or opens it when true. entity is unboxed, so a null value throws.
        final EmptyResultListener<Object> listener = new EmptyResultListener<Object>() {
            @Override
            public final void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public final void onSuccess(Object result) {
                view.hideLoading();
                if (!entity) {
                    view.shareFile(model.getWordFilePath());
                    return;
                }
                WordFileViewer.open(view, model.getWordFilePath());
            }

            @Override
            public final void onError(String message) {
                view.hideLoading();
                ToastUtils2.showToast(message);
            }
        };
        AsrApiClient.queryVoiceById(model.getId(), model.getWordFilePath(), isWordFlag ? "0" : "1", listener);
    }

    public void updateVoice(EditorUpdateVoiceRequest request,
                            SuccessCallback<String> successCallback,
                            FailureCallback errorCallback) {
        // The request is sent as a JSON body to the owner edit endpoint.
        String syncRequestJson = new Gson().toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), syncRequestJson);
        subscribeWithCallback(AsrApiClient.getApi().saveOwnerEdit(requestBody), successCallback, errorCallback);
    }

    /**
     * 提交编辑内容；isFlag 为 true 时先保存到本地并回调成功，再提交到服务器。
     */
    public void saveEdit(EditorUpdateVoiceRequest model,
                         List<ResultVoice.ResultDtoListBean> newContent,
                         boolean isFlag,
                         SuccessCallback<String> successCallback,
                         FailureCallback errorCallback) {
        // The body is built before the branch, so both paths send the same JSON.
        String syncRequestJson = new Gson().toJson(model);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), syncRequestJson);
        if (isFlag) {
            syncRequestJson = "编辑保存:" + syncRequestJson;
            // Flagged saves first write the words into mResultVoice and the local store, then
            // report success on the UI thread, then send to the server. A local failure is only
            // printed and the server call still runs. Server success is not reported, since only
            // the error callback is passed.
            Observable<HttpResultEntity<String>> observable = Observable.just("")
                    .flatMap(new Function<Object, ObservableSource<? extends HttpResultEntity<String>>>() {
                        @Override
                        public ObservableSource<? extends HttpResultEntity<String>> apply(Object unused) {
                            try {
                                mResultVoice.update().setResultDtoList(newContent);
                                RecordRepository.saveResultVoice(mResultVoice);
                                view.runOnUiThread(() -> successCallback.onSuccess(""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return AsrApiClient.getApi().saveEdit(requestBody);
                        }
                    });
            subscribeWithCallback(observable, null, errorCallback);
        } else {
            // Unflagged edits go straight to the server and report success only after it answers.
            subscribeWithCallback(AsrApiClient.getApi().submitEdit(requestBody), successCallback, errorCallback);
        }
    }

    public void shareByEmail(final ShareWithEmail newContent,
                             final SuccessCallback<List<ShareWithEmail.SharewithDto>> successCallback,
                             final FailureCallback errorCallback) {
        subscribeWithCallback(AsrApiClient.getApi().shareByEmail(newContent), successCallback, errorCallback);
    }

    /** 查找已有波形文件；找不到时按音频时长计算波形宽度。 */
    public void loadWaveFile(File file, long timeoutMillis) {
        // Looks for a wave file in this order: the folder named by the audio file's MD5, the
        // record's own wave path, then the temp folder named after the audio file. The first one
        // found is decoded.
        subscribeWithObserver(
                Observable.just("")
                        .map(new Function<Object, DecodePcmResult>() {
                            @Override
                            public DecodePcmResult apply(Object result) {
                                boolean isIosFile = false;
                                if (file.exists()) {
                                    File waveFile = new File(PathUtils.getWaveDir() + File.separator + FileUtils2.getFileMd5(file.getAbsolutePath()) + File.separator + FileUtils2.getFileMd5(file.getAbsolutePath()) + ".wave");
                                    if (waveFile.exists()) {
                                        decodeAudioFile(waveFile.getAbsolutePath());
                                    } else {
                                        String tempPath = getWaveFilePath();
                                        if (new File(tempPath).exists()) {
                                            tempPath = getWaveFilePath();
                                            decodeAudioFile(tempPath);
                                        } else {
                                            File tempFile = new File(PathUtils.getWaveDir() + File.separator + "temp" + File.separator + file.getName() + ".wave");
                                            if (tempFile.exists()) {
                                                tempPath = PathUtils.getWaveDir() + File.separator + "temp" + File.separator + file.getName() + ".wave";
                                                decodeAudioFile(tempPath);
                                            } else {
                                                // With no wave file anywhere, the audio duration is
                                                // read and the result is built with isIosFile true.
                                                isIosFile = true;
                                                mAudioDuration = FileUtils2.getAudioDuration(file.getAbsolutePath());
                                                // Zero or negative durations fall back to
                                                // timeoutMillis. The width is the duration divided
                                                // by 25, so 120000 gives 4800. When a wave file was
                                                // found, mAudioDuration keeps its previous value.
                                                mAudioDuration = mAudioDuration <= 0 ? timeoutMillis : mAudioDuration;
                                            }
                                        }
                                    }
                                } else {
                                    // When the audio file is missing, its duration is still read
                                    // from the path, with the same fallback.
                                    isIosFile = false;
                                    mAudioDuration = FileUtils2.getAudioDuration(file.getAbsolutePath());
                                    mAudioDuration = mAudioDuration <= 0 ? timeoutMillis : mAudioDuration;
                                }
                                return new DecodePcmResult((int) (mAudioDuration / 25L), isIosFile);
                            }
                        }),
                new SuccessCallback<DecodePcmResult>() {
                    @Override
                    public void onSuccess(DecodePcmResult result) {
                        onDecodePcmResult(result);
                    }
                },
                null);
    }

    public void fetchContactsByKeyword(String keyword,
                                       SuccessCallback<List<ContactUserEntity>> successCallback,
                                       FailureCallback errorCallback) {
        final boolean keepCurrentUser = true;
        // Non-200 responses become errors carrying the server message.
        subscribeWithCallback(AsrApiClient.getApi().searchUsers(keyword, null)
                .map(new Function<HttpResultEntity<List<ContactUserEntity>>, HttpResultEntity<List<ContactUserEntity>>>() {
                    @Override
                    public HttpResultEntity<List<ContactUserEntity>> apply(HttpResultEntity<List<ContactUserEntity>> entity) throws Exception {
                        if ("200".equals(entity.getCode())) {
                            if (!keepCurrentUser && !TextUtils.isEmpty(AsrUtils.getRecordTitle()) && entity.getResult() != null) {
                                ContactUserEntity currentContactUserEntity = null;
                                for (ContactUserEntity contactUserEntity : entity.getResult()) {
                                    if (TextUtils.equals(AsrUtils.getRecordTitle(), contactUserEntity.getSmapUid())) {
                                        currentContactUserEntity = contactUserEntity;
                                        break;
                                    }
                                }
                                if (currentContactUserEntity != null) {
                                    entity.getResult().remove(currentContactUserEntity);
                                }
                                return entity;
                            }
                            return entity;
                        } else {
                            throw new Exception(entity.getMessage());
                        }
                    }
                }), successCallback, errorCallback);
    }

    public void renameVoice(final String appFileId, final String voiceName) {
        // An empty app file id means only the local cache is renamed. Both rename events are
        // posted and the title is updated.
        if (TextUtils.isEmpty(appFileId)) {
            // 未保存到服务器的情况，修改本地cache
            Observable.just("")
                    .map(compute -> createCache(voiceName, compute))
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new ErrorObserver<AudioRecordCache>() {
                        @Override
                        public void onFailure(Throwable throwable) {
                            view.hideLoading();
                            ToastUtils2.showToast("改名失败");
                        }

                        @Override
                        public void onNext(AudioRecordCache audioRecordCache) {
                            ToastUtils2.showToast("改名成功");
                            view.hideLoading();
                            EventBus eventBus = EventBus.getDefault();
                            RenameEvent renameEvent = new RenameEvent(mRecordName);
                            renameEvent.voiceName = voiceName;
                            eventBus.post(renameEvent);
                            view.setTitleText(voiceName);
                            EventBus.getDefault().post(new FileRenamedEvent(null, mRecordName, voiceName));
                        }
                    });
            return;
        }
        // On a successful server rename the rename event is posted and the title updated. The
        // local cache is not changed and no FileRenamedEvent is sent.
        AsrApiClient.renameVoice(appFileId, voiceName, new EmptyResultListener<Object>() {
            @Override
            public final void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public final void onSuccess(Object entity) {
                ToastUtils2.showToast("改名成功");
                view.hideLoading();
                EventBus eventBus = EventBus.getDefault();
                RenameEvent renameEvent = new RenameEvent(mRecordName);
                renameEvent.voiceName = voiceName;
                eventBus.post(renameEvent);
                view.setTitleText(voiceName);
            }

            @Override
            public final void onError(String message) {
                ToastUtils2.showToast("改名失败 请检查网络");
                view.hideLoading();
            }
        });
    }

    public void queryDispatchTask(String appFileId, String taskId, final SuccessCallback<Object> callback, final FailureCallback errorCallback) {
        // Loading is shown here and hidden by both notify helpers.
        view.showLoading();
        DispatchTaskRequest request = new DispatchTaskRequest(appFileId, taskId);
        subscribeWithCallback(AsrApiClient.getApi().revokeEdit(request),
                o -> notifySuccess(callback, o),
                err -> notifyFailure(errorCallback, err));
    }

    /** 上传音频（以及波形文件）后提交分派。 **/
    public void uploadAndDispatch(String appFileId, String oldName, DispatchRequest model, SuccessCallback<List<DispatchTaskBean>> callback, FailureCallback errorCallback) {
        "upload filePath:".concat(String.valueOf(oldName));
        // oldName is the audio file path. A missing file fails at once, before any upload.
        File file = new File(oldName);
        if (!file.exists()) {
            errorCallback.onFailed("音频文件不存在");
            return;
        }
        // One upload covers the audio. A second is added when a wave file exists in the MD5 folder
        // or, failing that, the temp folder. When neither exists, mWaveFile is left on the temp
        // path.
        int files = 1;
        mWaveFile = new File(PathUtils.getWaveDir() + File.separator + FileUtils2.getFileMd5(file.getAbsolutePath()) + File.separator + FileUtils2.getFileMd5(file.getAbsolutePath()) + ".wave");
        if (mWaveFile.exists()) {
            files = 2;
        } else {
            mWaveFile = new File(PathUtils.getWaveDir() + File.separator + "temp" + File.separator + file.getName() + ".wave");
            if (mWaveFile.exists()) {
                files = 2;
            }
        }
        // Upload copy named with the current time and mRecordName. Its name is what later tells
        // the wave upload apart from the audio upload.
        File cacheFile = new File(PathUtils.getUploadDir() + System.currentTimeMillis() + "_" + mRecordName);
        Observable<UploadFileEntity>[] uploadList = new Observable[files];
        for (int i = 0; i < files; i++) {
            File currentFile = file;
            if (i == 1) {
                // The wave file is moved to the copy before the request body is made, so the
                // second upload sends the copy under the copy's name.
                mWaveFile.renameTo(cacheFile);
                currentFile = cacheFile;
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), currentFile);
            MultipartBody.Part requestBody2 = MultipartBody.Part.createFormData("file", currentFile.getName(), requestBody);
            // Each upload yields its result on 200 and an error with the server message otherwise.
            Observable<UploadFileEntity> observable
                    = AsrApiClient.getApi().uploadFile(appFileId, requestBody2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .unsubscribeOn(Schedulers.io())
                    .map(new Function<HttpResultEntity<UploadFileEntity>, UploadFileEntity>() {
                        @Override
                        public UploadFileEntity apply(HttpResultEntity<UploadFileEntity> entity) throws Exception {
                            if ("200".equals(entity.getCode())) {
                                return entity.getResult();
                            } else {
                                throw new Exception(entity.getMessage());
                            }
                        }
                    });
            uploadList[i] = observable;
        }
        // zipArray with delayError waits for all uploads and collects them in upload order.
        subscribeWithCallback((Observable) Observable.zipArray((Function<Object[], ArrayList<UploadFileEntity>>) AstResultPresenter::toUploadFileList, true, 1, uploadList)
                        .flatMap(new Function<ArrayList<UploadFileEntity>, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(ArrayList<UploadFileEntity> uploadFileEntities) {
                                // Every paragraph of every receiver gets the wave upload's id as
                                // waveFileId and the audio upload's id as mdcId. With two uploads,
                                // each paragraph ends up with both.
                                for (UploadFileEntity uploadFileEntity : uploadFileEntities) {
                                    for (ReceivePeople receivePeople : model.getDetals()) {
                                        for (ParagraphBean paragraphBean : receivePeople.getParagraph()) {
                                            if (TextUtils.equals(uploadFileEntity.getOriginalFileName(), cacheFile.getName())) {
                                                paragraphBean.setWaveFileId(uploadFileEntity.getFileId());
                                            } else {
                                                paragraphBean.setMdcId(uploadFileEntity.getFileId());
                                            }
                                        }
                                    }
                                }
                                // Moves the wave file back before dispatching. With a single
                                // upload no copy exists, and renameTo just returns false.
                                cacheFile.renameTo(mWaveFile);
                                new StringBuilder("分派request:").append(GsonUtils.toJson3(model));
                                return AsrApiClient.getApi().startEdit(model);
                            }
                        }),
                callback,
                err -> {
                    // Any upload or dispatch failure also moves the wave file back.
                    renameWaveOnFailure(cacheFile, errorCallback, err);
                });
    }

    public void assignStaff(String appFileId, String taskId, String content, SuccessCallback<Object> successCallback, FailureCallback errorCallback) {
        // content is sent as the staff code of the request.
        subscribeWithCallback(AsrApiClient.getApi().remindBySmapUid(new DispatchTaskRequest(appFileId, taskId).setStaffCode2(content)), successCallback, errorCallback);
    }

    public void getDispatchDetail(String appFileId, String taskId, boolean getDimools, SuccessCallback<DispatchDetailBean> successCallback, FailureCallback errorCallback) {
        // Loading is shown only when the flag is true.
        if (getDimools) {
            view.showLoading();
        }
        subscribeWithCallback(AsrApiClient.getApi().getNowTaskDetails(new DispatchTaskRequest(appFileId, taskId)), successCallback, errorCallback);
    }

    public void uploadEdits(List<ResultVoice.ResultDtoListBean> longStamps, FailureCallback failCallback) {
        // The ids and user come from mResultVoice, so it must be set. Success is ignored and only
        // failures reach failCallback.
        UpdateVoiceRequest voiceRequest = new UpdateVoiceRequest(mResultVoice.getAppFileID(),
                mResultVoice.getId(), longStamps, mResultVoice.getUserId());
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"),
                new Gson().toJson(voiceRequest));
        subscribeWithCallback(AsrApiClient.getApi().updateLiveVoice(requestBody), null, failCallback);
    }

    /** 有网络且有记录 id 时从服务器同步，否则读取本地结果。 */
    public void startSync() {
        view.setTipText("转写内容同步中");
        // Without a record id or network, a local copy is read, cache first and then the stored
        // result. A failure or a null result shows the read-failed tip.
        if (TextUtils.isEmpty(mRecordId) || !AsrUtils.isNetworkAvailable(view)) {
            Observable.just("")
                    .map(compute -> loadResultVoice(compute))
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new ErrorObserver<ResultVoice>() {
                        @Override
                        public void onFailure(Throwable throwable) {
                            view.hideLoading();
                            view.setTipText("读取详情失败");
                        }

                        @Override
                        public void onNext(ResultVoice model) {
                            view.hideLoading();
                            if (model != null) {
                                parseResult(model);
                                return;
                            }
                            view.hideLoading();
                            view.setTipText("读取详情失败");
                        }
                    });
        } else {
            // With network, the live result goes through syncContent and the chosen copy is
            // parsed. Any error falls back to onSyncError, which reads the stored result.
            AsrApiClient.getApi().getLiveResultVoice(mRecordId)
                    .flatMap(httpResultEntity -> syncContent(httpResultEntity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::addDisposable)
                    .subscribe(result -> showVoice((ResultVoice) result), e -> {
                        onSyncError(e);
                    });
        }
    }

    public void fetchAllContacts2(final SuccessCallback<List<ContactUserEntity>> successCallback) {
        subscribeWithCallback(AsrApiClient.getApi().listRecentContacts(), successCallback, ToastUtils2::showToast);
    }

    public void updateDispatchDoneTime(String id, SuccessCallback<Object> successCallback, FailureCallback errorCallback) {
        view.showLoading();
        // Sent with the record id, "1" and the given id.
        subscribeWithCallback(AsrApiClient.getApi().updateDeadlines(new UpdateDispatchDoneTimeRequest(convertRecord.getId(), "1", id)), successCallback, errorCallback);
    }

    /** 驳回成功后同步修改本地各段的驳回状态。 */
    public void rejectDispatch(String id, String code, SuccessCallback<Object> successCallback) {
        view.showLoading();
        DispatchRejectRequest request = new DispatchRejectRequest(convertRecord.getId(), id, code, "1");
        subscribeWithCallback(((Observable) AsrApiClient.getApi().rejectEdit(request)).map(new Function<HttpResultEntity, HttpResultEntity>() {
            @Override
            public HttpResultEntity apply(HttpResultEntity entity) {
                // Local section variables change only on a 200 response. Code "1" sets reject 1 on
                // every variable, and code "2" sets reject 2 and status 0. Other codes leave the
                // variables as they are, but the result is still saved.
                if (TextUtils.equals((entity.getCode()), "200")) {
                    for (VoiceSectionVar var : mResultVoice.getVar()) {
                        if (code.equals("1")) {
                            var.setReject(1);
                        } else if (code.equals("2")) {
                            var.setReject(2);
                            var.setStatus(0);
                        }
                    }
                    RecordRepository.saveResultVoice(mResultVoice);
                }
                return entity;
            }
        }), o -> deliverSuccess(successCallback, o), this::showToast);
    }

    public String getSectionsText() {
        // Returns an empty string when there is no view. Otherwise it returns each section's
        // filtered or full text, chosen by the view's filterEnabled, followed by a newline, so
        // sections A and B give "A\nB\n".
        String tempText = "";
        if (view != null) {
            StringBuilder sb = new StringBuilder();
            for (SectionBean section : view.sectionAdapter.getData()) {
                sb.append(view.filterEnabled ? section.getSectionFilterContent() : section.getSectionContent());
                sb.append("\n");
            }
            tempText = sb.toString();
        }
        return tempText;
    }
}
