/*
 * Records one entry with a name, value and type string; the timestamp defaults to zero.
 */
package com.ixsalio.quicknotify.bean

class NotifyRecordBean {
    var timestamp: Long = 0
    var name: String? = null
    var value: String? = null
    var type: String? = null
}
