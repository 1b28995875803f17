/*
 * Ignores its input and posts a RenameEvent, as the update consumer does, after reporting a local
 * save through the success callback. It then hands the same list and the failure callback to
 * presenter.uploadEdits.
 */
package ixbevio;

import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public final class AstResultSectionUploadConsumer implements Consumer {
    final AstResultPresenter presenter;
    final BasePresenter.SuccessCallback successCallback;
    final List list;
    final BasePresenter.FailureCallback failureCallback;

    public AstResultSectionUploadConsumer(final AstResultPresenter presenter, final BasePresenter.SuccessCallback successCallback, final List list, final BasePresenter.FailureCallback failureCallback) {
        this.presenter = presenter;
        this.successCallback = successCallback;
        this.list = list;
        this.failureCallback = failureCallback;
    }

    @Override
    public final void accept(final Object o) {
        // The success callback fires before uploadEdits is called, so it reports only the local
        // step; the upload's outcome is left to uploadEdits, which gets failureCallback.
        successCallback.onSuccess("local save success.");
        EventBus.getDefault().post(new RenameEvent(presenter.mResultVoice.getId(), presenter.mResultVoice.getAppFileID(), presenter.view.getInputText(), AsrUtils.joinContent(list)));
        presenter.uploadEdits(list, failureCallback);
    }
}
