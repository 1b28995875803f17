/*
 * Wraps a MessageDetail as a multi-type list row with a mutable checked flag and item type 0x24.
 */
package com.zj.mobile.message.database.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MediaMsgEntry(var messageDetail: MessageDetail): MultiItemEntity {
    var isChecked = false

    override fun getItemType(): Int = Companion.itemType

    companion object{
        const val itemType = 0x24
    }
}
