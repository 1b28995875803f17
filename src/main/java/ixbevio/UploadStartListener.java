package ixbevio;

/**
 * Stores an upload task once the server has given it a task id, so it can resume later, and
 * drops the stored row when the upload completes.
 */
public class UploadStartListener implements ConvertListener {
    private final AudioUploadTask task;

    public UploadStartListener(AudioUploadTask task) {
        this.task = task;
    }

    @Override
    public void onPrepared(long taskId) {
        RecordRepository.saveUploadTask(task);
    }

    @Override
    public void onProgress(long currentByte, long totalByte) {
    }

    @Override
    public void onComplete(String fileUrl) {
        if (task.id != null) {
            RecordRepository.deleteUploadTask(task);
        }
    }

    @Override
    public void onError(String code, String msg) {
    }
}
