/*
 * Serializable message payload. The session id is read from QuickNotifyPrefs on construction, and
 * the list fields start empty. fileUrls is typed Any? and starts as an empty string.
 */
package com.ixsalio.quicknotify.bean

import com.ixsalio.quicknotify.util.QuickNotifyPrefs
import java.io.Serializable

class QuickNotifyMessageBean2 : Serializable {
    var sessionId: String = QuickNotifyPrefs.getSessionId()
    var title = ""
    var content = ""
    var feedback = arrayListOf<String>()
    var receiver = arrayListOf<String>()
    var notificaitionForwardFlag = false
    var notificationId = ""
    var receiverOther = arrayListOf<String>()
    var feedbackResult = ""
    var feedbackMembers = ""
    var fileUrls: Any? = ""
}
