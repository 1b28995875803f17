/*
 * Writes the given list into the presenter's current result through update(), saves it to the
 * local store and returns an empty string; mResultVoice must already be set.
 */
package ixbevio;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * 把编辑结果写入当前结果并保存到本地，返回空内容。
 */
public final class SaveResultFunction implements Function {
    final AstResultPresenter presenter;
    final List results;

    public SaveResultFunction(AstResultPresenter presenter, List results) {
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
