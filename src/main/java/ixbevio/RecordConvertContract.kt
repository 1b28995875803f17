/*
 * Declares the contract for a record conversion screen: the presenter, built with its view,
 * exposes delete, search, service setup and release steps. The view shows, appends or marks
 * records and shows empty and loading states.
 */
package ixbevio

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity

/**
 * Contract between the record conversion view and its presenter
 */
interface RecordConvertContract {

    /**
     * Presenter
     */
    abstract class Presenter(view:View2):RecordPresenter<View2>(view) {
        abstract fun deleteRecords()
        abstract fun getApiService()
        abstract fun searchRecords()
        abstract fun releasePresenter()
    }

    /**
     * View
     */
    interface View2 : ConvertRecordView {
        fun showEmpty()
        fun onRecordUpdated(recordId: String, b: Boolean)
        fun appendRecords(records: List<ConvertRecordEntity>)
        fun showHistory(records: List<ConvertRecordEntity>)
        fun showSearchResults(records: List<ConvertRecordEntity>)
        fun showRecords2(records: List<ConvertRecordEntity>)
        fun hideLoading2()

    }
}
