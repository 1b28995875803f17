/*
 * An Rx observer that discards items and completion and only prints the stack trace of an error. A
 * failed background step is logged without reaching the view.
 */
package ixbevio;

public final class ErrorLoggingObserver extends io.reactivex.observers.DisposableObserver<Object> {
    final AudioUploadPresenter presenter;

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Object obj) {
    }

    public ErrorLoggingObserver(AudioUploadPresenter audioUploadPresenter) {
        this.presenter = audioUploadPresenter;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
