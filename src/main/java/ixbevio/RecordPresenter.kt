/*
 * Loads, merges, renames, deletes, exports and dispatches transcription records for a list screen,
 * and reports each outcome to the view. Reads are split by recordType: type 1 reads a locally
 * stored ResultVoice first and falls back to the server, type 2 reads a translate result, and type
 * 3 joins an entity's tags. mergeRecords combines server records with repository audio caches and
 * the shared TranscriptionPresenter.audioCacheList, then sorts newest first. Most server calls
 * pair view.showLoading() with a hideLoading() in a companion helper, which receives the presenter
 * explicitly. The word-filter preference, keyed by wordFilterPrefix plus the record id, controls
 * both displayed and exported text.
 */
package ixbevio

import android.app.Activity
import android.text.TextUtils
import com.google.gson.Gson
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ContactUserEntity
import com.evledex.asrsdk.bean.HttpResultEntity
import com.evledex.asrsdk.bean.UploadFileEntity
import com.evledex.asrsdk.bean.ast.AstRecordCache
import com.evledex.asrsdk.bean.ast.AstResultBean
import com.evledex.asrsdk.bean.ast.AudioRecordCache
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity
import com.evledex.asrsdk.bean.ast.DispatchDetailBean
import com.evledex.asrsdk.bean.ast.DispatchRequest
import com.evledex.asrsdk.bean.ast.DispatchTaskBean
import com.evledex.asrsdk.bean.ast.DispatchTaskRequest
import com.evledex.asrsdk.bean.ast.IconItem
import com.evledex.asrsdk.bean.ast.RecordAudioRequest
import com.evledex.asrsdk.bean.ast.ResultVoice
import com.evledex.asrsdk.bean.ast.SectionBean
import com.evledex.asrsdk.bean.ast.ShareWithEmail
import com.evledex.asrsdk.bean.ast.UpdateDispatchDoneTimeRequest
import com.evledex.asrsdk.bean.ast.UpdateImportVoiceName
import com.evledex.asrsdk.ui.AstResultActivity
import com.evledex.asrsdk.utils.AppGotoUtil
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.ConcurrentSkipListMap
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 录音记录列表的 Presenter：加载原文、改名、删除、导出和分派录音记录。
 */
abstract class RecordPresenter<V : ConvertRecordView>(view: V) : BasePresenter<V>(view) {

    /**
     * Used for recordType 2. Requests the result message with flag "0" and turns the cast
     * ConvertRecordEntity's translate result list into plain text; a failure hides loading and
     * shows the message through showTextAndHide.
     */
    private fun loadDispatchText(item: ConvertRecordEntity) {
        view.showLoading()
        val result = getApiService()
            .getResultMessage(item.id, "0")
            .map { extractTranslateText(it) }
        subscribeWithObserver(
            result,
            { view.showRecordText(item, it);view.hideLoading() },
            { showTextAndHide(this, it) }
        )
    }

    /**
     * Created on first use and then shared by every call on this presenter. The JvmName is
     * required because the property's default getter would otherwise have the same JVM signature
     * as the private getApiService() function below.
     */
    @get:JvmName("apiServiceInstance")
    private val apiService: VoiceApiService by lazy {
        AsrApiClient.getApi()
    }

    /**
     * Used only by fixRecord to parse the JSON cached in preferences under a record's appFileID.
     */
    private val gsonLazy: Gson by lazy {
        Gson()
    }

    /**
     * 加载类型 3 记录的原文。
     */
    private fun loadPhoneticText(
        item: ConvertRecordEntity
    ) {
        // An id that is null or empty stops here with a toast, before loading is shown, so no
        // hideLoading call is needed on this path.
        if (item.id.isNullOrEmpty()) {
            ToastUtils2.showToast("内容获取失败")
            return
        }
        view.showLoading()
        // The id must parse as an Int for this request to be built.
        val lastResultMessageMap = getApiService()
            .getResultById(item.id.toInt())
        // The mapper joins the entity's tags with no separator, so tags ["ab", "cd"] become
        // "abcd". Both callbacks hide the loading shown above.
        requestWithCallbacks(
            lastResultMessageMap,
            { entity: VoiceQuickEntity -> entity.tags.joinToString("") },
            { text: String ->
                view.showRecordText(item, text)
                view.hideLoading()
            },
            { message: String ->
                view.hideLoading()
                view.showTip(message)
            }
        )
    }

    /**
     * 根据类型加载原文。
     */
    fun loadRecordByType(item: ConvertRecordEntity) {
        // The type values 1 to 3 are the same ones exportWord uses to choose its endpoint. Any
        // other value shows a toast and never touches loading.
        when (item.recordType) {
            1 -> loadRecordText(item)
            2 -> loadDispatchText(item)
            3 -> loadPhoneticText(item)
            else -> ToastUtils2.showToast("不支持的类型")
        }
    }

    private fun getApiService(): VoiceApiService {
        return apiService
    }

    /**
     * 先读本地保存的转写结果，读不到时再向服务端请求。
     */
    private fun loadRecordText(item: ConvertRecordEntity) {
        // fetchResultText throws when no usable local result exists. The error branch then passes
        // control to loadResultTextWithFallback, which fetches from the server, so the loading
        // shown here is hidden on either branch.
        view.showLoading()
        subscribeWithObserver(
            Observable.just("").map {
                fetchResultText(
                    item,
                    this,
                    it
                )
            },
            { saveResultAndSync(this, item, it) },
            { loadResultTextWithFallback(this, item, it) }
        )

    }

    /**
     * 查询记录的分派状态，再加载分派数据。
     */
    fun dispatchRecord(item: ConvertRecordEntity, sourceDataType: String) {
        // Without an id there is nothing to query, so the method returns before loading is shown.
        if (item.id.isNullOrEmpty()) {
            ToastUtils2.showToast("分派数据获取失败")
            return
        }
        view.showLoading();
        // Loading stays visible through both requests. showDispatchTasks hides it when the second
        // request ends, and showDispatchStatusError hides it if the status query fails.
        subscribeWithCallback(
            getApiService().getNowTaskDetails(DispatchTaskRequest(item.id, sourceDataType)),
            { detailBean ->
                val hasPendingEdit = !detailBean.edit.isNullOrEmpty()
                // A detail with a non-empty edit field is shown as type 4 and carries its detail
                // bean. Otherwise type 0 is used with no detail.
                if (!hasPendingEdit) {
                    showDispatchTasks(item, 0, null)
                } else {
                    showDispatchTasks(item, 4, detailBean);
                }
            },
            { showDispatchStatusError(this, it) }
        )
    }

    /**
     * Fetches the live result voice and splits it with toSectionList, which also saves it to the
     * repository. An empty section list is reported as a tip instead of opening the dispatch
     * detail.
     */
    private fun showDispatchTasks(item: ConvertRecordEntity, type: Int, detailBean: DispatchDetailBean?) {
        requestWithCallbacks(
            getApiService().getLiveResultVoice(item.id),
            { voice: ResultVoice -> toSectionList(voice) },
            { sections: List<SectionBean> ->
                if (sections.isNotEmpty()) {
                    view.showDispatchDetail(item, type, detailBean, sections)
                } else {
                    view.showTip("分派的数据不能为空")
                }
                view.hideLoading()
            },
            { message: String ->
                view.hideLoading()
                view.showTip(message)
            }
        )
    }

