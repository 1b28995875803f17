/*
 * Handles the reply to marking every listed message handled: code 200 reloads the fragment's first
 * page, whose reply closes the progress dialog; other codes or a failure just close it, a failure
 * with a toast.
 */
package com.zj.mobile.message.activity.msgconvenient.fragment

import com.blankj.utilcode.util.ToastUtils
import com.zj.mobile.ApiCallback
import com.zj.mobile.message.bean.SaveProcessingMsgBean

class TreatAllCallback(private val fragment: TreatMsgConvenientFragment) : ApiCallback<SaveProcessingMsgBean?> {
    override fun success(result: SaveProcessingMsgBean?) {
        handleSaveResult(result)
    }

    private fun handleSaveResult(result: SaveProcessingMsgBean?) {
        if (result!!.code == 200) {
            fragment.initData(1) //重新获取
            return
        }

        fragment.closeProgressDialog()
    }

    override fun failed(error: String?) {
        fragment.closeProgressDialog()
        ToastUtils.showLong("处理失败")
    }
}
