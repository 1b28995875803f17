/*
 * Imports an audio file as a new recording record, registers it with the remote API and shows
 * progress in one shared loading dialog. importFromUri first resolves and checks the Uri on an io
 * thread, then passes the result to doImport, the same path importAudio takes. doImport builds an
 * AudioRecordCache, copies the audio into the app's audio directory under a generated name, posts
 * a save request, and turns the reply into a ConvertRecordEntity stored by RecordRepository.
 * Results arrive on the main thread, where the dialog is dismissed and the callback is told the
 * outcome. Recognised network errors, HttpException and non-200 replies save the cache locally and
 * still report success.
 */
package ixbevio

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.TextView
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.HttpResultEntity
import com.evledex.asrsdk.bean.ast.AudioRecordCache
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity
import com.evledex.asrsdk.bean.ast.RecordAudioRequest
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.HttpException

internal object AudioImporter {

    /**
     * Collects the subscriptions started by both import entry points.
     */
    private val disposables = CompositeDisposable()
    /**
     * Shared by every import: getLoadingDialog creates it lazily, and it is cleared by
     * dismissLoadingDialog or when updating its title throws.
     */
    private var loadingDialog: LoadingDialog2? = null

    /**
     * Success goes to onAudioImported, which deletes the source after copying and skips the first
     * message, because importAudioFile already showed it.
     */
    fun importFromUri(context: Context, uri: Uri, listener: ImportCallback?) {
        disposables.add(
            Observable.just(uri)
                .map { importAudioFile(listener, context, uri, it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { audioFile -> onAudioImported(context, listener, audioFile) },
                    { error -> onImportError(listener, error) }
                )
        )
    }

    /**
     * Keeps the source file and shows the importing message itself.
     */
    fun importAudio(context: Context, audioFile: AudioFile, listener: ImportCallback?) {
        doImport(context, audioFile, listener, false, false)
    }

    /**
     * Runs on the io thread, so the message is posted to the UI thread. A null scan result is
     * thrown and reaches onImportError.
     */
    private fun importAudioFile(listener: ImportCallback?, context: Context, uri: Uri, it: Uri): AudioFile {
        showMessage(context, "正在导入...")
        val file = context.getFileFromUri(uri)
        val audioScanner = AudioScanner.create(context)
        var audioFile: AudioFile? = null
        audioFile = audioScanner.createAudioInfo(file)
        if (audioFile == null) {
            throw Throwable("请选择符合规格的音频文件，详情请查看外部音频导入规则")
        }
        return audioFile
    }

    private fun showMessage(context: Context, message: String) {
        // A non-Activity context gets no dialog at all, but the import still goes ahead.
        if (context !is Activity) return
        context.runOnUiThread {
            updateLoadingTitle(context, message)
        }
    }

    private fun dismissLoadingDialog() {
        val dialog = loadingDialog ?: return
        // The cached dialog is dropped even when it is not showing, so the next import builds a new one.
        loadingDialog = null
        if (!dialog.isShowing) return
        dialog.dismiss()
    }

    /**
     * The dialog keeps the context of whichever call first created it until the cached instance is
     * cleared.
     */
    private fun getLoadingDialog(context: Context): LoadingDialog2 {
        if (loadingDialog == null) {
            synchronized(this) {
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog2(context)
                }
            }
        }
        return loadingDialog!!
    }

    private fun updateLoadingTitle(context: Context, message: String) {
        try {
            val loadingDialog: LoadingDialog2 = getLoadingDialog(context)
            if (loadingDialog.isShowing.not()) {
                loadingDialog.show()
            }
            loadingDialog.findViewById<TextView>(R.id.tvTitle).text = message
        } catch (e: Exception) {
            // Any exception drops the cached dialog, so the next message builds a fresh one.
            loadingDialog = null
        }
    }

    // 与未初始化的 lateinit 属性行为一致
    private fun requireCache(cacheRef: Ref.ObjectRef<AudioRecordCache>): AudioRecordCache =
        cacheRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property audioRecordCache has not been initialized")

