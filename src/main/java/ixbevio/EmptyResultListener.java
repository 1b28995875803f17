/*
 * Implements ResultCallback with methods that all do nothing, so a caller can extend it and
 * override only the events it needs.
 */
package ixbevio;

import io.reactivex.disposables.Disposable;

public class EmptyResultListener<T> implements ResultCallback<T> {
    @Override
    public void onStart() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(T object) {

    }

    @Override
    public void onError(String extra) {

    }

    @Override
    public void onComplete() {

    }
}
