/*
 * Acts on a fetched upload task's status. Status 1 reports the finished file URL, and statuses 2
 * and 3 report their own error codes. Any other status resumes the upload through
 * UploadFileManager.startUploadTask from the chunk after uploadNo. A failed fetch reports a
 * separate error code with the message.
 */
package ixbevio

import com.evledex.asrsdk.bean.UploadTaskInfo
import java.io.File

/**
 * Uploaded file information callback: finishes, fails or resumes the upload depending on the task status
 */
class UploadInfoCallback
constructor(private val callback: UploadCallback, private val taskId: Long, private val manager: UploadFileManager, private val file: File) : EmptyResultListener<UploadTaskInfo>() {
    override fun onSuccess(result: UploadTaskInfo?) {
        if (result != null) {
            if (result.taskStatus == 1) {
                callback.onResult(taskId, if(result.fileUrl==null) "" else result.fileUrl)
            } else {
                val errorCode: String
                if (result.taskStatus == 2) {
                    errorCode = ErrorCodes.getCodeMinus102()
                } else if (result.taskStatus == 3) {
                    errorCode = ErrorCodes.getCodeMinus103()
                } else {
                    // Chunk size arrives as megabytes in a string, defaulting to 1.0; "0.5" gives
                    // 524288 bytes.
                    val chunkSize = (java.lang.Float.parseFloat(result.chunkSize ?: "1.0").toFloat() * 1024 * 1024).toInt()
                    UploadFileManager.startUploadTask(manager, taskId, file, result.uploadNo + 1, chunkSize, callback)
                    return
                }
                callback.onEvent(errorCode, "", taskId)
            }
        }
    }

    override fun onError(message: String) {
        callback.onEvent(ErrorCodes.getCodeMinus101(), message, taskId)
    }
}
