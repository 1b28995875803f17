/*
 * Loads an imported audio transcription, turns it into playable text sections and shows them in
 * the detail activity. startSync picks the source: the local copy when there is no voiceId or no
 * network, otherwise the server result reconciled in handleSyncResponse. parseVoice then runs
 * splitVoiceChars and buildSections on an io thread and hands the AstResultBean to showSections on
 * the main thread. loadAudioFile builds the waveform, polling the shared amplitudes list every
 * five seconds until the RecognizeListener reports the wave file ready. The other public methods
 * wrap single API calls for editing, rejecting, sharing, renaming, exporting and contact lookup,
 * several of which also save the stored voice. convertRecord is read without a null check during
 * sync and parsing, so it must be assigned before startSync.
 */
package ixbevio;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.evledex.asrsdk.bean.ContactUserEntity;
import com.evledex.asrsdk.bean.HttpResultEntity;
import com.evledex.asrsdk.bean.ast.AstResultBean;
import com.evledex.asrsdk.bean.ast.AudioRecordCache;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.DispatchDetailBean;
import com.evledex.asrsdk.bean.ast.DispatchRejectRequest;
import com.evledex.asrsdk.bean.ast.DispatchTaskRequest;
import com.evledex.asrsdk.bean.ast.EditorUpdateVoiceRequest;
import com.evledex.asrsdk.bean.ast.ResultVoice;
import com.evledex.asrsdk.bean.ast.SectionBean;
import com.evledex.asrsdk.bean.ast.ShareWithEmail;
import com.evledex.asrsdk.bean.ast.UpdateAudioVoiceRequest;
import com.evledex.asrsdk.bean.ast.VoiceSectionVar;
import com.evledex.asrsdk.ui.ImportAudioDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is reached through the inherited view field, and subscribeWithCallback,
 * subscribeWithObserver and addDisposable also come from BasePresenter. Many callbacks below touch
 * view after asynchronous work finishes.
 */
public final class ImportAudioDetailPresenter extends BasePresenter<ImportAudioDetailActivity> {
    long timeoutMs;
    StringBuffer textBuffer;
    /**
     * Server id of the transcription. startSync treats an empty value as offline-only, and it is
     * the key for RecordRepository.findResultVoice and getResultVoiceMessage.
     */
    public String voiceId;
    /**
     * Set to true only in showSections, once sections have reached the adapter.
     */
    public boolean loaded;
    /**
     * Its isFlag() result switches behaviour throughout: showEdit per section, whether server
     * errors fail the sync, whether a newer local copy is uploaded, and whether a playback range
     * is set.
     */
    public ConvertRecordEntity convertRecord;
    /**
     * startPlayPosition and stopPlayPosition are assigned in buildSections only when isFlag() is
     * true and the voice has section vars. They come from the first section's start and the last
     * section's stop position.
     */
    public int startPlayPosition;
    public int stopPlayPosition;
    /**
     * Created by loadAudioFile when no finished wave file exists. It is disposed by the listener's
     * onWaveReady.
     */
    public Disposable pollDisposable;
    /**
     * Holds the parse chain started by parseVoice.
     */
    public Disposable syncDisposable;
    boolean recognitionDone;
    StringBuffer filteredTextBuffer;
    /**
     * Filled from WaveGeneratorManager.getAudioLength in loadAudioFile and copied into the index
     * of each VolumeFrame this class builds.
     */
    int sampleRate;
    /**
     * Key for AudioRecordCache lookups in loadLocalVoice and createCacheForName, for the wave
     * files in loadAudioFile, and for the rename events.
     */
    public String cacheId;
    long duration;
    /**
     * Selects the "0" or "1" flag that exportWord sends with the request.
     */
    public boolean localMode;
    long lastUpdateTime;
    /**
     * Set by handleSyncResponse: true when the server copy was saved locally as current, false
     * when the stored copy was kept.
     */
    boolean cacheValid;
    /**
     * Current transcription. parseVoice and handleSyncResponse set it, and buildSections,
     * rejectSection, saveEdit and uploadVoiceList read it.
     */
    public ResultVoice voice;
    /**
     * Rebuilt on each parse in buildSections and later updated by updateItemStatus.
     */
    public List<PlaybackInfo> handlerItems;
    /**
     * Waveform samples shared across threads. loadAudioFile clears and seeds the list, onWaveData
     * appends chunk averages, and the poll wraps the list into frames.
     */
    List<Float> amplitudes;
    /**
     * Handed to WaveGeneratorManager.requestWave by loadAudioFile, so wave generation reports back
     * through this instance.
     */
    public RecognizeListener callback;
    private boolean editing;
    public List<List<ResultVoice.ResultDtoListBean>> resultGroups;

    public ImportAudioDetailPresenter(ImportAudioDetailActivity audioDetailActivity) {
        super(audioDetailActivity);
        this.timeoutMs = 60000L;
        this.textBuffer = new StringBuffer();
        this.filteredTextBuffer = new StringBuffer();

        this.localMode = false;
        this.lastUpdateTime = 0L;
        this.cacheValid = false;

        this.handlerItems = new ArrayList<>();
        this.amplitudes = new ArrayList<>();
        this.callback = new RecognizeListener() {
            @Override
            public final void onWaveReady(final String s) {
                // Completion is recorded and the five-second poll stopped before the full profile
                // is computed, so no later poll tick redraws the partial amplitudes over it.
                ImportAudioDetailPresenter.this.recognitionDone = true;
                if (ImportAudioDetailPresenter.this.pollDisposable != null) {
                    ImportAudioDetailPresenter.this.pollDisposable.dispose();
                }
                // The profile of the finished wave file at path s is read inside map, within the
                // chain handed to subscribeWithObserver rather than directly in the listener call.
                ImportAudioDetailPresenter.this.subscribeWithObserver(Observable.just("").map(new Function() {
                    @Override
                    public final Object apply(Object o) {
                        VolumeFrame volumeFrame = AudioAnalyzer.computeVolumeProfile(s);
                        volumeFrame.index = ImportAudioDetailPresenter.this.sampleRate;
                        // Level 127 lets showProgress accept the frame, since it drops frames
                        // whose level is 0.
                        volumeFrame.level = 127.0f;
                        return volumeFrame;
                    }
                }), new SuccessCallback() {
                    @Override
                    public final void onSuccess(final Object o) {
                        ImportAudioDetailPresenter.this.showProgress((VolumeFrame) o);
                    }
                }, null);
            }

            @Override
            public final void onWaveData(final byte[] array) {
                // Each chunk of wave bytes is reduced by AudioMath.toAverages and appended, so the
                // poll in loadAudioFile sees the waveform grow between ticks.
                final List<Float> amplitudes = ImportAudioDetailPresenter.this.amplitudes;
                amplitudes.addAll(AudioMath.toAverages(array));
            }
        };
        this.editing = false;
        TranscriptionPresenter.loadAllCache();
        this.resultGroups = new ArrayList<>();
    }

