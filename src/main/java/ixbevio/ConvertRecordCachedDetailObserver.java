/*
 * Serves a record's detail from the cache first and the network second. A cached entity goes
 * straight to the listener, after which the detail is fetched again with a new EmptyResultListener
 * receiving the result. When there is no cached entity or the lookup fails, the fetch reports to
 * the listener itself.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;

public final class ConvertRecordCachedDetailObserver extends ErrorObserver {
    final ConvertRecordPresenter2 presenter;
    final String id;
    final EmptyResultListener listener;

    public ConvertRecordCachedDetailObserver(ConvertRecordPresenter2 presenter, String id, EmptyResultListener listener) {
        this.presenter = presenter;
        this.id = id;
        this.listener = listener;
    }

    public void onFailure(Throwable e) {
        AsrApiClient.fetchRecordDetail(this.id, "0", this.listener);
    }

    public void onNext(Object obj) {
        ConvertRecordEntity entity = (ConvertRecordEntity)obj;
        if (entity != null) {
            this.listener.onSuccess(entity);
            AsrApiClient.fetchRecordDetail(this.id, "0", new EmptyResultListener<>());
        } else {
            AsrApiClient.fetchRecordDetail(this.id, "0", this.listener);
        }
    }
}
