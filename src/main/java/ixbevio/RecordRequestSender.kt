/*
 * Keeps record translation statuses in sync with a server and polls for records that are still
 * being translated. queryStatus merges ids into pendingIds, cancels any queued or running poll,
 * and fetches all pending ids as one comma-joined key. statusCallback sorts the reply, notifies
 * every TranslateListener, keeps only status-2 ids pending, and posts another poll after five
 * seconds while any remain. updateTranslateStatus sends a status change, saves it through
 * RecordRepository and, for status 2, starts polling that id. All state lives in this singleton,
 * and polling stops once the last listener is removed.
 */
package ixbevio

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity
import com.evledex.asrsdk.bean.ast.RecordAudioRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.RequestBody

internal object RecordRequestSender {

    /**
     * Listeners keyed by Context; DestroyObserver removes an entry when that context's lifecycle
     * is destroyed.
     */
    internal val contextListeners = mutableMapOf<Context, StatusListener>()
    /**
     * Running status update per record id, so a newer update for the same id can dispose the older
     * one.
     */
    private val requestDisposables = mutableMapOf<String, Disposable>()

    private val listeners = mutableListOf<TranslateListener>()
    /**
     * Insertion-ordered set of ids to poll; duplicates collapse, and the query key lists ids in
     * the order they were first added.
     */
    private val pendingIds = linkedSetOf<String>()
    private val handler = PollHandler()
    /**
     * Subscription of the current poll, disposed before a new poll starts or when polling stops.
     */
    private var pollDisposable: Disposable? = null

    private val statusCallback = object : ResultCallback<Any?> {
        override fun onStart() {

        }

        override fun onSubscribe(disposable: Disposable?) {
            setPollDisposable(disposable)
        }

        override fun onSuccess(data: Any?) {
            // Null data changes nothing and schedules no further poll, so polling halts until
            // queryStatus is called again.
            if (data != null) {
                val newTranslateList = mutableListOf<ConvertRecordEntity>()
                val translatingList = mutableListOf<ConvertRecordEntity>()
                val translateErrorList = mutableListOf<ConvertRecordEntity>()

                (data as List<ConvertRecordEntity>).forEach {
                    // Status 1 and 5 records go to listeners, status 2 records stay pending, and
                    // any other status is dropped; for example, statuses [1, 2, 7] give one new
                    // record, no errors and one pending id.
                    when (it.voiceStatus) {
                        1 -> {
                            newTranslateList.add(it)
                        }
                        5 -> {
                            translateErrorList.add(it)
                        }
                        2 -> {
                            translatingList.add(it)
                        }
                    }
                }
                getListeners().forEach {
                    it.onTranslateResult(newTranslateList, translateErrorList)
                }
                // Only records still being translated stay in the polling set
                getPendingIds().clear()
                translatingList.forEach {
                    getPendingIds().add(it.id)
                }
                schedulePoll()
            }
        }

        override fun onError(message: String) {
            // On failure the pending set is left as it is, and the same ids are retried after the
            // delay.
            schedulePoll()
        }

        override fun onComplete() {

        }
    }

    internal fun onContextDestroyed(context: Context) {
        contextListeners.remove(context)
    }

    fun generateUpdateRequestData(id: String, status: Int, transId: String): RecordAudioRequest {
        return RecordAudioRequest().apply {
            this.id = id
            this.voiceStatus = status
            setAppFileID(transId)
            setaIVersion("1")
        }
    }

    // Collects the ids of the entities whose status is 2 (still translating)
    fun getFinishedIds(datas: List<ConvertRecordEntity>): MutableList<String> {
        val finishedIds = mutableListOf<String>()
        datas.forEach { entity ->
            if (entity.voiceStatus == 2) {
                finishedIds.add(entity.id.toString())
            }
        }
        return finishedIds
    }

    fun removeListener(listener: TranslateListener) {
        listeners.remove(listener)
        // Removing the last listener clears the pending ids and cancels both the queued poll and
        // the running poll.
        if (listeners.isEmpty()) {
            pendingIds.clear()
            pollDisposable?.dispose()
            handler.removeCallbacks(pollRunnable)
        }
    }

