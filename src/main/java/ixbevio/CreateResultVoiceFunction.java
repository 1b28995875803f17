/*
 * An Rx mapper that ignores its input and builds a ResultVoice from the audio cache stored under
 * the record's app file id. The lookup runs on whatever scheduler the stream uses.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.ResultVoice;

import io.reactivex.functions.Function;

public final class CreateResultVoiceFunction implements Function<Object, ResultVoice> {
    final ConvertRecordEntity entity;
    final ConvertRecordPresenter presenter;

    public CreateResultVoiceFunction(ConvertRecordPresenter convertRecordPresenter, ConvertRecordEntity convertRecordEntity) {
        this.presenter = convertRecordPresenter;
        this.entity = convertRecordEntity;
    }

    @Override
    public ResultVoice apply(Object obj) {
        // If the lookup returns null, this call throws and the stream ends with onError.
        return RecordRepository.findAudioCacheByAppFileId(this.entity.getAppFileID()).createResultVoice();
    }
}
