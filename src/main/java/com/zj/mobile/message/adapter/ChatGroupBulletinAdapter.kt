/*
 * Binds group announcement cards with the text size from the stored font setting. Each card's
 * width and margins are derived from the screen width, the item count and the card's position.
 * Taps on the card and on its close icon are reported through the adapter's child click listener.
 */
package com.zj.mobile.message.adapter

import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.AnnouncementBean
import com.zj.mobile.message.utils.DeviceUtils
import com.zj.mobile.message.utils.MessageChartTypeface

class ChatGroupBulletinAdapter : BaseQuickAdapter<AnnouncementBean.Result.RowsDTO, BaseViewHolder>(R.layout.item_chat_group_bulletin) {
    /**
     * 点击事件提供给业务层处理
     */
    override fun convert(helper: BaseViewHolder, item: AnnouncementBean.Result.RowsDTO?) {
        // The stored font setting is read on every bind, with 18 as its default.
        val sp = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 18)
        helper.getView<TextView>(R.id.tv_bulletin_des)
            .setTextSize(sp.toFloat())
        helper.setText(R.id.tv_bulletin_des, item?.announcementContent)
        val lp = helper.getView<LinearLayout>(R.id.group_bulletin_view).layoutParams as LinearLayout.LayoutParams
        val screenWH = DeviceUtils.getScreenDispaly(mContext.applicationContext)
        // The card is the screen width minus dp44 when there are several cards, or minus dp32 when
        // there is one.
        lp.width = screenWH[0] - mContext.resources.getDimensionPixelSize(if (itemCount > 1) R.dimen.dp44 else R.dimen.dp32)
        // The first card gets dp16 on the left and the last card gets dp16 on the right, while
        // inner edges use dp11. A single card therefore has dp16 on both sides.
        lp.leftMargin = mContext.resources.getDimensionPixelSize(if (helper.layoutPosition == 0) R.dimen.dp16 else R.dimen.dp11)
        lp.rightMargin = mContext.resources.getDimensionPixelSize(if (helper.layoutPosition == itemCount - 1) R.dimen.dp16 else R.dimen.dp11)
        // Both ids are handed to the adapter's child click listener for the business layer to
        // handle.
        helper.addOnClickListener(R.id.group_bulletin_view)
        helper.addOnClickListener(R.id.imv_close_bulletin)
    }
}
