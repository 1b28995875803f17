/*
 * Casts each received object to a Disposable and registers it with the presenter through
 * addDisposable; any other object throws ClassCastException.
 */
package ixbevio;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 把订阅交给 {@link AstResultPresenter} 统一管理。
 */
public final class SubscribeDisposableConsumer implements Consumer {
    final AstResultPresenter presenter;

    public SubscribeDisposableConsumer(AstResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        Disposable disposable = (Disposable) o;
        presenter.addDisposable(disposable);
    }
}
