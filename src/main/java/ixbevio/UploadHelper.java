/*
 * Tracks file uploads, and the later record query for each, in a static list of UploadTask
 * entries. uploadFile starts an upload only when the record id has no unfinished task, registers
 * the task when the upload subscribes, and stores a success time per record id. queryRecord runs
 * the record query through RecordAudioManager with retries and updates the querying and finished
 * flags of matching tasks.
 */
package ixbevio;

import com.evledex.asrsdk.bean.UploadFileEntity;
import com.evledex.asrsdk.bean.ast.RecordAudioRequest;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UploadHelper {
    /**
     * Tasks are appended on subscribe and nothing in this class removes them, so each lookup scans
     * every registered task.
     */
    public static List<UploadTask> uploadTasks = new ArrayList();
    /**
     * Maps a record id to the formatted time of its last successful upload.
     */
    public static Map<String, String> uploadTimes = new HashMap();


    public static void queryRecord(RecordAudioRequest recordAudioRequest, ResultCallback resultCallback) {
        // Six retries allow up to seven attempts in total.
        queryRecordRetry(recordAudioRequest, 6, resultCallback);
    }

    public static void uploadFile(final String recordId, String filePath, File file, final ResultCallback resultCallback) {
        // When an unfinished task exists for this id, the call does nothing and resultCallback
        // receives no event.
        if (isNotUploading(recordId)) {
            final UploadTask uploadTask = new UploadTask(recordId, filePath);
            AsrApiClient.uploadFile(filePath, file, new EmptyResultListener() {
                @Override
                public final void onStart() {
                    // onStart marks the task finished, and that flag is what isNotUploading and
                    // getActiveUpload check.
                    uploadTask.finished = true;
                    resultCallback.onStart();
                }

                @Override
                public final void onSubscribe(Disposable d) {
                    uploadTasks.add(uploadTask);
                    uploadTask.uploading = true;
                    uploadTask.startTime = System.currentTimeMillis();
                    resultCallback.onSubscribe(d);
                }

                @Override
                public final void onSuccess(Object obj) {
                    UploadFileEntity uploadFileEntity = (UploadFileEntity) obj;
                    // Progress is forced to 100 on success whatever the listener last reported.
                    // queryRecordRetry relies on that value.
                    uploadTask.progress = 100;
                    resultCallback.onSuccess(uploadFileEntity);
                    uploadTimes.put(recordId, DateTimeUtils.format(new Date()));
                }


                @Override
                public final void onError(String str) {
                    uploadTask.finished = true;
                    resultCallback.onError(str);
                }

                @Override
                public final void onComplete() {
                    resultCallback.onComplete();
                }
            });
        }
    }

    /**
     * Returns true unless some task for this id is unfinished, and also returns true when the list
     * is empty.
     */
    public static boolean isNotUploading(String recordId) {
        for (UploadTask uploadTask : uploadTasks) {
            if (uploadTask.recordId.equals(recordId) && !uploadTask.finished) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the first unfinished task for the id, or null.
     */
    public static UploadTask getActiveUpload(String recordId) {
        for (UploadTask uploadTask : uploadTasks) {
            if (uploadTask.recordId.equals(recordId) && !uploadTask.finished) {
                return uploadTask;
            }
        }
        return null;
    }

    private static void queryRecordRetry(final RecordAudioRequest recordAudioRequest, final int retries, final ResultCallback resultCallback) {
        // Tasks are matched by the request id as it was when this attempt began.
        final String id = recordAudioRequest.getId();
        // No transform is passed, so the shared record result reaches the callback unchanged.
        RecordAudioManager.recordAudio(recordAudioRequest, null, new EmptyResultListener() {
            @Override
            public final void onStart() {
                for (UploadTask uploadTask : uploadTasks) {
                    if (uploadTask.recordId.equals(id)) {
                        uploadTask.querying = false;
                        if (uploadTask.progress == 100) {
                            // A completed upload (progress 100) is reopened as unfinished, so
                            // isNotUploading reports the id busy until the query ends.
                            uploadTask.finished = false;
                        }
                    }
                }
            }

            @Override
            public final void onSuccess(Object obj) {
                String str = (String) obj;
                for (UploadTask uploadTask : uploadTasks) {
                    if (uploadTask.recordId.equals(id)) {
                        uploadTask.querying = true;
                        if (uploadTask.progress == 100) {
                            uploadTask.finished = true;
                        }
                    }
                }
                // Only a success reaches resultCallback, and onStart, onSubscribe and onComplete
                // are not forwarded.
                resultCallback.onSuccess(str);
            }

            @Override
            public final void onError(String str) {
                if (retries > 0) {
                    // Retries recursively with the same request and callback, so the caller sees
                    // only the final error. Retries count down from 6 to 0.
                    queryRecordRetry(recordAudioRequest, retries - 1, resultCallback);
                    return;
                }
                for (UploadTask uploadTask : uploadTasks) {
                    if (uploadTask.recordId.equals(id)) {
                        uploadTask.querying = false;
                        if (uploadTask.progress == 100) {
                            // After the last failed retry, a completed upload is closed again so a
                            // new upload for the id may start.
                            uploadTask.finished = true;
                        }
                    }
                }
                resultCallback.onError(str);
            }
        });
    }

    /**
     * Returns the first task for the path, whether finished or not, or null.
     */
    public static UploadTask getUploadByFile(String filePath) {
        for (UploadTask uploadTask : uploadTasks) {
            if (uploadTask.filePath.equals(filePath)) {
                return uploadTask;
            }
        }
        return null;
    }
}
