/*
 * Handles the server's reply to renaming a record, with its subscription handed to the presenter
 * for disposal. On success, the list fragment is given the request's id, app file id and voice
 * name. In either outcome, loading is dismissed and a toast is shown.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.RecordAudioRequest;

import io.reactivex.disposables.Disposable;

public final class ConvertRecordRenameListener extends EmptyResultListener {
    final ConvertRecordPresenter2 presenter;
    final RecordAudioRequest request;

    public ConvertRecordRenameListener(ConvertRecordPresenter2 presenter, RecordAudioRequest request) {
        this.presenter = presenter;
        this.request = request;
    }

    public void onSubscribe(Disposable d) {
        this.presenter.addDisposable(d);
    }

    public void onSuccess(Object o) {
        ToastUtils2.showToast("改名成功");
        this.presenter.view.dismissLoading();
        this.presenter.view.updateVoiceName(this.request.getId(), this.request.getAppFileID(), this.request.getVoiceName());
    }

    public void onError(String msg) {
        this.presenter.view.dismissLoading();
        ToastUtils2.showToast("改名失败 请检查网络");
    }
}
