/*
 * Handles the result of uploading a locally cached recording, with subscriptions handed to the
 * presenter for disposal. The result is taken as the server's record id, and the matching list row
 * is marked as no longer having a local cache.
 */
package ixbevio;

import android.text.TextUtils;

import com.evledex.asrsdk.adapter.AstListAdapter;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;

import io.reactivex.disposables.Disposable;

public final class ConvertRecordCacheUploadListener extends EmptyResultListener {
    final ConvertRecordPresenter2 presenter;
    final String appFileId;

    public ConvertRecordCacheUploadListener(ConvertRecordPresenter2 presenter, String appFileId) {
        this.presenter = presenter;
        this.appFileId = appFileId;
    }

    public void onSubscribe(Disposable d) {
        this.presenter.addDisposable(d);
    }

    public void onSuccess(Object o) {
        String recordId = (String)o;
        this.presenter.view.dismissLoading();
        ToastUtils2.showToast("保存成功");
        AstListFragment fragment = this.presenter.view;
        String appFileId = this.appFileId;
        if (fragment.adapter == null) {
            return;
        }

        for(int position = 0; position < fragment.adapter.getData().size(); ++position) {
            ConvertRecordEntity entity = (ConvertRecordEntity)fragment.adapter.getData().get(position);
            // A row matches when appFileId is non-empty and equal to the row's, and the row has no
            // id yet or already has recordId; only the first match is changed.
            if (!TextUtils.isEmpty(appFileId) && appFileId.equals(entity.getAppFileID()) && (TextUtils.isEmpty(entity.getId()) || entity.getId().equals(recordId))) {
                if (!TextUtils.isEmpty(recordId)) {
                    entity.setId(recordId);
                }

                entity.setHaveAudioRecordCache(false);
                AstListAdapter adapter = fragment.adapter;
                // Adapter positions count header rows, so with one header, data index 2 is redrawn
                // at position 3.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                break;
            }
        }

    }

    public void onError(String msg) {
        this.presenter.view.dismissLoading();
        ToastUtils2.showToast(msg);
    }
}
