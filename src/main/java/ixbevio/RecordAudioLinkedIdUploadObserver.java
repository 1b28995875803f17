/*
 * Receives the linked record id looked up for a request, sets it on the request and then starts
 * the upload. On failure it still uploads, with the request's id left unchanged.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.RecordAudioRequest;

public final class RecordAudioLinkedIdUploadObserver extends ErrorObserver
{
    final RecordAudioUploader uploader;
    final RecordAudioRequest request;
    final boolean needConvertWave;
    final boolean isLastAudio;

    public RecordAudioLinkedIdUploadObserver(RecordAudioUploader recordaudiouploader, RecordAudioRequest request) {
        super();
        uploader = recordaudiouploader;
        this.request = request;
        // Both flags are fixed to true, so every upload from here converts the wave and counts as
        // the last audio.
        this.needConvertWave = true;
        this.isLastAudio = true;
    }

    @Override
    public void onFailure(Throwable throwable) {
        uploader.uploadAndNotify(request, needConvertWave, isLastAudio);
    }

    @Override
    public void onNext(Object obj) {
        String voiceId = (String)obj;
        request.setId(voiceId);
        uploader.uploadAndNotify(request, needConvertWave, isLastAudio);
    }

}
