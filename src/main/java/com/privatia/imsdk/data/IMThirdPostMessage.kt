/*
 * Wraps one body string under the same template type as IMThirdCardMessage.
 */
package com.privatia.imsdk.data

/**
 * @Description: 发送第三方链接 - 入参
 */
data class IMThirdPostMessage(
    val body: String
) {
    companion object{
        const val TEMPLATE_TYPE = "helper/thirdApp"
    }
}
