/*
 * Groups SectionBean items under one expandable header row in a multi-type adapter. The header
 * reports level 0 and item type 0, and its children are the sectionList entries, which report type
 * 1. Expanding the row exposes that same list as its subitems.
 */
package com.evledex.asrsdk.bean.ast

import ixbevio.AsrUtils

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * startIndex 该段落开始标志在左右拖动cursor中的位置
 * stopIndex 该段落结束标志在左右拖动cursor中的位置
 * smapUid 接口认证Uuid
 * username 编辑段落用户的账号
 * staffCode 编辑段落用户的工号
 * deptName 编辑段落用户的部门
 * sectionList 段落对象列表
 * isShowSections 点击该item如果isShowSections为false即不展示子段落列表
 */
data class SplitSectionBean(
    var username: String = "",
    var wordCount: String = "",
    val sectionList: MutableList<SectionBean> = mutableListOf()
) : AbstractExpandableItem<SectionBean>(), MultiItemEntity {
    var startIndex = 0
    var stopIndex = 0
    var smapUid: String? = ""
    var staffCode: String? = ""
    var isShowSections = false
    var deptName: String? = ""

    /**
     *展示的时长
     */
    fun getTimes(): String {
        // Span runs from the first section's start to the last section's stop: 1000 and 5000 give
        // 4000. An empty sectionList throws here.
        return AsrUtils.formatSeconds(sectionList[this.sectionList.size - 1].sectionStopPlayPosition - sectionList[0].sectionStartPlayPosition)
    }

    override fun getLevel(): Int {
        return 0
    }

    override fun getItemType(): Int {
        return 0
    }

    override fun getSubItems(): MutableList<SectionBean>? {
        return sectionList
    }
}
