/*
 * Holds one notification's detail. Its text fields and attachment list can only be assigned inside
 * the class, while the read, like, reply and share counters are public and nullable.
 */
package com.ixsalio.quicknotify.bean

import android.text.TextUtils

class QuickNotifyDetailBean2 {
    var countText: String? = ""
    /**
     * Returns true only when countText parses as a Long above zero. Null, empty, non-numeric or
     * zero text returns false, so "3" gives true while "0", "-2" and "abc" give false.
     */
    fun isCountPositive(): Boolean {
        return if (TextUtils.isEmpty(countText)) false else (countText!!.toLongOrNull() ?: 0L) > 0L
    }
    var idText: String = ""
        private set
    var title: String? = null
        private set
    var subtitle: String? = null
        private set
    var author: String? = null
        private set
    var status: String? = null
        private set
    var content: String? = null
        private set
    var time: String? = null
        private set
    var remark: String? = null
        private set
    var readCount: Int? = 0
    var likeCount: Int? = 0
    var replyCount: Int? = 0
    var shareCount: Int? = 0
    var attachments: List<QuickNotifyDetailItem>? = null
        private set
    private var type: Int? = 0
    private var commentCount: Int? = 0
    private var collectCount: Int? = 0
    private var forwardCount: Int? = 0
    private var confirmCount: Int? = 0
    private var unreadCount: Int? = 0

    /**
     * An attachment entry in the detail; only its name is readable from outside.
     */
    class QuickNotifyDetailItem {
        var name: String? = null
            private set
        private var url = ""
        private var size: Int? = 0
        private var type: Int? = 0
    }
}
