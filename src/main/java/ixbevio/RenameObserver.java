/*
 * The local counterpart of RenameListener, which receives the result of RenameCacheFunction. On
 * success it renames the view's row by app file id. When the cache rename throws, it ends loading
 * and shows the failure toast.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;

public final class RenameObserver extends ErrorObserver<Object> {
    final ConvertRecordEntity entity;
    final String newName;
    final ConvertRecordPresenter presenter;

    public RenameObserver(ConvertRecordPresenter convertRecordPresenter, ConvertRecordEntity convertRecordEntity, String name) {
        this.presenter = convertRecordPresenter;
        this.entity = convertRecordEntity;
        this.newName = name;
    }

    @Override
    public void onFailure(Throwable e) {
        this.presenter.view.dismissLoading();
        ToastUtils2.showToast("\u6539\u540d\u5931\u8d25");
    }

    @Override
    public void onNext(Object obj) {
        ToastUtils2.showToast("\u6539\u540d\u6210\u529f");
        this.presenter.view.dismissLoading();
        this.presenter.view.updateVoiceName(this.entity.getAppFileID(), this.newName);
    }
}
