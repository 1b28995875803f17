package ixbevio;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;

import io.reactivex.disposables.Disposable;

public final class ConvertRecordExportDetailListener extends EmptyResultListener<ConvertRecordEntity> {
    final ConvertRecordPresenter2 this$0;
    final String val$id;

    public ConvertRecordExportDetailListener(ConvertRecordPresenter2 presenter, String id) {
        this.this$0 = presenter;
        this.val$id = id;
    }

    public void onSubscribe(Disposable d) {
        this.this$0.addDisposable(d);
    }

    public void onSuccess(ConvertRecordEntity entity) {
        // Status 4 with no upload running is shown as 5 before the export menu opens.
        if (entity.getVoiceStatus() == 4 && UploadHelper.isNotUploading(this.val$id)) {
            entity.setVoiceStatus(5);
        }

        this.this$0.view.dismissLoading();
        this.this$0.view.showExportMenu(entity);
        EventBusUtils.post(new RecordChangedEvent(entity));
    }

    public void onError(String msg) {
        this.this$0.view.dismissLoading();
        ToastUtils2.showToast(msg);
    }
}
