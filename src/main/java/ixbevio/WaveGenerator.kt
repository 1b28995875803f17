/*
 * Tracks audio uploads for speech recognition in two in-memory lists, pendingTasks and
 * activeTasks. addRecord has no task id yet, so it sizes the upload chunks and asks
 * AsrApiClient.initUpload for one. uploadRecord already has an id and queries UploadFileManager
 * for the task's state instead. Both put the task in pendingTasks first; the upload callbacks then
 * move it to activeTasks on onTick, send progress to onProgress, and finish in onUploadComplete or
 * onUploadError. Each of these stages reports a status through RecordRequestSender (4 on start, 2
 * on completion, 5 on failure), and the StatusListener results are passed on to every
 * RecordRequestSender.contextListeners entry.
 */
package ixbevio

import android.text.TextUtils
import android.util.Log
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity
import com.zlw.main.recorderlib.utils.FileUtils
import java.io.File
import kotlin.math.ceil

/**
 * 音频上传与语音识别核心调度器。
 *
 * 此 object 负责：
 * 1. 管理待上传/已上传任务列表
 * 2. 调度上传流程（获取 taskId → 分片上传 → 发起识别）
 * 3. 处理上传回调 / 进度通知 / 错误转换
 */
object WaveGenerator : StatusListener {
    /** 已启动识别的任务列表（uploadStart 后加入） */
    @JvmField
    val activeTasks = mutableListOf<AudioUploadTask>()
    /** 等待上传的任务列表 */
    @JvmField
    val pendingTasks = mutableListOf<AudioUploadTask>()

    /** 已有 taskId 的上传流程共用的回调 */
    private val uploadCallback: UploadCallback = object : UploadCallback {
        // The task is looked up only in pendingTasks, so a taskId that is already active or
        // unknown gives null and moveToActive does nothing.
        override fun onTick(taskId: Long) {
            moveToActive(findPendingTask(taskId))
        }

        override fun onRange(taskId: Long, offset: Long, length: Long) {
            WaveGenerator.onProgress(taskId, offset, length)
        }

        override fun onResult(taskId: Long, fileUrl: String) {
            WaveGenerator.onUploadComplete(taskId, fileUrl)
        }

        override fun onEvent(code: String, cause: String?, taskId: Long) {
            WaveGenerator.onUploadError(taskId, code, cause ?: "")
        }

        // onError takes the same path as onResult, finishing the task with the given fileUrl.
        override fun onError(taskId: Long, fileUrl: String) {
            WaveGenerator.onUploadComplete(taskId, fileUrl)
        }
    }

    /** 根据 taskId 获取任务，优先从内存列表查，再从 RecordRepository 查询 */
    fun getTask(taskId: Long): AudioUploadTask? {
        // The in-memory lists are checked before the repository, so a live task wins over its
        // stored copy.
        return findTask(taskId) ?: RecordRepository.findUploadTask(taskId)
    }

    /**
     * taskId is null when called from addRecord and is assigned later in
     * UploadTaskCallback.onTick; the controller is registered as a listener so it receives
     * onPrepared, progress and the result.
     */
    private fun createTask(taskId: Long?, record: ConvertRecordEntity, controller: ConvertListener): AudioUploadTask {
        return AudioUploadTask().apply {
            recordId = record.id
            this.taskId = taskId
            fileType = record.fileType.toString()
            appFileId = record.appFileID
            targeLan = record.targeLan
            addListener(controller)
        }
    }

    /** 根据记录 ID 查询对应的 taskId */
    fun toTaskId(recordId: String): Long? = RecordRepository.findUploadTaskIdByRecordId(recordId)

    /** 进度通知回调：更新任务进度偏移量和总长度 */
    fun onProgress(taskId: Long, offset: Long, length: Long) {
        // Progress is applied only to active tasks, so events for pending tasks are dropped; an
        // offset smaller than the stored one leaves offset and length unchanged, but listeners are
        // still notified.
        activeTasks.find { task -> task.taskId == taskId }?.let { task ->
            if (task.offset <= offset) {
                task.offset = offset
                task.length = length
                // An UploadProgressListener is added once, on the first forward progress event.
                if (task.listeners.none { listener -> listener is UploadProgressListener }) {
                    task.addListener(UploadProgressListener(task))
                }
            }
            task.notifyProgress()
        }
    }

