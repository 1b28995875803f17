package ixbevio;

import io.reactivex.observers.b_2;

public class ErrorObserver<T> extends b_2<T> {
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
