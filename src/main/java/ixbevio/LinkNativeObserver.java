/*
 * Hides a linked record from the list and asks the server to remove it. Its id is added to
 * ConvertRecordPresenter.hiddenIds, which refreshList filters on, and removeUploadingCache is
 * called with a listener that ignores the outcome.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.LinkNativeRecordEntity;

public final class LinkNativeObserver extends ErrorObserver<LinkNativeRecordEntity> {
    final AudioUploadPresenter presenter;

    public LinkNativeObserver(AudioUploadPresenter audioUploadPresenter) {
        this.presenter = audioUploadPresenter;
    }

    @Override
    public void onNext(LinkNativeRecordEntity linkNativeRecordEntity) {
        ConvertRecordPresenter.hiddenIds.add(linkNativeRecordEntity.getId());
        AsrApiClient.removeUploadingCache(linkNativeRecordEntity.getId(), new EmptyResultListener());
    }
}
