/*
 * Runs after a local save. It reports success with a fixed message, then posts a RenameEvent
 * carrying the result's id, app file id, the page's input text and the joined section text. It
 * then uploads the sections through uploadEdits. Success is reported before the upload, so a later
 * server failure reaches only the failure callback.
 */
package ixbevio;

import com.evledex.asrsdk.ui.AstResultActivity2;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 本地保存成功后：回调成功、发送编辑事件，再把编辑内容上传到服务器。
 */
public final class LocalSaveConsumer implements Consumer {
    final AstResultPresenter presenter;
    final BasePresenter.SuccessCallback success;
    final List sections;
    final BasePresenter.FailureCallback failure;

    public LocalSaveConsumer(AstResultPresenter presenter, BasePresenter.SuccessCallback success, List sections, BasePresenter.FailureCallback failure) {
        this.presenter = presenter;
        this.success = success;
        this.sections = sections;
        this.failure = failure;
    }

    @Override
    public final void accept(Object result) {
        success.onSuccess("local save success.");
        final AstResultActivity2 mView = presenter.view;
        EventBus.getDefault().post(new RenameEvent(presenter.mResultVoice.getId(),
                presenter.mResultVoice.getAppFileID(),
                mView.getInputText(),
                AsrUtils.joinContent(sections)));
        presenter.uploadEdits(sections, failure);
    }
}
