/*
 * Handles the result of a create request for a CombinationDetailView, showing the loading
 * indicator once subscribed. On success it writes the returned id, the trimmed name and the
 * current members into view.mCombination and rebuilds its summary. It then closes the view and
 * reports the group through onSaved. Errors only show a toast.
 */
package com.evledex.asrsdk.ui.dispatch.widget

import android.view.Gravity
import ixbevio.ResultCallback
import ixbevio.ToastUtils2
import io.reactivex.disposables.Disposable

class CreateCallback(private val view: CombinationDetailView) : ResultCallback<String> {
    override fun onStart() {
        view.hideLoading()
    }
    
    override fun onSubscribe(d: Disposable) {
        view.disposables.add(d)
        view.showLoading()
    }
    
    override fun onSuccess(id: String) {
        // mCombination is changed here only after the request succeeds.
        val combination = view.mCombination.apply {
            groupId = id
            groupName = view.trimCombinationName
            members.clear()
            members.addAll(view.combinationMembers)
            buildSummary()
        }
        view.hideLoading()
        ToastUtils2.showToast("创建成功", Gravity.CENTER)
        view.dispatchCenterListener?.onCancel()
        view.hideKeyboardDeferred()
        view.operationListener?.onSaved(combination)
    }
    
    override fun onError(message: String?) {
        view.hideLoading()
        ToastUtils2.showToast(message ?: "请求发生异常", Gravity.CENTER)
    }
    
    override fun onComplete() {
        view.hideLoading()
    }
    
}
