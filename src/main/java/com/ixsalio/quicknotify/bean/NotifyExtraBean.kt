/*
 * Carries four free text fields, each starting as an empty string rather than null.
 */
package com.ixsalio.quicknotify.bean

class NotifyExtraBean {
    var firstText: String? = ""
    var secondText: String? = ""
    var thirdText: String? = ""
    var fourthText: String? = ""
}
