package ixbevio;

/**
 * Progress of one audio upload task as WaveGenerator reports it.
 */
public interface ConvertListener {
    /**
     * The server accepted the task under taskId and the upload starts.
     */
    void onPrepared(long taskId);

    void onProgress(long currentByte, long totalByte);

    void onComplete(String fileUrl);

    void onError(String code, String msg);
}