    /**
     * 按记录类型导出 WORD 文件。
     */
    fun exportWord(item: ConvertRecordEntity, isImport: Boolean) {
        // Each branch passes the same filter flag, so the exported text matches the filter state
        // the user sees on screen.
        view.showLoading()
        // recordType picks the export endpoint. Unknown types use the live-voice export, the same
        // one used for type 1.
        val exportObservable = when (item.recordType) {
            1 -> getApiService().exportLiveVoice(
                item.id,
                buildFilterFlag(item.id)
            )

            2 -> getApiService().exportDoc(
                item.id,
                buildFilterFlag(item.id)
            )

            3 -> getApiService().expDocx(
                item.id,
                buildFilterFlag(item.id)
            )

            else -> getApiService().exportLiveVoice(
                item.id,
                buildFilterFlag(item.id)
            )
        }
        // The string delivered on success is handed to showExportResult as the result path.
        // item.wordFilePath is also passed to the subscription helper.
        subscribeStringWithCallback(
            exportObservable,
            item.wordFilePath,
            { showExportResult(isImport, this, it) },
            { showTextAndHide(this, it) }
        )
    }

    /**
     * 合并服务端记录与本地缓存，产出排序后的展示列表。
     */
    fun mergeRecords(records: MutableList<ConvertRecordEntity>): MutableList<ConvertRecordEntity> {
        // Loads the repository's audio caches. The shared in-memory list is then merged into this
        // same list, so caches held only in memory are included in the steps below.
        val caches = RecordRepository.getAllAudioCaches()
        val savedCaches = TranscriptionPresenter.audioCacheList
        // Adds each in-memory cache whose appFileId is not yet in the repository list, but only
        // when it belongs to the cached current user id.
        for (voiceCache in savedCaches) {
            var hasRecord = false
            for (audioRecordCache in caches) {
                if (audioRecordCache.appFileId == voiceCache.appFileId) {
                    hasRecord = true
                    break
                }
            }
            //本地转写数据匹配
            if (!hasRecord && voiceCache.userId == AsrUtils.getCachedUserId()) {//找到还没有保存的记录，并加入缓存
                caches.add(voiceCache)
            }
        }
        // Links each cache to the server record with the same appFileID by copying the server id
        // into voiceId and refreshing the cache from the record. A cache with no match becomes a
        // new list entry.
        for (audioRecordCache in caches) {//遍历缓存记录
            var found = false
            for (convertRecordEntity in records) {
                if (convertRecordEntity.appFileID == audioRecordCache.appFileId) {
                    found = true
                    audioRecordCache.voiceId = convertRecordEntity.id
                    audioRecordCache.updataConvertRecordEntity(convertRecordEntity)
                    break
                }
            }
            // A cache for the file currently being transcribed or recorded is not added. For
            // example, with caches A and B, server records for A only, and B not in progress, an
            // entity built from B is appended.
            if (!found && audioRecordCache.appFileId != RealtimeTranscribeFragment.currentFileId && audioRecordCache.appFileId != RecordAudioFragment.currentRecordId) {//在列表找不到缓存记录，添加这个缓存记录
                val e = AudioRecordCache.createConvertRecordEntity(audioRecordCache)
                records.add(e)
            }
        }
        // fixRecord runs on every record and fills in missing content, duration and type even for
        // the records it keeps. Only records matching an in-progress file are removed.
        records.removeAll { fixRecord(it) }
        // Sorts newest first: with create times 100 for ee and 200 for ee2, the comparator returns
        // 1, so ee goes after ee2. It compares the sign of the difference instead of returning the
        // Long difference as an Int.
        records.sortWith { ee, ee2 -> compareByCreateTime(ee, ee2) }
        return records
    }

    /**
     * 用本地缓存补全记录的内容和时长。
     * @return true 表示该记录与当前实时转写或录音的文件相同，应从列表中移除
     */
    private fun fixRecord(record: ConvertRecordEntity): Boolean {
        // Only records that have an appFileID and are missing content or duration read the
        // preference cache.
        if (!record.appFileID.isNullOrEmpty() && (record.content.isNullOrEmpty() || record.voiceTime == 0L)) {
            var audioCache: AstRecordCache? = null
            try {
                // The default "{}" parses to an AstRecordCache with default fields. A parse
                // exception leaves audioCache null, and the fields below then fall back to "" and
                // 0.
                audioCache = gsonLazy.fromJson<AstRecordCache>(
                    PrefsHelper.get(record.appFileID, "{}").toString(),
                    AstRecordCache::class.java
                )
            } catch (ignored: Exception) {
            }
            run {
                if (record.content.isNullOrEmpty()) {
                    record.content = audioCache?.content ?: ""
                }
                if (record.voiceTime == 0L) {
                    record.voiceTime = audioCache?.voiceTime ?: 0L
                }
                if (audioCache != null) {
                    StringBuilder("命中本地缓存内容:")
                        .append(audioCache.content).append(',').append(audioCache.voiceTime)
                }
                // If neither the record nor the cache supplied a duration, it is read from the
                // audio file at voiceFilePath.
                if (record.voiceTime == 0L) {
                    record.voiceTime = FileUtils2.getAudioDuration(record.voiceFilePath)
                }
            }
        }
        // type is derived as recordType minus one, so recordType 1 gives type 0.
        record.type = record.recordType - 1
        return record.appFileID == RealtimeTranscribeFragment.currentFileId
                || record.appFileID == RecordAudioFragment.currentRecordId
    }

    /**
     * No loading is shown here. A failure is only shown as a toast.
     */
    fun loadContacts(onSuccess: BasePresenter.SuccessCallback<List<ContactUserEntity>>) {
        subscribeWithCallback(AsrApiClient.getApi().listRecentContacts(), onSuccess, { ToastUtils2.showToast(it) })
    }

    /**
     * Shows the locally built text at once, then asks the client to fetch the voice result again.
     * The listener passed in discards the outcome.
     */
    private fun saveResultAndSync(p: RecordPresenter<*>, item: ConvertRecordEntity, it: String) {
        p.view.showRecordText(item, it)
        p.view.hideLoading()
        AsrApiClient.fetchVoiceResult(item.id, EmptyResultListener<Any?>())
    }

    /**
     * 清除记录及其本地缓存的新标记。
     */
    fun loadResultText(item: ConvertRecordEntity) {
        // The flag clearing runs inside the Observable's map so it goes through the same
        // subscription helper as other work. Both the result and any error are ignored, and the
        // view is not touched.
        subscribeWithObserver(
            Observable.just("").map {
                fetchResultTextWithFallback(
                    item,
                    it
                )
            },
            { ignoreResult(it) }, { ignoreString(it) }
        )
    }

