/*
 * Receives the cached audio record looked up for an upload and passes it with the listener to
 * TranscriptionPresenter.uploadCache; if the lookup fails, the listener is told success with a
 * null result.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.AudioRecordCache;

public final class ConvertRecordCacheUploadObserver extends ErrorObserver {
    final ConvertRecordPresenter2 presenter;
    final EmptyResultListener listener;

    public ConvertRecordCacheUploadObserver(ConvertRecordPresenter2 presenter, EmptyResultListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    public void onFailure(Throwable e) {
        this.listener.onSuccess(null);
    }

    public void onNext(Object o) {
        TranscriptionPresenter.uploadCache((AudioRecordCache)o, this.listener);
    }
}