    /**
     * 上传录音：已有 taskId 时走带 taskId 的分片上传流程。
     */
    fun uploadRecord(taskId: Long, record: ConvertRecordEntity, controller: ConvertListener) {
        val fileName = record.voiceFilePath
        val recordId = record.id
        // A missing audio file is reported to the controller before any task is created or listed.
        if (!fileExists(fileName)) {
            controller.onError(ErrorCodes.getCode10021005(), "音频已失效")
            return
        }

        // 检查任务是否已存在
        if (findTask(taskId) != null) {
            controller.onError(ErrorCodes.getCodeMinus104(), "任务已存在")
            return
        }

        // 初始化或复用旧任务
        var task = RecordRepository.findUploadTask(taskId)?.apply {
            fileType = record.fileType.toString()
            appFileId = record.appFileID
            targeLan = record.targeLan
            addListener(controller)
        }
        if (task == null) {
            task = createTask(taskId, record, controller)
        }
        // 加入等待上传列表
        pendingTasks.add(task)

        val config = UploadFileManager.getInstance
        val audioFile = File(fileName)
        // This failure goes through the shared callback with taskId 0, so onUploadError fails and
        // clears every pending task, not only this one.
        if (!audioFile.exists()) {
            uploadCallback.onEvent(ErrorCodes.getCode10021005(), "", 0L)
            return
        }

        // UploadInfoCallback receives the shared uploadCallback, whose onTick later finds this
        // task in pendingTasks by taskId.
        UploadFileManager.queryTaskInfo(taskId, UploadInfoCallback(uploadCallback, taskId, config, audioFile))
    }

    /** 将任务从等待移入活动列表并通知上传开始 */
    private fun moveToActive(task: AudioUploadTask?) {
        if (task == null) return

        // The taskId must be set by this point because of the non-null assertion below; in the
        // addRecord flow, UploadTaskCallback.onTick assigns it first.
        pendingTasks.remove(task)
        activeTasks.add(task)
        for (controller in task.listeners) {
            controller.onPrepared(task.taskId!!)
        }

        // Status 4 is reported only when the task has a target language.
        task.targeLan?.let { targetLan ->
            RecordRequestSender.let { request ->
                val req = request.generateUpdateRequestData(task.recordId, 4, task.appFileId)
                req.setTargeLan(targetLan)
                req.fileType = task.fileType
                request.updateTranslateStatus(req, this)
            }
        }
    }

    /**
     * 添加音频录音，初始化上传流程。
     * 会校验文件是否存在、是否已有任务，并创建上传任务。
     */
    fun addRecord(record: ConvertRecordEntity, controller: ConvertListener) {
        // A record with an empty id is ignored without any callback to the controller.
        if (TextUtils.isEmpty(record.id)) {
            return
        }
        val fileName = record.voiceFilePath
        val id = record.id
        if (!fileExists(fileName)) {
            controller.onError(ErrorCodes.getCode10021005(), "音频已失效")
            return
        }

        // 查重：活跃任务或等待上传中的任务
        var existingTask = activeTasks.find { task -> task.recordId == id }
        if (existingTask == null) {
            existingTask = pendingTasks.find { task -> task.recordId == id }
        }
        if (existingTask != null) {
            controller.onError(ErrorCodes.getCodeMinus104(), "任务已存在")
            return
        }

        val task = createTask(null, record, controller)

        // 加入等待上传列表
        pendingTasks.add(task)

        val config = UploadFileManager.getInstance
        val callback = UploadTaskCallback(task)

        val audioFile = File(fileName)

        if (!audioFile.exists()) {
            // As in uploadRecord, taskId 0 makes onUploadError fail every pending task.
            callback.onEvent(ErrorCodes.getCode10021005(), "", 0L)
            return
        }

        val fileLength = FileUtils.getFileLength(fileName)

        // minChunk and maxChunk are read as megabytes; for example, with minChunk 1 and maxChunk
        // 5, a 3 MB file keeps a 1 MB chunk, an 8 MB file gets 2 MB, a 20 MB file gets 5 MB, and a
        // file of at least 25 MB, or of zero or negative length, gets 7 MB.
        var chunkSize = (config.config.minChunk * 1024.0 * 1024.0).toInt()
        val maxChunkSize = (config.config.maxChunk * 1024.0 * 1024.0).toInt()

        if (fileLength <= 0 || fileLength >= maxChunkSize) {
            if (fileLength >= maxChunkSize && fileLength < 2 * maxChunkSize) {
                chunkSize *= 2
            } else if (fileLength >= 2 * maxChunkSize && fileLength < 5 * maxChunkSize) {
                chunkSize *= 5
            } else {
                chunkSize *= 7
            }
        }

        // The chunk size is converted back to megabytes for the API, while chunkSize itself stays
        // in bytes for the callback.
        val chunkSizeM = chunkSize * 1.0 / 1024 / 1024
        var fileNum = ceil(fileLength * 1.0 / chunkSize).toInt()
        // With the 8 MB example, 2 MB chunks give fileNum 4 and chunk mode on; a file no larger
        // than one chunk is sent as a single piece with flag 0.
        val isChunkUpload = chunkSize < fileLength

        // An empty file gives ceil(0) = 0 pieces, which is raised to 1.
        if (fileNum <= 0) fileNum = 1

        // 向服务器申请上传任务ID
        AsrApiClient.initUpload(chunkSizeM, fileLength, fileNum, if (isChunkUpload) 1 else 0, "", audioFile.name,
            TaskIdCallback(config, audioFile, chunkSize, callback))
    }

