/*
 * Runs when the user confirms the mark-all dialog: it ignores rapid repeat taps, closes the
 * dialog, shows progress and sends the request, whose reply TreatAllCallback handles.
 */
package com.zj.mobile.message.activity.msgconvenient.fragment

import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.dialog.DoubleConfirmDialog

class TreatAllSureListener(private val fragment: TreatMsgConvenientFragment) : DoubleConfirmDialog.OnSureListener {
    override fun onSure(dialog: DoubleConfirmDialog) {
        if (InjectionWrapper.getTempInjection().isFastDoubleClick()) {
            return
        }

        dialog.dismiss()
        fragment.showProgressDialog()

        val map = mapOf("at" to "at")
        InjectionWrapper.getApiInjection().deleteProcessingMessage(map, TreatAllCallback(fragment))
    }
}
