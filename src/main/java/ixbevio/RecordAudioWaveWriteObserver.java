/*
 * Ends a stream whose values and completion it discards. An error is only printed as a stack trace
 * and goes no further.
 */
package ixbevio;

public final class RecordAudioWaveWriteObserver extends io.reactivex.observers.DisposableObserver
{

    final RecordAudioUploader uploader;

    public RecordAudioWaveWriteObserver(RecordAudioUploader recordaudiouploader) {
        super();
        uploader = recordaudiouploader;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onNext(Object obj) {
    }
}
