/*
 * Loads the alert config for the transcription presenter and then hides its alert. A null result
 * is replaced by a default config, and the result is also saved. On error, the presenter falls
 * back to the saved copy.
 */
package ixbevio;

import com.evledex.asrsdk.bean.AlertConfig;

public final class TranscriptionAlertConfigListener extends EmptyResultListener<AlertConfig>
{

    final TranscriptionPresenter presenter;

    public TranscriptionAlertConfigListener(TranscriptionPresenter transcriptionpresenter) {
        super();
        presenter = transcriptionpresenter;
    }

    @Override
    public void onError(String s) {
        // Uses the copy that the last success stored with put4SP.
        presenter.alertConfig = AlertConfig.get4SP();
        presenter.hideAlert();
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onSuccess(AlertConfig alertConfig1) {
        AlertConfig alertConfig = alertConfig1;
        if (alertConfig1 == null)
            alertConfig = new AlertConfig();
        presenter.alertConfig = alertConfig;
        AlertConfig.put4SP(presenter.alertConfig);
        presenter.hideAlert();
    }

}
