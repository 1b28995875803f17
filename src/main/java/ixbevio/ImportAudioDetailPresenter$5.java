package ixbevio;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Adds the subscription to the presenter's disposables so it is disposed together with the
 * presenter.
 */
public final class ImportAudioDetailPresenter$5 implements Consumer {
    final ImportAudioDetailPresenter presenter;

    public ImportAudioDetailPresenter$5(final ImportAudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object o) {
        final Disposable disposable = (Disposable) o;
        presenter.addDisposable(disposable);
    }
}
