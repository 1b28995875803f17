/*
 * An Rx mapper that ignores its input and reads the stored ResultVoice for the record's server id.
 * startRecordFetch runs it off the main thread and passes the result to ShowTextObserver.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.ResultVoice;

import io.reactivex.functions.Function;

public final class FindResultVoiceFunction implements Function<Object, ResultVoice> {
    final ConvertRecordEntity entity;
    final ConvertRecordPresenter presenter;

    public FindResultVoiceFunction(ConvertRecordPresenter convertRecordPresenter, ConvertRecordEntity convertRecordEntity) {
        this.presenter = convertRecordPresenter;
        this.entity = convertRecordEntity;
    }

    @Override
    public ResultVoice apply(Object obj) {
        return RecordRepository.findResultVoice(this.entity.getId());
    }
}