    /**
     * deleteAfterCopy removes the source file once it has been copied, and skipInitialMessage
     * avoids showing the importing message a second time.
     */
    private fun doImport(
        context: Context,
        audioFile: AudioFile,
        listener: ImportCallback?,
        deleteAfterCopy: Boolean,
        skipInitialMessage: Boolean
    ) {

        if (!skipInitialMessage) showMessage(context, "正在导入...")

        val curDate = Date(System.currentTimeMillis())
        // The month and day have no leading zeros and the time is 24-hour HHmm, so 09:05 adds
        // "0905" after the fixed middle text.
        val month = SimpleDateFormat("M月d日", Locale.CHINA).format(curDate)
        val time = SimpleDateFormat("HHmm", Locale.CHINA).format(curDate)
        val defaultName = month + "音频导入" + time

        // The generated name is used both as the copy's file name in the audio directory and as
        // the cache's appFileId.
        val appFileId = AsrUtils.buildFileName("." + audioFile.extension)
        val cache = Ref.ObjectRef<AudioRecordCache>()

        // The cache ref is filled by the first map step; later steps read it through requireCache,
        // and an error before that step is passed to the listener by onUploadError without
        // saving a cache.
        val disposable = Observable.just(audioFile).map {
            createAudioRecordCache(cache, audioFile, defaultName, appFileId, it, context, deleteAfterCopy)
        }.flatMap {
            // Emits only once saveVoice replies, so the record is built from the server response.
            uploadRecordRequest(defaultName, cache, audioFile, it)
        }.map {
            buildConvertRecord(cache, it)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onConvertSuccess(listener, it)
            }, {
                onUploadError(cache, listener, it)
            })
        disposables.add(disposable)
    }

    private fun onAudioImported(
        context: Context,
        listener: ImportCallback?,
        audioFile: AudioFile
    ) {
        doImport(context, audioFile, listener, true, true)
    }

    private fun createAudioRecordCache(
        cacheRef: Ref.ObjectRef<AudioRecordCache>,
        audioFile: AudioFile,
        defaultName: String,
        appFileId: String,
        it: AudioFile,
        context: Context,
        deleteAfterCopy: Boolean
    ) {
        // Parsing is done lazily and the result is stored back, so uploadRecordRequest reads the
        // same duration. A null result gives a duration of 0.
        val audioInfo = audioFile.audioInfo ?: AudioInfo.parse(audioFile.filePath).also {
            audioFile.audioInfo = it
        }
        cacheRef.element = AudioRecordCache().apply {
            id = null
            voiceId = null
            voiceName = defaultName
            voiceTime = audioInfo?.duration ?: 0
            createTime = DateTimeUtils.format(Date())
            this.appFileId = appFileId
            fileSize = audioFile.size.toString()
            type = 1
            lanStatus = "1"
            fileType = 1
            voiceId = null
            userId = AsrUtils.getUserId()
            setIsNew(true)
        }
        // The cache is set before the copy, so a copy failure reaches onUploadError with a cache
        // present, and the error type then decides what happens.
        copyAudioFile(context, appFileId, it, deleteAfterCopy)
    }

    private fun uploadRecordRequest(
        defaultName: String,
        cacheRef: Ref.ObjectRef<AudioRecordCache>,
        audioFile: AudioFile,
        it: Unit
    ): ObservableSource<HttpResultEntity<String>> {
        val cache = requireCache(cacheRef)
        val recordAudio = RecordAudioRequest().apply {
            voiceName = defaultName
            // Reads the audioInfo that createAudioRecordCache stored earlier.
            voiceTime = audioFile.audioInfo?.duration ?: 0
            appFileID = cache.appFileId
            voiceStatus = 0
            this.fileType = "1"
            setaIVersion("1")
        }
        val body =
            RequestBody.create(MediaType.parse("application/json"), AsrApiClient.toJson2(recordAudio))
        return AsrApiClient.getApi().saveVoice(body)
    }

    private fun onConvertSuccess(listener: ImportCallback?, it: ConvertRecordEntity) {
        dismissLoadingDialog()
        listener?.onImportSuccess()
    }

    private fun onUploadError(
        cacheRef: Ref.ObjectRef<AudioRecordCache>,
        listener: ImportCallback?,
        it: Throwable
    ) {
        dismissLoadingDialog()
        it.printStackTrace()
        // A null cache means the chain failed before createAudioRecordCache assigned it, so there
        // is nothing to save locally.
        val cache = cacheRef.element ?: run {
            listener?.onError(it)
            return
        }
        // 不成功的情况先直接入库，缓存转码
        if (it.message == TranslateTextUtils.getStringRes(R.string.no_network_error) || it.message == TranslateTextUtils.getStringRes(
                R.string.socket_connect_fail
            )
        ) {
            RecordRepository.saveAudioCacheAsync(cache)
            listener?.onImportSuccess()
        } else if (it is HttpException) {
            RecordRepository.saveAudioCacheAsync(cache)
            listener?.onImportSuccess()
        } else {
            // Other errors, such as the copy failures thrown by ImportReporter, go to the
            // listener.
            listener?.onError(it)
        }
    }

    private fun buildConvertRecord(cacheRef: Ref.ObjectRef<AudioRecordCache>, it: HttpResultEntity<*>): ConvertRecordEntity {
        val cache = requireCache(cacheRef)
        // The entity comes from the cache and is marked as having no audio record cache.
        val entity = cache.createConvertRecordEntity().apply {
            fileType = 1
            isHaveAudioRecordCache = false
        }
        // A non-200 reply still returns the entity, so onConvertSuccess reports success even
        // though only the cache was stored.
        if ("200" != it.code) {//上传失败入库转码记录
            RecordRepository.saveAudioCacheAsync(cache)
        } else {
            // On 200, the server result string becomes both the cache's voiceId and the entity id.
            cache.voiceId = it.result as String?
            entity.id = cache.voiceId
            //更新转码记录数据表
            RecordRepository.saveConvertRecord(entity)
        }
        return entity
    }

    /**
     * Handles failures from importFromUri's first stage only; doImport errors go to onUploadError
     * instead.
     */
    private fun onImportError(listener: ImportCallback?, error: Throwable) {
        error.printStackTrace()
        dismissLoadingDialog()
        listener?.onError(error)
    }

    /**
     * Turns copy progress into dialog messages. throwError throws, which stops copyAudioFile and
     * fails the Rx chain.
     */
    private class ImportReporter(private val context: Context) : ImportProgress {
        override fun onImportStart() {
            showMessage(context, "正在导入...")
        }
        override fun throwError(errorMessage: String) {
            throw Throwable(errorMessage)
        }
        override fun onRecordProcessing() {
            showMessage(context, "记录生成中")
        }
    }

    private fun copyAudioFile(context: Context, destFilePath: String, sourceFile: AudioFile, deleteAfterCopy: Boolean = false) {

        // The directory string and the generated name are joined with no separator added.
        val destFile = PathUtils.getAudioDir() + destFilePath
        val importReporter = ImportReporter(context)

        val srcFile = File(sourceFile.filePath)
        // Each check throws, so a failed check also skips the delete and the filePath update
        // below.
        if (!srcFile.exists()) importReporter.throwError("源文件不存在")
        else if (!srcFile.isFile) importReporter.throwError("源文件不是一个文件")
        else if (!srcFile.canRead()) importReporter.throwError("源文件不可读")
        else {
            srcFile.inputStream().use { fis ->
                var dFile = File(destFile)
                // If the file already exists, outputStream truncates it before the copy writes.
                if (!dFile.exists()) dFile.createNewFile()
                dFile.outputStream().use { fos ->
                    val buffer = ByteArray(1024)
                    var len: Int
                    importReporter.onImportStart()
                    // Files are copied in 1024-byte chunks; streams are closed on both the success
                    // and the failure path.
                    while (fis.read(buffer).also { len = it } != -1) {
                        val totalLen = srcFile.length()
                        fos.write(buffer, 0, len)
                    }
                    fis.close()
                    fos.flush()
                    fos.close()
                }
            }
            importReporter.onRecordProcessing()
        }

        // Only the Uri path asks for this, so a file given directly to importAudio is left in
        // place.
        if (deleteAfterCopy) File(sourceFile.filePath).delete()
        // From here on the AudioFile points at the app's copy, not at the original location.
        sourceFile.filePath = destFile
    }
}
