/*
 * Appends the uploader's encoding of the given bytes to the temp waveform cache of the app file
 * id. It then passes its string input through unchanged.
 */
package ixbevio;

import java.io.File;

public final class RecordAudioWaveAppendFunction implements io.reactivex.functions.Function
{

    final RecordAudioUploader uploader;
    final byte[] bytes;
    final String appFileId;

    public RecordAudioWaveAppendFunction(RecordAudioUploader recordaudiouploader, byte bytes[], String appFileId) {
        super();
        uploader = recordaudiouploader;
        this.bytes = bytes;
        this.appFileId = appFileId;
    }

    @Override
    public Object apply(Object obj) {
        String s = (String) obj;
        // The path is root/temp/<appFileId>.wave, the same temp layout that PathUtils describes
        // for waveform caches.
        FileUtils2.appendBytes(uploader.encode(bytes), new File(PathUtils.getWaveDir() + File.separator + "temp" + File.separator + appFileId + ".wave"));
        return s;
    }

}
