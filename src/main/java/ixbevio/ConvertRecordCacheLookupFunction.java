package ixbevio;

import io.reactivex.functions.Function;

/**
 * Loads the local audio cache whose appFileId equals the given file id.
 */
public final class ConvertRecordCacheLookupFunction implements Function {
    final ConvertRecordPresenter2 this$0;
    final String val$fileId;

    public ConvertRecordCacheLookupFunction(ConvertRecordPresenter2 presenter, String fileId) {
        this.this$0 = presenter;
        this.val$fileId = fileId;
    }

    public Object apply(Object o) throws Exception {
        return RecordRepository.findAudioCacheByAppFileId(this.val$fileId);
    }
}
