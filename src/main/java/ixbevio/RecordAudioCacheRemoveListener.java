/*
 * Drives the uploader's loading indicator around a request that removes a record's completed
 * cache: shown on subscribe and hidden on start, success, error and completion. On error, the
 * message also goes to the listener as text.
 */
package ixbevio;

final class RecordAudioCacheRemoveListener extends EmptyResultListener<Object>
{

    final RecordAudioUploader uploader;

    RecordAudioCacheRemoveListener(RecordAudioUploader recordaudiouploader) {
        super();
        uploader = recordaudiouploader;
    }

    @Override
    public void onStart() {
        uploader.listener.hideLoading();
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        // Adding the subscription to the uploader's disposables ties this request to the
        // uploader's other work.
        uploader.disposables.add(d);

        uploader.listener.showLoading();
    }

    @Override
    public void onSuccess(Object entity) {
        uploader.listener.hideLoading();
    }

    @Override
    public void onError(String message) {
        uploader.listener.onTextResult(message);

        uploader.listener.hideLoading();
    }

    @Override
    public void onComplete() {
        uploader.listener.hideLoading();
    }

}
