/*
 * Turns text into lowercase pinyin initials, one letter per character; each character's pinyin
 * must be non-empty.
 */
package com.zj.mobile.message.utils.texthighlight

import java.util.Locale

object SearchHelper {

    //取字符串中每个字拼音的首字母（小写）
    fun getFirstZmOfString(content: String) : String {
		var tempZm = ""
		content.forEach {
			val pinyin = PinYinUtils.getPinYin(it.toString())
			val first = pinyin.substring(0,1)
			tempZm += first.lowercase(Locale.ROOT)
		}
        return tempZm
    }
}
