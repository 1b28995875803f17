/*
 * One expression within a package, tied to it by packageId; every field has a default, so it can
 * be built with no arguments.
 */
package com.zj.mobile.message.emoticon

data class Expression(
    var expressionId: Int = 0,
    var expressionName: String = "",
    var expressionOssId: Int = 0,
    var expressionOssUrl: String = "",
    var packageId: Int = 0,
    var sort: Int = 0
)
