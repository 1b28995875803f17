/*
 * Rx mapping step that ignores its input and looks up, through RecordRepository, the cached audio
 * record whose app file id is fileId, passing that cache on.
 */
package ixbevio;

import io.reactivex.functions.Function;

public final class ConvertRecordCacheLookupFunction implements Function {
    final ConvertRecordPresenter2 presenter;
    final String fileId;

    public ConvertRecordCacheLookupFunction(ConvertRecordPresenter2 presenter, String fileId) {
        this.presenter = presenter;
        this.fileId = fileId;
    }

    public Object apply(Object o) throws Exception {
        return RecordRepository.findAudioCacheByAppFileId(this.fileId);
    }
}
