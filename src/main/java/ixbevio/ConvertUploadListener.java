/*
 * Handles the outcome of a record's file upload. On success it stamps currentRecord's update time,
 * sets the request to status 2 with the uploaded file's id and URL, and sends it through
 * UploadHelper.queryRecord. The view is told whether that call started translation or failed. On
 * upload failure the record is restarted with status 5 through RecordStarter.
 */
package ixbevio;

import com.evledex.asrsdk.bean.UploadFileEntity;
import com.evledex.asrsdk.bean.ast.RecordAudioRequest;

import java.util.Date;

public final class ConvertUploadListener extends EmptyResultListener<UploadFileEntity> {
    final ConvertRecordController controller;
    final String recordId;
    final RecordAudioRequest request;

    public ConvertUploadListener(ConvertRecordController controller, String str, RecordAudioRequest recordAudioRequest) {
        this.controller = controller;
        recordId = str;
        request = recordAudioRequest;
    }

    public final void onSuccess(UploadFileEntity uploadFileEntity) {
        // controller.currentRecord must be non-null here, because its update time is set.
        controller.currentRecord.setUpdateTime(DateTimeUtils.format(new Date()));
        request.setVoiceStatus(2);
        request.setMdcId(uploadFileEntity.getFileId());
        request.setPath(uploadFileEntity.getFileUrl());
        ConvertRecordController owner = controller;
        UploadHelper.queryRecord(request, new EmptyResultListener() {

            public final void onSuccess(Object uploaded) {
                if (owner.view != null) {
                    owner.view.onTranslateStarted();
                }
            }

            // If the follow-up request fails, the view gets onUploadProgress and then
            // onStopLoading.
            public final void onError(String message) {
                if (owner.view != null) {
                    owner.view.onUploadProgress();
                    owner.view.onStopLoading();
                }
            }
        });

        // onUploadFinished fires right after the second request is issued, without waiting for its result.
        if (controller.view != null) {
            controller.view.onUploadFinished();
        }
    }

    public final void onError(String message) {
        // The new request carries only the stored record id and status 5.
        RecordAudioRequest audioRequest = new RecordAudioRequest();
        audioRequest.setId(recordId);
        audioRequest.setVoiceStatus(5);

        RecordStarter.start(audioRequest);

        if (controller.view != null) {
            controller.view.onStopLoading();
        }
    }
}
