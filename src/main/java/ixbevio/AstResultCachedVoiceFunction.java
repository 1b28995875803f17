/*
 * RxJava mapping step that ignores its input and builds a ResultVoice from the cached recording
 * via createResultVoice, emitting it downstream.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.AudioRecordCache;
import com.evledex.asrsdk.bean.ast.ResultVoice;

import io.reactivex.functions.Function;

public final class AstResultCachedVoiceFunction implements Function<Object, Object> {
    final AstResultHighlighter highlighter;

    public AstResultCachedVoiceFunction(AstResultHighlighter highlighter) {
        this.highlighter = highlighter;
    }

    @Override
    public Object apply(Object itemRsp) throws Exception {
        ResultVoice resultVoice = null;
        // Looked up by recordId, the same key the rename steps use.
        AudioRecordCache cache = RecordRepository.findAudioCacheByAppFileId(highlighter.recordId);
        resultVoice = cache.createResultVoice();
        return resultVoice;
    }
}
