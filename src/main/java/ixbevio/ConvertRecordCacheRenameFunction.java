package ixbevio;

import com.evledex.asrsdk.bean.ast.AudioRecordCache;

import io.reactivex.functions.Function;

public final class ConvertRecordCacheRenameFunction implements Function {
    final ConvertRecordPresenter2 this$0;
    final String val$name;
    final String val$newName;

    public ConvertRecordCacheRenameFunction(ConvertRecordPresenter2 presenter, String name, String newName) {
        this.this$0 = presenter;
        this.val$name = name;
        this.val$newName = newName;
    }

    /**
     * Looks up the cache by the old name, used as the appFileId, and saves the new voice name. A
     * missing cache would throw here before the save.
     */
    public Object apply(Object o) throws Exception {
        AudioRecordCache cache = RecordRepository.findAudioCacheByAppFileId(this.val$name);
        cache.setVoiceName(this.val$newName);
        RecordRepository.saveAudioCacheAsync(cache);
        return cache;
    }
}
