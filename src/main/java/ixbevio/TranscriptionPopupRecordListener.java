/*
 * Once the popup-record request succeeds, shows the popup for entity on the presenter's view and
 * passes along the request's event. Only onSuccess is overridden, so other outcomes show nothing
 * from this class.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.PopupInfoEntity;
import com.evledex.asrsdk.bean.ast.ReportPopupRecordRequest;

public final class TranscriptionPopupRecordListener extends EmptyResultListener<Object>
{

    final TranscriptionPresenter presenter;
    final PopupInfoEntity entity;
    final ReportPopupRecordRequest request;

    public TranscriptionPopupRecordListener(TranscriptionPresenter transcriptionpresenter, PopupInfoEntity popupinfoentity, ReportPopupRecordRequest request) {
        super();
        presenter = transcriptionpresenter;
        entity = popupinfoentity;
        this.request = request;
    }

    @Override
    public void onSuccess(Object obj) {
        presenter.view.showPopup(entity, request.getEvent());
    }

}
