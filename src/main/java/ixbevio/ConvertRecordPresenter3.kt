/*
 * Keeps a list of conversion records that is shown from local storage and refreshed from the
 * remote service. On creation it loads stored records. On onPageChanged it fetches every remote
 * page into pagedRecords. When isAsync is 0 the fetched set replaces local storage and is then
 * reloaded from there; any other value shows the fetched set directly. filteredRecords holds the
 * unfiltered set that keyword searches run against, and keyword is kept so each local load
 * reapplies it. Each fetched page is passed to RecordRequestSender with this presenter as
 * listener, and getApiService removes that listener.
 */
package ixbevio

import com.evledex.asrsdk.bean.ListResultEntity
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity
import io.reactivex.Observable

class ConvertRecordPresenter3(view: SearchContract.View2) :
    SearchContract.Presenter(view), TranslateListener {
    /**
     * One-based page number. It is reset to 1 by onPageChanged and raised by one for each page
     * that reports a next page.
     */
    private var pageIndex: Int = 1

    private val pageSize: Int = 1000
    private var keyword: String? = null
    /**
     * Collects records across all pages of one sync and is cleared only when page 1 arrives.
     */
    private val pagedRecords: MutableList<ConvertRecordEntity> = mutableListOf()
    /**
     * Despite its name, this is the full unfiltered set searched by the keyword, replaced on every
     * local load or direct sync.
     */
    private val filteredRecords: MutableList<ConvertRecordEntity> = mutableListOf()
    private val repository: VoiceApiService = AsrApiClient.getApi()

    /**
     * Loading stored records here lets the view show content before any sync runs.
     */
    init {
        loadRecords()
    }

    override fun getApiService() {
        RecordRequestSender.removeListener(this)
    }

    override fun onTranslateResult(
        translateCompleteAudioList: List<ConvertRecordEntity>,
        translateFailAudioList: List<ConvertRecordEntity>,
    ) {
        view?.showResults(translateCompleteAudioList)
        view?.appendRecords(translateFailAudioList)
    }

    /**
     * Restarting at page 1 makes onPageLoaded clear pagedRecords, so a new sync never mixes with
     * an earlier one.
     */
    override fun onPageChanged(isSort: Boolean, isAsync: Int) {
        pageIndex = 1
        fetchPage(isSort, isAsync)
    }

    /**
     * Stores the keyword for later local loads; a null or empty value shows the whole of
     * filteredRecords without filtering, and filter errors are ignored.
     */
    override fun buildFilterFlag(filterFlag: String?) {
        keyword = filterFlag
        if (filterFlag.isNullOrEmpty()) {
            view.showRecords(filteredRecords)
            return
        }
        val observable = Observable.just("").map {
            filterByName(filterFlag, it)
        }
        subscribeWithObserver(observable, {
            view.showRecords(it)
        }, {
            ignoreError(it)
        })
    }

    /**
     * Matches case-insensitively and drops records whose voiceName is null or empty; for example
     * "Meet" matches "team meeting".
     */
    private fun filterByName(filterFlag: String, it: String): List<ConvertRecordEntity> {
        return filteredRecords.filter {
            if (it.voiceName.isNullOrEmpty()) {
                false
            } else {
                it.voiceName.contains(filterFlag, true)
            }
        }
    }

    /**
     * loadAllCache runs before every page request, including each chained one.
     */
    private fun fetchPage(isSort: Boolean, isAsync: Int) {
        TranscriptionPresenter.loadAllCache()
        val client = repository.listAllVoices(pageIndex, pageSize, isAsync)
        subscribeWithCallback(client, {
            onPageLoaded(isSort, isAsync, it)
        }, {
            onSyncFailed(isAsync, it)
        })
    }

    /**
     * Pages chain while isHasNextPage holds, so 2500 remote records at 1000 per page take requests
     * for pages 1, 2 and 3 before the isAsync branch runs.
     */
    private fun onPageLoaded(isSort: Boolean, isAsync: Int, entity: ListResultEntity<ConvertRecordEntity>) {
        RecordRequestSender.queryEntities(entity.list, this)
        if (pageIndex == 1) {
            pagedRecords.clear()
        }
        if (!entity.list.isEmpty()) {
            pagedRecords.addAll(entity.list)
        }
        if (entity.isHasNextPage) {
            pageIndex++
            fetchPage(isSort, isAsync)
        } else if (isAsync == 0) {
            val observable = Observable.just(pagedRecords).map {
                normalizeRecordTypes(it)
            }
            subscribeWithObserver(observable, {
                onSyncComplete(isSort, it)
            }, {
                onSaveError(it)
            })
        } else {
            // Non-zero isAsync shows the fetched list without storing it, then buildFilterFlag
            // reapplies the view's current keyword on top of that display.
            if (isSort) {
                view.showTip("同步成功")
            }
            filteredRecords.clear()
            filteredRecords.addAll(pagedRecords)
            showRecords3(pagedRecords)
            buildFilterFlag(view.getKeyword())
        }
    }

    /**
     * With isAsync 0 a failed sync falls back to stored records; otherwise the error is toasted
     * and shown.
     */
    private fun onSyncFailed(isAsync: Int, error: String) {
        if (isAsync == 0) {
            loadRecords()
        } else {
            ToastUtils2.showToast("同步失败:$error")
            view.showMessage(error)
        }
    }

    /**
     * Maps recordType to type by subtracting one, so recordType 1 becomes type 0. The delete must
     * run before the save so that stored records are replaced rather than added to.
     */
    private fun normalizeRecordTypes(it: MutableList<ConvertRecordEntity>) {
        for (entity in it) {
            entity.type = entity.recordType - 1
        }
        RecordRepository.deleteUserConvertRecords()
        RecordRepository.saveConvertRecords(it)
    }

    /**
     * Reloading from storage after saving makes the view show the stored copy with the keyword
     * filter applied.
     */
    private fun onSyncComplete(isSort: Boolean, it: Unit) {
        if (isSort) {
            view.showTip("同步成功")
        }
        loadRecords()
    }

    private fun onSaveError(it: String) {
        view.showMessage(it)
        val msg = "数据保存失败：" + it
    }

    private fun ignoreError(it: String) {

    }

    private fun loadRecords() {
        subscribeWithObserver(Observable.just("").map {
            loadLocalRecords(it)
        }, {
            showRecords3(it)
        }, {
            onLoadError(it)
        })
    }

    /**
     * Runs inside the observable map. It refreshes filteredRecords with the full merged set but
     * returns only keyword matches, so a later empty keyword can restore everything.
     */
    private fun loadLocalRecords(it: String): List<ConvertRecordEntity> {
        val loadedRecords = RecordRepository.getAllConvertRecords()
        val filtered = mergeRecords(loadedRecords)
        filteredRecords.clear()
        filteredRecords.addAll(filtered)
        // 如果有关键词，进行搜索过滤
        val flag = keyword
        if (!flag.isNullOrEmpty()) {
            return filtered.filter {
                it.voiceName?.contains(flag, true) == true
            }.toList()
        } else {
            return filtered
        }
    }

    private fun showRecords3(it: List<ConvertRecordEntity>) {
        view.showRecords3(it)
    }

    private fun onLoadError(it: String) {
        val msg = "本地数据获取失败:" + it
        view.showMessage(it)
    }
}
