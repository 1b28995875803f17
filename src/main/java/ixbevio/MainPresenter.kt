/*
 * Presenter that fills the view with conversion records, merging locally stored records with ones
 * fetched from the remote API and registering itself as TranslateListener so that status queries
 * report back through onTranslateResult. Local records load at construction; the remote call saves
 * and merges its records, then queries the status of finished ids. It also fetches a tip text,
 * cached in text, and an alert config that decides whether the view shows that text or an empty
 * state.
 */
package ixbevio

import com.evledex.asrsdk.bean.AlertConfig
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity
import io.reactivex.Observable
import ixbevio.RecordConvertContract.Presenter
import ixbevio.RecordConvertContract.View2
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class MainPresenter(view: View2) : Presenter(view), TranslateListener {
    override fun getApiService() {
        // The first lambda persists and merges the remote records, the second updates the view and
        // queries statuses, and the trailing lambda reloads the local records.
        requestWithCallbacks(AsrApiClient.getApi().listSpeedVoices(),
            { astMainRecordInfo ->
                RecordRepository.deleteExpiredConvertRecords()
                RecordRepository.saveConvertRecords(astMainRecordInfo.recentRecordList)
                astMainRecordInfo.recentRecordList =
                    mergeRecords(astMainRecordInfo.recentRecordList.toMutableList())
                astMainRecordInfo
            }, { astMainRecordInfo ->
                val ids = RecordRequestSender.getFinishedIds(astMainRecordInfo.recentRecordList)
                ids.addAll(RecordRequestSender.getFinishedIds(astMainRecordInfo.goingList))
                RecordRequestSender.queryStatus(ids, this)
                view.appendRecords(astMainRecordInfo.recentRecordList)
                view.showRecords2(astMainRecordInfo.goingList)
                view.hideLoading()
                view.hideLoading2()
                TranscriptionPresenter.loadAllCache()
            }) {
            loadContent()
        }
    }

    //懒加载ApiService
    private val apiService: VoiceApiService by lazy {
        Retrofit.Builder()
            .baseUrl("http://192.168.24.119:8000")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(VoiceApiService::class.java)
    }

    private var text: String? = null

    init {
        loadContent()
        // Starting from an empty text makes the first deleteRecords call fetch the tip.
        text = ""
    }

    fun loadContent() {
        val observable = Observable.just("")
            .map {
                val convertRecords = RecordRepository.getRecentConvertRecords()
                mergeRecords(convertRecords)
            }
        subscribeWithObserver(observable,
            { list ->
                RecordRequestSender.queryEntities(list.toMutableList(),this)
                view.appendRecords(list)
                view.hideLoading()
                view.hideLoading2()
            }, {
                view.showTip("内容加载失败")
                view.hideLoading()
                view.hideLoading2()
            })
    }

    override fun deleteRecords() {
        // The tip is fetched only while text is null or empty; after that the cached value is
        // reused.
        if (text.isNullOrEmpty()) {
            val observable = AsrApiClient.getApi().getSysValue("AsrSdkTip", "AsrSdkTipText")
            subscribeWithCallback(observable,
                {
                    text = it
                    view.onRecordUpdated(text ?: "", false)
                    view.hideLoading()
                }, {
                    view.hideLoading()
                })
        } else {
            view.onRecordUpdated(text!!, false)
        }
    }

    override fun searchRecords() {
        val observable = AsrApiClient.getApi().getSysValue("AsrSdkTip", "AsrSdkTipText")
            .flatMap {
                // Any code other than "200" throws, so the error callback shows the empty state.
                if (it.code == "200") {
                    text = it.result as String?
                    AsrApiClient.getApi().getAlertByConfigId("1")
                } else {
                    throw Exception(it.message)
                }
            }
        subscribeWithCallback(observable, {
            AlertConfig.put4SP(it)
            if (it.isShow) {
                view.onRecordUpdated(text ?: "", true)
            } else {
                view.showEmpty()
            }
            view.hideLoading()
        }, {
            view.showEmpty()
            view.hideLoading()
        })
    }

    override fun onTranslateResult(
        translateCompleteAudioList: List<ConvertRecordEntity>,
        translateFailAudioList: List<ConvertRecordEntity>
    ) {
        view?.showSearchResults(translateCompleteAudioList)
        view?.showHistory(translateFailAudioList)
    }

    override fun releasePresenter() {
        // Unregisters the listener passed to queryStatus and queryEntities.
        RecordRequestSender.removeListener(this@MainPresenter)
    }
}
