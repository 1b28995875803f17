/*
 * Wraps a title string as a multi-type list row whose getItemType always returns 0x23.
 */
package com.zj.mobile.message.database.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 *第一层，标题层
 */
data class MediaMsgGroupTitle(var titleName: String): MultiItemEntity {
    override fun getItemType(): Int = Companion.itemType

    companion object{
        const val itemType = 0x23
    }
}
