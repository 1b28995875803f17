/*
 * Send parameters: a group flag as Int, a group name, recipient numbers and content text.
 */
package com.zj.mobile.message.bean

class FlashMessageSendParamsBean {
    // 是否是群聊消息
    var isGroupChatMessage: Int = 0
    var groupChatName: String? = ""
    var phoneNumbers: ArrayList<String>? = arrayListOf()
    var contents: String? = ""
}
