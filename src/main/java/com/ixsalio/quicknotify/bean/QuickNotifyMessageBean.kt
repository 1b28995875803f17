/*
 * Holds the message payload for a notification. The session id is taken from `QuickNotifyPrefs` at
 * construction. All list fields start empty and non-null, and `fileUrls` may be null.
 */
package com.ixsalio.quicknotify.bean

import com.ixsalio.quicknotify.util.QuickNotifyPrefs
import java.io.Serializable

class QuickNotifyMessageBean : Serializable {

    var sessionId: String = QuickNotifyPrefs.getSessionId()
    var title: String = ""
    var content: String = ""
    var notificationId: String = ""
    var notificaitionForwardFlag = false
    var feedbackResult: String = ""
    var feedbackMembers: String = ""
    var feedback: ArrayList<String> = ArrayList()
    var receiver: ArrayList<String> = ArrayList()
    var receiverOther: ArrayList<String> = ArrayList()
    var fileUrls: String? = ""
}
