/*
 * Handles the server's answer to renameVoice for an uploaded record. The subscription is
 * registered with the presenter, so it is disposed with it. On success the view renames the row
 * keyed by app file id. On error only a toast appears and the old name stays.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;

import io.reactivex.disposables.Disposable;

public final class RenameListener extends EmptyResultListener<Object> {
    final ConvertRecordEntity entity;
    final String newName;
    final ConvertRecordPresenter presenter;

    public RenameListener(ConvertRecordPresenter convertRecordPresenter, ConvertRecordEntity convertRecordEntity, String name) {
        this.presenter = convertRecordPresenter;
        this.entity = convertRecordEntity;
        this.newName = name;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.presenter.addDisposable(disposable);
    }

    @Override
    public void onSuccess(Object obj) {
        ToastUtils2.showToast("\u6539\u540d\u6210\u529f");
        this.presenter.view.dismissLoading();
        this.presenter.view.updateVoiceName(this.entity.getAppFileID(), this.newName);
    }

    @Override
    public void onError(String message) {
        this.presenter.view.dismissLoading();
        ToastUtils2.showToast("\u6539\u540d\u5931\u8d25 \u8bf7\u68c0\u67e5\u7f51\u7edc");
    }
}
