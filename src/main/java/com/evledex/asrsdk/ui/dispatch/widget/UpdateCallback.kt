/*
 * Handles an update result for a given group on behalf of a CombinationDetailView, reporting the
 * outcome to the caller's callbacks instead of by toast. On success, only the group's groupId, set
 * to the returned id, and its summary change; its name and members keep whatever it already held.
 * Errors go to errorCallback, with a default text when the message is null.
 */
package com.evledex.asrsdk.ui.dispatch.widget

import ixbevio.CombinationDetailContract
import ixbevio.ContactGroup
import ixbevio.ResultCallback
import io.reactivex.disposables.Disposable

class UpdateCallback(private val view: CombinationDetailView,
                     private val errorCallback: CombinationDetailContract.FailureCallback?,
                     private val group: ContactGroup,
                     private val successCallback: CombinationDetailContract.SuccessCallback?) : ResultCallback<String> {
    override fun onStart() {
        view.hideLoading()
    }
    
    override fun onSubscribe(b: Disposable) {
        view.disposables.add(b)
        view.showLoading()
    }
    
    override fun onSuccess(id: String) {
        group.apply {
            groupId = id
            buildSummary()
        }
        view.hideLoading()
        view.operationListener?.onSaved(group)
        successCallback?.onSuccess()
    }
    
    override fun onError(message: String?) {
        view.hideLoading()
        errorCallback?.onFailure(message ?: "请求发生异常")
    }
    
    override fun onComplete() {
        view.hideLoading()
    }
}
