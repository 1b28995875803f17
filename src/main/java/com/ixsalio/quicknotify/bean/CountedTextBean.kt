/*
 * Pairs a text with an integer count; text starts empty and count starts at zero.
 */
package com.ixsalio.quicknotify.bean

class CountedTextBean {
    var text: String? = ""
    var count = 0
}
