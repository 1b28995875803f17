/*
 * Rx mapping step that renames a cached audio record, ignoring its input.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.AudioRecordCache;

import io.reactivex.functions.Function;

public final class ConvertRecordCacheRenameFunction implements Function {
    final ConvertRecordPresenter2 presenter;
    final String name;
    final String newName;

    public ConvertRecordCacheRenameFunction(ConvertRecordPresenter2 presenter, String name, String newName) {
        this.presenter = presenter;
        this.name = name;
        this.newName = newName;
    }

    public Object apply(Object o) throws Exception {
        // The name field holds the app file id used to find the cache; newName becomes its voice
        // name, an asynchronous save is started, and the same cache object is emitted.
        AudioRecordCache cache = RecordRepository.findAudioCacheByAppFileId(this.name);
        cache.setVoiceName(this.newName);
        RecordRepository.saveAudioCacheAsync(cache);
        return cache;
    }
}
