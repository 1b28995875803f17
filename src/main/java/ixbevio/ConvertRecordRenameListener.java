package ixbevio;

import com.evledex.asrsdk.bean.ast.RecordAudioRequest;

import io.reactivex.disposables.Disposable;

/**
 * Callback for a rename of a record that has a server id. On success the fragment updates the row
 * by id, appFileId and the new name.
 */
public final class ConvertRecordRenameListener extends EmptyResultListener {
    final ConvertRecordPresenter2 this$0;
    final RecordAudioRequest val$request;

    public ConvertRecordRenameListener(ConvertRecordPresenter2 presenter, RecordAudioRequest request) {
        this.this$0 = presenter;
        this.val$request = request;
    }

    public void onSubscribe(Disposable d) {
        this.this$0.addDisposable(d);
    }

    public void onSuccess(Object o) {
        ToastUtils2.showToast("改名成功");
        this.this$0.view.dismissLoading();
        this.this$0.view.updateVoiceName(this.val$request.getId(), this.val$request.getAppFileID(), this.val$request.getVoiceName());
    }

    public void onError(String msg) {
        this.this$0.view.dismissLoading();
        ToastUtils2.showToast("改名失败 请检查网络");
    }
}
