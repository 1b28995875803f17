package com.evledex.asrsdk.bean.ast

/**
 * 分发人员实体
 */
data class DispatchTaskBean(
    // 分发人员姓名
    val userName: String,
    // 分发人员部门
    val deptName: String?,
    // 分发人员 uid
    val smapUid: String?,
    // 分发人员生成的修编文字内容
    val details: String?,
    // 是否已发送
    val submitFlag: Boolean = false,
    // 是否是分发人员生成的修编文字
    val flag: Boolean = true,
    // 是否已读
    val isRead: Int = 0,
    // 分发人员的staffCode
    var staffCode: String? = "",
    // 驳回状态
    val isReject: Int,
    // 截止时间
    val deadlines: String,
    // 上传字数
    val numberOfWords: String,
    // 音频总时长
    val totalTime: Int?
){
    /**
     * Declared in the class body rather than the constructor, so it is left out of equals,
     * hashCode, copy and toString and always starts false.
     */
    var hasTask: Boolean = false
}
