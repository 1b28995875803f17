/*
 * Posts a RenameEvent for the presenter's current result with its id, app file id, the page's
 * input text and the joined text of the given results. The received value is ignored, and nothing
 * is saved or uploaded.
 */
package ixbevio;

import com.evledex.asrsdk.ui.AstResultActivity2;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 发送当前结果已编辑的事件。
 */
public final class RecordEventConsumer implements Consumer {
    final AstResultPresenter presenter;
    final List results;

    public RecordEventConsumer(AstResultPresenter presenter, List results) {
        this.presenter = presenter;
        this.results = results;
    }

    @Override
    public final void accept(Object o) {
        final AstResultActivity2 mView = presenter.view;
        EventBus.getDefault().post(new RenameEvent(presenter.mResultVoice.getId(),
                presenter.mResultVoice.getAppFileID(),
                mView.getInputText(),
                AsrUtils.joinContent(results)));
    }
}
