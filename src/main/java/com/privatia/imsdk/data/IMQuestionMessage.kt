package com.privatia.imsdk.data

/**
 * @Description: 机器人回复 - 消息体
 */
data class IMQuestionMessage(
    val text: String,
    val squestion: String,
    val suggest: List<String>
)
