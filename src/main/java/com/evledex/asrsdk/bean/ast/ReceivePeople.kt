package com.evledex.asrsdk.bean.ast

/**
 * 答疑人员相关信息实体
 */
data class ReceivePeople  (
    // 答疑人staffCode
    val staffCode: String,
    // 答疑人名字
    val userName: String,
    // 所属部门
    val deptName: String,
    // 完成时间
    val doneTime: String,
    // 段落列表
    val paragraph: List<ParagraphBean>
) {
    //录音开始时间
    var startTime :Int = 0
    //录音结束时间
    var stopTime :Int = 0

    // 切割文件的输出地址
    var cutFilePath = ""
    // 切割文件的输出名称
    var cutFileName = ""
}
