package com.privatia.imsdk.data

/**
 * @Description: 知识库链接 - 入参
 */
data class IMLinkPostMessage(
    val body: String
)
