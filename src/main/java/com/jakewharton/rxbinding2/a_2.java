package com.jakewharton.rxbinding2;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class a_2<T> extends Observable<T> {
    @Override protected final void subscribeActual(Observer<? super T> observer) {
        // The subclass setup runs first, then the current value is emitted to the observer.
        a(observer);
        observer.onNext(a());
    }

    protected abstract void a(Observer<? super T> observer);

    /** The value the observable emits as soon as an observer subscribes. */
    protected abstract T a();
}
