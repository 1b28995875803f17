/*
 * Validates the name entered in the rename dialog and submits it. An empty name, or one longer
 * than 24 characters (a 25-character name, for example), shows a toast and returns false before
 * anything is reported or sent. A valid name reports status "8" and shows loading. Then a record
 * with no server id is renamed in the local cache on an io thread, with the observer receiving the
 * result on the main thread. Any other record is renamed through RecordAudioManager.recordAudio
 * with a rename listener.
 */
package ixbevio;

import android.text.TextUtils;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.RecordAudioRequest;

import io.reactivex.Observable;

final class RenameVoiceListener extends RenameDialog.OnRenameListener {
    final AstListFragment fragment;
    final ConvertRecordEntity entity;

    RenameVoiceListener(AstListFragment fragment, ConvertRecordEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public final boolean onConfirm(String input) {
        RecordAudioRequest aRequest;
        if (TextUtils.isEmpty(input)) {
            ToastUtils2.showToast(R.string.please_input_a_new_file_name);
            return false;
        }
        if (input.length() > 24) {
            ToastUtils2.showToast(R.string.please_input_a_file_name_not_more_than_24_char);
            return false;
        }
        AsrApiClient.reportStatus(entity.getId(), "8");
        // The request carries the current id, app file id and voice status unchanged; only the
        // voice name is new.
        aRequest = new RecordAudioRequest();
        aRequest.setId(entity.getId());
        aRequest.setAppFileID(entity.getAppFileID());
        aRequest.setVoiceName(input);
        aRequest.setVoiceStatus(entity.getVoiceStatus());
        fragment.showLoading();
        ConvertRecordPresenter2 recordPresenter = (ConvertRecordPresenter2) fragment.presenter;
        if (TextUtils.isEmpty(aRequest.getId())) {
            String appFileID = aRequest.getAppFileID();
            String voiceName = aRequest.getVoiceName();
            Observable.just("").map(new ConvertRecordCacheRenameFunction(recordPresenter, appFileID, voiceName))
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new ConvertRecordCacheRenameObserver(recordPresenter, appFileID, voiceName));
        } else {
            RecordAudioManager.recordAudio(aRequest, null, new ConvertRecordRenameListener(recordPresenter, aRequest));
        }
        return true;
    }
}
