/*
 * Serializable org entry; id is declared in the body, so equality ignores it.
 */
package com.zj.mobile.message.bean

data class OrgNavigation(var orgName: String, var orgCode: String, var canClick: String) : java.io.Serializable {

    var id = 0
}
