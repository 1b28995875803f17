/*
 * Immutable value of six strings, with data-class equality and copy, tagged by its own template
 * type.
 */
package com.privatia.imsdk.data

/**
 * @Description: 知识库链接
 */
data class IMCardLinkMessage(
    val title: String,
    val introduce: String,
    val link: String,
    val icon: String,
    val ssoMethod: String,
    val appCode: String
) {
    companion object{
        const val TEMPLATE_TYPE = "helper/link"
    }
}
