/*
 * Handles the detail fetch for an export: the subscription is registered with the presenter, and a
 * success closes the loading indicator, opens the export menu and posts the record. An error
 * closes the loading indicator and shows the message.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;

import io.reactivex.disposables.Disposable;

public final class ConvertRecordExportDetailListener extends EmptyResultListener<ConvertRecordEntity> {
    final ConvertRecordPresenter2 presenter;
    final String id;

    public ConvertRecordExportDetailListener(ConvertRecordPresenter2 presenter, String id) {
        this.presenter = presenter;
        this.id = id;
    }

    public void onSubscribe(Disposable d) {
        this.presenter.addDisposable(d);
    }

    public void onSuccess(ConvertRecordEntity entity) {
        // Status 4 with no upload running is shown as 5 before the export menu opens.
        if (entity.getVoiceStatus() == 4 && UploadHelper.isNotUploading(this.id)) {
            entity.setVoiceStatus(5);
        }

        this.presenter.view.dismissLoading();
        this.presenter.view.showExportMenu(entity);
        // The event carries the adjusted status, so other views see 5 as well.
        EventBusUtils.post(new RecordChangedEvent(entity));
    }

    public void onError(String msg) {
        this.presenter.view.dismissLoading();
        ToastUtils2.showToast(msg);
    }
}
