/*
 * Handles the reply to a popup-info request. When the server returns a popup entity, the entity
 * goes to the presenter's view for reporting, together with the event of the original request.
 * Other callbacks keep the behaviour of EmptyResultListener.
 */
package ixbevio;

import com.evledex.asrsdk.bean.PopupInfoRequest;
import com.evledex.asrsdk.bean.ast.PopupInfoEntity;

public final class TranscriptionPopupInfoListener extends EmptyResultListener<PopupInfoEntity>
{

    final TranscriptionPresenter presenter;
    final PopupInfoRequest request;

    public TranscriptionPopupInfoListener(TranscriptionPresenter presenter1, PopupInfoRequest request) {
        super();
        presenter = presenter1;
        this.request = request;
    }

    @Override
    public void onSuccess(PopupInfoEntity popupInfoEntity) {
        // A null entity means there is no popup, so nothing is reported.
        if (popupInfoEntity != null) presenter.view.reportPopupOpen(popupInfoEntity, request.getEvent());
    }

}
