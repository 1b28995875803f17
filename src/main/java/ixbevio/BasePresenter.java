/*
 * Base for presenters that run Rx work on behalf of a view. Each subscribe helper subscribes on
 * the io scheduler, delivers on the Android main thread and passes its Disposable to addDisposable
 * as soon as it subscribes. This lets detachView cancel all pending work and drop the view in one
 * call. Results reach the caller through optional SuccessCallback and FailureCallback arguments,
 * and either of them may be null.
 */
package ixbevio;

import com.evledex.asrsdk.bean.HttpResultEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BasePresenter<V> {

    protected V view;
    private CompositeDisposable disposables;

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * The composite is created lazily, and again after detachView has cleared it.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
        // a detached presenter must not keep the subscription alive
        if (view == null) {
            disposable.dispose();
        }
    }

    /**
     * Turning the HttpResultEntity wrapper into a T or an error message is left to SimpleObserver;
     * this callback only forwards to the two caller callbacks.
     */
    protected final <T> void subscribeWithCallback(Observable<HttpResultEntity<T>> observable, final SuccessCallback<T> successCallback, final FailureCallback failureCallback) {
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver(new ResultCallback<T>() {
            @Override
            public final void onStart() {
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public final void onError(String message) {
                if (failureCallback != null) {
                    failureCallback.onFailed(message);
                }
            }

            @Override
            public final void onSuccess(T result) {
                if (successCallback != null) {
                    successCallback.onSuccess(result);
                }
            }

            @Override
            public final void onComplete() {
            }
        }));
    }

    /**
     * DownloadObserver is given path, and on success the caller receives that same path rather
     * than the emitted value.
     */
    protected final void subscribeStringWithCallback(Observable observable, final String path, final SuccessCallback<String> successCallback, final FailureCallback failureCallback) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DownloadObserver(new ResultCallback<Object>() {
            @Override
            public final void onStart() {
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public final void onError(String message) {
                if (failureCallback != null) {
                    failureCallback.onFailed(message);
                }
            }

            @Override
            public final void onSuccess(Object result) {
                if (successCallback != null) {
                    successCallback.onSuccess(path);
                }
            }

            @Override
            public final void onComplete() {
            }
        }, path));
    }

    /**
     * For observables without a wrapper: every onNext goes to successCallback, so a stream that
     * emits several items calls it several times.
     */
    protected final <T> void subscribeWithObserver(Observable<T> observable, final SuccessCallback<T> successCallback, final FailureCallback failureCallback) {
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<T>() {
            @Override
            public final void onComplete() {
            }

            @Override
            public final void onNext(T result) {
                if (successCallback != null) {
                    successCallback.onSuccess(result);
                }
            }

            @Override
            public final void onError(Throwable error) {
                error.printStackTrace();
                if (failureCallback != null) {
                    // Appending an empty string turns a null message into the text "null" instead
                    // of passing null on.
                    failureCallback.onFailed(error.getMessage() + "");
                }
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }

    /**
     * Only a live composite is disposed and then dropped, so the next addDisposable starts a fresh
     * one. The view is cleared in every case, which makes any later addDisposable dispose its
     * subscription at once.
     */
    public final void detachView() {
        CompositeDisposable composite = disposables;
        if (composite != null && !composite.isDisposed()) {
            disposables.dispose();
            disposables = null;
        }
        view = null;
    }

    public interface FailureCallback {
        void onFailed(String message);
    }

    public interface SuccessCallback<T> {
        void onSuccess(T result);
    }

}
