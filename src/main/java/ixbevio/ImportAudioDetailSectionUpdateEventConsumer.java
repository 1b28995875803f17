/*
 * Final step of a section update, ignoring its input. It posts a RenameEvent on the default
 * EventBus carrying the voice's id and app file id, the title now shown, and the sections joined
 * into text by AsrUtils.joinContent.
 */
package ixbevio;


import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public final class ImportAudioDetailSectionUpdateEventConsumer implements Consumer {
    final ImportAudioDetailPresenter presenter;
    final List list;

    public ImportAudioDetailSectionUpdateEventConsumer(final ImportAudioDetailPresenter presenter, final List list) {
        this.presenter = presenter;
        this.list = list;
    }

    @Override
    public final void accept(final Object o) {
        EventBus.getDefault().post(new RenameEvent(presenter.voice.getId(), presenter.voice.getAppFileID(), presenter.view.getVoiceTitle(), AsrUtils.joinContent(list)));
    }
}
