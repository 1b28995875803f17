/*
 * Binds each group-bulletin row. It sizes the four text views from sp values read once when the
 * adapter is built, and resolves the sender's avatar URL. It loads the avatar through Glide only
 * when the view's tag shows a different sender/URL pair, then fills the name, date, content and
 * the pinned and edit markers. convert hands every row to bindBulletin, and the two registered
 * child views report taps through the adapter's child-click listener.
 */
package com.zj.mobile.message.activity.bulletin.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.zj.mobile.bingo.util.AvaRectTransformer
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.AnnouncementBean
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.MessageChartTypeface
import com.zj.mobile.message.utils.ToolsUtils

/**
 * Binds group bulletin rows (AnnouncementBean.Result.RowsDTO).
 */
class GroupBulletinAdapter() :
    BaseQuickAdapter<AnnouncementBean.Result.RowsDTO?, BaseViewHolder>(R.layout.item_group_bulletin) {
    /**
     * Sp sizes come from the injected setting for each MessageChartTypeface key, falling back to
     * 20, 12 and 15. They are read once per adapter instance, so a changed setting shows only in a
     * newly built adapter.
     */
    private val titleTextSize: Float =
        InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 20)
            .toFloat()
    private val timeTextSize: Float =
        InjectionWrapper.getTempInjection()
            .getSpInt(MessageChartTypeface.PROMPT_TIME_12_13_14, 12).toFloat()
    private val detailTextSize: Float =
        InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_DETAIL_13_14_15, 15)
            .toFloat()

    override fun convert(holder: BaseViewHolder, item: AnnouncementBean.Result.RowsDTO?) {
        bindBulletin(holder, item)
    }

    /**
     * Handed to setGone as the edit icon's flag; nothing shown changes it, so every row gets the
     * same value.
     */
    private var showEdit = true // 是否显示编辑图标

    protected fun bindBulletin(helper: BaseViewHolder, dto: AnnouncementBean.Result.RowsDTO?) {
        (helper.getView<View>(R.id.tv_centor_name) as TextView).textSize = titleTextSize
        (helper.getView<View>(R.id.tv_bulletin_des) as TextView).textSize = titleTextSize
        (helper.getView<View>(R.id.tv_top_bulletin) as TextView).textSize = timeTextSize
        (helper.getView<View>(R.id.tv_cente_date) as TextView).textSize = detailTextSize
        //头像处理
        val headIcon = helper.getView(R.id.imv_creator_head) as ShapeableImageView
        var headUrl = dto!!.avatar
        val defDrawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(
            mContext,
            dto.senderName,
            headIcon
        )

        if (ToolsUtils.notIsEmpty(headUrl)) {
            // A relative avatar path gets the head domain prefixed, e.g. "/u/a.png" becomes
            // Head_Domain() + "/u/a.png".
            if (!headUrl.startsWith("https://")) {
                headUrl = InjectionWrapper.getTempInjection().Head_Domain() + headUrl
            }
            if (!TextUtils.isEmpty(headUrl) && headUrl.indexOf("https://") > 0) {
                headUrl = headUrl.substring(headUrl.indexOf("https://"))
            }
            // The tag records senderName + URL of what the view already shows, so a recycled
            // holder bound to the same pair skips the reload. The circular name drawable is the
            // placeholder while Glide loads.
            if (headIcon.tag == null || headIcon.tag != dto.senderName + headUrl) {
                headIcon.tag = dto.senderName + headUrl
                GlideUtils.setImageViewByUrl(headIcon.context, headUrl).placeholder(defDrawable)
                    .transform(AvaRectTransformer()).into(headIcon)
            }
        } else {
            // With no usable avatar, the name drawable is loaded through Glide, which replaces any
            // request still pending on this view; the same tag check skips repeat binds.
            if (headIcon.tag == null || headIcon.tag != dto.senderName + headUrl) {
                headIcon.tag = dto.senderName + headUrl
                Glide.with(mContext).load(defDrawable).into(headIcon)
            }
        }

        helper.setText(R.id.tv_centor_name, dto.senderName)
        // Shows updateTime, falling back to createTime when updateTime is null or empty.
        helper.setText(
            R.id.tv_cente_date, "更新于 " +
                    if (dto.updateTime == null || dto.updateTime.isEmpty()) dto.createTime else dto.updateTime
        )
        // Content is capped at three lines right after it is set.
        helper.setText(R.id.tv_bulletin_des, dto.announcementContent)
        (helper.getView<View>(R.id.tv_bulletin_des) as TextView?)?.maxLines = 3
        helper.setGone(R.id.imv_edit_bulletin, showEdit)
        // The pinned label's flag is true only when announcementTop is exactly "1".
        helper.setGone(
            R.id.tv_top_bulletin,
            TextUtils.equals(dto.announcementTop, "1")
        )//置顶按钮显示
        // Registers the whole row and the more icon so taps reach the adapter's item-child click
        // listener, with the view id telling them apart.
        helper.addOnClickListener(R.id.group_bulletin_view)
        helper.addOnClickListener(R.id.imv_edit_more)
    }
}
