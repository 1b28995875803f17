package ixbevio

import com.evledex.asrsdk.bean.UploadTaskInfo
import java.io.File

/**
 * Custom upload task callback, the task callback after creating task id
 */
class TaskIdCallback
/**
 * @param manager upload task manager
 * @param file file to upload
 * @param chunkSize chunk size to split file
 * @param callback upload result callback
 */
constructor(private val manager: UploadFileManager, private val file: File, private val chunkSize: Int, private val callback: UploadCallback) : EmptyResultListener<UploadTaskInfo?>() {

    // A null result does nothing, so the callback gets no notice.
    override fun onSuccess(result: UploadTaskInfo?) {
        if (result != null) {
            val taskId = result.taskId
            // New tasks always start from chunk 1.
            UploadFileManager.startUploadTask(manager, taskId, file, 1, chunkSize, callback)
        }
    }

    override fun onError(message: String) {
        // No task id exists yet, so 0 is reported.
        callback.onEvent(ErrorCodes.getCodeMinus100(), message, 0L)
    }
}
