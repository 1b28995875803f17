/*
 * Response wrapper carrying a paged member result with string encryption and gzip flags.
 */
package com.zj.mobile.message.bean

data class PartyMemberSearchBean(var encryptType: String, var gzipFlag: String, var result: PartyMemberResult) : ResponseBean()
