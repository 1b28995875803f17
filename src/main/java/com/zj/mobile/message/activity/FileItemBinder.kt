/*
 * Fills each file message row with the sender name, avatar, file details and send time. The row
 * click goes to queryAndLocate and the menu view click goes to showMenuDialog, each with that
 * row's messageDetail. ViewHolderHelperOfFile.refresh receives the whole detail and sets the
 * title, type and size views.
 */
package com.zj.mobile.message.activity

import com.afollestad.recyclical.ItemDefinition
import com.afollestad.recyclical.itemdefinition.realDefinition
import com.afollestad.recyclical.itemdefinition.RealItemDefinition
import com.zj.mobile.message.activity.RingListActivity.File
import com.zj.mobile.message.activity.RingListActivity.FileViewHolder
import com.zj.mobile.message.utils.helper.ViewHolderHelperOfFile
import java.text.SimpleDateFormat

/**
 * Invoking an instance sets up the File item type, and every handler passes the stored activity to
 * RingListActivity.
 */
internal class FileItemBinder(private val activity: RingListActivity) : (ItemDefinition<File, FileViewHolder>) -> Unit {
    override fun invoke(withItem: ItemDefinition<File, FileViewHolder>) {
        withItem.a(::FileViewHolder) { holder, _, item ->
            val detail = item.messageDetail
            // Fill holder views.
            holder.nameView.text = detail.senderName
            RingListActivity.loadAvatar(activity, detail.senderName, detail.avatarImg, holder.iconView)
            // The file
            ViewHolderHelperOfFile.refresh(detail, holder.titleView, holder.typeView, holder.sizeView)
            // The time.
            val messageText = SimpleDateFormat("yyyy-MM-dd HH:mm").format(detail.messageSendTime)
            // The formatter is built anew on each bind and uses the default locale and time zone,
            // so seconds are dropped.
            holder.timeView.text = messageText
        }
        // Click on an item.
        withItem.onClick { item, _ -> RingListActivity.queryAndLocate(activity, item.item.messageDetail) }
        // The menu button opens the menu dialog.
        withItem.realDefinition().childClickDatas.add(RealItemDefinition.ChildClickData(
                FileViewHolder::class.java,
                FileViewHolder::menuView,
                { item, _, _ -> RingListActivity.showMenuDialog(activity, item.item.messageDetail) }))
    }

}
