/*
 * Holds only a template type constant, with the same value as IMQuestionPostMessage's.
 */
package com.privatia.imsdk.data

/**
 * @Description: 猜你想问
 */
class IMAFQMessage {

    companion object{
        const val TEMPLATE_TYPE = "helper/jiutian_text"
    }
}
