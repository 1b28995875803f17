package com.ixsalio.quicknotify.bean

import com.ixsalio.quicknotify.util.QuickNotifyPrefs

/**
 * Takes an optional name and reads the session id from QuickNotifyPrefs at construction.
 */
class SessionInfoBean(
    val name: String? = ""
) {
    private var sessionId: String? = QuickNotifyPrefs.getSessionId()
}
