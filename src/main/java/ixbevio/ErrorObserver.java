/*
 * Extends DisposableObserver with empty defaults. onError is final and prints each error before
 * routing it to onFailure, which is the hook subclasses override.
 */
package ixbevio;

import io.reactivex.observers.DisposableObserver;

public class ErrorObserver<T> extends DisposableObserver<T> {
    public void onFailure(Throwable e) {
    }

    public void onComplete() {
    }

    public final void onError(Throwable e) {
        e.printStackTrace();
        this.onFailure(e);
    }

    public void onNext(T t) {
    }
}
