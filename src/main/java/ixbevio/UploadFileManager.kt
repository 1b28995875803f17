package ixbevio

import android.text.TextUtils
import com.evledex.asrsdk.bean.UploadConfig
import com.evledex.asrsdk.bean.UploadTaskInfo
import java.io.File
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject

/**
 * Controller for managing file uploading, it keeps a queue of upload tasks
 */
class UploadFileManager
private constructor() {
    // Raw config text is applied to the live config first and only then stored under
    // "upload_file_config".
    private val configListener = object : EmptyResultListener<String>() {
        override fun onSuccess(s: String?) {
            applyConfig(s)
            PrefsHelper.put("upload_file_config", s)
        }
    }
    /**
     * Task queue, each uploaded file creates a ChunkUploadTask, which then uploads the file chunk by chunk
     */
    private var tasks: MutableList<ChunkUploadTask>
    // One shared instance is passed to every ChunkUploadTask, so values applied later reach tasks
    // already queued.
    internal var config: UploadConfig

    init {
        tasks = ArrayList()
        config = UploadConfig()
    }

    /**
     * Remaining bytes of the queued task divided by its chunk size, or 0 if no such task is queued
     *
     * @param taskId task id
     */
    fun getProgress(taskId: Long): Long {
        for (task in tasks)
            if (task.taskId == taskId) {
                // Integer division: 2,500,000 remaining bytes with a 1,048,576 chunk size gives 2.
                return task.remainingBytes / task.chunkSize
            }
        return 0
    }

    /**
     * Apply upload configuration
     *
     * @param configStr configuration message
     */
    private fun applyConfig(configStr: String?) {
        // Null or empty text leaves the config untouched.
        if (!TextUtils.isEmpty(configStr)) {
            try {
                val json = JSONObject(configStr)
                // Fields are parsed in order; a missing or non-numeric field throws, so fields
                // before it keep their new values and later ones keep their old values.
                config.minChunk = java.lang.Double.parseDouble(json.optString("minChunk"))
                config.maxChunk = java.lang.Double.parseDouble(json.optString("maxChunk"))
                config.retryCount = Integer.parseInt(json.optString("retryCount"))
            } catch (ignored: Exception) {
            }

        }
    }

    /**
     * Remove uploaded files from the queue
     *
     * @param task uploaded file
     */
    fun removeTask(task: ChunkUploadTask) {
        tasks.remove(task)
    }

    companion object {
        /**
         * Created on first access, with synchronized initialisation so every thread gets the same
         * instance.
         */
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UploadFileManager()
        }

        /**
         * Upload fragment manager singleton
         *
         * @return UploadFileManager instance
         */
        val getInstance: UploadFileManager
            get() {
                return instance
            }

        /**
         * Start uploading a file, unless a task with the same id is already queued
         *
         * @param manager upload task manager
         * @param taskId task id
         * @param file file to uploading
         * @param nextChunk next chunk number to upload
         * @param chunkSize chunk size to split file
         * @param listener upload result listener
         */
        fun startUploadTask(manager: UploadFileManager, taskId: Long, file: File, nextChunk: Int, chunkSize: Int, listener: UploadCallback) {
            // Duplicate check by taskId; the existing task keeps running and the new request is
            // reported as failed.
            for (task in manager.tasks) {
                if (task.taskId == taskId) {
                    listener.onEvent(ErrorCodes.getCodeMinus104(), "", taskId)
                    return
                }
            }
            val task = ChunkUploadTask(taskId, file, nextChunk, chunkSize, manager.config, listener, manager)
            manager.tasks.add(task)
            // Passing true marks the first call, which fires onUploadStart and resets the retry
            // counter.
            task.uploadChunk(nextChunk, true)
        }

        /**
         * Get task status
         *
         * @param taskId task id
         * @param callback result callback
         */
        fun queryTaskInfo(taskId: Long, callback: ResultCallback<UploadTaskInfo>) {
            AsrApiClient.fetchById(taskId, callback)
        }
    }
}
