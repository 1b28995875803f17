/*
 * Response wrapper whose navigator result is null until assigned.
 */
package com.zj.mobile.message.bean

class PersonOrgNavigator : ResponseBean() {
    var result: PersonOrgNavigatorResults? = null
}
