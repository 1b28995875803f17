/*
 * Holds one emoticon package with its cover image and its expressions, and orders packages by
 * their sort number.
 */
package com.zj.mobile.message.emoticon

import java.util.Comparator

class EmoticonData : Comparator<EmoticonData> {
    lateinit var emoticonPackageId: String//表情包id
    lateinit var emoticonPackageName: String//表情包名字
    lateinit var emoticonIconPath: String//表情包封面图片路径
    lateinit var emoticonIconUrl: String//表情包封面图片地址
    var sort: Int = 0//分类序号
    lateinit var list: ArrayList<ExpressionData>

    /**
     * Orders by ascending sort: sort 2 against sort 5 returns -3, so the package with 2 comes
     * first, and equal values give 0.
     */
    override fun compare(o1: EmoticonData, o2: EmoticonData): Int {
        val sort1: Int = o1.sort
        val sort2: Int = o2.sort
        if (sort1 == sort2) {
            return 0
        } else {
            return sort1 - sort2
        }
    }

    override fun toString(): String {
        return "EmoticonData(emoticonPackageId='$emoticonPackageId', emoticonPackageName='$emoticonPackageName', emoticonIconPath='$emoticonIconPath', emoticonIconUrl='$emoticonIconUrl', sort=$sort, list=$list)"
    }

}
