/*
 * An Rx mapper that ignores its input and looks up the linked native record stored under key. The
 * lookup runs on the stream's scheduler, and LinkNativeObserver can consume its result.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.LinkNativeRecordEntity;

import io.reactivex.functions.Function;

public final class LinkNativeRecordFunction implements Function<Object, LinkNativeRecordEntity> {
    final AudioUploadPresenter presenter;
    final String key;

    public LinkNativeRecordFunction(AudioUploadPresenter audioUploadPresenter, String key) {
        this.presenter = audioUploadPresenter;
        this.key = key;
    }

    @Override
    public LinkNativeRecordEntity apply(Object obj) {
        return RecordRepository.findLinkNativeRecord(this.key);
    }
}
