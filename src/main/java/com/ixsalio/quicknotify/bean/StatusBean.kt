package com.ixsalio.quicknotify.bean

import com.ixsalio.quicknotify.util.QuickNotifyPrefs

/**
 * Holds a status code, text and checked flag, plus a session id read from QuickNotifyPrefs when
 * each instance is built.
 */
class StatusBean {
    private var sessionId: String? = QuickNotifyPrefs.getSessionId()
    var status: Int? = 0
    var text: String? = null
    var checked = false
}
