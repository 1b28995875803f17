/*
 * Holds an attachment's id and name, plus a URL field that is declared read-only and starts null.
 */
package com.ixsalio.quicknotify.bean

class AttachmentInfo {
    var fileId: String? = null
    var fileName: String? = null
    val fileUrl: String? = null
}