    /**
     * The server fallback for loadRecordText. The fetched voice is stored locally before
     * formatting, so the next loadRecordText can read it from the repository. A failure to save is
     * only printed and does not block showing the text.
     */
    private fun loadResultTextWithFallback(p: RecordPresenter<*>, item: ConvertRecordEntity, it: String) {
        val errorObservable = p.getApiService().getLiveResultVoice(
            item.id
        )
        p.requestWithCallbacks(
            errorObservable,
            { voice: ResultVoice ->
                try {
                    RecordRepository.saveResultVoice(voice)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                buildResultText(item, voice)
            },
            { text: String ->
                p.view.hideLoading()
                p.view.showRecordText(item, text)
            },
            { message: String ->
                p.view.hideLoading()
                p.view.showTip(message)
            }
        )
    }

    /**
     * Forwards to the email share endpoint. Loading is neither shown nor hidden; the caller's
     * callbacks handle the result.
     */
    fun shareWithEmail(
        emails: ShareWithEmail,
        onSuccess: BasePresenter.SuccessCallback<List<ShareWithEmail.SharewithDto>>,
        onFailed: BasePresenter.FailureCallback
    ) {
        subscribeWithCallback(AsrApiClient.getApi().shareByEmail(emails), onSuccess, onFailed)
    }

    fun searchContacts(
        key: String,
        onSuccess: BasePresenter.SuccessCallback<List<ContactUserEntity>>,
        onFailed: BasePresenter.FailureCallback
    ) {
        // Searches users by key, with null as the second argument.
        subscribeWithCallback(AsrApiClient.getApi().searchUsers(key, null), onSuccess, onFailed)
    }

    /**
     * Shows loading but passes the caller's callbacks straight through, so onSuccess and onFailed
     * are the only code that runs afterwards. They must hide the loading themselves.
     */
    fun updateDispatchDoneTime(
        id: String, time: String, onSuccess: BasePresenter.SuccessCallback<Any>,
        onFailed: BasePresenter.FailureCallback
    ) {
        view.showLoading()
        subscribeWithCallback(
            AsrApiClient.getApi().updateDeadlines(
                UpdateDispatchDoneTimeRequest(
                    id, "1", time
                )
            ), onSuccess, onFailed
        )
    }

    /**
     * Unlike updateDispatchDoneTime, this method wraps the callbacks so loading is hidden before
     * the caller's onSuccess or onFailed runs.
     */
    fun recallDispatch(
        sourceDataId: String, sourceDataType: String, onSuccess: BasePresenter.SuccessCallback<Any>,
        failed: BasePresenter.FailureCallback
    ) {
        view.showLoading()
        subscribeWithCallback(
            AsrApiClient.getApi().revokeEdit(
                DispatchTaskRequest(
                    sourceDataId,
                    sourceDataType
                )
            ), { notifySuccess( this, onSuccess,it) }, { notifyFailure(this,failed,it) }
        )
    }
    private fun notifySuccess( p: RecordPresenter<*>, success: BasePresenter.SuccessCallback<Any>,o:Any){
        p.view.hideLoading()
        success.onSuccess(o)
    }
    private fun notifyFailure( p: RecordPresenter<*>, failed: BasePresenter.FailureCallback,msg:String){
        p.view.hideLoading()
        failed.onFailed(msg)
    }

    /**
     * Loading is shown only when isShowLoading is true. Hiding it is left to the caller's
     * callbacks.
     */
    fun queryDispatchDetail(
        sourceDataId: String, sourceDataType: String, isShowLoading: Boolean,
        onSuccess: BasePresenter.SuccessCallback<DispatchDetailBean>, onFailed: BasePresenter.FailureCallback
    ) {
        if (isShowLoading) view.showLoading()
        subscribeWithCallback(
            AsrApiClient.getApi().getNowTaskDetails(
                DispatchTaskRequest(
                    sourceDataId,
                    sourceDataType
                )
            ), onSuccess, onFailed
        )
    }

    /**
     * Sends the dispatch request with the staff code set through setStaffCode2. No loading is
     * shown.
     */
    fun dispatchTask(
        sourceDataId: String, sourceDataType: String, staffCode: String,
        onSuccess: BasePresenter.SuccessCallback<Any>, onFailed: BasePresenter.FailureCallback
    ) {
        val request = DispatchTaskRequest(sourceDataId, sourceDataType).setStaffCode2(staffCode)
        subscribeWithCallback(
            AsrApiClient.getApi().remindBySmapUid(request), onSuccess, onFailed
        )
    }

    /**
     * 上传音频文件（有 wave 文件时一并上传），再提交分派请求。
     */
    fun uploadAndDispatch(
        uploadUrl: String,
        filePath: String,
        appFileId: String,
        dispatchRequest: DispatchRequest,
        success: BasePresenter.SuccessCallback<List<DispatchTaskBean>>,
        failed: BasePresenter.FailureCallback
    ) {
        // Without the audio file, the method only shows a toast. Neither callback is invoked.
        val audioFile = File(filePath)
        if (!audioFile.exists()) {
            ToastUtils2.showToast("音频文件不存在")
            return
        }
        // Looks for a companion wave file under the temp path, first in a folder named after the
        // file's MD5 hash. If that is missing, it checks temp/<audio name>.wave.
        var waveFile =
            File(PathUtils.getTempPath() + File.separator + FileUtils2.getFileMd5(audioFile.absolutePath) + File.separator + FileUtils2.getFileMd5(audioFile.absolutePath) + ".wave")
        if (!waveFile.exists()) {
            waveFile =
                File(PathUtils.getTempPath() + File.separator + "temp" + File.separator + audioFile.name + ".wave")
        }
        // One upload is made when no wave file exists, and two when it does. Index 0 is always the
        // audio file.
        val max = if (!waveFile.exists()) {
            1
        } else {
            2
        }
        // The wave file is uploaded under this unique name, built from the current millis plus
        // appFileId. uploadWaveAndDispatch later compares upload results against this name to tell
        // the wave upload from the audio upload.
        val tempWaveMp3File = File(PathUtils.getMP3FilePath() + System.currentTimeMillis() + "_" + appFileId)
        val observables = arrayOfNulls<Observable<UploadFileEntity>>(max)
        for (i in 0 until max) {
            val uploadFile: File
            if (i == 0) {
                uploadFile = audioFile
            } else {
                // The rename happens before the request body is built, so the multipart file name
                // is the temp name. The file is renamed back on a zip error or after dispatch.
                waveFile.renameTo(tempWaveMp3File)
                uploadFile = tempWaveMp3File
            }
            val requestFile: RequestBody =
                RequestBody.create(MediaType.parse("application/octet-stream"), uploadFile)
            val body = MultipartBody.Part.createFormData("file", uploadFile.name, requestFile)
            // Each upload passes through extractUploadFile, so a response code other than "200"
            // becomes an error in the zipped stream.
            observables[i] = AsrApiClient.getApi()
                .uploadFile(
                    uploadUrl,
                    body
                )
                .map { entity: HttpResultEntity<*> -> extractUploadFile(entity) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
        }
        // zipArray waits for every upload and combines the results in index order. With delayError
        // set to true, an error is delivered only after the other sources finish. The combined
        // list then feeds the dispatch request through flatMap.
        subscribeWithCallback(
            Observable.zipArray<Any, ArrayList<UploadFileEntity>>(
                { objects -> toUploadFileList(objects) },
                true,
                1,
                *observables
            ).doOnError { tempWaveMp3File.renameTo(waveFile) }
                .flatMap { uploadWaveAndDispatch(dispatchRequest, tempWaveMp3File, waveFile, it) },
            success, failed
        )
    }

    /**
     * Removes the wave and MP3 files named by id, skipping any that are not regular files. The
     * view is updated and the success toast is shown whether or not a file existed.
     */
    internal fun deleteFiles(id: String) {
        val waveFile = File(PathUtils.getWaveFilePath() + id)
        val mp3File = File(PathUtils.getMP3FilePath() + id)
        if (waveFile.isFile) {
            waveFile.delete()
        }
        if (mp3File.isFile) {
            mp3File.delete()
        }
        view.showTitle(id)
        ToastUtils2.showToast("删除成功")
    }

    fun loadContactUsers(onSuccess: BasePresenter.SuccessCallback<List<ContactUserEntity>>) {
        subscribeWithCallback(AsrApiClient.getApi().listRecentEditContacts(), onSuccess, { showStringValue(this, it) })
    }

    /**
     * Same as deleteFiles, but the second file is looked up under the media path instead of the
     * MP3 path.
     */
    internal fun deleteLocalFiles(id: String) {
        val waveFile = File(PathUtils.getWaveFilePath() + id)
        val mediaFile = File(PathUtils.getMediaPath() + id)
        if (waveFile.isFile) {
            waveFile.delete()
        }
        if (mediaFile.isFile) {
            mediaFile.delete()
        }
        view.showTitle(id)
        ToastUtils2.showToast("删除成功")
    }

    /**
     * For fileType 1 with voiceStatus 0, 5 or 3, a language menu appears and the choice opens the
     * import detail through gotoAudioDetail. Other statuses open it directly with flag false. Any
     * other fileType shows the menu and starts uploadAndConvert. The menu branches return without
     * effect when the view is not an Activity.
     */
    fun openDetail(
        item: ConvertRecordEntity,
        i: Int,
    ) {
        if (item.fileType==1){
            if (item.voiceStatus==0||item.voiceStatus==5
                ||item.voiceStatus==3){
                val list=ArrayList<IconItem>()
                list.add(IconItem(1,"中文"))
                list.add(IconItem(2,"英文"))
                if (view !is Activity) return
                val dialog = IconMenuDialog(view as Activity, list)
                dialog.itemClickListener = IconMenuDialog.OnIconItemClickListener { iconItem -> gotoAudioDetail(item, this, i, iconItem) }
                dialog.show()
            }else{
                AppGotoUtil.gotoImportAudioDetailActivity(view as Activity, item, i, false)
            }
        }else{
            val list=ArrayList<IconItem>()
            list.add(IconItem(1,"中文"))
            list.add(IconItem(2,"英文"))
            if (view !is Activity) return
            val dialog = IconMenuDialog(view as Activity, list)
            dialog.itemClickListener = IconMenuDialog.OnIconItemClickListener { iconItem -> uploadAndConvert(item, this, iconItem) }
            dialog.show()
        }
    }

    /**
     * Without a server id, only the local audio cache name changes. Otherwise sourceType picks the
     * server endpoint. In each branch the doOnNext step updates local stores before the success
     * helper calls view.onUpdated.
     */
    fun renameRecord(newName: String, sourceType: Int, appFileId: String?, voiceId: String?) {
        view.showLoading()
        if (voiceId.isNullOrEmpty()) {
            // saveVoiceName runs inside map, so an exception from the repository reaches
            // showRenameFailure, which shows its message.
            subscribeWithObserver(
                Observable.just("").map { saveVoiceName(appFileId, newName, it) },
                { showRenameSuccessVoid(this, newName,voiceId,appFileId, it) },
                { showRenameFailure(this, it) })
            return
        }
        when (sourceType) {
            1 -> {
                subscribeWithCallback(
                    getApiService()
                        .editLiveVoiceName(voiceId, newName)
                        .doOnNext { renameVoiceInRecords(voiceId, newName, it) },
                    { showRenameSuccessObj(this,newName,voiceId,appFileId, it) },
                    { showRenameError(this, it) }
                )
            }

            2 -> {
                // The request copies the new name and ids so that updateRecordRequest can save
                // them locally under voiceId after the server accepts the rename.
                val request = RecordAudioRequest()
                request.id = voiceId
                request.voiceName = newName
                request.appFileID = appFileId
                subscribeWithCallback(
                    getApiService()
                        .updateVoiceName(UpdateImportVoiceName(voiceId, newName))
                        .doOnNext { updateRecordRequest(request,voiceId, it) },
                    { showRenameSuccessList(this,newName,voiceId,appFileId, it) },
                    { showRenameErrorAlt(this, it) }
                )
            }

            3 -> {
                if (voiceId.isNullOrEmpty()) {
                    view.hideLoading()
                    ToastUtils2.showToast("操作失败")
                    return
                }
                // Type 3 items are keyed by a numeric timestamp, so voiceId must parse as a Long.
                // The entity is sent as a JSON body.
                val update = VoiceQuickEntity()
                update.timestamp = voiceId.toLong()
                update.title = newName
                val urlBuilder = RequestBody.create(
                    MediaType.parse("application/json"),
                    AsrApiClient.toJson2(update)
                )
                subscribeWithCallback(
                    getApiService()
                        .updateSpeedName(urlBuilder)
                        .doOnNext { renameRecordsById(voiceId, newName, it) },
                    { showRenameSuccess(this,newName,voiceId,appFileId, it) },
                    { showRenameErrorAlt2(this, it) }
                )
            }

            else -> {
                ToastUtils2.showToast("不支持的操作")
                view.hideLoading()
            }
        }
    }


    /**
     * A record with no server id exists only locally. Its cache is deleted at once, and the view
     * is told to remove it without any request.
     */
    fun deleteRecord(voiceId: String?, sourceType: Int, appFileId: String) {
        view.showLoading()
        if (voiceId.isNullOrEmpty()) {
            RecordRepository.deleteAudioCacheByAppFileId(appFileId)
            view.hideLoading()
            view.showDetail(voiceId, appFileId)
            ToastUtils2.showToast("删除成功")
            return
        }
        when (sourceType) {
            // After a server delete succeeds, the entry is removed from the shared in-memory list
            // and from the repository before the view is updated, so mergeRecords cannot add it
            // back.
            1 -> subscribeWithCallback(
                apiService.deleteLiveVoiceById(voiceId)
                    .doOnNext {
                        deleteCacheByAppFileId(appFileId, it)
                    },
                {
                    showDeleteSuccess(this,voiceId,appFileId, it)
                },
                { showDeleteError(this, it) }
            )

            2 -> subscribeWithCallback(
                getApiService()
                    .deleteVoiceById(voiceId)
                    .doOnNext { deleteCacheByAppFileId(appFileId, it) },
                { showDeleteSuccessById(this,voiceId,appFileId, it) },
                { showDeleteError(this, it) }
            )

            3 -> {
                if (voiceId.isEmpty()) {
                    ToastUtils2.showToast("操作失败")
                    view.hideLoading()
                    return
                }
                // Type 3 deletes by integer id, so voiceId must parse as an Int. The matching
                // local records are removed asynchronously.
                subscribeWithCallback(
                    getApiService()
                        .deleteById(voiceId.toInt())
                        .doOnNext { removeRecordCache(voiceId, it) },
                    { showDeleteSuccessObj(this,voiceId, appFileId, it) },
                    { showTextResult(this, it) }
                )
            }

            else -> {
                ToastUtils2.showToast("不支持的类型")
                view.hideLoading()
            }
        }
    }

    companion object {
        /**
         * Returns 1 when ee2 is newer, -1 when it is older and 0 when equal, which gives a
         * descending order by create time.
         */
        private fun compareByCreateTime(ee: ConvertRecordEntity, ee2: ConvertRecordEntity): Int {
            return if (ee2.getCreateTimeLong() - ee.getCreateTimeLong() > 0) 1 else if (ee2.getCreateTimeLong() - ee.getCreateTimeLong() < 0) -1 else 0
        }


        /**
         * The code is compared as the string "200". Any other value throws with the server's
         * message, which fails the zipped upload stream.
         */
        private fun extractUploadFile(it: HttpResultEntity<*>): UploadFileEntity {
            if ("200" != it.code) {
                throw Exception(it.message)
            }
            return it.result as UploadFileEntity
        }

        /**
         * A stored result is formatted when it exists and its list is not reported empty.
         * Otherwise the method throws, and the caller's error branch fetches the result from the
         * server.
         */
        private fun fetchResultText(item: ConvertRecordEntity, presenter: RecordPresenter<*>, it: String): String {
            val resultVoice = RecordRepository.findResultVoice(item.id)
            if (resultVoice != null && resultVoice.resultDtoList?.isEmpty() != true) {
                return buildResultText(item, resultVoice)
            }
            throw Exception("找不到这条数据")
        }

        private fun buildResultText(
            item: ConvertRecordEntity,
            resultVoice: ResultVoice
        ): String {
            val resBuilder = StringBuilder()
            val wordBuilder = StringBuilder()
            // Sorts resultDtoList in place (span, then start time), so the stored ResultVoice
            // object is left in that order after this call.
            resultVoice.resultDtoList.sort()
            for (rd in resultVoice.resultDtoList) {
                resBuilder.append(rd.content)
                if ("s" != rd.wp) {
                    wordBuilder.append(rd.content)
                }
                // A "g" segment ends a paragraph. Both texts get a line break followed by two
                // full-width spaces after its content.
                if ("g" == rd.wp) {
                    resBuilder.append("\r\n　　")
                    wordBuilder.append("\r\n　　")
                }
            }
            val filterFlag = String.format("%s%s", AstResultActivity.wordFilterPrefix, item.id)
            // The preference defaults to true, so the filtered text is shown unless filtering was
            // turned off for this record. buildFilterFlag reads the same key.
            val filter = PrefsHelper.get(filterFlag, true) as Boolean
            return if (filter) wordBuilder.toString() else resBuilder.toString()
        }

        /**
         * 按段落（wp 为 "g"）切分识别结果，记录每句的起止时间和文本位置。
         */
        private fun toSectionList(voice: ResultVoice): List<SectionBean> {
            // Saves the fetched voice before splitting it. An exception is only printed, and the
            // sections are still built.
            try {
                RecordRepository.saveResultVoice(voice)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val resultDtoList = voice.resultDtoList
            val resultBean: AstResultBean
            if (resultDtoList != null && resultDtoList.isNotEmpty()) {
                // A leading "g" segment is dropped so that the first section does not start with
                // an empty paragraph.
                if ("g" == resultDtoList[0].wp) {
                    resultDtoList.removeAt(0)
                }
                val sections = ArrayList<SectionBean>()
                // Every value is kept twice: a full track with all segments, and a filter track
                // without wp "s" segments. Each track has its own text, word list, sentence
                // buffer, start time and text index.
                var text = StringBuilder(ConvertConfig.spaceLabel)
                var filterText = StringBuilder(ConvertConfig.spaceLabel)
                var words = ArrayList<ResultVoice.ResultDtoListBean>()
                var filterWords = ArrayList<ResultVoice.ResultDtoListBean>()
                // Reads the first segment after the possible removeAt(0); a list holding only one
                // "g" segment is empty here and begins at 0.
                var begin: Long = resultDtoList.firstOrNull()?.bg?.toLong() ?: 0L
                var filterBegin: Long = resultDtoList.firstOrNull()?.bg?.toLong() ?: 0L
                var sentence = StringBuffer(ConvertConfig.spaceLabel)
                var filterSentence = StringBuffer(ConvertConfig.spaceLabel)
                // For each sentence, timeMap maps both its start and its end time to
                // "<sentence>-<start index>". indexMap maps the start index in the section text to
                // the start time. The filter maps follow the same pattern for the filter track.
                var timeMap = ConcurrentSkipListMap<Long, String>()
                var filterTimeMap = ConcurrentSkipListMap<Long, String>()
                var indexMap = ConcurrentSkipListMap<Int, Int>()
                var filterIndexMap = ConcurrentSkipListMap<Int, Int>()
                // The section maps link each section's first and last time to its index in the
                // result list. They are filled across all paragraphs and never reset.
                val sectionTimeMap = ConcurrentSkipListMap<Long, Int>()
                val filterSectionTimeMap = ConcurrentSkipListMap<Long, Int>()
                var lastWord: ResultVoice.ResultDtoListBean? = null
                var lastFilterWord: ResultVoice.ResultDtoListBean? = null
                var filterBeginIndex = 0
                var beginIndex = 0
                for (word in resultDtoList) {
                    var current = word
                    // Segments with empty content are left out of the text and word lists unless
                    // they are paragraph breaks.
                    if (!TextUtils.isEmpty(current.content) || "g" == current.wp) {
                        text.append(current.content)
                        words.add(current)
                    }
                    if ("s" != current.wp && (!TextUtils.isEmpty(current.content) || "g" == current.wp)) {
                        filterText.append(current.content)
                        filterWords.add(current)
                    }
                    // A "p" segment closes the current sentence. Its end time comes from the last
                    // word before it: a word with bg 1200 and we 30 ends at 1200 + 30 * 10 = 1500,
                    // and the next sentence starts at 1501.
                    if ("p" == current.wp) {
                        sentence.append(current.content)
                        filterSentence.append(current.content)
                        "sentence:--->" + sentence
                        // When no word came before the "p", the "p" segment itself supplies the
                        // end time.
                        val endWord = lastWord ?: current
                        val filterEndWord = lastFilterWord ?: current
                        val end = endWord.bg + endWord.we * 10
                        val filterEnd = filterEndWord.bg + filterEndWord.we * 10
                        "curBeginIndex:--->" + beginIndex
                        "curFilterBeginIndex:--->" + filterBeginIndex
                        timeMap[begin] = "$sentence-$beginIndex"
                        timeMap[end.toLong()] = "$sentence-$beginIndex"
                        filterTimeMap[filterBegin] = "$filterSentence-$filterBeginIndex"
                        filterTimeMap[filterEnd.toLong()] = "$filterSentence-$filterBeginIndex"
                        indexMap[beginIndex] = begin.toInt()
                        filterIndexMap[filterBeginIndex] = filterBegin.toInt()
                        // The next sentence's index is the current text length, so each index
                        // points to where that sentence begins in the section text.
                        beginIndex = text.length
                        filterBeginIndex = filterText.length
                        begin = endWord.bg + endWord.we * 10L + 1L
                        filterBegin = filterEndWord.bg + filterEndWord.we * 10L + 1L
                        // After a "p", the buffers restart empty. After a "g", they restart with
                        // spaceLabel.
                        sentence = StringBuffer()
                        filterSentence = StringBuffer()
                    } else {
                        sentence.append(current.content)
                        if ("s" != current.wp) {
                            filterSentence.append(current.content)
                            // lastWord follows every segment that is not "p", while lastFilterWord
                            // follows only those that are not "s". The "g" segment also passes
                            // through here, so it becomes the last word of its paragraph.
                            lastFilterWord = current
                            lastWord = lastFilterWord
                        } else {
                            lastWord = current
                        }
                    }
                    // A "g" segment first flushes any pending sentence, using the same end-time
                    // rule as "p". It then builds a SectionBean if the paragraph has words and
                    // times, and finally resets all per-section state except the running start
                    // times and last words.
                    if ("g" == current.wp) {
                        if (!TextUtils.isEmpty(sentence)) {
                            val endWord = lastWord ?: current
                            // The filter track's end time is taken from the last word that is not
                            // "s" when one exists, so skipped segments do not stretch the filtered
                            // sentence.
                            if (lastFilterWord != null) {
                                current = lastFilterWord
                            }
                            val end = endWord.bg + endWord.we * 10
                            val filterEnd = current.bg + current.we * 10
                            "curBeginIndex:--->" + beginIndex
                            "curFilterBeginIndex:--->" + filterBeginIndex
                            timeMap[begin] = "$sentence-$beginIndex"
                            timeMap[end.toLong()] = "$sentence-$beginIndex"
                            filterTimeMap[filterBegin] = "$filterSentence-$filterBeginIndex"
                            filterTimeMap[filterEnd.toLong()] = "$filterSentence-$filterBeginIndex"
                            indexMap[beginIndex] = begin.toInt()
                            filterIndexMap[filterBeginIndex] = filterBegin.toInt()
                            beginIndex = text.length
                            filterBeginIndex = filterText.length
                            begin = endWord.bg + endWord.we * 10L + 1L
                            filterBegin = current.bg + current.we * 10L + 1L
                            sentence = StringBuffer(ConvertConfig.spaceLabel)
                            filterSentence = StringBuffer(ConvertConfig.spaceLabel)
                        }
                        if (words.isNotEmpty() && timeMap.isNotEmpty()) {
                            // The section's time label is the first key in whole seconds, so 65000
                            // becomes formatDurationSeconds(65). The first and last words are
                            // passed as copies with empty content, and the span is the first and
                            // last keys in timeMap.
                            val section = SectionBean(
                                text.toString(),
                                AsrUtils.formatDurationSeconds(timeMap.firstKey() / 1000L),
                                words, timeMap, filterTimeMap, indexMap, filterIndexMap,
                                filterText.toString(), filterWords,
                                words[0].copy("").setContentEmpty(),
                                words[words.size - 1].copy("").setContentEmpty(),
                                ArrayList(words),
                                timeMap.firstKey().toInt(),
                                timeMap.lastKey().toInt()
                            )
                            sections.add(section)
                            section.index = sections.indexOf(section)
                            // Both ends of the section's time span point to its position, which
                            // lets a time lookup find the nearest section boundary in the sorted
                            // map.
                            sectionTimeMap[timeMap.firstKey()] = sections.size - 1
                            sectionTimeMap[timeMap.lastKey()] = sections.size - 1
                            if (filterTimeMap.isNotEmpty()) {
                                filterSectionTimeMap[filterTimeMap.firstKey()] = sections.size - 1
                                filterSectionTimeMap[filterTimeMap.lastKey()] = sections.size - 1
                            }
                        }
                        timeMap = ConcurrentSkipListMap()
                        filterTimeMap = ConcurrentSkipListMap()
                        indexMap = ConcurrentSkipListMap()
                        filterIndexMap = ConcurrentSkipListMap()
                        text = StringBuilder(ConvertConfig.spaceLabel)
                        filterText = StringBuilder(ConvertConfig.spaceLabel)
                        sentence = StringBuffer(ConvertConfig.spaceLabel)
                        filterSentence = StringBuffer(ConvertConfig.spaceLabel)
                        words = ArrayList()
                        filterWords = ArrayList()
                        beginIndex = 0
                        filterBeginIndex = 0
                    }
                }
                // Text after the last "g" has no closing break, so any pending sentence is flushed
                // here using the last recorded word.
                if (lastWord != null && !TextUtils.isEmpty(sentence)) {
                    StringBuilder("文末字符----->").append(lastWord.content)
                    val end = lastWord.bg + lastWord.we * 10
                    timeMap[begin] = "$sentence-$beginIndex"
                    timeMap[end.toLong()] = "$sentence-$beginIndex"
                    indexMap[beginIndex] = begin.toInt()
                }
                if (lastFilterWord != null && !TextUtils.isEmpty(filterSentence)) {
                    StringBuilder("文末字符 过滤----->").append(lastFilterWord.content)
                    val end = lastFilterWord.bg + lastFilterWord.we * 10
                    filterTimeMap[filterBegin] = "$filterSentence-$filterBeginIndex"
                    filterTimeMap[end.toLong()] = "$filterSentence-$filterBeginIndex"
                    filterIndexMap[filterBeginIndex] = filterBegin.toInt()
                }
                // Any words left after the loop become a final section, built only when they
                // produced at least one time entry.
                if (words.isNotEmpty()) {
                    if (timeMap.isNotEmpty()) {
                        val section = SectionBean(
                            text.toString(),
                            AsrUtils.formatDurationSeconds(timeMap.firstKey() / 1000L),
                            words, timeMap, filterTimeMap, indexMap, filterIndexMap,
                            filterText.toString(), filterWords,
                            words[0].copy("").setContentEmpty(),
                            words[words.size - 1].copy("").setContentEmpty(),
                            ArrayList(words),
                            timeMap.firstKey().toInt(),
                            timeMap.lastKey().toInt()
                        )
                        sections.add(section)
                        section.index = sections.indexOf(section)
                        sectionTimeMap[timeMap.firstKey()] = sections.size - 1
                        sectionTimeMap[timeMap.lastKey()] = sections.size - 1
                    }
                    if (filterTimeMap.isNotEmpty()) {
                        filterSectionTimeMap[filterTimeMap.firstKey()] = sections.size - 1
                        filterSectionTimeMap[filterTimeMap.lastKey()] = sections.size - 1
                    }
                }
                // Input that is null or empty yields an empty section list. showDispatchTasks then
                // reports it as no dispatchable data.
                resultBean = AstResultBean(sections, sectionTimeMap, filterSectionTimeMap)
            } else {
                resultBean = AstResultBean(ArrayList(), ConcurrentSkipListMap(), ConcurrentSkipListMap())
            }
            return resultBean.sectionList
        }

        /**
         * Every upload result is applied to every paragraph of every receiver. The result whose
         * original file name equals the temp wave name sets waveFileId, and each other result sets
         * mdcId.
         */
        private fun uploadWaveAndDispatch(dispatchRequest:DispatchRequest,tempWaveMp3File:File,waveFile:File,it:ArrayList<UploadFileEntity>): ObservableSource<HttpResultEntity<List<DispatchTaskBean>>> {
            for (uploadFileEntity in it) {
                for (receivePeople in dispatchRequest.detals) {
                    for (paragraphBean in receivePeople.component5()) {
                        if (TextUtils.equals(uploadFileEntity.originalFileName, tempWaveMp3File.name)) { //处理wave编码的mp3文件
                            paragraphBean.waveFileId = uploadFileEntity.fileId
                        } else {
                            paragraphBean.mdcId = uploadFileEntity.fileId
                        }
                    }
                }
            }
            // Restores the wave file's original name before the dispatch request is sent.
            tempWaveMp3File.renameTo(waveFile)
            "分派request:" + AsrApiClient.toJson2(dispatchRequest)
            return AsrApiClient.getApi().startEdit(dispatchRequest)
        }
        /**
         * Keeps zip order, so index 0 is the audio upload and index 1, when present, is the wave
         * upload.
         */
        private fun toUploadFileList(it:Array<out Any>):ArrayList<UploadFileEntity>{
            val uploadFileEntities = ArrayList<UploadFileEntity>()
            for (`object` in it) {
                uploadFileEntities.add(`object` as UploadFileEntity)
            }
            return uploadFileEntities
        }

        /**
         * 清除记录及其本地缓存的新标记。
         */
        private fun fetchResultTextWithFallback(item: ConvertRecordEntity, it: String): Unit {
            // Only flags still marked new are cleared and saved, so records already seen cause no
            // writes.
            if (!item.appFileID.isNullOrEmpty()) {
                val audioRecordCache = RecordRepository.findAudioCacheByAppFileId(item.appFileID)
                if (audioRecordCache != null && audioRecordCache.isNew()) {
                    audioRecordCache.setIsNew(false)
                    RecordRepository.saveAudioCache(audioRecordCache)
                }
            }
            if (!item.id.isNullOrEmpty()) {
                val recordCaches = RecordRepository.getConvertRecordsById(item.id)
                for (recordCache in recordCaches) {
                    if (recordCache.isNew) {
                        recordCache.isNew = false
                        // Saves recordCache so its cleared isNew flag is written.
                        RecordRepository.saveConvertRecord(recordCache)
                    }
                }
            }
        }

        /**
         * Updates and saves the audio cache found by appFileId.
         */
        private fun saveVoiceName(appFileId: String?,name: String,it: String) {
            val cache = RecordRepository.findAudioCacheByAppFileId(appFileId)
            cache.voiceName = name
            RecordRepository.saveAudioCache(cache)
        }

        /**
         * 根据过滤开关生成导出参数：开启为 "0"，关闭为 "1"。
         */
        private fun buildFilterFlag(itemId: String): String {
            // Uses the same preference key and default as buildResultText. Filtering on, the
            // default, sends "0".
            val filterFlag = String.format("%s%s", AstResultActivity.wordFilterPrefix, itemId)
            val filter = PrefsHelper.get(filterFlag, true) as Boolean
            return if (filter) "0" else "1"
        }

        private fun showDispatchStatusError(presenter:RecordPresenter<*>,message: String?){
            presenter.view.hideLoading()
            presenter.view.showTip("分派状态查询失败：$message")
        }
        private fun showRenameError(presenter: RecordPresenter<*>,it: String?){
            presenter.view.showTip("改名失败 请检查网络")
            presenter.view.hideLoading()
        }

        /**
         * The convert records and the result voice are updated in separate try blocks, so a
         * failure in one still lets the other run. Neither failure fails the rename, because both
         * are only printed.
         */
        private fun renameVoiceInRecords(voiceId:String,name: String,it: HttpResultEntity<*>) {
            try {
                val conversions = RecordRepository.getConvertRecords(voiceId, 0)
                if (conversions.isNotEmpty()) {
                    for (recordCache in conversions) {
                        recordCache.voiceName = name
                        RecordRepository.saveConvertRecord(recordCache)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            try {
                val resultVoice = RecordRepository.findResultVoice(voiceId)
                if (resultVoice != null) {
                    resultVoice.voiceName = name
                    RecordRepository.saveResultVoice(resultVoice)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        /**
         * Renames every locally stored record for this id. Exceptions are printed and do not reach
         * the rename callbacks.
         */
        private fun renameRecordsById(voiceId: String, name: String, it: HttpResultEntity<*>) {
            try {
                for (record in RecordRepository.getConvertRecordsById(voiceId)) {
                    record.voiceName = name
                    RecordRepository.saveConvertRecord(record)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        /**
         * The view gets the new name plus both ids so it can find the row by either one.
         */
        private fun showRenameSuccessObj(presenter:RecordPresenter<*>,name: String,voiceId: String?,appFileId:String?,it: Any?){
            presenter.view.onUpdated(name,voiceId,appFileId)
            presenter.view.showTip("改名成功")
            presenter.view.hideLoading()

        }
        private fun showRenameSuccess(presenter:RecordPresenter<*>,name: String,voiceId: String?,appFileId:String?,it: VoiceQuickEntity?){
            presenter.view.onUpdated(name,voiceId,appFileId)
            presenter.view.showTip("改名成功")
            presenter.view.hideLoading()

        }
        /**
         * Saves the rename request locally under voiceId after the server accepted it.
         */
        private fun updateRecordRequest(request:RecordAudioRequest,voiceId:String,it: HttpResultEntity<*>){
            AsrApiClient.saveRecordLocally(request, voiceId)
        }
        private fun showRenameSuccessList(presenter:RecordPresenter<*>,name: String,voiceId: String?,appFileId:String?, it: List<*>?){
            presenter.view.onUpdated(name,voiceId,appFileId)
            presenter.view.showTip("改名成功")
            presenter.view.hideLoading()
        }
        private fun showRenameErrorAlt(presenter:RecordPresenter<*>,it: String?){
            presenter.view.showTip("改名失败 请检查网络")
            presenter.view.hideLoading()
        }
        private fun showRenameErrorAlt2(presenter:RecordPresenter<*>, it: String?){
            presenter.view.showTip("改名失败 请检查网络")
            presenter.view.hideLoading()
        }
        /**
         * Unlike the other rename failures, this one shows the exception message from the local
         * rename.
         */
        private fun showRenameFailure(presenter: RecordPresenter<*>,it: String?){
            presenter.view.showTip("改名失败:$it")
            presenter.view.hideLoading()
        }
        /**
         * Hides loading before showing the tip. The other success helpers do the reverse; in both
         * cases the view receives the same three calls.
         */
        private fun showRenameSuccessVoid(presenter: RecordPresenter<*>,name: String,voiceId: String?,appFileId:String?,it: Unit){
            presenter.view.onUpdated(name,voiceId,appFileId)
            presenter.view.hideLoading()
            presenter.view.showTip("改名成功")
        }
        /**
         * Removes local records asynchronously, so they may still exist when the success helper
         * updates the view.
         */
        private fun removeRecordCache(voiceId:String,it: HttpResultEntity<*>){
            RecordRepository.deleteConvertRecordsByIdAsync(voiceId)
        }
        private fun deleteCacheByAppFileId(appFileId:String,it: HttpResultEntity<*>){
            try {
                // The in-memory entry must also go, because mergeRecords adds back any entry in
                // this list that is missing from the repository.
                TranscriptionPresenter.audioCacheList.removeAll {
                    it.appFileId == appFileId;//列表中删除该条缓存记录
                }
                RecordRepository.deleteAudioCacheByAppFileId(appFileId)
                RecordRepository.deleteConvertRecordsByAppFileId(appFileId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        private fun showDeleteError(presenter:RecordPresenter<*>,it: String?){
            presenter.view.showTip("删除失败:$it")
            presenter.view.hideLoading()
        }
        private fun showDeleteSuccessObj(presenter:RecordPresenter<*>,voiceId:String?,appFileId:String,it: Any?){
            presenter.view.showDetail(voiceId,appFileId)
            presenter.view.showTip("删除成功")
            presenter.view.hideLoading()
        }

        private fun showDeleteSuccessById(presenter:RecordPresenter<*>,voiceId:String,appFileId:String,it: String?){
            presenter.view.showDetail(voiceId,appFileId)
            presenter.view.showTip("删除成功")
            presenter.view.hideLoading()
        }
        private fun showDeleteSuccess(presenter:RecordPresenter<*>,voiceId:String?,appFileId:String,it: Any?){
            presenter.view.showDetail(voiceId,appFileId)
            presenter.view.showTip("删除成功")
            presenter.view.hideLoading()
        }

        /**
         * Imported records report the result through onRenamed, and the others through showNotice,
         * both with the same title and path.
         */
        private fun showExportResult(isImport:Boolean,presenter: RecordPresenter<*>,resultUrl: String){
            if (isImport) {
                presenter.view.onRenamed("导出WORD文件", resultUrl)
            } else {
                presenter.view.showNotice("导出WORD文件", resultUrl)
            }
            presenter.view.hideLoading()
        }
        private fun ignoreResult(it: Any?){}
        private fun ignoreString(it: String?){}
        /**
         * Casts the response's result to ConvertRecordEntity and flattens its translate result
         * list into plain text.
         */
        private fun extractTranslateText(it: HttpResultEntity<*>): String{
            return TranslateTextUtils.toPlainText((it.result as ConvertRecordEntity).getTranslateResultList())
        }
        private fun showTextResult(presenter:RecordPresenter<*>,it: String){
            presenter.view.showTip(it)
            presenter.view.hideLoading()
        }
        /**
         * A null message is shown as the text "null". Loading is not hidden here.
         */
        private fun showStringValue(presenter:RecordPresenter<*>,it: String?){
            presenter.view.showTip(it.toString())
        }
        private fun showTextAndHide(presenter:RecordPresenter<*>,it: String){
            presenter.view.hideLoading()
            presenter.view.showTip(it)
        }
        /**
         * Stores the chosen menu id (1 or 2) as the record's target language before opening the
         * import detail with flag true. Returns true so the dialog treats the click as handled.
         */
        private fun gotoAudioDetail(bean:ConvertRecordEntity,presenter:RecordPresenter<*>,i:Int,iconItem:IconItem):Boolean{
            bean.targeLan = iconItem.getId()
            AppGotoUtil.gotoImportAudioDetailActivity(presenter.view as Activity, bean, i, true)
            return true
        }
        /**
         * Reports status "6" first. Menu id 2 selects "en", which maps to target language 2; any
         * other id selects "cn" and language 1. Nothing is uploaded if the voice file is missing,
         * though the status is still reported.
         */
        private fun uploadAndConvert(bean:ConvertRecordEntity,presenter: RecordPresenter<*>,iconItem:IconItem):Boolean{
            AsrApiClient.reportStatus(bean.id,"6")
            val lanType = iconItem.getId()
            val converEnglishFlag = lanType == 2
            val languageType = if (converEnglishFlag) "en" else "cn"
            val voiceFile = File(bean.voiceFilePath)
            if (voiceFile.exists()) {
                var url = ApiConfig.baseUrl + "cmmo-mdc/file/upload?time=" + System.currentTimeMillis()
                // Files with fileType 1 use the voice-file upload endpoint instead of the general
                // one. Both URLs carry the current millis.
                if (bean.fileType == 1) url = ApiConfig.baseUrl + "cmmo-mdc/file/uploadVoiceFile?time=" +
                        System.currentTimeMillis()
                val id:String=bean.id
                val targeLang = if (("en" == languageType)) 2 else 1
                val duration: Long = FileUtils2.getAudioDuration(voiceFile.absolutePath)
                val request =RecordAudioRequest()
                request.id = id
                request.setaIVersion("1")
                request.fileSize = voiceFile.length().toString()
                // The local file name is sent as the request's appFileID.
                request.appFileID = voiceFile.name
                request.setTargeLan(targeLang)
                request.voiceTime = duration
                UploadHelper.uploadFile(
                    id, url, voiceFile, object : EmptyResultListener<Any?>() {
                        override fun onSuccess(result: Any?) {
                            // After a successful upload, the request gets status 2, the server
                            // file id and its URL, and is then queried. A non-null string result
                            // sets the record's voiceStatus to 2 and updates progress; a query
                            // error makes the view clear the record's file.
                            val uploadResult = result as UploadFileEntity?
                            if (uploadResult != null) {
                                bean.updateTime = DateTimeUtils.format(Date())
                                request.setVoiceStatus(2)
                                request.mdcId = uploadResult.fileId//文件服务器中的id
                                request.path = uploadResult.fileUrl
                                UploadHelper.queryRecord(request, object : EmptyResultListener<Any?>() {
                                    override fun onSuccess(result: Any?) {
                                        if ((result as String?) != null) {
                                            bean.voiceStatus = 2
                                            presenter.view?.showProgress(bean.appFileID, request.voiceStatus)
                                        }
                                    }

                                    override fun onError(msg: String) {
                                        presenter.view?.showFilePath(bean.appFileID)
                                        presenter.view?.onFileDeleted(bean.appFileID)
                                    }
                                })
                                if (presenter.view != null) {
                                    presenter.view.showUploadResult(uploadResult)
                                }
                            }
                        }

                        // A failed upload sends a separate request with status 5 and tells the
                        // view the file was removed.
                        override fun onError(msg: String) {
                            val failedRequest = RecordAudioRequest()
                            failedRequest.setId(id)
                            failedRequest.setVoiceStatus(5)
                            RecordStarter.start(failedRequest)
                            if (presenter.view != null) {
                                presenter.view.onFileDeleted(bean.appFileID)
                            }
                        }
                    }
                )
                // Sent right after uploadFile is called, without waiting for either listener
                // branch, so the status 4 request is always started.
                val r = RecordAudioRequest()
                r.setId(bean.id)
                r.setVoiceStatus(4)
                r.setTargeLan(if (("en" != languageType)) 1 else 2)
                RecordStarter.start(r)
            } else {
                // A missing file only shows a toast. Status "6" has already been reported above.
                ToastUtils2.showToast(R.string.audio_file_not_exist)
            }
            return true
        }
    }

}
