/*
 * Response with an optional result holding a url, an expiry date and alert text.
 */
package com.zj.mobile.message.bean

class InviteUserBean : ResponseBean() {
    var result: Result? = null

    inner class Result {

        var url: String? = ""

        var expireDate: String? = ""

        var alertText: String? = ""
    }
}
