/*
 * Ignores its input and maps it to the id of the linked native record found by the request's app
 * file id.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.RecordAudioRequest;

public final class RecordAudioLinkedIdFunction implements io.reactivex.functions.Function
{

    final RecordAudioUploader uploader;
    final RecordAudioRequest request;

    public RecordAudioLinkedIdFunction(RecordAudioUploader recordaudiouploader, RecordAudioRequest request) {
        super();
        uploader = recordaudiouploader;
        this.request = request;
    }

    @Override
    public Object apply(Object obj) {
        // A lookup that returns no record fails here, and the stream gets an error.
        return RecordRepository.findLinkNativeRecord(request.getAppFileID()).getId();
    }

}
