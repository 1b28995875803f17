/*
 * Renders a card-link message. bindView inflates the card into the parent and caps the card's
 * width. bindItem parses the message's JSON extra with Gson into title, introduction and icon,
 * then shows them with text sizes from stored settings. bindView must run first, since bindItem
 * returns early while rootView is null.
 */
package com.zj.mobile.message.viewholder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ConvertUtils
import com.privatia.imsdk.data.IMCardLinkMessage
import com.google.gson.Gson
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.MessageChartTypeface

/**
 * 卡片链接消息
 */
@SuppressLint("SetTextI18n")
class SubContentHelperLink : ViewHolderCallback<MessageDetail> {

    var rootView: View? = null
        private set

    override fun bindView(parent: ViewGroup?, horizontalTag: Boolean) {
        // With attachToRoot true, inflate returns parent itself, so rootView and every later
        // lookup search the whole parent.
        rootView = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.moa_link_look_layout, parent, true)
        val cardView = parent.findViewById<ConstraintLayout>(R.id.cardViewtest)
        // Screen width less 57dp per side, capped at 330dp: at 1080px wide and density 3 that is
        // 1080 - 342 = 738px, under the 990px cap.
        val maxWidth = parent.context.resources.displayMetrics.widthPixels - ConvertUtils.dp2px(57f) * 2
        val finalWidth = maxWidth.coerceAtMost(ConvertUtils.dp2px(330f))

        (cardView.layoutParams as android.widget.FrameLayout.LayoutParams).apply {
            width = finalWidth
        }
    }

    override fun bindItem(detail: MessageDetail?) {
        detail?.let {
            // A null or empty extra leaves the views showing whatever they held before.
            if (!TextUtils.isEmpty(it.extra)) {
                try {
                    val item = Gson().fromJson(it.extra, IMCardLinkMessage::class.java)

                    val content = item.introduce
                    val title = item.title
                    val icon = item.icon

                    //从SP读字体大小设置
                    val chatTextSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16,16)
                    val cardTextSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.TYPEFACE_14_16_18,14)

                    rootView ?: return
                    val ivIcon = rootView!!.findViewById<ImageView>(R.id.iv_afq)
                    val tvContent = rootView!!.findViewById<TextView>(R.id.tv_afq)
                    val tvTitle = rootView!!.findViewById<TextView>(R.id.tv_title)

                    // Chat sizes 20, 24 and 26 all give a 20sp title; any other value, such as 16,
                    // is used directly.
                    tvTitle.setTextSize(if(chatTextSize == 20 || chatTextSize == 24 || chatTextSize == 26) 20f else chatTextSize.toFloat())
                    tvContent.setTextSize(cardTextSize.toFloat())

                    GlideUtils.setImageViewByUrl(icon, ivIcon)
                    tvContent.text = content
                    tvTitle.text = title

                } catch (e: Exception) {
                    // On a parse failure, title, text and icon are cleared so nothing from an
                    // earlier binding remains.
                    Log.e("SubContentHelperLink", "bindItem failed", e)
                    rootView?.findViewById<TextView>(R.id.tv_title)?.text = ""
                    rootView?.findViewById<TextView>(R.id.tv_afq)?.text = ""
                    rootView?.findViewById<ImageView>(R.id.iv_afq)?.setImageDrawable(null)
                }

            }
        }
    }
}
