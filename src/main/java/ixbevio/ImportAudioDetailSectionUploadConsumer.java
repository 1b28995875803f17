/*
 * Runs after the sections were saved locally. It reports the local save to the success callback,
 * then posts a RenameEvent with the voice's ids, shown title and joined section text. Only then
 * does it start the server upload of the same list through the presenter, which is given
 * failureCallback for upload errors.
 */
package ixbevio;


import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public final class ImportAudioDetailSectionUploadConsumer implements Consumer {
    final ImportAudioDetailPresenter presenter;
    final BasePresenter.SuccessCallback successCallback;
    final List list;
    final BasePresenter.FailureCallback failureCallback;

    public ImportAudioDetailSectionUploadConsumer(final ImportAudioDetailPresenter presenter, final BasePresenter.SuccessCallback successCallback, final List list, final BasePresenter.FailureCallback failureCallback) {
        this.presenter = presenter;
        this.successCallback = successCallback;
        this.list = list;
        this.failureCallback = failureCallback;
    }

    @Override
    public final void accept(final Object o) {
        successCallback.onSuccess("local save success.");
        EventBus.getDefault().post(new RenameEvent(presenter.voice.getId(), presenter.voice.getAppFileID(), presenter.view.getVoiceTitle(), AsrUtils.joinContent(list)));
        presenter.uploadVoiceList(list, failureCallback);
    }
}
