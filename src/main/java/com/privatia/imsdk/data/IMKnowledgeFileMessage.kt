/*
 * Has no instance fields; its only content is a template type constant.
 */
package com.privatia.imsdk.data

/**
 * @Description: 知识库 - 文件
 */
class IMKnowledgeFileMessage {

    companion object{
        const val TEMPLATE_TYPE = "helper/file"
    }
}
