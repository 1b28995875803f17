/*
 * Takes each subscription as a Disposable and gives it to presenter.addDisposable; a value of
 * another type fails the cast.
 */
package ixbevio;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class AstResultSectionUploadDisposableConsumer implements Consumer {
    final AstResultPresenter presenter;

    public AstResultSectionUploadDisposableConsumer(final AstResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object o) {
        final Disposable disposable = (Disposable) o;
        presenter.addDisposable(disposable);
    }
}
