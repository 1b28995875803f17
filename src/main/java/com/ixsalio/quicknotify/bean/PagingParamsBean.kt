/*
 * Holds list paging state: pages count from 1 with 20 items each, and the session id is read from
 * QuickNotifyPrefs when each instance is created.
 */
package com.ixsalio.quicknotify.bean

import com.ixsalio.quicknotify.util.QuickNotifyPrefs

class PagingParamsBean {
    private var sessionId: String? = QuickNotifyPrefs.getSessionId()
    var startTime: Long = 0
    var page = 1
    var pageSize = 20
    var total:Int = 0
    var loading = false
        /**
         * Only this class can change loading and finished; other code can only read them.
         */
        private set
    var finished = false
        private set
    var refreshing = false
}
