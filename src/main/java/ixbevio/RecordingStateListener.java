package ixbevio;

/**
 * Ends the recording on the view once an upload finishes. Success and error do the same thing:
 * they end loading and call onRecordingFinished with the flag that uploadTranscript passes as
 * fromSwitch. A detached view is skipped.
 */
public final class RecordingStateListener extends EmptyResultListener<Object> {
    final boolean flag;
    final AudioUploadPresenter presenter;

    public RecordingStateListener(AudioUploadPresenter audioUploadPresenter, boolean flag) {
        this.presenter = audioUploadPresenter;
        this.flag = flag;
    }

    @Override
    public void onSuccess(Object obj) {
        if (this.presenter.view != null) {
            this.presenter.view.dismissLoading();
            this.presenter.view.onRecordingFinished(this.flag);
        }
    }

    @Override
    public void onError(String message) {
        if (this.presenter.view != null) {
            this.presenter.view.dismissLoading();
            this.presenter.view.onRecordingFinished(this.flag);
        }
    }
}
