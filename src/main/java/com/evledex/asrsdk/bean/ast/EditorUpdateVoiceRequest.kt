package com.evledex.asrsdk.bean.ast

/**
 * description : 编写结果数据
 */

class EditorUpdateVoiceRequest(
    val appFileID: String,
    val id: String,
    val paramsList: List<EditorUpdateEntity>,
    val userId: String
)
