/*
 * Holds the request parameters for creating a notification. The session id is read from
 * `QuickNotifyPrefs` when the object is built.
 */
package com.ixsalio.quicknotify.bean

import com.ixsalio.quicknotify.util.QuickNotifyPrefs
import java.io.Serializable

/**
 * Description: 创建通知params
 */
class QuickNotifyCreateParamsBean : Serializable {

    var sessionId: String = QuickNotifyPrefs.getSessionId()

    var title: String = ""

    var content: String = ""

    var feedback: String = ""

    var receiver = ArrayList<String>()

    var avatar: String? = null

    var fileUrls: String? = null
}