    // Groups per-character items into sections: "p" closes a sentence, "g" closes a section.
    private AstResultBean buildSections(final List<ResultVoice.ResultDtoListBean> list) {
        // An empty input yields empty sections and maps. The method returns before handlerItems
        // and the play positions are rebuilt, so they keep their previous values.
        if (list.isEmpty()) {
            return new AstResultBean(new ArrayList(), new ConcurrentSkipListMap(), new ConcurrentSkipListMap());
        }
        // A leading "g" marker is removed from the passed list itself, so the first sentence begin
        // time below is taken from the first real item.
        if ("g".equals(list.get(0).getWp())) {
            list.remove(0);
        }
        final ArrayList<SectionBean> sectionPlaybackList = new ArrayList<>();
        StringBuilder sectionContent = new StringBuilder(ConvertConfig.spaceLabel);
        StringBuilder filteredSectionContent = new StringBuilder(ConvertConfig.spaceLabel);
        ArrayList<ResultVoice.ResultDtoListBean> sourceItems = new ArrayList<>();
        ArrayList<ResultVoice.ResultDtoListBean> filteredItems = new ArrayList<>();
        long sentenceBegin = list.get(0).getBg();
        long filteredSentenceBegin = list.get(0).getBg();
        StringBuffer beginSentence = new StringBuffer(ConvertConfig.spaceLabel);
        StringBuffer filteredSentence = new StringBuffer(ConvertConfig.spaceLabel);
        // Per-section state. sentenceMap stores each sentence twice, under its begin and its end
        // time, with the value text + "-" + its character offset in sectionContent.
        // sentencePositions maps that offset back to the begin time. The filtered twins do the
        // same while leaving out "s" items.
        ConcurrentSkipListMap<Long, String> sentenceMap = new ConcurrentSkipListMap<>();
        ConcurrentSkipListMap<Long, String> filteredSentenceMap = new ConcurrentSkipListMap<>();
        ConcurrentSkipListMap<Integer, Integer> sentencePositions = new ConcurrentSkipListMap<>();
        ConcurrentSkipListMap<Integer, Integer> filteredSentencePositions = new ConcurrentSkipListMap<>();
        // These two persist across sections: the first and last sentence times of each section map
        // to its index in sectionPlaybackList.
        ConcurrentSkipListMap<Long, Integer> playPosWithItemPos = new ConcurrentSkipListMap<>();
        ConcurrentSkipListMap<Long, Integer> filterPlayPosWithItemPos = new ConcurrentSkipListMap<>();
        // Last non-"p" item seen, used as the end of the current sentence. It is not cleared at
        // sentence or section boundaries. lastFilteredItem is the same but never takes an "s"
        // item.
        ResultVoice.ResultDtoListBean lastItem = null;
        ResultVoice.ResultDtoListBean lastFilteredItem = null;
        // Character offset in sectionContent where the current sentence starts; it is reset to 0
        // with each new section.
        int index = 0;
        int filteredIndex = 0;
        for (final ResultVoice.ResultDtoListBean item : list) {
            // Empty-content items are skipped, except the empty "g" markers that splitVoiceChars
            // emits, so markers still count as section items.
            if (!TextUtils.isEmpty(item.getContent()) || "g".equals(item.getWp())) {
                sectionContent.append(item.getContent());
                sourceItems.add(item);
            }
            // The filtered text uses the same test and also drops "s" items.
            if (!"s".equals(item.getWp()) && (!TextUtils.isEmpty(item.getContent()) || "g".equals(item.getWp()))) {
                filteredSectionContent.append(item.getContent());
                filteredItems.add(item);
            }
            // A "p" item closes the sentence. Its own character is appended first, so the recorded
            // sentence text ends with it.
            if ("p".equals(item.getWp())) {
                beginSentence.append(item.getContent());
                filteredSentence.append(item.getContent());
                new StringBuilder("sentence:--->").append(beginSentence);
                ResultVoice.ResultDtoListBean sentenceEnd;
                // The sentence end comes from the last non-"p" item, or from the "p" item itself
                // when none has been seen yet in the whole list.
                if (lastItem != null) {
                    sentenceEnd = lastItem;
                } else {
                    sentenceEnd = item;
                }
                ResultVoice.ResultDtoListBean filteredSentenceEnd;
                if (lastFilteredItem != null) {
                    filteredSentenceEnd = lastFilteredItem;
                } else {
                    filteredSentenceEnd = item;
                }
                // End time is bg plus ten times we. For bg 1000 and we 50 that gives 1500, and
                // every sentence and section end below uses the same formula.
                final int sentenceEndTime = (int) (0L + sentenceEnd.getBg() + 10 * sentenceEnd.getWe());
                final int filteredSentenceEndTime = (int) (0L + filteredSentenceEnd.getBg() + 10 * filteredSentenceEnd.getWe());
                new StringBuilder("curBeginIndex:--->").append(index);
                new StringBuilder("curFilterBeginIndex:--->").append(filteredIndex);
                // Both edges share one value. For example, a sentence "ab" at offset 0 from 1000
                // to 1500 puts "ab-0" under keys 1000 and 1500.
                sentenceMap.put(0L + sentenceBegin, beginSentence.toString() + "-" + index);
                sentenceMap.put(0L + sentenceEndTime, beginSentence.toString() + "-" + index);
                filteredSentenceMap.put(0L + filteredSentenceBegin, filteredSentence.toString() + "-" + filteredIndex);
                filteredSentenceMap.put(0L + filteredSentenceEndTime, filteredSentence.toString() + "-" + filteredIndex);
                sentencePositions.put(index, (int) (0L + sentenceBegin));
                filteredSentencePositions.put(filteredIndex, (int) (0L + filteredSentenceBegin));
                // The next sentence starts at the current content length, which already includes
                // this "p" character.
                index = sectionContent.length();
                filteredIndex = filteredSectionContent.length();
                // The next sentence begins one unit after this end, so 1501 after an end of 1500.
                // The buffers restart truly empty, without spaceLabel.
                sentenceBegin = 1L + (0L + sentenceEnd.getBg() + 10L * sentenceEnd.getWe());
                filteredSentenceBegin = 1L + (0L + filteredSentenceEnd.getBg() + 10L * filteredSentenceEnd.getWe());
                beginSentence = new StringBuffer();
                filteredSentence = new StringBuffer();
            } else {
                // Non-"p" items extend the sentence. "s" items enter only the unfiltered text but
                // still move lastItem, so they can end an unfiltered sentence and never a filtered
                // one.
                beginSentence.append(item.getContent());
                if (!"s".equals(item.getWp())) {
                    filteredSentence.append(item.getContent());
                    lastFilteredItem = (lastItem = item);
                } else {
                    lastItem = item;
                }
            }
            // A "g" marker closes both the pending sentence and the section. The marker has just
            // passed through the non-"p" branch, so lastItem and lastFilteredItem are the marker
            // itself here.
            if ("g".equals(item.getWp())) {
                // The pending sentence is recorded as for "p", closing at the marker's bg + 10 *
                // we.
                if (!TextUtils.isEmpty(beginSentence)) {
                    ResultVoice.ResultDtoListBean sectionEnd;
                    if (lastItem != null) {
                        sectionEnd = lastItem;
                    } else {
                        sectionEnd = item;
                    }
                    ResultVoice.ResultDtoListBean filteredSectionEnd;
                    if (lastFilteredItem != null) {
                        filteredSectionEnd = lastFilteredItem;
                    } else {
                        filteredSectionEnd = item;
                    }
                    final int sectionEndTime = (int) (0L + sectionEnd.getBg() + 10 * sectionEnd.getWe());
                    final int filteredSectionEndTime = (int) (0L + filteredSectionEnd.getBg() + 10 * filteredSectionEnd.getWe());
                    new StringBuilder("curBeginIndex:--->").append(index);
                    new StringBuilder("curFilterBeginIndex:--->").append(filteredIndex);
                    sentenceMap.put(0L + sentenceBegin, beginSentence.toString() + "-" + index);
                    sentenceMap.put(0L + sectionEndTime, beginSentence.toString() + "-" + index);
                    filteredSentenceMap.put(0L + filteredSentenceBegin, filteredSentence.toString() + "-" + filteredIndex);
                    filteredSentenceMap.put(0L + filteredSectionEndTime, filteredSentence.toString() + "-" + filteredIndex);
                    sentencePositions.put(index, (int) (0L + sentenceBegin));
                    filteredSentencePositions.put(filteredIndex, (int) (0L + filteredSentenceBegin));
                    sectionContent.length();
                    filteredSectionContent.length();
                    sentenceBegin = 1L + (0L + sectionEnd.getBg() + 10L * sectionEnd.getWe());
                    filteredSentenceBegin = 1L + (0L + filteredSectionEnd.getBg() + 10L * filteredSectionEnd.getWe());
                    new StringBuffer(ConvertConfig.spaceLabel);
                    new StringBuffer(ConvertConfig.spaceLabel);
                }
                // A section is kept only if it has items, at least one sentence and non-blank
                // text. Otherwise its contents are discarded by the reset below.
                if (!sourceItems.isEmpty() && !sentenceMap.isEmpty() && !sectionContent.toString().trim().isEmpty()) {
                    // The start label is the earliest key divided by 1000 before formatting, so
                    // 65000 becomes 65. The bean also gets the first and last source items passed
                    // through copy("").setContentEmpty(), a new list holding the same items, and
                    // the first and last keys cast to int.
                    sectionPlaybackList.add(new SectionBean(sectionContent.toString(), AsrUtils.formatDurationSeconds((long) sentenceMap.firstKey() / 1000L), sourceItems, sentenceMap, filteredSentenceMap, sentencePositions, filteredSentencePositions, filteredSectionContent.toString(), filteredItems, sourceItems.get(0).copy("").setContentEmpty(), sourceItems.get(sourceItems.size() - 1).copy("").setContentEmpty(), new ArrayList(sourceItems), (int) (long) sentenceMap.firstKey(), (int) (long) sentenceMap.lastKey()));
                    sectionPlaybackList.get(sectionPlaybackList.size() - 1).setIndex(sectionPlaybackList.indexOf(sectionPlaybackList.get(sectionPlaybackList.size() - 1)));
                    // Both time edges of the section point at its list index, so a playback time
                    // at either edge resolves to this section.
                    playPosWithItemPos.put(sentenceMap.firstKey(), sectionPlaybackList.size() - 1);
                    playPosWithItemPos.put(sentenceMap.lastKey(), sectionPlaybackList.size() - 1);
                    if (!filteredSentenceMap.isEmpty()) {
                        filterPlayPosWithItemPos.put(filteredSentenceMap.firstKey(), sectionPlaybackList.size() - 1);
                        filterPlayPosWithItemPos.put(filteredSentenceMap.lastKey(), sectionPlaybackList.size() - 1);
                    }
                }
                // All per-section buffers, maps and offsets restart. sentenceBegin, lastItem and
                // lastFilteredItem carry over, so the next section's first sentence starts one
                // unit after this marker's end.
                sentenceMap = new ConcurrentSkipListMap<Long, String>();
                filteredSentenceMap = new ConcurrentSkipListMap<Long, String>();
                sentencePositions = new ConcurrentSkipListMap<Integer, Integer>();
                filteredSentencePositions = new ConcurrentSkipListMap<Integer, Integer>();
                sectionContent = new StringBuilder(ConvertConfig.spaceLabel);
                filteredSectionContent = new StringBuilder(ConvertConfig.spaceLabel);
                beginSentence = new StringBuffer(ConvertConfig.spaceLabel);
                filteredSentence = new StringBuffer(ConvertConfig.spaceLabel);
                sourceItems = new ArrayList<>();
                filteredItems = new ArrayList<>();
                filteredIndex = 0;
                index = 0;
            }
        }
        // After the loop, text after the last "p" or "g" is still pending. It is recorded with
        // lastItem's end time as its closing key.
        if (lastItem != null && !TextUtils.isEmpty(beginSentence)) {
            new StringBuilder("文末字符----->").append(lastItem.getContent());
            final int lastEndTime = (int) (0L + lastItem.getBg() + 10 * lastItem.getWe());
            sentenceMap.put(0L + sentenceBegin, beginSentence.toString() + "-" + index);
            sentenceMap.put((long) (0L + lastEndTime), beginSentence.toString() + "-" + index);
            sentencePositions.put(index, (int) (0L + sentenceBegin));
        }
        // Filtered counterpart of the trailing sentence, closed by lastFilteredItem.
        if (lastFilteredItem != null && !TextUtils.isEmpty(filteredSentence)) {
            new StringBuilder("文末字符 过滤----->").append(lastFilteredItem.getContent());
            final int lastFilteredEndTime = (int) (0 + lastFilteredItem.getBg() + 10 * lastFilteredItem.getWe());
            filteredSentenceMap.put(0L + filteredSentenceBegin, filteredSentence.toString() + "-" + filteredIndex);
            filteredSentenceMap.put((long) (0 + lastFilteredEndTime), filteredSentence.toString() + "-" + filteredIndex);
            filteredSentencePositions.put(filteredIndex, (int) (0L + filteredSentenceBegin));
        }
        // The trailing section is added under the same conditions as inside the loop. The filtered
        // play-time entries are written whenever the filtered map has keys, pointing at the last
        // index in the list.
        if (!sourceItems.isEmpty()) {
            if (!sentenceMap.isEmpty() && !sectionContent.toString().trim().isEmpty()) {
                sectionPlaybackList.add(new SectionBean(sectionContent.toString(), AsrUtils.formatDurationSeconds((long) sentenceMap.firstKey() / 1000L), sourceItems, sentenceMap, filteredSentenceMap, sentencePositions, filteredSentencePositions, filteredSectionContent.toString(), filteredItems, sourceItems.get(0).copy("").setContentEmpty(), sourceItems.get(sourceItems.size() - 1).copy("").setContentEmpty(), new ArrayList(sourceItems), (int) (long) sentenceMap.firstKey(), (int) (long) sentenceMap.lastKey()));
                sectionPlaybackList.get(sectionPlaybackList.size() - 1).setIndex(sectionPlaybackList.indexOf(sectionPlaybackList.get(sectionPlaybackList.size() - 1)));
                playPosWithItemPos.put(sentenceMap.firstKey(), sectionPlaybackList.size() - 1);
                playPosWithItemPos.put(sentenceMap.lastKey(), sectionPlaybackList.size() - 1);
            }
            if (!filteredSentenceMap.isEmpty()) {
                filterPlayPosWithItemPos.put(filteredSentenceMap.firstKey(), sectionPlaybackList.size() - 1);
                filterPlayPosWithItemPos.put(filteredSentenceMap.lastKey(), sectionPlaybackList.size() - 1);
            }
        }
        // A fixed header entry, with -1 as its last argument, always comes first. It is followed
        // by one entry per run of sections that share a handler name.
        this.handlerItems.clear();
        this.handlerItems.add(new PlaybackInfo(0, "校对人", 0, -1));
        // Section vars are matched to sections by position. Vars beyond the number of built
        // sections are ignored, and sections beyond the vars keep their defaults.
        if (this.voice.getVar() != null && !this.voice.getVar().isEmpty()) {
            Integer startTime;
            if (this.convertRecord.isFlag()) {
                startTime = ((VoiceSectionVar) this.voice.getVar().get(0)).getStartTime();
                startTime.intValue();
            }
            String s = "";
            for (int i = 0; i < this.voice.getVar().size(); ++i) {
                if (i < sectionPlaybackList.size()) {
                    final VoiceSectionVar voiceSectionVar = (VoiceSectionVar) this.voice.getVar().get(i);
                    sectionPlaybackList.get(i).setFlag(this.convertRecord.isFlag());
                    sectionPlaybackList.get(i).setStatus(voiceSectionVar.getStatus());
                    sectionPlaybackList.get(i).setRead(voiceSectionVar.isRead());
                    sectionPlaybackList.get(i).setReject(voiceSectionVar.isReject());
                    sectionPlaybackList.get(i).setRejectNum(voiceSectionVar.getRejectNum());
                    sectionPlaybackList.get(i).setStaffCode(voiceSectionVar.getStaffCode());
                    // The first section always starts a handler entry; later ones add an entry
                    // only when the name changes. Names A, A, B give entries for sections 0 and 2,
                    // and only those sections get setEditUsername.
                    if (i != 0) {
                        if (!TextUtils.equals(voiceSectionVar.getHandlerName(), s)) {
                            s = voiceSectionVar.getHandlerName();
                            sectionPlaybackList.get(i).setEditUsername(s);
                            this.handlerItems.add(new PlaybackInfo(1, s, AsrUtils.getSectionState(voiceSectionVar), i));
                        }
                    } else {
                        s = voiceSectionVar.getHandlerName();
                        sectionPlaybackList.get(i).setEditUsername(s);
                        this.handlerItems.add(new PlaybackInfo(1, s, AsrUtils.getSectionState(voiceSectionVar), i));
                    }
                    // Edit visibility rules: status 0 is editable only when isFlag() is true. Any
                    // other status is editable only when isFlag() is false and the var's reject
                    // value is 1.
                    if (voiceSectionVar.getStatus() == 0) {
                        if (this.convertRecord.isFlag()) {
                            sectionPlaybackList.get(i).setShowEdit(true);
                        } else {
                            sectionPlaybackList.get(i).setShowEdit(false);
                        }
                    } else if (!this.convertRecord.isFlag() && voiceSectionVar.isReject() == 1) {
                        sectionPlaybackList.get(i).setShowEdit(true);
                    } else {
                        sectionPlaybackList.get(i).setShowEdit(false);
                    }
                    sectionPlaybackList.get(i).setCommitTime(voiceSectionVar.getSubmitTime());
                }
            }
            // With isFlag() true, the playback range spans from the first section's start to the
            // last section's stop position.
            if (this.convertRecord.isFlag()) {
                this.startPlayPosition = sectionPlaybackList.get(0).getSectionStartPlayPosition();
                this.stopPlayPosition = sectionPlaybackList.get(sectionPlaybackList.size() - 1).getSectionStopPlayPosition();
            }
        } else {
            // Without section vars every section is marked normal, and handlerItems keeps only the
            // header entry.
            for (final SectionBean sectionBean : sectionPlaybackList) {
                sectionBean.setNormal(true);
            }
        }
        return new AstResultBean(sectionPlaybackList, playPosWithItemPos, filterPlayPosWithItemPos);
    }

