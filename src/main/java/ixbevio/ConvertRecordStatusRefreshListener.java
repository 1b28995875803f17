/*
 * Applies a batch of refreshed record statuses. The results are first adjusted, then copied by id
 * onto the presenter's records and onto the matching rows of the list fragment's adapter, and each
 * changed row is redrawn. Subscriptions are handed to the presenter so they are disposed with it.
 */
package ixbevio;

import com.evledex.asrsdk.adapter.AstListAdapter;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;

import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

public final class ConvertRecordStatusRefreshListener extends EmptyResultListener {
    final ConvertRecordPresenter2 presenter;

    public ConvertRecordStatusRefreshListener(ConvertRecordPresenter2 presenter) {
        this.presenter = presenter;
    }

    public void onSubscribe(Disposable d) {
        this.presenter.addDisposable(d);
    }

    public void onSuccess(Object o) {
        List results = (List)o;
        Iterator iterator = results.iterator();

        while(true) {
            ConvertRecordEntity entity;
            // First pass: every result with status 4 that has no upload running locally is changed
            // to 5 before its status is copied.
            do {
                // The outer while(true) ends only here, once the results are exhausted and both
                // copy passes have run.
                if (!iterator.hasNext()) {
                    iterator = this.presenter.records.iterator();

                    while(iterator.hasNext()) {
                        ConvertRecordEntity record = (ConvertRecordEntity)iterator.next();
                        Iterator resultIterator = results.iterator();

                        while(resultIterator.hasNext()) {
                            entity = (ConvertRecordEntity)resultIterator.next();
                            // Matching goes by id and does not stop at the first hit, so when a
                            // result id appears twice, the later entry's status is the one kept.
                            if (entity.getId().equals(record.getId())) {
                                record.setVoiceStatus(entity.getVoiceStatus());
                            }
                        }
                    }

                    // Without a view or adapter, only the presenter's records are updated and no
                    // row is redrawn.
                    if (this.presenter.view != null && results != null) {
                        AstListFragment fragment = this.presenter.view;
                        if (fragment.adapter != null) {
                            for(int position = 0; position < fragment.adapter.getData().size(); ++position) {
                                entity = (ConvertRecordEntity)fragment.adapter.getData().get(position);
                                Iterator updateIterator = results.iterator();

                                while(updateIterator.hasNext()) {
                                    ConvertRecordEntity updated = (ConvertRecordEntity)updateIterator.next();
                                    if (updated.getId().equals(entity.getId())) {
                                        entity.setVoiceStatus(updated.getVoiceStatus());
                                        AstListAdapter adapter = fragment.adapter;
                                        // A row is redrawn once for each matching result, at its
                                        // data index shifted by the adapter's header count.
                                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                                    }
                                }
                            }
                        }
                    }

                    return;
                }

                entity = (ConvertRecordEntity)iterator.next();
            } while(entity.getVoiceStatus() != 4);

            // Results whose upload UploadHelper still reports as running keep status 4.
            if (UploadHelper.isNotUploading(entity.getId())) {
                entity.setVoiceStatus(5);
            }
        }
    }
}
