/*
 * Holds the mutable state of one file upload. progress is fed by a ProgressManager request
 * listener keyed by the file path, and UploadHelper reads and sets the other flags.
 */
package ixbevio;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

public final class UploadTask {
    /**
     * Percentage from the listener, which UploadHelper sets to 100 when the upload succeeds.
     */
    public int progress = 0;
    public boolean querying = false;
    boolean uploading = false;
    public boolean finished = false;
    /**
     * Starts at construction time and is reset when the upload subscribes.
     */
    long startTime = System.currentTimeMillis();
    String recordId;
    public String filePath;


    public UploadTask(String recordId, String filePath) {
        this.recordId = recordId;
        this.filePath = filePath;
        // Registers progress tracking as soon as the task is built, keyed by filePath. Progress
        // errors are ignored.
        ProgressManager.getInstance().addRequestListener(filePath, new ProgressListener() {
            @Override
            public final void onError(long id, Exception exc) {
            }

            @Override
            public final void onProgress(ProgressInfo progressInfo) {
                progress = progressInfo.getPercent();
            }
        });
    }
}
