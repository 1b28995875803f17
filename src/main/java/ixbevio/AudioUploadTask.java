package ixbevio;

import java.util.ArrayList;
import java.util.List;

/**
 * One chunked upload of a record's audio. The row (table AST_AUDIO_UPLOAD_TASK) keeps the server
 * task id and byte offsets so an interrupted upload can resume; the listeners live only in
 * memory.
 */
public class AudioUploadTask {
    public Long id;
    public Long taskId;
    public String recordId;
    public String appFileId;
    public String fileType;
    public Integer targeLan;
    /**
     * Bytes uploaded so far and the file length in bytes.
     */
    public long offset;
    public long length;
    public final List<ConvertListener> listeners = new ArrayList<>();

    public void addListener(ConvertListener listener) {
        listeners.add(listener);
    }

    public void notifyProgress() {
        for (ConvertListener listener : new ArrayList<>(listeners)) {
            listener.onProgress(offset, length);
        }
    }

    public void complete(String fileUrl) {
        for (ConvertListener listener : new ArrayList<>(listeners)) {
            listener.onComplete(fileUrl);
        }
    }

    public void fail(String code, String msg) {
        for (ConvertListener listener : new ArrayList<>(listeners)) {
            listener.onError(code, msg);
        }
    }

    public void release() {
        listeners.clear();
    }
}
