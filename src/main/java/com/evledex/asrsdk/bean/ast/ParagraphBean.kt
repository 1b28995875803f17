package com.evledex.asrsdk.bean.ast

/**
 * 文字，及答疑内容
 */
data class ParagraphBean(
    // 语音时长
    val voiceTime: Long,
    // 段落 id
    var mdcId: String,
    // 录音文件id
    var waveFileId: String,
    // 段落序号
    val num: Int,
    // 开始时间
    val startTime: Long,
    // 停止时间
    val endTime: Long,
    // 当前段落内容
    val resultLiveReqDto: List<ResultVoice.ResultDtoListBean>
)
