/*
 * Holds an on/off flag with a label and a hint text, both empty rather than null by default.
 */
package com.ixsalio.quicknotify.bean

class FlagTextBean {
    var enabled = false
    var label: String? = ""
    var hint: String? = ""
}
