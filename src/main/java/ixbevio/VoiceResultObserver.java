/*
 * Shows a stored transcript first and then refreshes it from the server. When the local result has
 * entries, the listener gets it at once. Otherwise, or when the local read fails, the listener
 * receives the server fetch instead.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.ResultVoice;

public final class VoiceResultObserver extends ErrorObserver<ResultVoice> {
    final ConvertRecordEntity entity;
    final EmptyResultListener<ResultVoice> listener;
    final ConvertRecordPresenter presenter;

    public VoiceResultObserver(ConvertRecordPresenter convertRecordPresenter, ConvertRecordEntity convertRecordEntity, EmptyResultListener<ResultVoice> emptyResultListener) {
        this.presenter = convertRecordPresenter;
        this.entity = convertRecordEntity;
        this.listener = emptyResultListener;
    }

    @Override
    public void onFailure(Throwable e) {
        AsrApiClient.fetchVoiceResult(this.entity.getId(), this.listener);
    }

    @Override
    public void onNext(ResultVoice resultVoice) {
        // Local result available: show it at once, still refresh from the server
        if (resultVoice != null && !AsrUtils.isListEmpty(resultVoice.getResultDtoList())) {
            this.listener.onSuccess(resultVoice);
            // This second fetch has a listener that ignores its answer, so the listener is not
            // called twice.
            AsrApiClient.fetchVoiceResult(this.entity.getId(), new EmptyResultListener<>());
            return;
        }
        AsrApiClient.fetchVoiceResult(this.entity.getId(), this.listener);
    }
}
