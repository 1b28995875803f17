package com.evledex.asrsdk.bean.ast

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.util.concurrent.ConcurrentSkipListMap

/**
 * sectionContent 段落内容
 * startTime 段落开始时间
 * isNormal 是否为正常段落（截取的段落格式），其他段落格式：不足一秒，空白，截取段落后剩余部分时为false
 * wordList 段落的原始数据对象列表
 * indexCaches 存放时间和段落文字字符索引对应的缓存map，用于播放位置和分段语音文字显示位置关联
 * sectionFilterContent 段落过滤后的段落内容
 * sectionFilterWords 段落过滤后的过滤词列表
 * leftWordBean 用于记录截取过程中位于当前位置左边的词对象
 * rightWordBean 用于记录截取过程中位于当前位置右边的词对象
 * sectionStartPlayPosition 该段落开始位置
 * sectionStopPlayPosition 该段落结束位置
 * isReject 0：没打回，1：已打回
 * rejectNum 已打回次数
 * staffCode 选择要转发的人的邮箱后缀
 * editUsername 打回待修改时编辑段落的人
 * commitTime 提交段落时调用提交段落接口成功后的提交时间
 * keyword 在段落中搜索的关键词
 * keyPositions 关键词所在位置的索引
 */
class SectionBean(
    var sectionContent: String,
    var startTime: String,
    val wordList: List<ResultVoice.ResultDtoListBean>,
    val playTimeCaches: ConcurrentSkipListMap<Long, String>,
    val playTimeFilterCaches: ConcurrentSkipListMap<Long, String>,
    val indexCaches: ConcurrentSkipListMap<Int, Int>,
    val filterIndexCaches: ConcurrentSkipListMap<Int, Int>,
    var sectionFilterContent: String,
    val sectionFilterWords: MutableList<ResultVoice.ResultDtoListBean>,
    var leftWordBean: ResultVoice.ResultDtoListBean,
    var rightWordBean: ResultVoice.ResultDtoListBean,
    val originWordList: MutableList<ResultVoice.ResultDtoListBean>,
    val sectionStartPlayPosition: Int,
    val sectionStopPlayPosition: Int
) : MultiItemEntity {
    /**
     * Defaults to false, so a section counts as normal only when it is set after construction.
     */
    var isNormal: Boolean = false
    /**
     * Created on first access, so sections that are never searched never allocate this list.
     */
    val keyPositions: MutableList<Int> by lazy { mutableListOf<Int>() }
    /**
     * -1 means no position has been assigned yet.
     */
    var index: Int = -1
    var isShowEdit: Boolean = true
    /**
     * Nullable and defaults to 0, not rejected; 1 means rejected, so null must be handled
     * separately from 0.
     */
    var isReject: Int? = 0
    var rejectNum = 0
    var status = 0
    var staffCode: String? = ""
    var editUsername: String? = null
    var commitTime: String? = null
    var isRead: Int? = 0
    var keyword: String? = null
    var flag: Boolean = false
    /**
     * Item type 1 marks a child section row, as opposed to the group header that returns 0.
     */
    override fun getItemType(): Int {
        return 1
    }
}
