package ixbevio;

/**
 * Callback for a rename of a local-only cache. The id is passed as null, so the row is matched by
 * the old name.
 */
public final class ConvertRecordCacheRenameObserver extends ErrorObserver<Object> {
    final ConvertRecordPresenter2 this$0;
    final String val$name;
    final String val$newName;

    public ConvertRecordCacheRenameObserver(ConvertRecordPresenter2 presenter, String name, String newName) {
        this.this$0 = presenter;
        this.val$name = name;
        this.val$newName = newName;
    }

    public void onFailure(Throwable e) {
        this.this$0.view.dismissLoading();
        ToastUtils2.showToast("改名失败");
    }

    public void onNext(Object o) {
        ToastUtils2.showToast("改名成功");
        this.this$0.view.dismissLoading();
        this.this$0.view.updateVoiceName(null, this.val$name, this.val$newName);
    }
}
