package ixbevio;

/**
 * Observer that does nothing on items or completion and only prints errors.
 */
public final class RecordAudioUploader$6 extends io.reactivex.observers.DisposableObserver
{

    final RecordAudioUploader uploader;

    public RecordAudioUploader$6(RecordAudioUploader recordaudiouploader) {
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
