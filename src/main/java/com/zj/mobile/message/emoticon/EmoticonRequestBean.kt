/*
 * Holds one stored package's id and update time as strings, both empty by default.
 */
package com.zj.mobile.message.emoticon

data class EmoticonRequestBean(var packageId: String = "", var updateTime: String = "")
