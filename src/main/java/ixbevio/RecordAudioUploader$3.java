package ixbevio;

import com.evledex.asrsdk.bean.ast.RecordAudioRequest;

public final class RecordAudioUploader$3 implements io.reactivex.functions.Function
{

    final RecordAudioUploader uploader;
    final RecordAudioRequest request;

    public RecordAudioUploader$3(RecordAudioUploader recordaudiouploader, RecordAudioRequest request) {
        super();
        uploader = recordaudiouploader;
        this.request = request;
    }

    @Override
    public Object apply(Object obj) {
        // This throws if no linked record exists, which sends the stream to its error path.
        return RecordRepository.findLinkNativeRecord(request.getAppFileID()).getId();
    }

}