    /** 在两个列表中查找指定 taskId 的任务 */
    fun findTask(taskId: Long): AudioUploadTask? {
        // The active list is searched first, so a taskId in both lists resolves to the active
        // task.
        return activeTasks.find { task -> task.taskId == taskId }
            ?: pendingTasks.find { task -> task.taskId == taskId }
    }

    /** 仅在 pendingTasks 中查找指定 taskId 的任务 */
    fun findPendingTask(taskId: Long): AudioUploadTask? {
        return pendingTasks.find { task -> task.taskId == taskId }
    }

    private fun fileExists(path: String): Boolean = File(path).exists()

    /**
     * The local variable only supplies the class name for the log line; each context listener
     * receives the change.
     */
    override fun onStatusChanged(id: String, status: Int) {
        var request = RecordRequestSender
        Log.e("asrdebug", "${request.javaClass.canonicalName};onStatusChanged id:$id;newStatus:$status")
        for ((_, listener) in RecordRequestSender.contextListeners) {
            listener.onStatusChanged(id, status)
        }
    }

    override fun onStatusChangedFailed(id: String) {
        var request = RecordRequestSender
        Log.e("asrdebug", "${request.javaClass.canonicalName};onStatusChangedFailed id:$id")
        for ((_, listener) in RecordRequestSender.contextListeners) {
            listener.onStatusChangedFailed(id)
        }
    }

    /**
     * remove(null) leaves the lists unchanged, so an unknown taskId does nothing beyond that; a
     * known task is notified, completed, reported with status 2 along with its taskId and file
     * path, and then released.
     */
    fun onUploadComplete(taskId: Long, fileUrl: String) {
        val task = findTask(taskId)
        activeTasks.remove(task)
        pendingTasks.remove(task)
        if (task != null) {
            task.notifyProgress()
            task.complete(fileUrl)

            RecordRequestSender.let { request ->
                val req = request.generateUpdateRequestData(task.recordId, 2, task.appFileId)
                req.setTaskId(taskId)
                req.path = fileUrl
                req.fileType = task.fileType
                request.updateTranslateStatus(req, this)
            }
            task.release()
        }
    }

    fun onUploadError(taskId: Long, errorCode: String, message: String) {
        // With taskId 0, every pending task fails and the list is cleared; active tasks are
        // untouched and no status is sent.
        if (taskId == 0L) {
            // taskId 为 0 时通知所有等待上传的任务
            for (task in pendingTasks) {
                task.fail(errorCode, message)
            }
            pendingTasks.clear()
            return
        }

        val task = findTask(taskId)
        activeTasks.remove(task)
        pendingTasks.remove(task)
        task?.let { requestTask ->
            requestTask.fail(errorCode, message)
            RecordRequestSender.let { request ->
                request.updateTranslateStatus(request.generateUpdateRequestData(requestTask.recordId, 5, requestTask.appFileId), this)
            }
            // Only codes -103 and -106 release the task after a failure; other codes fail it
            // without release.
            if (errorCode == ErrorCodes.getCodeMinus103() || errorCode == ErrorCodes.getCodeMinus106()) {
                requestTask.release()
            }
        }
    }

    /**
     * 内部上传回调实现，将 UploadFileManager 的回调适配到 AudioUploadTask。
     */
    private class UploadTaskCallback(private val task: AudioUploadTask) : UploadCallback {
        /**
         * The server-issued id and the UploadStartListener are set before moveToActive, so
         * onPrepared gets a non-null taskId.
         */
        override fun onTick(taskId: Long) {
            task.taskId = taskId
            task.addListener(UploadStartListener(task))
            WaveGenerator.moveToActive(task)
        }

        override fun onRange(taskId: Long, offset: Long, length: Long) {
            WaveGenerator.onProgress(taskId, offset, length)
        }

        override fun onResult(taskId: Long, fileUrl: String) {
            WaveGenerator.onUploadComplete(taskId, fileUrl)
        }

        override fun onEvent(code: String, cause: String?, taskId: Long) {
            WaveGenerator.onUploadError(taskId, code, cause ?: "")
        }

        override fun onError(taskId: Long, fileUrl: String) {
            WaveGenerator.onUploadComplete(taskId, fileUrl)
        }
    }
}
