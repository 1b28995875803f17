package ixbevio;

/**
 * Writes the uploaded byte count of a stored task back to its row.
 */
public class UploadProgressListener implements ConvertListener {
    private final AudioUploadTask task;

    public UploadProgressListener(AudioUploadTask task) {
        this.task = task;
    }

    @Override
    public void onPrepared(long taskId) {
    }

    @Override
    public void onProgress(long currentByte, long totalByte) {
        if (task.id != null) {
            RecordRepository.updateUploadTask(task);
        }
    }

    @Override
    public void onComplete(String fileUrl) {
    }

    @Override
    public void onError(String code, String msg) {
    }
}
