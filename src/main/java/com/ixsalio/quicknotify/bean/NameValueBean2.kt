/*
 * Holds a name and value pair; both stay null until assigned.
 */
package com.ixsalio.quicknotify.bean

class NameValueBean2 {
    var name: String? = null
    var value: String? = null
}
