/*
 * Replaces the current result's word list with the given one, saves it locally and returns an
 * empty string, ignoring its input; mResultVoice must be set.
 */
package ixbevio;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * 把段落列表写入当前结果并保存到本地。
 */
public final class UpdateResultFunction implements Function {
    final AstResultPresenter presenter;
    final List results;

    public UpdateResultFunction(AstResultPresenter presenter, List results) {
        this.presenter = presenter;
        this.results = results;
    }

    @Override
    public final Object apply(Object o) {
        presenter.mResultVoice.update().setResultDtoList(results);
        RecordRepository.saveResultVoice(presenter.mResultVoice);
        return "";
    }
}
