/*
 * Ends the cache rename chain on the presenter's list fragment: in both outcomes the loading
 * indicator is dismissed and a toast reports the result.
 */
package ixbevio;

public final class ConvertRecordCacheRenameObserver extends ErrorObserver<Object> {
    final ConvertRecordPresenter2 presenter;
    final String name;
    final String newName;

    public ConvertRecordCacheRenameObserver(ConvertRecordPresenter2 presenter, String name, String newName) {
        this.presenter = presenter;
        this.name = name;
        this.newName = newName;
    }

    public void onFailure(Throwable e) {
        this.presenter.view.dismissLoading();
        ToastUtils2.showToast("改名失败");
    }

    public void onNext(Object o) {
        ToastUtils2.showToast("改名成功");
        this.presenter.view.dismissLoading();
        // The record id is passed as null because a cached record is known here only by its app
        // file id, held in name.
        this.presenter.view.updateVoiceName(null, this.name, this.newName);
    }
}
