package com.evledex.asrsdk.bean.ast

/**
 * description : 邮件添加转写人员
 */
class EmailAddedUser(
    // 用户 id
    var id: String,
    // 邮箱
    var email: String?,
    // 名称
    var cropName: String?,
    // 有效状态
    var validState: Int = 0
) {
}
