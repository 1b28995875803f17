/*
 * Stateless holder whose only member is its template type constant.
 */
package com.privatia.imsdk.data

/**
 * @Description: 知识库成功
 */
class IMKnowledgeTextMessage {

    companion object{
        const val TEMPLATE_TYPE = "helper/text"
    }
}
