/*
 * Renders a third-party app card. bindView inflates it into the parent and caps its width as the
 * link card does. bindItem parses the JSON extra with Gson and fills the app name, title and
 * content. Title and content use the chat size setting, with 16 as fallback, and the name uses the
 * card size, with 14.
 */
package com.zj.mobile.message.viewholder

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ConvertUtils
import com.privatia.imsdk.data.IMThirdCardMessage
import com.google.gson.Gson
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.utils.MessageChartTypeface

/**
 * 三方应用消息
 */
@SuppressLint("SetTextI18n")
class SubContentThirdApp : ViewHolderCallback<MessageDetail> {

    private var rootView: View? = null

    override fun bindView(parent: ViewGroup?, horizontalTag: Boolean) {
        rootView = LayoutInflater.from(parent!!.context).inflate(R.layout.moa_third_link_layout, parent, true)
        val cl_bg = parent.findViewById<ConstraintLayout>(R.id.cl_bg)
        // Screen width minus 114dp, at most 330dp; cl_bg's parent must be a FrameLayout for the
        // cast below.
        val maxWidth = parent.context.resources.displayMetrics.widthPixels - ConvertUtils.dp2px(57f) * 2
        val finalWidth = maxWidth.coerceAtMost(ConvertUtils.dp2px(330f))

        (cl_bg.layoutParams as android.widget.FrameLayout.LayoutParams).apply {
            width = finalWidth
        }
    }

    override fun bindItem(detail: MessageDetail?) {
        rootView ?: return
        val tvName = rootView!!.findViewById<TextView>(R.id.name)
        val tvTitle = rootView!!.findViewById<TextView>(R.id.tv_title)
        val tvContent = rootView!!.findViewById<TextView>(R.id.tv_content)
        // The views are looked up before this check so the catch can clear them; a null detail
        // leaves them as they were.
        detail ?: return
        try {
            // Gson returns null for a null or empty extra, so reading item.content then throws and
            // the catch clears all three fields.
            val item = Gson().fromJson(detail.extra, IMThirdCardMessage::class.java)
            val content = item.content
            val title = item.title
            val name = item.app

            tvName.text = name
            tvTitle.text = title
            tvContent.text = content

            //从SP读字体大小设置
            val chatTextSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16,16)
            val cardTextSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.TYPEFACE_14_16_18,14)

            tvName.setTextSize(cardTextSize.toFloat())
            tvTitle.setTextSize(chatTextSize.toFloat())
            tvContent.setTextSize(chatTextSize.toFloat())

        } catch (e: Exception) {
            Log.e("SubContentThirdApp", "bindItem failed", e)
            tvName.text = ""
            tvTitle.text = ""
            tvContent.text = ""
        }
    }
}
