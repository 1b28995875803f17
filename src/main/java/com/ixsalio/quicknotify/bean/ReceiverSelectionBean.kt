package com.ixsalio.quicknotify.bean

/**
 * Holds a selected flag and a string list whose contents can change but whose reference cannot be
 * replaced.
 */
class ReceiverSelectionBean {
    var selected = false
    val items = arrayListOf<String>()
}
