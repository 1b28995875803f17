package com.ixsalio.quicknotify.bean

/**
 * Wraps a nullable string list whose reference can only be assigned inside the class.
 */
class StringListBean2 {
    var items: ArrayList<String>? = null
        private set
}
