/*
 * Holds one party member record with non-null fields, formats it as labelled text, and reports a
 * fixed list item type.
 */
package com.zj.mobile.message.bean

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity

data class PartyMemberInfoBean(
    var email: String,
    var id: Int,
    var mobile: String,
    var orgCode: String,
    var orgName: String,
    var positionName: String,
    var recordFlag: String,
    var religion: String,
    var showPhoneFlag: String,
    var staffImage: String,
    var subAvatar: String,
    var staffName: String
) : MultiItemEntity {
    /**
     * Builds the same labelled text as PartyCommittee.buildDesc, leaving out the phone line only
     * when showPhoneFlag equals "0".
     */
    fun buildDesc(): String {
        val sb = StringBuilder()
        sb.append("姓名：").append(staffName).append("\n")
            .append("党内职务：").append(positionName).append("\n")
        if (!TextUtils.equals(showPhoneFlag, "0")) {
            sb.append("手机：").append(mobile).append("\n")
        }
        sb.append("邮箱：").append(email).append("\n")
            .append("党组织：").append(orgName).append("\n")
        return sb.toString()
    }

    /**
     * Always returns 0, which differs from the 1 and 2 that PartyCommittee.getItemType returns.
     */
    override fun getItemType(): Int {
        return 0
    }
}