    // Uses the local copy instead of the server result when the local one is newer.
    private ObservableSource handleSyncResponse(final HttpResultEntity httpResultEntity) throws Exception {
        // A local AudioRecordCache for the record's app file id wins outright, and the server
        // entity, including its code, is then ignored.
        final AudioRecordCache cache = RecordRepository.findAudioCacheByAppFileId(this.convertRecord.getAppFileID());
        ResultVoice resultVoice;
        ResultVoice findResultVoice;
        if (cache != null) {
            resultVoice = cache.createResultVoice();
        } else {
            findResultVoice = null;
            // A failed stored-voice lookup is logged and treated the same as having no stored
            // copy.
            try {
                findResultVoice = RecordRepository.findResultVoice(this.voiceId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Non-200 response: with no stored copy the sync fails and onSyncError takes over.
            // With isFlag() true the server message becomes the error. Otherwise the stored copy
            // is emitted.
            if (!"200".equals(httpResultEntity.getCode())) {
                if (findResultVoice == null) {
                    throw new Exception("内容同步超时 请检查网络");
                }
                this.cacheValid = false;
                if (this.convertRecord.isFlag()) {
                    throw new Exception(httpResultEntity.getMessage());
                }
                return Observable.just(findResultVoice);
            } else {
                final ResultVoice remoteVoice = (ResultVoice) httpResultEntity.getResult();
                if (findResultVoice != null) {
                    // A stored copy with a strictly newer update time is kept, for example local
                    // 120 against server 100. When isFlag() is false it also becomes voice and its
                    // list is sent back through uploadVoiceList. Equal times, 120 against 120,
                    // count the server as current.
                    if (remoteVoice.getLongUpdateTime() < findResultVoice.getLongUpdateTime()) {
                        this.cacheValid = false;
                        if (!this.convertRecord.isFlag()) {
                            this.voice = findResultVoice;
                            this.uploadVoiceList(findResultVoice.getList(), null);
                        }
                        return Observable.just(findResultVoice);
                    } else {
                        // The server copy replaces the stored one, so a later offline load sees
                        // it.
                        RecordRepository.saveResultVoice(remoteVoice);
                        this.cacheValid = true;
                    }
                } else {
                    this.cacheValid = true;
                    RecordRepository.saveResultVoice(remoteVoice);
                }
                resultVoice = remoteVoice;
            }
        }
        return Observable.just(resultVoice);
    }

    // Splits every item into one item per character; a "g" item is followed by an empty "g" marker.
    private ObservableSource splitVoiceChars(final ResultVoice resultVoice, final ResultVoice emittedVoice) {
        // New records announce the edit through EventBus, carrying the emitted voice's app file id
        // and id, before parsing.
        if (this.convertRecord.getIsNew()) {
            EventBus.getDefault().post(new VoiceEditEvent(emittedVoice.getAppFileID(), emittedVoice.getId()));
        }
        // Sorting uses the items' natural ordering and reorders the voice's own list in place.
        Collections.sort(resultVoice.getList());
        // For example, a "g" item with content "ok" becomes "o" and "k", both set to "n", followed
        // by an empty "g" marker. An item "ab" of another type becomes "a" and "b" with no wp set
        // here. An empty non-"g" item produces nothing.
        final ArrayList<ResultVoice.ResultDtoListBean> list = new ArrayList<ResultVoice.ResultDtoListBean>();
        final Iterator<ResultVoice.ResultDtoListBean> iterator = resultVoice.getList().iterator();
        while (iterator.hasNext()) {
            final ResultVoice.ResultDtoListBean item = iterator.next();
            final String content = item.getContent();
            ResultVoice.ResultDtoListBean marker = null;
            if (!TextUtils.isEmpty(content)) {
                if ("g".equals(item.getWp())) {
                    for (int i = 0; i < content.length(); ++i) {
                        list.add(item.copy2("" + content.charAt(i)).setWp("n"));
                    }
                    marker = item.copy2("").setWp("g");
                } else {
                    for (int j = 0; j < content.length(); ++j) {
                        list.add(item.copy2("" + content.charAt(j)));
                    }
                }
            } else if ("g".equals(item.getWp())) {
                // An empty "g" item still yields a marker, so its section boundary survives the
                // split.
                marker = item.copy2("");
            }
            if (marker != null) {
                list.add(marker);
            }
        }
        // buildSections runs in the same chain, on the io scheduler chosen in parseVoice.
        return Observable.just(this.buildSections(list));
    }

    /**
     * Frames with level 0, such as poll ticks before any amplitude has arrived, are not drawn.
     */
    private void showProgress(final VolumeFrame volumeFrame) {
        if (volumeFrame.level > 0.0f) {
            this.view.updateWave(volumeFrame);
        }
    }

    /**
     * The callback runs first, then the loading dialog shown by rejectSection is hidden.
     */
    private void notifySuccess(final SuccessCallback<Object> successCallback, final Object o) {
        successCallback.onSuccess(o);
        this.view.hideLoadingDialog();
    }

    /**
     * voice is assigned before the background work because buildSections reads this.voice for its
     * section vars. The chain splits and groups on an io thread and delivers to showSections on
     * the main thread.
     */
    private void parseVoice(final ResultVoice voice) {
        this.voice = voice;
        this.view.showTip("正在解析数据中...");
        final ImportAudioDetailPresenter presenter = this;
        this.syncDisposable = Observable.just(voice).flatMap(voice1 -> presenter.splitVoiceChars(voice, voice1)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> presenter.showSections(o));
    }

    /**
     * Pushes the sections and both play-time maps to the adapter, refreshes progress bounds and
     * edit state from the voice flags, hides the tip, attaches the scroll listener and marks
     * loaded.
     */
    private void showSections(final Object o) {
        final AstResultBean astResultBean = (AstResultBean) o;
        this.loaded = true;
        this.view.sectionAdapter.setNewData(astResultBean.getSectionList());
        this.view.sectionAdapter.setPlayTimeCaches(astResultBean.getPlayPosWithItemPos(), astResultBean.getFilterPlayPosWithItemPos());
        this.view.updateProgressBounds();
        this.view.updateEditState(this.voice.isStatusFlag(), this.voice.getEditFlag());
        this.view.tipText.setVisibility(View.GONE);
        this.view.bindScrollListener();
    }

    /**
     * Shows the message as a toast and closes the loading dialog, used as rejectSection's failure
     * path.
     */
    private void showError(final String s) {
        ToastUtils2.showToast(s);
        this.view.hideLoadingDialog();
    }

    /**
     * Fallback after the online sync fails. It reloads the stored voice by voiceId off the main
     * thread and parses it only if it has items. Otherwise, or on any failure, it shows the same
     * tip text as handleSyncResponse's missing-copy error.
     */
    private void onSyncError(final Throwable t) {
        final ImportAudioDetailPresenter presenter = this;
        Observable.just("").map(s -> presenter.loadVoice(s)).compose(RxSchedulers.ioToMain()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver() {
            @Override
            public final void onFailure(final Throwable t) {
                ImportAudioDetailPresenter.this.view.showTip("内容同步超时 请检查网络");
            }

            @Override
            public final void onNext(final Object o) {
                final ResultVoice resultVoice = (ResultVoice) o;
                if (resultVoice != null && !AsrUtils.isListEmpty(resultVoice.getList())) {
                    ImportAudioDetailPresenter.this.parseVoice(resultVoice);
                    return;
                }
                ImportAudioDetailPresenter.this.view.showTip("内容同步超时 请检查网络");
            }
        });
    }

    /**
     * Renames the local cache entry keyed by cacheId and saves it asynchronously; the mapped input
     * string is not used.
     */
    private AudioRecordCache createCacheForName(final String voiceName, final String s) {
        final AudioRecordCache cache = RecordRepository.findAudioCacheByAppFileId(this.cacheId);
        cache.setVoiceName(voiceName);
        RecordRepository.saveAudioCacheAsync(cache);
        return cache;
    }

    /**
     * Prefers the AudioRecordCache for cacheId and falls back to the stored ResultVoice for
     * voiceId.
     */
    private ResultVoice loadLocalVoice(final String s) {
        final AudioRecordCache cache = RecordRepository.findAudioCacheByAppFileId(this.cacheId);
        if (cache == null) {
            return RecordRepository.findResultVoice(this.voiceId);
        }
        return cache.createResultVoice();
    }

    /**
     * Success path of startSync's online chain, reached on the main thread.
     */
    private void applyVoice(final ResultVoice resultVoice) {
        this.parseVoice(resultVoice);
    }

    /**
     * Unlike loadLocalVoice, this ignores the cache and reads only the stored voice by voiceId.
     */
    private ResultVoice loadVoice(final String s) {
        return RecordRepository.findResultVoice(this.voiceId);
    }

    /**
     * Sends the same request as startSync with "0" and discards the response; only the disposable
     * is registered.
     */
    public final void syncContent() {
        AsrApiClient.getApi().getResultVoiceMessage(this.voiceId, "0").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer() {
            @Override
            public final void accept(final Object o) {
                ImportAudioDetailPresenter.this.addDisposable((Disposable) o);
            }
        }).subscribe();
    }

    /**
     * Finds the first handlerItems entry whose duration field equals itemIndex. It sets that
     * entry's position to 6 for state 2 and to 4 for any other state. With no match, nothing
     * changes.
     */
    public final void updateItemStatus(final int state, final int itemIndex) {
        final Iterator<PlaybackInfo> iterator = this.handlerItems.iterator();
        PlaybackInfo playbackInfo;
        while (true) {
            // Resetting to null on each pass makes an exhausted iterator leave null instead of the
            // last entry checked.
            playbackInfo = null;
            if (!iterator.hasNext()) {
                break;
            }
            playbackInfo = iterator.next();
            if (playbackInfo.duration == itemIndex) {
                break;
            }
        }
        if (playbackInfo != null) {
            if (state == 2) {
                playbackInfo.position = 6;
            } else {
                playbackInfo.position = 4;
            }
        }
    }

    /**
     * Server failures are shown straight as toasts through ToastUtils2.showToast.
     */
    public final void loadContacts(final SuccessCallback<List<ContactUserEntity>> successCallback) {
        this.subscribeWithCallback(AsrApiClient.getApi().listRecentContacts(), successCallback, ToastUtils2::showToast);
    }

    /**
     * On success the loading view is dismissed. The Word file at the record's path is then opened
     * when saveOnly is true and shared otherwise.
     */
    public final void exportWord(final ConvertRecordEntity convertRecordEntity, final boolean saveOnly) {
        final EmptyResultListener<Object> emptyResultListener = new EmptyResultListener<Object>() {
            @Override
            public final void onSubscribe(final Disposable disposable) {
                ImportAudioDetailPresenter.this.addDisposable(disposable);
            }

            @Override
            public final void onSuccess(final Object o) {
                ImportAudioDetailPresenter.this.view.dismissLoading();
                if (saveOnly) {
                    WordFileViewer.open(ImportAudioDetailPresenter.this.view, convertRecordEntity.getWordFilePath());
                } else {
                    ImportAudioDetailPresenter.this.view.shareFile(convertRecordEntity.getWordFilePath());
                }
            }

            @Override
            public final void onError(final String s) {
                ImportAudioDetailPresenter.this.view.dismissLoading();
                ToastUtils2.showToast(s);
            }
        };
        final String id = convertRecordEntity.getId();
        final String wordFilePath = convertRecordEntity.getWordFilePath();
        // localMode sends "0", otherwise "1", together with the record id and Word file path.
        final String s = this.localMode ? "0" : "1";
        AsrApiClient.fetchVoiceDetail(id, wordFilePath, s, emptyResultListener);
    }

    /**
     * The request is serialised with Gson into a JSON body for saveOwnerEdit.
     */
    public final void updateVoice(final EditorUpdateVoiceRequest editorUpdateVoiceRequest, final SuccessCallback<String> successCallback, final FailureCallback failureCallback) {
        final String json = new Gson().toJson(editorUpdateVoiceRequest);
        final RequestBody body = RequestBody.create(MediaType.get("application/json"), json);
        this.subscribeWithCallback(AsrApiClient.getApi().saveOwnerEdit(body), successCallback, failureCallback);
    }

    public final void saveEdit(final EditorUpdateVoiceRequest editorUpdateVoiceRequest, final List<ResultVoice.ResultDtoListBean> list, final boolean localSave, final SuccessCallback<String> successCallback, final FailureCallback failureCallback) {
        final String json = new Gson().toJson(editorUpdateVoiceRequest);
        final RequestBody body = RequestBody.create(MediaType.get("application/json"), json);
        // With localSave, the voice's list is replaced and saved locally, and success is reported
        // on the UI thread before the server saveEdit call starts. The server result gets no
        // success callback; only failureCallback runs on error.
        if (localSave) {
            "编辑保存:".concat(String.valueOf(json));
            this.subscribeWithCallback(Observable.just("").flatMap(new Function() {
                private ObservableSource<? extends HttpResultEntity<String>> saveVoice() {
                    // A local save exception is logged and the server call below still goes out.
                    try {
                        ImportAudioDetailPresenter.this.voice.update().setList(list);
                        RecordRepository.saveResultVoice(ImportAudioDetailPresenter.this.voice);
                        ImportAudioDetailPresenter.this.view.runOnUiThread(() -> notifyCallback(successCallback));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return AsrApiClient.getApi().saveEdit(body);
                }

                private static void notifyCallback(final SuccessCallback<String> successCallback) {
                    successCallback.onSuccess("");
                }

                @Override
                public final Object apply(final Object o) {
                    return this.saveVoice();
                }
            }), null, failureCallback);
            return;
        }
        // Without localSave the edit goes only to submitEdit, with nothing saved locally.
        this.subscribeWithCallback(AsrApiClient.getApi().submitEdit(body), successCallback, failureCallback);
    }

    public final void shareVoice(final ShareWithEmail shareWithEmail, final SuccessCallback<List<ShareWithEmail.SharewithDto>> successCallback, final FailureCallback failureCallback) {
        this.subscribeWithCallback(AsrApiClient.getApi().shareByEmail(shareWithEmail), successCallback, failureCallback);
    }

    /**
     * Loads duration and waveform. The whole body runs inside map, within the chain given to
     * subscribeWithObserver.
     */
    public final void loadAudioFile(final File file, final long defaultDuration) {
        final ImportAudioDetailPresenter presenter = this;
        this.subscribeWithObserver(Observable.just("").map(new Function() {
            @Override
            public final Object apply(final Object o) {
                ImportAudioDetailPresenter.this.duration = FileUtils2.getAudioDuration(file.getAbsolutePath());
                // Falls back to defaultDuration when the file yields 0 or less. A reading of 0
                // with default 30000 stores 30000. This also happens when the file does not exist.
                ImportAudioDetailPresenter.this.duration = ImportAudioDetailPresenter.this.duration <= 0L ? defaultDuration : ImportAudioDetailPresenter.this.duration;
                if (file.exists()) {
                    // Amplitudes restart empty, so the poll below wraps only data from this file.
                    ImportAudioDetailPresenter.this.amplitudes.clear();
                    final File waveFile = WaveGeneratorManager.getWaveFile(file.getAbsolutePath(), ImportAudioDetailPresenter.this.cacheId);
                    ImportAudioDetailPresenter.this.sampleRate = (int) WaveGeneratorManager.getAudioLength(file.getAbsolutePath());
                    // Draws a frame wrapping the amplitudes list right away, before any profile is
                    // computed.
                    ImportAudioDetailPresenter.this.view.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            final VolumeFrame volumeFrame = new VolumeFrame(0.0f, ImportAudioDetailPresenter.this.amplitudes);
                            volumeFrame.index = ImportAudioDetailPresenter.this.sampleRate;
                            volumeFrame.level = 127.0f;
                            ImportAudioDetailPresenter.this.view.updateWave(volumeFrame);
                        }
                    });
                    // Without a finished wave file: shows a profile of the temp file now, asks
                    // WaveGeneratorManager to generate the wave through callback, and polls
                    // amplitudes until onWaveReady disposes the poll.
                    if (!waveFile.exists()) {
                        final VolumeFrame waveFrame = AudioAnalyzer.computeVolumeProfile(WaveGeneratorManager.getWaveTempFile(file.getAbsolutePath(), ImportAudioDetailPresenter.this.cacheId).getAbsolutePath());
                        waveFrame.index = ImportAudioDetailPresenter.this.sampleRate;
                        ImportAudioDetailPresenter.this.amplitudes.addAll(waveFrame.volumes);
                        waveFrame.level = 127.0f;
                        ImportAudioDetailPresenter.this.view.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                ImportAudioDetailPresenter.this.view.updateWave(waveFrame);
                            }
                        });
                        WaveGeneratorManager.requestWave(file.getAbsolutePath(), ImportAudioDetailPresenter.this.cacheId, ImportAudioDetailPresenter.this.callback);
                        // Ticks immediately and then every five seconds. A tick with empty
                        // amplitudes keeps level 0 and the consumer skips it.
                        ImportAudioDetailPresenter.this.pollDisposable = Observable.interval(0L, 5L, TimeUnit.SECONDS).map(new Function() {
                            @Override
                            public final Object apply(final Object o) {
                                final VolumeFrame volumeFrame = new VolumeFrame(0.0f, ImportAudioDetailPresenter.this.amplitudes);
                                volumeFrame.index = ImportAudioDetailPresenter.this.sampleRate;
                                if (ImportAudioDetailPresenter.this.amplitudes.isEmpty()) {
                                    return volumeFrame;
                                }
                                volumeFrame.level = 127.0f;
                                return volumeFrame;
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                            @Override
                            public final void accept(final Object o) {
                                final VolumeFrame volumeFrame = (VolumeFrame) o;
                                if (volumeFrame.level > 0.0f) {
                                    ImportAudioDetailPresenter.this.view.updateWave(volumeFrame);
                                }
                            }
                        }, new Consumer() {
                            @Override
                            public final void accept(final Object o) {
                                ((Throwable) o).printStackTrace();
                            }
                        });
                    } else {
                        // An existing wave file is profiled directly and shown through
                        // showProgress, with no polling.
                        ImportAudioDetailPresenter.this.subscribeWithObserver(Observable.just("").map(new Function() {
                            @Override
                            public final Object apply(final Object o) {
                                final VolumeFrame volumeFrame = AudioAnalyzer.computeVolumeProfile(waveFile.getAbsolutePath());
                                volumeFrame.index = ImportAudioDetailPresenter.this.sampleRate;
                                volumeFrame.level = 127.0f;
                                return volumeFrame;
                            }
                        }), volumeFrame -> presenter.showProgress((VolumeFrame) volumeFrame), null);
                    }
                }
                // RxJava 2's map does not accept null, so a placeholder value is returned.
                return false;
            }
        }), null, null);
    }

    public final void searchContacts(final String s, final SuccessCallback<List<ContactUserEntity>> successCallback, final FailureCallback failureCallback) {
        // includeSelf is always false, so the filtering below always applies whenever there is a
        // record title and a result.
        final boolean includeSelf = false;
        this.subscribeWithCallback(AsrApiClient.getApi().searchUsers(s, null).map(new Function() {
            @Override
            public final Object apply(final Object o) throws Exception {
                HttpResultEntity<List<ContactUserEntity>> httpResultEntity = (HttpResultEntity<List<ContactUserEntity>>) o;
                // Non-200 responses become errors carrying the server message and reach
                // failureCallback.
                if (!"200".equals(httpResultEntity.getCode())) {
                    throw new Exception(httpResultEntity.getMessage());
                }
                if (!includeSelf && !TextUtils.isEmpty(AsrUtils.getRecordTitle()) && httpResultEntity.getResult() != null) {
                    ContactUserEntity representativeUser = null;
                    final Iterator<ContactUserEntity> iterator = httpResultEntity.getResult().iterator();
                    while (iterator.hasNext()) {
                        final ContactUserEntity current = iterator.next();
                        // Only the first user whose smapUid equals AsrUtils.getRecordTitle() is
                        // removed from the result list.
                        if (TextUtils.equals(AsrUtils.getRecordTitle(), current.getSmapUid())) {
                            representativeUser = current;
                            break;
                        }
                    }
                    if (representativeUser != null) {
                        httpResultEntity.getResult().remove(representativeUser);
                    }
                }
                return httpResultEntity;
            }
        }), successCallback, failureCallback);
    }

    /**
     * An empty s renames only the local cache entry and posts both RenameEvent and
     * FileRenamedEvent. Otherwise the name goes to the server, and only RenameEvent is posted on
     * success. Both success paths update the title and dismiss the loading view.
     */
    public final void renameVoice(final String s, final String newTitle) {
        if (TextUtils.isEmpty(s)) {
            Observable.just("").map(input -> createCacheForName(newTitle, input)).compose(RxSchedulers.ioToMain()).subscribe(new ErrorObserver() {
                @Override
                public final void onFailure(final Throwable t) {
                    ImportAudioDetailPresenter.this.view.dismissLoading();
                    ToastUtils2.showToast("改名失败");
                }

                @Override
                public final void onNext(final Object o) {
                    ToastUtils2.showToast("改名成功");
                    ImportAudioDetailPresenter.this.view.dismissLoading();
                    final RenameEvent renameEvent = new RenameEvent(ImportAudioDetailPresenter.this.cacheId);
                    renameEvent.voiceName = newTitle;
                    EventBus.getDefault().post(renameEvent);
                    ImportAudioDetailPresenter.this.view.updateTitle(newTitle);
                    EventBus.getDefault().post(new FileRenamedEvent(null, ImportAudioDetailPresenter.this.cacheId, newTitle));
                }
            });
            return;
        }
        AsrApiClient.updateImportVoiceName(s, newTitle, new EmptyResultListener<Object>() {
            @Override
            public final void onSubscribe(final Disposable disposable) {
                ImportAudioDetailPresenter.this.addDisposable(disposable);
            }

            @Override
            public final void onSuccess(final Object o) {
                ToastUtils2.showToast("改名成功");
                ImportAudioDetailPresenter.this.view.dismissLoading();
                final RenameEvent renameEvent = new RenameEvent(ImportAudioDetailPresenter.this.cacheId);
                renameEvent.voiceName = newTitle;
                EventBus.getDefault().post(renameEvent);
                ImportAudioDetailPresenter.this.view.updateTitle(newTitle);
            }

            @Override
            public final void onError(final String s) {
                ToastUtils2.showToast("改名失败 请检查网络");
                ImportAudioDetailPresenter.this.view.dismissLoading();
            }
        });
    }

    public final void rejectSection(final String s, final String rejectType, final SuccessCallback<Object> successCallback) {
        this.view.showLoadingDialog();
        // The request carries the record id, s, rejectType and a fixed "1".
        final DispatchRejectRequest request = new DispatchRejectRequest(this.convertRecord.getId(), s, rejectType, "1");
        final ImportAudioDetailPresenter presenter = this;
        this.subscribeWithCallback(AsrApiClient.getApi().rejectEdit(request).map(new Function() {
            @Override
            public final Object apply(final Object o) {
                final HttpResultEntity httpResultEntity = (HttpResultEntity) o;
                if (TextUtils.equals(httpResultEntity.getCode(), "200")) {
                    // On a 200 response every section var is updated. Type "1" sets reject to 1;
                    // type "2" sets reject to 2 and resets status to 0; other types change none.
                    // The voice is then saved locally either way.
                    for (final VoiceSectionVar sectionVar : ImportAudioDetailPresenter.this.voice.getVar()) {
                        if (rejectType.equals("1")) {
                            sectionVar.setReject(1);
                        } else {
                            if (!rejectType.equals("2")) {
                                continue;
                            }
                            sectionVar.setReject(2);
                            sectionVar.setStatus(0);
                        }
                    }
                    RecordRepository.saveResultVoice(ImportAudioDetailPresenter.this.voice);
                }
                return httpResultEntity;
            }
        }), o -> presenter.notifySuccess(successCallback, o), message -> presenter.showError(message));
    }

    /**
     * Builds a DispatchTaskRequest from both strings and passes the server's task details to the
     * callback.
     */
    public final void dispatchTask(final String s, final String s2, final SuccessCallback<DispatchDetailBean> successCallback, final FailureCallback failureCallback) {
        this.subscribeWithCallback(AsrApiClient.getApi().getNowTaskDetails(new DispatchTaskRequest(s, s2)), successCallback, failureCallback);
    }

    /**
     * voice must be set: its app file id, id and user id go into the request with list as the new
     * items. No success callback is passed.
     */
    public final void uploadVoiceList(final List<ResultVoice.ResultDtoListBean> list, final FailureCallback failureCallback) {
        final UpdateAudioVoiceRequest updateAudioVoiceRequest = new UpdateAudioVoiceRequest(this.voice.getAppFileID(), this.voice.getId(), list, this.voice.getUserId());
        final String json = new Gson().toJson(updateAudioVoiceRequest);
        final RequestBody body = RequestBody.create(MediaType.get("application/json"), json);
        this.subscribeWithCallback(AsrApiClient.getApi().updateConvertVoice(body), null, failureCallback);
    }

    public final void startSync() {
        this.view.showTip("转写内容同步中");
        // Without a voiceId or network, the local copy is read through loadLocalVoice. A null
        // result or any failure shows a read-failure tip instead.
        if (TextUtils.isEmpty(this.voiceId) || !AsrUtils.isNetworkAvailable(this.view)) {
            Observable.just("").map(s -> loadLocalVoice(s)).compose(RxSchedulers.ioToMain()).subscribe(new ErrorObserver() {
                @Override
                public final void onFailure(final Throwable t) {
                    ImportAudioDetailPresenter.this.view.dismissLoading();
                    ImportAudioDetailPresenter.this.view.showTip("读取详情失败");
                }

                @Override
                public final void onNext(final Object o) {
                    final ResultVoice resultVoice = (ResultVoice) o;
                    ImportAudioDetailPresenter.this.view.dismissLoading();
                    if (resultVoice != null) {
                        ImportAudioDetailPresenter.this.parseVoice(resultVoice);
                        return;
                    }
                    ImportAudioDetailPresenter.this.view.dismissLoading();
                    ImportAudioDetailPresenter.this.view.showTip("读取详情失败");
                }
            });
            return;
        }
        final ImportAudioDetailPresenter presenter = this;
        // Online path: the server result is reconciled in handleSyncResponse and then parsed. Any
        // error, including one thrown there, goes to onSyncError. The disposable is registered
        // through addDisposable on subscribe.
        AsrApiClient.getApi().getResultVoiceMessage(this.voiceId, "0").flatMap(entity -> presenter.handleSyncResponse(entity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer() {
            @Override
            public final void accept(final Object o) {
                ImportAudioDetailPresenter.this.addDisposable((Disposable) o);
            }
        }).subscribe(o -> presenter.applyVoice((ResultVoice) o), e -> presenter.onSyncError((Throwable) e));
    }

    /**
     * Joins the adapter's sections, each followed by a newline, so sections "A" and "B" give
     * "A\nB\n". It uses filtered content when the activity's filterEnabled is set, and returns an
     * empty string with no view.
     */
    public final String getPlainText() {
        if (this.view != null) {
            final ImportAudioDetailActivity activity = this.view;
            final StringBuilder sb = new StringBuilder();
            final Iterator<SectionBean> iterator = activity.sectionAdapter.getData().iterator();
            while (iterator.hasNext()) {
                // The ternary calls next() in one branch only, so each pass consumes exactly one
                // section.
                sb.append(activity.filterEnabled ? iterator.next().getSectionFilterContent() : iterator.next().getSectionContent());
                sb.append("\n");
            }
            return sb.toString();
        }
        return "";
    }
}
