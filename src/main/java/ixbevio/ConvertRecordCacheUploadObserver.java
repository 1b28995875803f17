package ixbevio;

import com.evledex.asrsdk.bean.ast.AudioRecordCache;

/**
 * A failed cache lookup still reports success to the listener, so the caller continues as if
 * nothing needed uploading.
 */
public final class ConvertRecordCacheUploadObserver extends ErrorObserver {
    final ConvertRecordPresenter2 this$0;
    final EmptyResultListener val$listener;

    public ConvertRecordCacheUploadObserver(ConvertRecordPresenter2 presenter, EmptyResultListener listener) {
        this.this$0 = presenter;
        this.val$listener = listener;
    }

    public void onFailure(Throwable e) {
        this.val$listener.onSuccess((Object)null);
    }

    public void onNext(Object o) {
        TranscriptionPresenter.uploadCache((AudioRecordCache)o, this.val$listener);
    }
}
