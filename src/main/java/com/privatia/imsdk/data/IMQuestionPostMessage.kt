/*
 * Wraps one body string, and its template type equals IMAFQMessage's value.
 */
package com.privatia.imsdk.data

/**
 * @Description: 发消息 - 问题
 */
data class IMQuestionPostMessage(
    val body: String
) {
    companion object{
        const val TEMPLATE_TYPE = "helper/jiutian_text"
    }
}
