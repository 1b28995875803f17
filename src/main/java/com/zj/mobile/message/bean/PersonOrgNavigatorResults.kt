/*
 * Holds a navigation list together with its child contact entries as one result.
 */
package com.zj.mobile.message.bean

import java.util.ArrayList

data class PersonOrgNavigatorResults(
    var navigationList: ArrayList<OrgNavigation>,
    var childList: ArrayList<ContactPersonInfo.DataBean>
)
