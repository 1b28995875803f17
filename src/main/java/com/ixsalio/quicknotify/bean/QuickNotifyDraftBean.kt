/*
 * Holds the editable state of a notification draft. The adapter's resend path fills in title,
 * content, feedback and receivers. The lists start empty, so callers can add to them directly.
 */
package com.ixsalio.quicknotify.bean

import java.io.Serializable

/**
 * Description: 草稿
 */
class QuickNotifyDraftBean : Serializable {

    var sendAgain: Boolean = false//是否再次打开编辑界面，此时草稿箱是从已发通知生成的，草稿id为空

    var notifyId: String? = ""

    var title: String? = ""
    var content: String? = ""

    var fileUrls: String? = ""

    //反馈成员
    var feedback: ArrayList<String>? = ArrayList()

    //接收人
    var receiver: ArrayList<String>? = ArrayList()
    //自定义接收人
    var receiverOtherId: ArrayList<String>? = ArrayList()

    //群主接收人
    var groupoReceiver: ArrayList<Map<String, String>>? = ArrayList()

    //是否使用5G发送
    var choose5G = false
}
