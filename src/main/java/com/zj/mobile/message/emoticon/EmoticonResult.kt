/*
 * Holds one emoticon package record, with its id, name, OSS id and URL, sort and status, and its
 * expressions as a list plus a separate count.
 */
package com.zj.mobile.message.emoticon

data class EmoticonResult(
    var createBy: Any,
    var createTime: String,
    var expressionCount: Int,
    var expressionList: List<Expression>,
    var flag: Int,
    var packageId: Int,
    var packageName: String,
    var packageOssId: Int,
    var packageOssUrl: String,
    var remark: Any,
    var sort: Int,
    var status: String,
    var updateBy: Any,
    var updateTime: String
)
