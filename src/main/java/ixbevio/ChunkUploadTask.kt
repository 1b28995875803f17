/*
 * Uploads one file to the chunk upload endpoint a chunk at a time until the server reports the
 * task finished. uploadChunk sends a request whose reply comes back on the main thread to
 * handleResponse or handleError. These then send the next chunk, retry the same one through retry,
 * or end the task through the listener and manager.removeTask. currentChunk, remainingBytes and
 * retryTimes are shared between these callbacks and the progress listener, which turns the running
 * request's bytes into whole-file progress for listener.onRange.
 */
package ixbevio

import com.evledex.asrsdk.bean.HttpResultEntity
import com.evledex.asrsdk.bean.UploadConfig
import com.evledex.asrsdk.bean.UploadTaskInfo
import java.io.File
import me.jessyan.progressmanager.ProgressListener
import me.jessyan.progressmanager.ProgressManager
import me.jessyan.progressmanager.body.ProgressInfo

/**
 * A task in the upload file queue, which uploads the file chunk by chunk.
 *
 * @param taskId task id
 * @param file file to upload
 * @param nextChunk next chunk number to upload
 * @param chunkSize chunk size in bytes
 * @param uploadConfig upload configuration information
 * @param listener upload callback
 * @param manager upload task manager
 */
class ChunkUploadTask(taskId: Long, private val file: File, nextChunk: Int, chunkSize: Int,
                      private val uploadConfig: UploadConfig, internal var listener: UploadCallback,
                      internal var manager: UploadFileManager) {

    /**
     * Reassigned only by uploadChunk for new tasks; the constructor's chunkSize goes into
     * chunkSizeBytes instead, which sets every request's offset and length.
     */
    var chunkSize: Int = 1024 * 1024
    var chunkSizeBytes: Int = chunkSize
    private val startChunk: Int = nextChunk
    /**
     * Chunks already sent, one less than the next chunk number; init raises it to 0 when nextChunk
     * is 0.
     */
    var currentChunk: Int = nextChunk - 1

    var fileLength: Long = FileUtils2.getFileSize(file)

    var taskId: Long = taskId


    var remainingBytes: Long = fileLength - chunkSize * currentChunk
    lateinit var taskTag: String;
    private var retryTimes: Int = 0
    private val url = ApiConfig.baseUrl + "cmmo-mdc/chunkFile/chunkFileUpload"
    private val progressListener = object : ProgressListener {
        override fun onProgress(progressInfo: ProgressInfo?) {
            if (progressInfo != null) {
                if (currentChunk < 0) {
                    currentChunk = 0
                }
                // Example: chunkSizeBytes 1048576, currentChunk 2 and 300000 bytes sent of the
                // running request give 2397152.
                val currentBytes = currentChunk * chunkSizeBytes + progressInfo.getCurrentbytes()
                val contentLength = Math.max(fileLength, progressInfo.getContentLength())
                remainingBytes = fileLength - currentBytes
                listener.onRange(taskId, currentBytes, contentLength)
            }
        }

        override fun onError(id: Long, e: Exception?) {
        }
    }

    init {
        if (currentChunk < 0) {
            currentChunk = 0
        }
        remainingBytes = fileLength - chunkSize * currentChunk
    }

    private fun retry(nextChunk: Int) {
        // Pre-increment, so with retryCount 3 three retries run and the fourth failure reports the
        // error; the count resets only on a new task, so failures add up across chunks.
        if (++retryTimes > uploadConfig.retryCount) {
            notifyFailure(ErrorCodes.getCodeMinus105(), "")
        } else {
            uploadChunk(nextChunk, false)
        }
    }

    /**
     * Removing the task lets startUploadTask queue the same id again.
     */
    private fun notifyFailure(errorCode: String, message: String) {
        listener.onEvent(errorCode, message, taskId)
        manager.removeTask(this)
    }

    /**
     * Upload the next file block
     *
     * @param chunkNo the nextChunk file block to upload
     * @param newTask is newTask
     */
    fun uploadChunk(chunkNo: Int, newTask: Boolean) {
        // When the upload began at chunk 0 the tick fires on every call, otherwise only on the
        // first.
        if (startChunk == 0 || newTask) {
            listener.onTick(taskId)
        }
        if (newTask) {
            retryTimes = 0
            // Network type 4 selects 4 MiB and any other type 512 KiB; chunkSizeBytes is left
            // unchanged.
            chunkSize = if (NetworkUtil.getNetworkType(AppContext.getContext()) == 4) 4 * 1024 * 1024 else 512 * 1024
        }
        // Each request gets its own listener tag on the shared URL, also handed to the interceptor
        // holder, so its progress reaches this task's listener.
        taskTag = ProgressManager.getInstance().addDiffRequestListenerOnSameUrl(url, progressListener)
        NetworkInterceptorHolder.getInstance().tags.add(taskTag)
        // offset is counted from the previous chunk number, never below 0
        var previousChunk = chunkNo - 1
        if (previousChunk < 0) {
            previousChunk = 0
        }
        // Example: chunkNo 3 with 1048576-byte chunks starts at offset 2097152.
        AsrApiClient.uploadChunk(taskTag, taskId, file, chunkNo, previousChunk * chunkSizeBytes, chunkSizeBytes).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ result -> handleResponse(this, chunkNo, result);},
                        { throwable -> handleError(this,chunkNo, throwable); });
    }

    companion object {
        private fun handleResponse(obj: ChunkUploadTask,chunkNo: Int, result: HttpResultEntity<UploadTaskInfo>) {
            // currentChunk advances before the next chunk starts, so progress for that chunk
            // counts from the right base.
            if (result.code == "200") {
                obj.currentChunk = chunkNo
                if (result.result.taskStatus == 1) {
                    // The task is removed from the manager on this path, as on the file-done
                    // code path.
                    obj.listener.onResult(obj.taskId, result.result.fileUrl ?: "")
                    obj.manager.removeTask(obj)
                } else {
                    obj.uploadChunk(chunkNo + 1, false)
                }
            } else {
                // This code is handled like taskStatus 1; the next three end the task with a
                // message, and any other code retries the same chunk.
                if (result.code == ErrorCodes.getCode10021003()) {
                    obj.listener.onResult(obj.taskId, result.result.fileUrl ?: "")
                    obj.manager.removeTask(obj)
                } else if (result.code == ErrorCodes.getCode10021004()) {
                    obj.notifyFailure(result.code, "文件已过期")
                } else if (result.code == ErrorCodes.getCode10021005()) {
                    obj.notifyFailure(result.code, "文件已失效")
                } else if (result.code == ErrorCodes.getCode10021007()) {
                    obj.notifyFailure(result.code, "文件信息异常")
                } else {
                    obj.retry(chunkNo)
                }
            }
        }

        private fun handleError(obj:ChunkUploadTask,chunkNo: Int, t: Throwable?) {
            obj.retry(chunkNo)
        }
    }
}
