/*
 * Declares the contract for a record search screen: the view supplies the keyword and shows,
 * appends or messages results, while the presenter pages and builds a filter flag.
 */
package ixbevio

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity

interface SearchContract {

    /**
     * Presenter
     */
    abstract class Presenter(view: View2) : RecordPresenter<View2>(view) {
        abstract fun getApiService()
        abstract fun onPageChanged(next: Boolean, size: Int)
        abstract fun buildFilterFlag(filterFlag: String?)
    }

    /**
     * View
     */
    interface View2 : ConvertRecordView {
        fun showResults(records: List<ConvertRecordEntity>)
        fun appendRecords(records: List<ConvertRecordEntity>)
        fun getKeyword(): String
        fun showMessage(message: String)
        fun showRecords3(records: List<ConvertRecordEntity>)


    }

}
