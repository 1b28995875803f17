/*
 * Callbacks for an asynchronous operation, with errors delivered as plain strings.
 */
package ixbevio;

import io.reactivex.disposables.Disposable;

public interface ResultCallback<T> {
    void onSuccess(T result);
    void onSubscribe(Disposable d);
    void onError(String result);
    void onComplete();
    void onStart();
}
