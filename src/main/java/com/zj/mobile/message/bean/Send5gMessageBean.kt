/*
 * Collects the settings of an outgoing 5G message, all starting empty rather than null, including
 * an empty recipient list.
 */
package com.zj.mobile.message.bean

import java.util.ArrayList

class Send5gMessageBean  {
    var messageTitle: String? = ""
    var messageLink: String? = ""
    var phoneNumbers: ArrayList<String>? = ArrayList()
    var contents: String? = ""
    var templateType: String? = ""
    var buttonText: String? = ""
    var buttonDisplay: String? = ""

}
