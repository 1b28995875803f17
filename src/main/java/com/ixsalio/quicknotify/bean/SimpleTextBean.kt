package com.ixsalio.quicknotify.bean

/**
 * Holds one message string that can only be set inside the class.
 */
class SimpleTextBean {
    var message: String? = null
        private set
}
