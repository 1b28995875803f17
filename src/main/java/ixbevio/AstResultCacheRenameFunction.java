/*
 * RxJava mapping step of a rename: it sets the new voice name on the cached recording of the
 * highlighter's record, saves that cache and emits it downstream.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.AudioRecordCache;

import io.reactivex.functions.Function;

public final class AstResultCacheRenameFunction implements Function<Object, Object> {
    final AstResultHighlighter highlighter;
    final String newName;

    public AstResultCacheRenameFunction(AstResultHighlighter highlighter, String newName) {
        this.highlighter = highlighter;
        this.newName = newName;
    }

    @Override
    public Object apply(Object itemRsp1) throws Exception {
        // The upstream value is ignored; the cache is looked up again by the highlighter's
        // recordId.
        AudioRecordCache cache = RecordRepository.findAudioCacheByAppFileId(highlighter.recordId);
        cache.setVoiceName(newName);
        RecordRepository.saveAudioCacheAsync(cache);
        return cache;
    }
}
