/*
 * Immutable value of five strings, whose template type is the same as IMThirdPostMessage's, so
 * both use one tag.
 */
package com.privatia.imsdk.data

/**
 * @Description: 发送第三方链接 - 卡片入参
 */
data class IMThirdCardMessage(
    val title: String,
    val content: String,
    val app: String,
    val url: String,
    val appkey: String
) {
    companion object{
        const val TEMPLATE_TYPE = "helper/thirdApp"
    }
}
