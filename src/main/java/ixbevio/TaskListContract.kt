/*
 * Declares the contract for a selectable list: the view toasts, shows selections and dismisses,
 * while the presenter holds items and finds positions.
 */
package ixbevio

import java.util.HashMap

interface TaskListContract {

    /**
     * View
     */
    interface View2 : LoadingView {
        fun showToast(message: String)
        fun showSelection(selections: HashMap<String, Boolean>)
        fun dismiss()

    }

    /**
     * Presenter
     */
    abstract class Presenter(view: View2) : BasePresenter<View2>(view) {
        abstract fun setItems(list: List<String>)
        abstract fun getPosition(str: String?): Int
    }
}
