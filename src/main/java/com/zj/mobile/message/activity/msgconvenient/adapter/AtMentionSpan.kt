/*
 * Makes an @-mention clickable: a click is ignored when TextSelectionHelper.isFastClick() is true;
 * otherwise focus is cleared and MemberInfoActivity opens with the mention's name and phone, if
 * the phone is not empty.
 */
package com.zj.mobile.message.activity.msgconvenient.adapter

import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import com.privatia.imsdk.data.group.AtExtra
import com.zj.mobile.bingo.view.feedback.TextSelectionHelper
import com.zj.mobile.message.activity.MemberInfoActivity

class AtMentionSpan(private val extra: AtExtra) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (TextSelectionHelper.isFastClick()) {
            return
        }
        widget.clearFocus()

        if (!TextUtils.isEmpty(extra.phone)) {
            MemberInfoActivity.start(widget.context, "", extra.name, extra.phone)
        }

    }

}
