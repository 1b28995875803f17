/*
 * Builds a full-width bottom dialog that closes on an outside touch, and branches on the id of the
 * view its dismiss listener receives: one id opens an SMS composer with the text as body, another
 * hands the text to the injected WeChat share, and any other id or a null view does nothing.
 */
package com.zj.mobile.message.utils

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils
import com.zj.mobile.bingo.view.ShareDialog
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R

/**
 * Shares a contact's description text: a bottom dialog offers SMS and WeChat.
 */
object ShareUtil {

    @JvmStatic
    fun dialogShare(fm: FragmentManager, shareText: String) {
        ShareDialog()
            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .isBottom(true)
            .setCanceledOnTouchOutside(true)
            .onDialogDismissListener { _, view ->
                if (view?.id == R.id.ll_send_sms) {
                    val smsIntent = Intent(Intent.ACTION_VIEW)
                    // Uri.encode escapes spaces, ampersands and line breaks so the whole text
                    // survives as the body query; no number comes before the question mark, so no
                    // recipient is set.
                    smsIntent.data = Uri.parse("sms:?body=" + Uri.encode(shareText))
                    ActivityUtils.startActivity(smsIntent)
                } else if (view?.id == R.id.ll_send_wx) {
                    InjectionWrapper.getTempInjection().wxShare(shareText)
                }
            }
            .show(fm)
    }
}
