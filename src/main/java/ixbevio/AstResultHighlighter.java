/*
 * Presents a transcription result screen: it parses results off the main thread and renders them,
 * feeds waveform data or a duration-based range to the wave view, and runs keyword search over the
 * displayed text. Search state (keyword, matchIndices, matchCursor, pageIndex) is shared by
 * search, moveToMatch, refreshHighlight and reset, and all of it is handed to EditSession to
 * redraw highlights. search must run before moveToMatch has anything to step through. release
 * resets and then drops the highlighter, so no highlighting call may follow it.
 */
package ixbevio;

import android.graphics.Rect;
import android.text.Layout;

import com.evledex.asrsdk.bean.ast.AstResult;
import com.evledex.asrsdk.bean.ast.HignLightHtml;
import com.evledex.asrsdk.bean.ast.ResultVoice;
import com.evledex.asrsdk.ui.AstResultActivity;
import com.evledex.asrsdk.widget.PcmFileWaveView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class AstResultHighlighter extends BasePresenter<AstResultActivity> {

    Disposable disposable;
    //高亮html
    public HignLightHtml highlightHtml;
    public List<List<ResultVoice.ResultDtoListBean>> sentences;
    public String voiceId;
    public String recordId;
    public boolean contentRendered;
    long audioDuration;

    /**
     * Upper bound fed to updateWaveRange; divided by 25 it gives a range of 2400.
     */
    long maxWaveDuration = 60000L;
    public String keyword;
    public int pageIndex;

    /**
     * Two alternative display buffers; showFiltered picks which one search and highlighting read,
     * so match offsets refer to the active buffer.
     */
    StringBuffer plainText = new StringBuffer();
    StringBuffer filteredText = new StringBuffer();
    public boolean showFiltered = false;
    public long currentMatchTime = 0;

    public boolean hasResultList;

    public StringBuilder builder;

    /** Highlight index before the latest playback update; progressIndex is the one after it. */
    public long lastOffset = 0;
    public int progressIndex;

    public EditSession highlighter;

    //key->时间/value->整句文本-起始位置
    public final ConcurrentSkipListMap<Long, String> beginTimeToText = new ConcurrentSkipListMap<>();
    /**
     * Filtered counterpart of beginTimeToText, paired with filteredText.
     */
    public final ConcurrentSkipListMap<Long, String> filteredBeginTimeToText = new ConcurrentSkipListMap<>();
    public final ConcurrentSkipListMap<Integer, Integer> indexToTime = new ConcurrentSkipListMap<>();
    public final ConcurrentSkipListMap<Integer, Integer> filteredIndexToTime = new ConcurrentSkipListMap<>();

    public long unusedTime = 0L;

    /**
     * Start offsets of every keyword occurrence in the display text, rebuilt by each search.
     */
    private List<Integer> matchIndices = new ArrayList<>();

    /**
     * -1 means no match is selected yet; the first forward step lands on 0.
     */
    public int matchCursor = -1;

    public int matchCount = 0;
    public boolean searching = false;

    /**
     * 获取文本偏移所在行的区域
     */
    private Rect getOffsetRect(int index) {
        Rect rect = new Rect();
        if (view.contentText != null) {
            Layout layout = view.contentText.getLayout();
            if (layout != null) {
                int line = layout.getLineForOffset(index);
                rect = new Rect();
                layout.getLineBounds(line, rect);
            }
        }
        return rect;
    }

    public AstResultHighlighter(AstResultActivity activity) {
        super(activity);
        highlighter = new EditSession();
        TranscriptionPresenter.loadAllCache();
        sentences = new ArrayList<>();
        builder = new StringBuilder();
    }

    /**
     * Flattens nested recognition results into one bean per word: each cw entry becomes a bean.
     * Every bean under the same rt shares a span number, and that counter keeps running across all
     * results, starting at 1. For example, two results with one rt each give spans 1 and 2.
     */
    public static List<ResultVoice.ResultDtoListBean> convertResults(List<AstResult> astResultList) {
        List<ResultVoice.ResultDtoListBean> resultDtoListBeans = new ArrayList<>();
        int spanIndex = 0;
        for (AstResult astResult : astResultList) {
            List<AstResult.CnBean.StBean.RtBean> rt = astResult.getCn().getSt().getRt();
            for (AstResult.CnBean.StBean.RtBean rtBean : rt) {
                spanIndex += 1;
                List<AstResult.CnBean.StBean.RtBean.WsBean> wsBeanList = rtBean.getWs();
                for (AstResult.CnBean.StBean.RtBean.WsBean wsBean : wsBeanList) {
                    List<AstResult.CnBean.StBean.RtBean.WsBean.CwBean> cwBeanList = wsBean.getCw();
                    for (AstResult.CnBean.StBean.RtBean.WsBean.CwBean cwBean : cwBeanList) {
                        ResultVoice.ResultDtoListBean resultDtoListBean = new ResultVoice.ResultDtoListBean();
                        resultDtoListBean.setContent(cwBean.getW());
                        // Begin and end times come from the sentence-level st, so every word in a
                        // sentence carries the same bg/ed; only wb/we from ws vary per word.
                        resultDtoListBean.setBg(AsrUtils.parseIntSafe(astResult.getCn().getSt().getBgTime()));
                        resultDtoListBean.setEd(AsrUtils.parseIntSafe(astResult.getCn().getSt().getEdTime()));
                        resultDtoListBean.setSpan(spanIndex);
                        resultDtoListBean.setWp(cwBean.getWp());
                        resultDtoListBean.setWb(wsBean.getWb());
                        resultDtoListBean.setWe(wsBean.getWe());
                        resultDtoListBeans.add(resultDtoListBean);
                    }
                }
            }
        }
        return resultDtoListBeans;
    }

    /**
     * 解析转写结果并显示
     */
    void parseResultVoice(ResultVoice resultVoice) {
        view.showTip("正在解析数据中...");
        // Parsing runs on an io thread and rendering on the main thread; the handle is kept so
        // release can dispose it.
        disposable = Observable.just(resultVoice).flatMap(new AstResultTextParseFunction(this, resultVoice)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AstResultTextRenderConsumer(this));
    }

    /**
     * 加载音频波形图
     */
    private void loadWaveform(String path) {
        io.reactivex.observers.DisposableObserver<byte[][]> subscriber = new io.reactivex.observers.DisposableObserver<byte[][]>() {
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }
                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(byte[][] voiceData) {
                    // Guards against a failed or empty read before the chunks are measured.
                    if (voiceData != null && voiceData.length > 0) {
                        int totalSize = 0;
                        for (int i = 0; i < voiceData.length; i++) {
                            totalSize += voiceData[i].length;
                        }
                        // Passes the total byte count and the first chunk's size. For a 2500-byte
                        // file the chunks are 1024, 1024 and 452, giving (2500, 1024).
                        view.updateWaveRange(totalSize, voiceData[0].length);
                        for (int i = 0; i < voiceData.length; i++) {
                            PcmFileWaveView waveView = view.waveView;
                            if (waveView.waveData != null) {
                                // Assumes waveData has a slot for every chunk index; the view is
                                // refreshed after each chunk is copied in.
                                waveView.waveData[i] = voiceData[i];
                                waveView.refreshWave();
                            }
                        }
                    }
                }
            };

            Observable.just(new File(path)).map(new Function<File, byte[][]>() {
            @Override
            public byte[][] apply(File file) throws Exception {
                BufferedInputStream buffInput = null;
                byte[][] arrByte = null;
                try {
                    buffInput = new BufferedInputStream(new FileInputStream(file));
                    int BUFF_MAX = 1024;
                    byte[] buff = new byte[BUFF_MAX];
                    int actSize = 0;
                    List<byte[]> listBuff = new ArrayList<byte[]>();
                    while (-1 != (actSize = buffInput.read(buff, 0, BUFF_MAX))) {
                        // Copies only the bytes actually read, so the last chunk can be shorter
                        // than 1024 and stale buffer bytes are never kept.
                        listBuff.add(Arrays.copyOfRange(buff, 0, actSize));
                    }
                    arrByte = new byte[listBuff.size()][];
                    for (int i = 0; i < arrByte.length; i++) {
                        arrByte[i] = listBuff.get(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    try {
                        buffInput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return arrByte;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

        addDisposable(subscriber);
    }

    /**
     * Looks for waveform data in order: a cache file keyed by the audio's MD5, then a temp file
     * named after the audio. If neither exists, only a range is computed from the duration.
     */
    public final void loadAudio(File file, long duration) {
        if (file.exists()) {
            final File waveFile = new File(PathUtils.getRootDir()
                    + File.separator + FileUtils2.getFileMd5(file.getAbsolutePath()) + File.separator
                    + FileUtils2.getFileMd5(file.getAbsolutePath())
                    + ".wave");
            if (waveFile.exists()) {
                loadWaveform(waveFile.getAbsolutePath());
            } else {
                File tmpWave = new File(PathUtils.getRootDir()
                        + File.separator + "temp" + File.separator + file.getName() + ".wave");
                if (tmpWave.exists()) {
                    loadWaveform(PathUtils.getRootDir() + File.separator + "temp" + File.separator
                            + file.getName() + ".wave");
                } else {
                    long temp = FileUtils2.getAudioDuration(file.getAbsolutePath());
                    // The measured duration wins when positive; otherwise the caller's duration is
                    // used.
                    audioDuration = temp > 0 ? temp : duration;
                    // A duration of 90000 gives a range of 3600 against the maximum of 2400.
                    view.updateWaveRange((int) (audioDuration / 25L), (int) (maxWaveDuration / 25L));
                }

            }
        } else {
            audioDuration = duration;
            view.updateWaveRange((int) (audioDuration / 25L), (int) (maxWaveDuration / 25L));
        }

    }

    /**
     * Needs a non-empty matchIndices, because forward steps take a modulo by its size; moveToMatch
     * checks this. With three matches, forward from 2 wraps to 0, and backward from 0 wraps to 2.
     */
    private int moveCursor(boolean forward) {
        if (forward) {
            matchCursor = (matchCursor + 1) % matchIndices.size();
        } else {
            if (matchCursor == 0) matchCursor = matchIndices.size();
            matchCursor--;
        }

        updateCounter();
        return matchIndices.get(Math.abs(matchCursor));
    }

    private void updateCounter() {
        view.setSearchCountText(formatCounter());
    }

    private String formatCounter() {
        // Shown 1-based, so cursor 0 of three matches displays "1/3".
        return String.format("%d/%d", Math.abs(matchCursor) + 1, matchIndices.size());
    }

    public final String getDisplayText() {
        return (showFiltered ? filteredText : plainText).toString();
    }

    /**
     * Collects all offsets, clears the cursor and then steps forward once so the first match is
     * selected and scrolled to. With no matches, moveToMatch returns early, the cursor stays -1
     * and the counter text is left untouched.
     */
    public final void search(String keyword, long beginTimeExact) {
        this.keyword = keyword;
        searching = true;
        highlighter.setMatchState(0);
        String content = getDisplayText();

        matchIndices.clear();
        // An empty keyword matches at every offset from 0 to the text length.
        int index = content.indexOf(keyword);
        while (index != -1) {
            matchIndices.add(index);
            // Resuming at index + 1 counts overlapping hits, so "aa" in "aaa" gives offsets 0 and
            // 1.
            index = content.indexOf(keyword, index + 1);
        }

        matchCursor = -1;
        matchCount = matchIndices.size();
        currentMatchTime = beginTimeExact;
        moveToMatch(true, beginTimeExact);
    }

    public final void refreshHighlight(boolean showFiltered) {
        if (view != null) {
            // Skipped when the view is gone; otherwise the current text, page, keyword, offsets
            // and cursor are all passed through for redrawing.
            highlighter.updateHighlight(showFiltered, view.contentText, builder, getDisplayText(), pageIndex, keyword, matchIndices, matchCursor);
        }
    }

    public final void moveToMatch(boolean forward, long currentMatchTime) {
        this.currentMatchTime = currentMatchTime;
        if (matchIndices.isEmpty()) return;
        int index = moveCursor(forward);
        Rect rect = getOffsetRect(index);
        // Scrolls so the top of the line holding the match sits 5 pixels below the top of the
        // view.
        view.contentScrollView.scrollTo(rect.centerX(), rect.top + 5);
        refreshHighlight(true);
    }

    /**
     * Ends the search and clears the keyword and cursor, then redraws; the match offsets
     * themselves are kept.
     */
    public final void reset() {
        searching = false;
        searching = false;
        matchCursor = -1;
        keyword = null;
        highlighter.reset();
        refreshHighlight(true);
    }

    /**
     * Keeps the keyword and cursor and only clears the drawn highlight, unlike reset.
     */
    public final void clearHighlight() {
        highlighter.reset();
        refreshHighlight(true);
    }

    public final void release() {
        // reset runs first because it still uses highlighter, which is nulled on the next line.
        reset();
        highlighter = null;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
