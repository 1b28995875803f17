/*
 * Rx mapping step of the upload chain that ignores its input and puts the edited section list on
 * the presenter's voice through update(). It then saves the voice with RecordRepository and emits
 * an empty string.
 */
package ixbevio;

import java.util.List;

import io.reactivex.functions.Function;

public final class ImportAudioDetailSectionUploadSaveFunction implements Function {
    final ImportAudioDetailPresenter presenter;
    final List list;

    public ImportAudioDetailSectionUploadSaveFunction(final ImportAudioDetailPresenter presenter, final List list) {
        this.presenter = presenter;
        this.list = list;
    }

    @Override
    public final Object apply(final Object o) {
        presenter.voice.update().setList(list);
        RecordRepository.saveResultVoice(presenter.voice);
        return "";
    }
}
