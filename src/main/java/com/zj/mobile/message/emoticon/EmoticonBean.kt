/*
 * Response payload carrying the encryption and gzip flags alongside the emoticon results.
 */
package com.zj.mobile.message.emoticon

import com.zj.mobile.message.bean.ResponseBean

data class EmoticonBean(
    var encryptType: String,
    var gzipFlag: String,
    var result: List<EmoticonResult>
) : ResponseBean()
