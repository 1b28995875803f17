package ixbevio;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Writes the captured list into the result voice and saves it to the repository; the empty string
 * only signals completion.
 */
public final class AstResultSectionUploadSaveFunction implements Function {
    final AstResultPresenter presenter;
    final List list;

    public AstResultSectionUploadSaveFunction(final AstResultPresenter presenter, final List list) {
        this.presenter = presenter;
        this.list = list;
    }

    @Override
    public final Object apply(final Object o) {
        presenter.mResultVoice.update().setResultDtoList(list);
        RecordRepository.saveResultVoice(presenter.mResultVoice);
        return "";
    }
}
