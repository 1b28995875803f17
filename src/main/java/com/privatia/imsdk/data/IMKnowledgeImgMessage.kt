/*
 * No instance state, just the template type string for this kind.
 */
package com.privatia.imsdk.data

/**
 * @Description: 知识库 - 图片
 */
class IMKnowledgeImgMessage {

    companion object{
        const val TEMPLATE_TYPE = "helper/img"
    }
}
