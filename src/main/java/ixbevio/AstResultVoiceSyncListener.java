/*
 * Takes the result voice from a sync. On subscribe it registers the subscription with the
 * highlighter and shows a syncing tip. On success it hides the tip and records whether the voice
 * came with words. When it has none, its word list is filled from the audio cache of its app file
 * id, converted by convertResults, before parseResultVoice runs. On error it shows a timeout tip.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.AudioRecordCache;
import com.evledex.asrsdk.bean.ast.ResultVoice;

import java.util.List;

import io.reactivex.disposables.Disposable;

public final class AstResultVoiceSyncListener extends EmptyResultListener {
    final AstResultHighlighter highlighter;

    public AstResultVoiceSyncListener(AstResultHighlighter highlighter) {
        this.highlighter = highlighter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        highlighter.addDisposable(disposable);
        highlighter.view.showTip("转写内容同步中");
    }

    @Override
    public void onSuccess(Object result) {
        ResultVoice resultVoice = (ResultVoice) result;
        highlighter.view.hideTip();
        if (resultVoice.getResultDtoList() != null && !resultVoice.getResultDtoList().isEmpty()) {
            highlighter.hasResultList = true;
        } else {
            // hasResultList stays false even when the cache supplies words, so it reflects only
            // the received voice.
            highlighter.hasResultList = false;
            AudioRecordCache cache = RecordRepository.findAudioCacheByAppFileId(resultVoice.getAppFileID());
            if (cache != null) {
                List<ResultVoice.ResultDtoListBean> resultDtoListBeans = AstResultHighlighter.convertResults(cache.getAstResultList());
                resultVoice.setResultDtoList(resultDtoListBeans);
            }
        }
        highlighter.parseResultVoice(resultVoice);
    }

    @Override
    public void onError(String msg) {
        highlighter.view.showTip("内容同步超时 请检查网络");
    }
}
