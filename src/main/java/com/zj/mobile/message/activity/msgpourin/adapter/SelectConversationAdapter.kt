/*
 * Binds conversation rows for a picker and keeps the picker's selection. The row checkbox shows
 * whether the item is in checkedConversations, the name is cut to 11 characters and the avatar
 * follows the conversation kind, tried in this order: system or notice, apply-group, group, then
 * personal. Callers change the selection through toggleSelection and clearSelection and read it
 * through selectedList. convert reads the same list each time a row binds, so the checked state
 * outlives view recycling once the caller rebinds the rows.
 */
package com.zj.mobile.message.activity.msgpourin.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zj.mobile.bingo.util.AvaRectTransformer
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.database.entity.MessageList
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.ImMessageProcessTrack
import com.zj.mobile.message.utils.MessageChartTypeface
import com.zj.mobile.message.utils.ToolsUtils

/**
 * 描述：选择便捷会话自定义Adapter
 */
class SelectConversationAdapter :
    BaseQuickAdapter<MessageList, BaseViewHolder>(R.layout.item_msg_pourin_conversation) {
    /**
     * Membership is tested with contains, so it depends on MessageList equality, and a
     * conversation appears at most once.
     */
    private var checkedConversations: MutableList<MessageList> = ArrayList()
    /**
     * Read once when the adapter is constructed, from the stored font setting with 20 as its
     * default, so a later change to the setting only applies to a new adapter.
     */
    private val textSize: Float = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 20).toFloat()

    override fun convert(helper: BaseViewHolder, item: MessageList?) {

        // The checkbox is set on every bind, so a recycled view never keeps the previous row's
        // checked state.
        helper.setImageResource(
            R.id.imv_convenient_choose,
            if (checkedConversations.contains(item)) R.drawable.ic_blue_checkbox else R.drawable.ic_gray_checkbox
        )
        val conversation = item!!
        // Names longer than 11 characters are cut. A 15-character name shows its first 11
        // characters plus "...".
        helper.setText(
            R.id.tv_convenitent_name,
            if (conversation.chatName.length > 11) conversation.chatName.substring(
                0,
                11
            ) + "..." else conversation.chatName
        )
        helper.getView<TextView>(R.id.tv_convenitent_name).textSize = textSize
        val icImage = helper.getView<ImageView>(R.id.imv_convenitent_head)
        // For system or notice rows, a null avatar or one without "://" is passed as is with the
        // system placeholder. A full URL falls back to the circular name drawable on error. The
        // early return skips the group, personal and tracking logic.
        if (conversation.isSystemMessage == 1 || conversation.isNoticeMessage == 1) {
            if (conversation.avatarImgUrl == null || !conversation.avatarImgUrl.contains("://")) {
                GlideUtils.setImageViewByUrl(mContext, conversation.avatarImgUrl)
                    .placeholder(R.mipmap.ic_system_balls).into(icImage)
            } else {
                val mAvaBean = InjectionWrapper.getTempInjection().buildCircleNameDrawable(
                    mContext, conversation.chatName, icImage
                )
                GlideUtils.setImageViewByUrl(icImage.context, conversation.avatarImgUrl)
                    .error(mAvaBean).transform(AvaRectTransformer())
                    .into(icImage)
            }
            return
        }
        // Apply-group rows get their own placeholder and also return before the tracking call.
        if (conversation.isApplyGroupMessage == 1) {
            GlideUtils.setImageViewByUrl(mContext, conversation.avatarImgUrl)
                .placeholder(R.mipmap.ic_avatar_apply_group).into(icImage)
            return
        }
        // A non-empty groupId marks a group chat, whose image comes from groupAvatarType and not
        // from avatarImgUrl.
        if (ToolsUtils.notIsEmpty(conversation.groupId)) {
            Glide.with(mContext)
                .load(
                    ToolsUtils.getGroupAvatarTypeImage(
                        conversation.groupAvatarType.toString()
                    )
                )
                .placeholder(
                    R.mipmap.icon_group_avatar_1
                ).into(icImage)
        } else {
            // The name drawable is built first because it serves both as the image when there is
            // no URL and as the error fallback when loading fails.
            val mAvaBean = InjectionWrapper.getTempInjection().buildCircleNameDrawable(
                mContext, conversation.chatName, icImage
            )
            if (TextUtils.isEmpty(conversation.avatarImgUrl)) {
                Glide.with(mContext).load(mAvaBean).transform(AvaRectTransformer()).into(icImage)
            } else {
                val ava: String = if (conversation.avatarImgUrl.contains("://")) {
                    conversation.avatarImgUrl
                } else {
                    InjectionWrapper.getTempInjection()
                        .Head_Domain() + conversation.avatarImgUrl
                }
                GlideUtils.setImageViewByUrl(icImage.context, ava).error(mAvaBean)
                    .transform(AvaRectTransformer()).into(icImage)
            }
            // Only personal rows reach this event, which logs the name and the raw, unprefixed
            // avatar value.
            ImMessageProcessTrack.trackEvent(
                "",
                "messageLIst",
                " chat name:" + conversation.chatName + "  ava:" + conversation.avatarImgUrl
            )
        }
    }

    /**
     * Adds the conversation if it is absent and removes it if present. It does not notify the
     * adapter, so the checkbox changes only when the row is rebound.
     */
    fun toggleSelection(conv: MessageList) {
        if (!checkedConversations.contains(conv)) {
            checkedConversations.add(conv)
        } else {
            checkedConversations.remove(conv)
        }
    }

    fun clearSelection() {
        checkedConversations.clear()
    }

    /**
     * Returns the backing list itself, not a copy, so later toggles show through any reference
     * already handed out.
     */
    val selectedList: List<MessageList>
        get() = checkedConversations
}