    fun setPollDisposable(disposable: Disposable?) {
        this.pollDisposable = disposable
    }

    /**
     * Runs r once on the io scheduler; any exception it throws is logged and then ignored.
     */
    fun runAsync(r: Runnable) {
        io.reactivex.Observable.just(r)
            .map {
                it.run()
            }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({
                //do nothing
            }, {
                Log.e("AsrSdk", "runAsync error", it)
            })
    }

    fun queryEntities(datas: MutableList<ConvertRecordEntity>, translateListener: TranslateListener?) {
        queryStatus(getFinishedIds(datas), translateListener)
    }

    fun schedulePoll() {
        if (pendingIds.isNotEmpty()) {
            // Nothing is posted when no ids remain, which ends the polling loop.
            handler.postDelayed(pollRunnable, 5000L)
        }
    }

    fun queryStatus(queryIds: MutableList<String>, translateListener: TranslateListener? = null) {
        // A listener is added only once, however often queryStatus is called with it.
        translateListener?.let {
            if (!listeners.contains(it)) {
                listeners.add(it)
            }
        }
        if (queryIds.isNotEmpty()) {
            pendingIds.addAll(queryIds)
        }
        // Pending ids joined without brackets and spaces, e.g. "a,b,c"
        var key = pendingIds.toString().run {
            substring(1, length - 1)
        }
        key = key.replace(" ", "")
        // With no pending ids the call returns before cancelling anything, so an existing poll
        // carries on.
        if (TextUtils.isEmpty(key)) {
            return
        }
        // Cancelling the queued runnable and the running request first keeps at most one poll
        // chain alive.
        handler.removeCallbacks(pollRunnable)
        pollDisposable?.dispose()
        AsrApiClient.fetchByKey(key, statusCallback)
    }

    fun getListeners(): MutableList<TranslateListener> {
        return listeners
    }

    fun getPendingIds(): MutableSet<String> {
        return pendingIds
    }

    private val pollRunnable = Runnable {
        pollPending()
    }

    private fun pollPending() {
        // Re-queries every pending id, passing a copy because queryStatus adds these ids back into
        // the same set.
        queryStatus(pendingIds.toMutableList())
    }

    fun getRequestDisposables(): MutableMap<String, Disposable> {
        return requestDisposables
    }

    fun updateTranslateStatus(requestData: RecordAudioRequest, listener: StatusListener? = null) {
        Log.e("AsrSdk", "${javaClass.canonicalName}; updateAudioTranslateStatus id:${requestData.id}; update status:${requestData.voiceStatus}")

        val requestBody = RequestBody.create(MediaType.parse("application/json"), AsrApiClient.toJson2(requestData))
        // Disposing the earlier request for this id means only the latest update for a record can
        // report back.
        requestDisposables[requestData.id]?.dispose()

        val callback = object : ResultCallback<Any?> {
            override fun onStart() {
                requestDisposables.remove(requestData.id)
            }

            override fun onSubscribe(disposable: Disposable?) {
                disposable?.let {
                    requestDisposables[requestData.id] = it
                }
            }

            // Results arrive on the main thread, so the database write is moved to the io
            // scheduler before the listener is told.
            override fun onSuccess(data: Any?) {
                runAsync(r = Runnable {
                    RecordRepository.updateVoiceStatus(requestData.id, requestData.voiceStatus)
                })
                listener?.onStatusChanged(requestData.id, requestData.voiceStatus)
                // Only a change to status 2 starts polling, and only for this one record.
                if (requestData.voiceStatus == 2) {
                    val ids = mutableListOf<String>().apply {
                        add(requestData.id)
                    }
                    queryStatus(queryIds = ids)
                }
            }
            override fun onError(message: String) {
                listener?.onStatusChangedFailed(requestData.id)
            }

            override fun onComplete() {
                requestDisposables.remove(requestData.id)
            }
        }
        AsrApiClient.getApi().saveVoice(requestBody)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SimpleObserver<Any?>(callback))
    }
}
