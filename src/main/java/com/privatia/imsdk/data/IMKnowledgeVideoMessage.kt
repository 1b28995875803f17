/*
 * Carries no fields; it exists to expose one template type constant.
 */
package com.privatia.imsdk.data

/**
 * @Description: 知识库 - 视频
 */
class IMKnowledgeVideoMessage {

    companion object{
        const val TEMPLATE_TYPE = "helper/video"
    }
}
